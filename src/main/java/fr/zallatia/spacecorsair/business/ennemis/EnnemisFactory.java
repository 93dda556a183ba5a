/*
 * Builds enemy ships and turrets at a given or random level. Each kind has a pair of static
 * methods. The range form picks a level and passes it to the single-level form. That form clamps
 * the level to the last row of the kind's spec table in EnnemisSpecByLevel, takes an instance from
 * GamePools and configures it with initLevelConfig.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import fr.zallatia.spacecorsair.business.factory.GamePools;

public class EnnemisFactory {

	public static BasicEnnemyShip newBasicEnnemisShip(int minLevel, int maxLevel)
	{
		// Picks a whole level uniformly from minLevel to maxLevel inclusive. With 2 and 4,
		// Math.random() times 3 lies in [0, 3) and truncates to 0, 1 or 2, giving level 2, 3 or 4.
		int level = minLevel + (int) (Math.random() * (maxLevel + 1 - minLevel));
		return newBasicEnnemisShip(level);
	}

	public static BasicEnnemyShip newBasicEnnemisShip(int level)
	{
		int requestLevel = level;
		// Levels past the table reuse its last row, so with a five-row table level 9 becomes 4.
		// Only this upper end is clamped; a negative level reaches the array index unchanged.
		if(EnnemisSpecByLevel.basicEnnemisSpec.length <= level)
			requestLevel = EnnemisSpecByLevel.basicEnnemisSpec.length - 1;

		BasicEnnemyShip newEnnemisShip = GamePools.newBasicEnnemyShip();
		newEnnemisShip.initLevelConfig(EnnemisSpecByLevel.basicEnnemisSpec[requestLevel], requestLevel);

		return newEnnemisShip;
	}

	public static FixedTourelle newFixedTourelle(int minLevel, int maxLevel)
	{
		int level = minLevel + (int) (Math.random() * (maxLevel + 1 - minLevel));
		return newFixedTourelle(level);
	}

	public static FixedTourelle newFixedTourelle(int level)
	{
		int requestLevel = level;
		if(EnnemisSpecByLevel.tourelleEnnemisSpec.length <= level)
			requestLevel = EnnemisSpecByLevel.tourelleEnnemisSpec.length - 1;

		FixedTourelle newFixedTourelle = GamePools.newFixedTourelle();
		newFixedTourelle.initLevelConfig(EnnemisSpecByLevel.tourelleEnnemisSpec[requestLevel], requestLevel);

		return newFixedTourelle;
	}

	public static Albatros newAlbatros(int minLevel, int maxLevel)
	{
		int level = minLevel + (int) (Math.random() * (maxLevel + 1 - minLevel));
		return newAlbatros(level);
	}

	public static Albatros newAlbatros(int level)
	{
		int requestLevel = level;
		if(EnnemisSpecByLevel.albatrosSpec.length <= level)
			requestLevel = EnnemisSpecByLevel.albatrosSpec.length - 1;

		Albatros newAlbatros = GamePools.newAlbatros();
		newAlbatros.initLevelConfig(EnnemisSpecByLevel.albatrosSpec[requestLevel], requestLevel);

		return newAlbatros;
	}


	public static DefensorShip newDefensor(int minLevel, int maxLevel)
	{
		int level = minLevel + (int) (Math.random() * (maxLevel + 1 - minLevel));
		return newDefensor(level);
	}

	public static DefensorShip newDefensor(int level)
	{
		int requestLevel = level;
		if(EnnemisSpecByLevel.defensorSpec.length <= level)
			requestLevel = EnnemisSpecByLevel.defensorSpec.length-1;

		DefensorShip newDefensor = GamePools.newDefensor();
		newDefensor.initLevelConfig(EnnemisSpecByLevel.defensorSpec[requestLevel], requestLevel);

		return newDefensor;
	}

}
