/*
 * Holds one loot roll rule (a percent chance, a rarity and a roll count) plus preset tables of
 * rules that LootFactory rolls entry by entry. Each preset has one entry per rarity, from BASIC to
 * LEGENDARY.
 */
package fr.zallatia.spacecorsair.business.loot;

public class LootProbability
{
	/**
	 * Every BASIC, FINE and RARE roll succeeds, giving two BASIC, one FINE and one RARE drop when
	 * candidates exist.
	 */
	public static final LootProbability[] DEV_ALWAYS = new LootProbability[]{
			new LootProbability(100, LootRarety.BASIC, 2),
			new LootProbability(100, LootRarety.FINE),
			new LootProbability(100, LootRarety.RARE),
			new LootProbability(0.05, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	/**
	 * Expected drops: 8 * 0.7 = 5.6 BASIC, 5 * 0.8 = 4 FINE, 2 * 0.6 = 1.2 RARE, then single rolls
	 * at 40% and 1%.
	 */
	public static final LootProbability[] MEDIUM_BOSS = new LootProbability[]{
			new LootProbability(70, LootRarety.BASIC, 8),
			new LootProbability(80, LootRarety.FINE, 5),
			new LootProbability(60, LootRarety.RARE, 2),
			new LootProbability(40, LootRarety.EXCEPTIONAL),
			new LootProbability(1, LootRarety.LEGENDARY)
	};

	public static final LootProbability[] EASY_TRASH = new LootProbability[]{
			new LootProbability(30, LootRarety.BASIC, 8),
			new LootProbability(5, LootRarety.FINE),
			new LootProbability(1, LootRarety.RARE),
			new LootProbability(0.05, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	public static final LootProbability[] BASIC = new LootProbability[]{
			new LootProbability(20, LootRarety.BASIC, 2),
			new LootProbability(5, LootRarety.FINE),
			new LootProbability(1, LootRarety.RARE),
			new LootProbability(0.05, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	public static final LootProbability[] BASIC_EASIER = new LootProbability[]{
			new LootProbability(30, LootRarety.BASIC, 2),
			new LootProbability(9, LootRarety.FINE),
			new LootProbability(2, LootRarety.RARE),
			new LootProbability(0.2, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	/**
	 * A BASIC chance of 0 succeeds only on a roll of exactly 0.0, so BASIC drops are all but
	 * absent.
	 */
	public static final LootProbability[] EASY_FINE_MEDIUM_RARE = new LootProbability[]{
			new LootProbability(0, LootRarety.BASIC, 1),
			new LootProbability(50, LootRarety.FINE, 3),
			new LootProbability(20, LootRarety.RARE, 2),
			new LootProbability(0.05, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	/**
	 * Same as EASY_FINE_MEDIUM_RARE with more FINE and RARE rolls: expected 2.5 FINE and 0.8 RARE
	 * instead of 1.5 and 0.4.
	 */
	public static final LootProbability[] EASY_FINE_MEDIUM_RARE_TIME2 = new LootProbability[]{
			new LootProbability(0, LootRarety.BASIC, 1),
			new LootProbability(50, LootRarety.FINE, 5),
			new LootProbability(20, LootRarety.RARE, 4),
			new LootProbability(0.05, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	/**
	 * Twelve BASIC rolls at 50% average six drops, the largest BASIC yield among these presets.
	 */
	public static final LootProbability[] TRANSPORTER = new LootProbability[]{
			new LootProbability(50, LootRarety.BASIC, 12),
			new LootProbability(25, LootRarety.FINE, 8),
			new LootProbability(10, LootRarety.RARE, 2),
			new LootProbability(0.1, LootRarety.EXCEPTIONAL),
			new LootProbability(0.001, LootRarety.LEGENDARY)
	};

	/**
	 * number between 0.0 and 100.0
	 */
	public final double probability;

	/**
	 * the rarety of the lootable object
	 */
	public final LootRarety lootRarety;

	/**
	 * the number of roll for loot
	 */
	public final int rollCount;

	/**
	 * create a new LootProbability
	 *
	 * @param probability    [0.0 - 100.0] number
	 * @param lootRarety the rarety of the lootable object
	 * @param rollCount      the number of roll for loot
	 */
	public LootProbability(double probability, LootRarety lootRarety, int rollCount)
	{
		// Values are stored as given; a probability of 100 or more passes every roll in
		// LootFactory, and a rollCount of 0 or less means no roll.
		this.probability = probability;
		this.lootRarety = lootRarety;
		this.rollCount = rollCount;
	}

	/**
	 * create a new LootProbability with a single roll
	 *
	 * @param probability    [0.0 - 100.0] number
	 * @param lootRarety the rarety of the lootable object
	 */
	public LootProbability(double probability, LootRarety lootRarety)
	{
		this(probability, lootRarety, 1);
	}

}
