/*
 * Builds six fixed ten-level tables of laser specs once, during class initialization, and hands
 * them out through level-indexed getters. Each table is filled in two passes: a loop sets the
 * values common to every level, then damage and reload are written one index at a time. The
 * getters clamp any level above the last index to the top entry. They return the shared table
 * instance rather than a new object, so a caller that changes a returned spec changes it for every
 * later lookup. The tables differ in rarity, tint, precision, crit and bullet speed.
 */
package fr.zallatia.spacecorsair.business.loot.stuff.laser;

import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.stuff.GearSpec;

public class LaserSpecBuilder {
	
	/**
	 * This array is sized by its field initializer, which runs before the static block below, so
	 * the loop there can read its length; the other five arrays stay null until that block assigns
	 * them.
	 */
	public static LaserSpec[] basicLaserSpecByLevel = new LaserSpec[10];
	public static LaserSpec[] slowLaserSpecByLevel;
	public static LaserSpec[] fastLaserSpecByLevel;
	public static LaserSpec[] mediocreLaserSpecByLevel;
	public static LaserSpec[] decentLaserSpecByLevel;
	public static LaserSpec[] exceptionalLaserSpecByLevel;
	
	
	
	/**
	 * Levels of 10 or more are clamped to 9, so level 14 returns the level-9 spec; a negative
	 * level is not clamped and raises ArrayIndexOutOfBoundsException.
	 */
	public static LaserSpec getStandardLaser(int level)
	{
		if (level >= basicLaserSpecByLevel.length )
		{
			level = basicLaserSpecByLevel.length - 1;
		}
		return basicLaserSpecByLevel[level];
	}
	
	/**
	 * Uses the same clamp as getStandardLaser, applied to the fast table's own length.
	 */
	public static LaserSpec getStandardFastLaser(int level)
	{
		if (level >= fastLaserSpecByLevel.length )
		{
			level = fastLaserSpecByLevel.length - 1;
		}
		return fastLaserSpecByLevel[level];
	}
	
	/**
	 * Uses the same clamp over the slow table, so level 20 returns the level-9 spec with damage 38
	 * and reload 400.
	 */
	public static LaserSpec getStandardSlowLaser(int level)
	{
		if (level >= slowLaserSpecByLevel.length )
		{
			level = slowLaserSpecByLevel.length - 1;
		}
		return slowLaserSpecByLevel[level];
	}
	
	/**
	 * Uses the same clamp over the mediocre table; level 10 returns index 9, with damage 19 and
	 * reload 400.
	 */
	public static LaserSpec getMediocreLaser(int level)
	{
		if (level >= mediocreLaserSpecByLevel.length )
		{
			level = mediocreLaserSpecByLevel.length - 1;
		}
		return mediocreLaserSpecByLevel[level];
	}
	
	/**
	 * Uses the same clamp over the decent table; level 12 returns index 9, with reload 230.
	 */
	public static LaserSpec getDecentLaser(int level)
	{
		if (level >= decentLaserSpecByLevel.length )
		{
			level = decentLaserSpecByLevel.length - 1;
		}
		return decentLaserSpecByLevel[level];
	}
	
	/**
	 * Uses the same clamp over the exceptional table; level 10 returns index 9, with damage 30 and
	 * reload 220.
	 */
	public static LaserSpec getExceptionalLaser(int level)
	{
		if (level >= exceptionalLaserSpecByLevel.length )
		{
			level = exceptionalLaserSpecByLevel.length - 1;
		}
		return exceptionalLaserSpecByLevel[level];
	}
	
