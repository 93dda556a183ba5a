/*
 * Holds the three equipped gear slots as SpaceObjectType values, with factories for the starting
 * loadout and a level 3 loadout.
 */
package fr.zallatia.spacecorsair.business.player;

import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;

public class PlayerGear {	
	public SpaceObjectType shield;
	public SpaceObjectType laser;
	public SpaceObjectType missile;
	
	public static PlayerGear getDefault(){
		PlayerGear defaultInstance = new PlayerGear();
		defaultInstance.shield = SpaceObjectType.basicShieldLevel0;
		defaultInstance.laser = SpaceObjectType.standardLaserLevel0;
		// The starting missile slot holds a no-missile type rather than null.
		defaultInstance.missile = SpaceObjectType.noMissileMod;
		return defaultInstance;
	}
	public static PlayerGear getLevel3(){
		PlayerGear defaultInstance = new PlayerGear();
		defaultInstance.shield = SpaceObjectType.basicShieldLevel3;
		defaultInstance.laser = SpaceObjectType.standardLaserLevel3;
		defaultInstance.missile = SpaceObjectType.mosquitoMissileLevel0;
		return defaultInstance;
	}
	
}
