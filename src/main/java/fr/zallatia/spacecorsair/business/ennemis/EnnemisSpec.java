/*
 * Holds one level's numbers for an enemy: life, xp, loot, gun and missile figures, turn rate and
 * disengage distance. FixedTourelle.initLevelConfig copies only some of them.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;

public class EnnemisSpec {
	
	
	public int life = 0;
	public int xp = 0;

	public LootConfig lootConfig;
	
	public int shootDamage = 0;
	public int shootReload = 0;
	
	
	public int missileCount = 0;
	public int missileDamage = 0;
	public int missileLifeTime = 0;
	public int missileLife = 0;
	
	public int missileReloadTime = 0;
	
	public int missileMinDistance = 10000;
	
	public float maxTurnFactor = 0f;

	public int antiMissileCount = 0;
	public int desengagementDistance = 2000;	
	
	public MissileSpec missileSpec = null;
	
}
