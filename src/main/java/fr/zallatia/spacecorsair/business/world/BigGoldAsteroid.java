/*
 * Gold-tinted big asteroid. BigAsteroid.init supplies the larger stats, and the same tint as
 * GoldAsteroid is applied afterwards. Its loot table drops stone, keeping malachite as FINE and
 * diamond and ruby as RARE, under its own probability profile. Like the small gold variant, it
 * queues itself for drawing only outside map mode.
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

public class BigGoldAsteroid extends BigAsteroid {
    public static final LootConfig LOOT_CONFIG;

    static {
        Map<LootRarety, List<SpaceObjectType>> lootMap = new LootRangeBuilder()
                .add(LootRarety.FINE, SpaceObjectType.malachite)
                .add(LootRarety.RARE, SpaceObjectType.diamond)
                .add(LootRarety.RARE, SpaceObjectType.ruby).build();

        LOOT_CONFIG = new LootConfig(LootProbability.EASY_FINE_MEDIUM_RARE_TIME2, lootMap);
    }

    /**
     * Calls BigAsteroid.init first, which resets the instance and sets 500 life and 1400 mass,
     * then sets the colour to r 1, g 0.76, b 0.
     */
    public BigAsteroid init(Vector2 position, Vector2 speed, float spinSpeed) {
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
