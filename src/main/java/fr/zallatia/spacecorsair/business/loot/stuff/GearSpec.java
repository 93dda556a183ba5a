/*
 * Holds the level, rarity, gear category and RGB tint that every gear spec shares; the constructor
 * defaults these to BASIC rarity, no category and white.
 */
package fr.zallatia.spacecorsair.business.loot.stuff;

import fr.zallatia.spacecorsair.business.loot.LootRarety;

public class GearSpec{

	public enum Type
	{
		SHIELD,
		LASER,
		MISSILE
	}
	
	public int level;
	public LootRarety rarety;
	public Type gearType;
	
	// Color of the gear
	public float r;
	public float g;
	public float b;
	
	public GearSpec()
	{
		rarety = LootRarety.BASIC;
		gearType = null;
		r = 1.0f;
		g = 1.0f;
		b = 1.0f;
	}
	
}