	static{
		// Every level gets its own new LaserSpec, so entries share no state; the loop sets only
		// the level-independent stats and leaves damage at the constructor's 0 until the
		// assignments below.
		for (int i = 0; i < basicLaserSpecByLevel.length; i++)
		{
			basicLaserSpecByLevel[i] = new LaserSpec();
			basicLaserSpecByLevel[i].rarety = LootRarety.FINE;
			basicLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			basicLaserSpecByLevel[i].level = i;
			// The cast applies to the numerator before the division, so 200 / 255 is float
			// division giving about 0.784; without it, integer division would give 0.
			basicLaserSpecByLevel[i].r = (float)200 / 255;
			basicLaserSpecByLevel[i].g = (float)200 / 255;
			basicLaserSpecByLevel[i].b = (float)255 / 255;
			basicLaserSpecByLevel[i].precision = 100;
			basicLaserSpecByLevel[i].critProbability = 2;
			basicLaserSpecByLevel[i].critFactor = 1.5f;
			basicLaserSpecByLevel[i].heatBySec = 5;
			basicLaserSpecByLevel[i].bulletSpeed = -8;
		}
		
		// These assignments set damage per level for the basic table; the two writes to index 9
		// run in order, so the second leaves level 9 at 23.
		basicLaserSpecByLevel[0].damage = 10;
		basicLaserSpecByLevel[1].damage = 12;
		basicLaserSpecByLevel[2].damage = 13;
		basicLaserSpecByLevel[3].damage = 14;
		basicLaserSpecByLevel[4].damage = 15;
		basicLaserSpecByLevel[5].damage = 15;
		basicLaserSpecByLevel[6].damage = 19;
		basicLaserSpecByLevel[7].damage = 20;
		basicLaserSpecByLevel[8].damage = 21;
		basicLaserSpecByLevel[9].damage = 22;
		basicLaserSpecByLevel[9].damage = 23;
		
		// Reload is in milliseconds, as getDps expects; level 0 yields 10 / 300 * 1000, about 33
		// damage per second, and level 9 yields 23 / 250 * 1000 = 92.
		basicLaserSpecByLevel[0].reload = 300;
		basicLaserSpecByLevel[1].reload = 300;
		basicLaserSpecByLevel[2].reload = 300;
		basicLaserSpecByLevel[3].reload = 300;
		basicLaserSpecByLevel[4].reload = 290;
		basicLaserSpecByLevel[5].reload = 290;
		basicLaserSpecByLevel[6].reload = 270;
		basicLaserSpecByLevel[7].reload = 270;
		basicLaserSpecByLevel[8].reload = 250;
		basicLaserSpecByLevel[9].reload = 250;
		basicLaserSpecByLevel[9].reload = 250;
		
		
		
		// The slow table pairs higher damage with longer reloads and sets a bullet speed of -6
		// instead of the constructor's -8.
		slowLaserSpecByLevel = new LaserSpec[10];
		for (int i = 0; i < slowLaserSpecByLevel.length; i++)
		{
			slowLaserSpecByLevel[i] = new LaserSpec();
			slowLaserSpecByLevel[i].rarety = LootRarety.FINE;
			slowLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			slowLaserSpecByLevel[i].level = i;
			slowLaserSpecByLevel[i].r = (float)255 / 255;
			slowLaserSpecByLevel[i].g = (float)180 / 255;
			slowLaserSpecByLevel[i].b = (float)255 / 255;
			slowLaserSpecByLevel[i].precision = 100;
			slowLaserSpecByLevel[i].critProbability = 2;
			slowLaserSpecByLevel[i].critFactor = 1.5f;
			slowLaserSpecByLevel[i].heatBySec = 5;
			slowLaserSpecByLevel[i].bulletSpeed = -6;
		}
		
		// Level 9 ends at 38 after the second write; for level 0, getDps gives 15 / 500 * 1000 =
		// 30.
		slowLaserSpecByLevel[0].damage = 15;
		slowLaserSpecByLevel[1].damage = 17;
		slowLaserSpecByLevel[2].damage = 18;
		slowLaserSpecByLevel[3].damage = 20;
		slowLaserSpecByLevel[4].damage = 21;
		slowLaserSpecByLevel[5].damage = 21;
		slowLaserSpecByLevel[6].damage = 26;
		slowLaserSpecByLevel[7].damage = 28;
		slowLaserSpecByLevel[8].damage = 31;
		slowLaserSpecByLevel[9].damage = 34;
		slowLaserSpecByLevel[9].damage = 38;
		
		slowLaserSpecByLevel[0].reload = 500;
		slowLaserSpecByLevel[1].reload = 500;
		slowLaserSpecByLevel[2].reload = 500;
		slowLaserSpecByLevel[3].reload = 500;
		slowLaserSpecByLevel[4].reload = 450;
		slowLaserSpecByLevel[5].reload = 450;
		slowLaserSpecByLevel[6].reload = 450;
		slowLaserSpecByLevel[7].reload = 450;
		slowLaserSpecByLevel[8].reload = 400;
		slowLaserSpecByLevel[9].reload = 400;
		slowLaserSpecByLevel[9].reload = 400;
		
		
		// The fast table pairs lower damage with shorter reloads.
		fastLaserSpecByLevel = new LaserSpec[10];
		for (int i = 0; i < fastLaserSpecByLevel.length; i++)
		{
			fastLaserSpecByLevel[i] = new LaserSpec();
			fastLaserSpecByLevel[i].rarety = LootRarety.FINE;
			fastLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			fastLaserSpecByLevel[i].level = i;
			fastLaserSpecByLevel[i].r = (float)226 / 255;
			fastLaserSpecByLevel[i].g = (float)255 / 255;
			fastLaserSpecByLevel[i].b = (float)99 / 255;
			fastLaserSpecByLevel[i].precision = 100;
			fastLaserSpecByLevel[i].critProbability = 2;
			fastLaserSpecByLevel[i].critFactor = 1.5f;
			fastLaserSpecByLevel[i].heatBySec = 5;
			fastLaserSpecByLevel[i].bulletSpeed = -7.5f;
		}
		
		// Level 9 ends at 19 after the second write; level 0 gives 5 / 250 * 1000 = 20, and level
		// 9 gives 19 / 180 * 1000, about 105.6, which rounds to 106.
		fastLaserSpecByLevel[0].damage = 5;
		fastLaserSpecByLevel[1].damage = 8;
		fastLaserSpecByLevel[2].damage = 9;
		fastLaserSpecByLevel[3].damage = 10;
		fastLaserSpecByLevel[4].damage = 11;
		fastLaserSpecByLevel[5].damage = 11;
		fastLaserSpecByLevel[6].damage = 15;
		fastLaserSpecByLevel[7].damage = 16;
		fastLaserSpecByLevel[8].damage = 17;
		fastLaserSpecByLevel[9].damage = 18;
		fastLaserSpecByLevel[9].damage = 19;
		
		fastLaserSpecByLevel[0].reload = 250;
		fastLaserSpecByLevel[1].reload = 250;
		fastLaserSpecByLevel[2].reload = 250;
		fastLaserSpecByLevel[3].reload = 250;
		fastLaserSpecByLevel[4].reload = 240;
		fastLaserSpecByLevel[5].reload = 240;
		fastLaserSpecByLevel[6].reload = 210;
		fastLaserSpecByLevel[7].reload = 200;
		fastLaserSpecByLevel[8].reload = 180;
		fastLaserSpecByLevel[9].reload = 180;
		fastLaserSpecByLevel[9].reload = 180;		
		
		
		// The mediocre table is the only one with BASIC rarity and the only one with precision
		// below 100 (98); its critFactor literal 2 is an int widened to 2.0f.
		mediocreLaserSpecByLevel = new LaserSpec[10];
		for (int i = 0; i < mediocreLaserSpecByLevel.length; i++)
		{
			mediocreLaserSpecByLevel[i] = new LaserSpec();
			mediocreLaserSpecByLevel[i].rarety = LootRarety.BASIC;
			mediocreLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			mediocreLaserSpecByLevel[i].level = i;
			mediocreLaserSpecByLevel[i].r = (float)186 / 255;
			mediocreLaserSpecByLevel[i].g = (float)243 / 255;
			mediocreLaserSpecByLevel[i].b = (float)255 / 255;
			mediocreLaserSpecByLevel[i].precision = 98;
			mediocreLaserSpecByLevel[i].critProbability = 2;
			mediocreLaserSpecByLevel[i].critFactor = 2;
			mediocreLaserSpecByLevel[i].heatBySec = 5;
			mediocreLaserSpecByLevel[i].bulletSpeed = -5;
		}
		
		// Damage matches the fast table level for level but is paired with the slow table's
		// reloads, so level 0 gives 5 / 500 * 1000 = 10.
		mediocreLaserSpecByLevel[0].damage = 5;
		mediocreLaserSpecByLevel[1].damage = 8;
		mediocreLaserSpecByLevel[2].damage = 9;
		mediocreLaserSpecByLevel[3].damage = 10;
		mediocreLaserSpecByLevel[4].damage = 11;
		mediocreLaserSpecByLevel[5].damage = 11;
		mediocreLaserSpecByLevel[6].damage = 15;
		mediocreLaserSpecByLevel[7].damage = 16;
		mediocreLaserSpecByLevel[8].damage = 17;
		mediocreLaserSpecByLevel[9].damage = 18;
		mediocreLaserSpecByLevel[9].damage = 19;
		
		mediocreLaserSpecByLevel[0].reload = 500;
		mediocreLaserSpecByLevel[1].reload = 500;
		mediocreLaserSpecByLevel[2].reload = 500;
		mediocreLaserSpecByLevel[3].reload = 500;
		mediocreLaserSpecByLevel[4].reload = 450;
		mediocreLaserSpecByLevel[5].reload = 450;
		mediocreLaserSpecByLevel[6].reload = 450;
		mediocreLaserSpecByLevel[7].reload = 450;
		mediocreLaserSpecByLevel[8].reload = 400;
		mediocreLaserSpecByLevel[9].reload = 400;
		mediocreLaserSpecByLevel[9].reload = 400;
		
		
		// The decent table carries RARE rarity and reuses the fast table's tint of 226, 255, 99.
		decentLaserSpecByLevel = new LaserSpec[10];
		for (int i = 0; i < decentLaserSpecByLevel.length; i++)
		{
			decentLaserSpecByLevel[i] = new LaserSpec();
			decentLaserSpecByLevel[i].rarety = LootRarety.RARE;
			decentLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			decentLaserSpecByLevel[i].level = i;
			decentLaserSpecByLevel[i].r = (float)226 / 255;
			decentLaserSpecByLevel[i].g = (float)255 / 255;
			decentLaserSpecByLevel[i].b = (float)99 / 255;
			decentLaserSpecByLevel[i].precision = 100;
			decentLaserSpecByLevel[i].critProbability = 2;
			decentLaserSpecByLevel[i].critFactor = 1.8f;
			decentLaserSpecByLevel[i].heatBySec = 5;
			decentLaserSpecByLevel[i].bulletSpeed = -8.5f;
		}
		
		// Level 9 ends at 31 after the second write; level 0 gives 13 / 260 * 1000 = 50.
		decentLaserSpecByLevel[0].damage = 13;
		decentLaserSpecByLevel[1].damage = 16;
		decentLaserSpecByLevel[2].damage = 18;
		decentLaserSpecByLevel[3].damage = 19;
		decentLaserSpecByLevel[4].damage = 20;
		decentLaserSpecByLevel[5].damage = 21;
		decentLaserSpecByLevel[6].damage = 26;
		decentLaserSpecByLevel[7].damage = 27;
		decentLaserSpecByLevel[8].damage = 28;
		decentLaserSpecByLevel[9].damage = 29;
		decentLaserSpecByLevel[9].damage = 31;
		
		decentLaserSpecByLevel[0].reload = 260;
		decentLaserSpecByLevel[1].reload = 260;
		decentLaserSpecByLevel[2].reload = 260;
		decentLaserSpecByLevel[3].reload = 260;
		decentLaserSpecByLevel[4].reload = 250;
		decentLaserSpecByLevel[5].reload = 250;
		decentLaserSpecByLevel[6].reload = 250;
		decentLaserSpecByLevel[7].reload = 240;
		decentLaserSpecByLevel[8].reload = 240;
		// Only the decent and exceptional tables give index 9 a shorter reload than index 8; here
		// it is 230 against 240.
		decentLaserSpecByLevel[9].reload = 230;
		decentLaserSpecByLevel[9].reload = 230;
		
		
		// The exceptional table has the highest crit chance (8 percent) and crit factor (3) of all
		// six tables, and keeps the constructor's bullet speed of -8.
		exceptionalLaserSpecByLevel = new LaserSpec[10];
		for (int i = 0; i < exceptionalLaserSpecByLevel.length; i++)
		{
			exceptionalLaserSpecByLevel[i] = new LaserSpec();
			exceptionalLaserSpecByLevel[i].rarety = LootRarety.EXCEPTIONAL;
			exceptionalLaserSpecByLevel[i].gearType = GearSpec.Type.LASER;
			exceptionalLaserSpecByLevel[i].level = i;
			exceptionalLaserSpecByLevel[i].r = (float)216 / 255;
			exceptionalLaserSpecByLevel[i].g = (float)178 / 255;
			exceptionalLaserSpecByLevel[i].b = (float)255 / 255;
			exceptionalLaserSpecByLevel[i].precision = 100;
			exceptionalLaserSpecByLevel[i].critProbability = 8;
			exceptionalLaserSpecByLevel[i].critFactor = 3f;
			exceptionalLaserSpecByLevel[i].heatBySec = 5;
			exceptionalLaserSpecByLevel[i].bulletSpeed = -8;
		}
		
		// Level 9 ends at 30 after the second write; with reload 220, that gives 30 / 220 * 1000,
		// about 136.4, which rounds to 136.
		exceptionalLaserSpecByLevel[0].damage = 15;
		exceptionalLaserSpecByLevel[1].damage = 18;
		exceptionalLaserSpecByLevel[2].damage = 20;
		exceptionalLaserSpecByLevel[3].damage = 21;
		exceptionalLaserSpecByLevel[4].damage = 22;
		exceptionalLaserSpecByLevel[5].damage = 22;
		exceptionalLaserSpecByLevel[6].damage = 26;
		exceptionalLaserSpecByLevel[7].damage = 27;
		exceptionalLaserSpecByLevel[8].damage = 28;
		exceptionalLaserSpecByLevel[9].damage = 29;
		exceptionalLaserSpecByLevel[9].damage = 30;
		
		exceptionalLaserSpecByLevel[0].reload = 250;
		exceptionalLaserSpecByLevel[1].reload = 250;
		exceptionalLaserSpecByLevel[2].reload = 250;
		exceptionalLaserSpecByLevel[3].reload = 250;
		exceptionalLaserSpecByLevel[4].reload = 240;
		exceptionalLaserSpecByLevel[5].reload = 240;
		exceptionalLaserSpecByLevel[6].reload = 240;
		exceptionalLaserSpecByLevel[7].reload = 230;
		exceptionalLaserSpecByLevel[8].reload = 230;
		exceptionalLaserSpecByLevel[9].reload = 220;
		exceptionalLaserSpecByLevel[9].reload = 220;
	}

}
