/*
 * Tinted asteroid variant that keeps Asteroid's size, stats and texture. After the parent init it
 * colours the sprite gold through r, g and b, and it uses a loot table that has no stone but
 * includes missiles. Drawing is skipped while the game is in map mode.
 */
package fr.zallatia.spacecorsair.business.world;

import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.LootProbability;
import fr.zallatia.spacecorsair.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.util.List;
import java.util.Map;

public class GoldAsteroid extends Asteroid {
	public static final LootConfig LOOT_CONFIG;

	static {
		Map<LootRarety, List<SpaceObjectType>> lootMap = new LootRangeBuilder()
				.add(LootRarety.FINE, SpaceObjectType.missile)
				.add(LootRarety.FINE, SpaceObjectType.malachite)
				.add(LootRarety.RARE, SpaceObjectType.diamond)
				.add(LootRarety.RARE, SpaceObjectType.ruby).build();

		LOOT_CONFIG = new LootConfig(LootProbability.EASY_FINE_MEDIUM_RARE, lootMap);
	}

	public GoldAsteroid init(Vector2 position, Vector2 speed, float spinSpeed) {
		// The tint is applied after the parent init, so it is the last value written to r, g and
		// b.
		super.init(position, speed, spinSpeed);
		this.r = 1f;
		this.g = 0.76f;
		this.b = 0f;

		return this;
	}

	@Override
	public LootConfig getLootConfig() {
		return LOOT_CONFIG;
	}

	@Override
	public void registerYourselfToDrawQueue() {
		if (!ObjectRegistry.INSTANCE.game.mapMode)
			ObjectRegistry.INSTANCE.renderQueue
					.addToWaitingQueue(this.position, this.cameraRelative, this.getDrawableObject(), spin, a, this.r, this.g, this.b);
	}
}
