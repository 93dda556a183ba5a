/*
 * Turns a LootConfig into spawned loot. Each roll table entry is rolled rollCount times, and each
 * success picks a uniformly random candidate of that rarity and queues a new pooled LootElement at
 * the source. A null config produces nothing.
 */
package fr.zallatia.spacecorsair.business.loot;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.util.List;

public class LootFactory
{
	// generate loot based on loot range and loot probability
	public static void GenerateLoots(LootConfig config, Element source)
	{
		if (config != null)
		{
			int probaItems = config.lootProbability.length;

			for (int i = 0; i < probaItems; i++)
			{
				for (int y = 0; y < config.lootProbability[i].rollCount; y++)
				{
					// The roll is in [0, 100), so probability 70 succeeds about 70% of the time;
					// the 8 BASIC rolls of MEDIUM_BOSS average 5.6 drops.
					double roll = Math.random() * 100;
					if (roll <= config.lootProbability[i].probability)
					{
						// roll a loot in range config for the current rarety
						pickALoot(config, config.lootProbability[i].lootRarety, source);
					}
				}
			}
		}
	}

	private static void pickALoot(LootConfig config, LootRarety rarety, Element source)
	{
		List<SpaceObjectType> lootRange = config.lootRange.get(rarety);
		// A rarity without candidates yields nothing even after a successful roll.
		if (lootRange != null && !lootRange.isEmpty())
		{
			double pickedIndex = Math.random() * lootRange.size();
			SpaceObjectType spaceObjectType = lootRange.get( (int) pickedIndex );

			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(GamePools.newLoot().init(source, spaceObjectType));
		}

	}
}
