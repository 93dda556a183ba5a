/*
 * Static level tables and formulas for XP thresholds, death penalties, loot eligibility and
 * level-scaled XP and damage, three of them read against the player's current level.
 */
package fr.zallatia.spacecorsair.business.player;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;

public class XpBuilder {
	public static final  int	LEVEL_MAX = 9;

	public static final int[] DEATH_PENALITY = { 10, 15, 20, 40, 50, 100, 120, 160, 190, 220, 250, 280, 310, 350, 400, 450, 500, 550, 620, 700, 800, 900, 1000, 1150, 1300, 1500, };

	public static final long[] XP_CAP = { 1200, 1500, 1700, 2000, 2200, 2300, 3000, 3700, 4100,
			4600, 5100 };
	
	public static final int[] PLAYER_SHIP_LIFE = { 300, 350, 400, 450, 500, 550, 600, 650, 700,
		750, 800};
	
	private XpBuilder() {
	}
	
	public static long getNextLevelXp(int curLevel) {
		// Levels above LEVEL_MAX have no next threshold and give -1.
		return curLevel <= LEVEL_MAX ? XP_CAP[curLevel] : -1;
	}

	public static int getDeathMoneyPenality() {
		return DEATH_PENALITY[ObjectRegistry.INSTANCE.game.playerInfo.level];
	}
	
	public static boolean canLootFromEnnemisWithLevel(int level)
	{
		return ObjectRegistry.INSTANCE.game.playerInfo.level - level < 4;
	}
	
	public static float getMitigedXp(int levelVictim, int xpEarn)
	{
		// Each level of difference shifts XP by 15 percent: 100 XP from a level 5 victim at player
		// level 3 gives 130.
		float newXp = xpEarn + xpEarn * ((levelVictim - ObjectRegistry.INSTANCE.game.playerInfo.level) * 15f / 100f)  ;
		if (newXp < 0)newXp = 1; 
		return newXp;
	}

	public static float getMitigedDamage(int levelSender, int levelReceveur, float initialDamage)
	{
		int deltaLevel = levelSender - levelReceveur;
		// The floor at -6 keeps at least 40 percent of the damage: 100 damage with a gap of -8
		// becomes 40.
		if (deltaLevel < -6)deltaLevel=-6; 
		float newDamage = initialDamage + deltaLevel * 10f / 100f * initialDamage;
		if (newDamage < 0)newDamage = 1;
		return newDamage;
	}
}
