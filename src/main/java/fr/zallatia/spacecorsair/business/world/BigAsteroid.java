/*
 * Larger asteroid variant that reuses Asteroid's destruction effects and collision hook. It has
 * its own 100x100 collision box, 128x128 drawable, 500 life, 1400 mass and a bigger radar dot. Its
 * static texture, drawable and loot fields hide the parent's, so setTexture must be called on this
 * class separately, and the overridden getters read the hidden copies.
 */
package fr.zallatia.spacecorsair.business.world;

import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.LootProbability;
import fr.zallatia.spacecorsair.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.util.List;
import java.util.Map;

public class BigAsteroid extends Asteroid {
    public static Texture MAIN_TEXTURE;
    public static Texture MINI_TEXTURE;
    public static final String OBJECT_NAME = "Asteroid (big)";

    private static Drawable mainDrawable;

    /**
     * Declared here, not inherited, so getPhysicDimension below returns this size instead of
     * Asteroid's 53x53.
     */
    public static Vector2 physicDimension = new Vector2(100f, 100f);
    public static Vector2 drawableDimension = Vector2.VECTOR_128;
    public static final LootConfig LOOT_CONFIG;

    static {
        Map<LootRarety, List<SpaceObjectType>> lootMap = new LootRangeBuilder()
                .add(LootRarety.BASIC, SpaceObjectType.stone)
                .add(LootRarety.FINE, SpaceObjectType.malachite)
                .add(LootRarety.RARE, SpaceObjectType.diamond)
                .add(LootRarety.RARE, SpaceObjectType.ruby).build();

        // Uses the same item table as Asteroid, but with a different probability profile.
        LOOT_CONFIG = new LootConfig(LootProbability.EASY_TRASH, lootMap);
    }

    public static void setTexture(Texture texture) {
        MAIN_TEXTURE = texture;
        mainDrawable = new Drawable(drawableDimension, texture);
    }

    @Override
    public Drawable getDrawableObject() {
        return mainDrawable;
    }

    /**
     * Overrides Asteroid.init without calling it, so every field that method sets is repeated here
     * with the larger values and a radar dot of size 3.
     */
    public BigAsteroid init(Vector2 position, Vector2 speed, float spinSpeed) {
        this.reset();

        this.ignoreLevelOnDamage = true;
        this.life = 500;
        this.mass = 1400;
        this.setPosition(position);
        this.setSpeedVector(speed);
        this.spinSpeed = spinSpeed;

        this.drawOnRadar = true;
        this.radarColorB = 0;
        this.radarColorG = 1;
        this.radarColorR = 1;
        this.radarPointSize = 3;
        return this;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicDimension;
    }


    @Override
    public LootConfig getLootConfig() {
        return LOOT_CONFIG;
    }
}
