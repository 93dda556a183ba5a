/*
 * Pairs a per-rarity roll table with per-rarity candidate lists, both read by LootFactory when it
 * generates drops from an element.
 */
package fr.zallatia.spacecorsair.business.loot;

import java.util.List;
import java.util.Map;

public class LootConfig
{
	public final LootProbability[] lootProbability;
	public final Map<LootRarety, List<SpaceObjectType>> lootRange;

	public LootConfig(LootProbability[] lootProbability, Map<LootRarety, List<SpaceObjectType>> lootRange)
	{
		this.lootProbability = lootProbability;
		this.lootRange = lootRange;
	}
}
