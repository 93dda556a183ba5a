/*
 * Defines the small asteroid world element. The static setters install textures and drawables
 * shared by the whole class, and init configures each instance with 100 life and 400 mass. On
 * destruction it spawns an explosion animation plus particles. Loot comes from a static table of
 * stone and gems shared by all instances. Subclasses hide its static fields and override init and
 * the getters to change size, stats, tint and loot.
 */
package fr.zallatia.spacecorsair.business.world;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.LootProbability;
import fr.zallatia.spacecorsair.business.loot.LootRangeBuilder;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.util.List;
import java.util.Map;

public class Asteroid extends Element {
    public static Texture MAIN_TEXTURE;
    public static Texture MINI_TEXTURE;
    public static final String OBJECT_NAME = "Asteroid";

    private static Drawable mainDrawable;
    public static Drawable miniDrawable;

    /**
     * The 53x53 collision size is smaller than the 64x64 drawn size, so the collision box sits
     * inside the sprite.
     */
    public static Vector2 physicDimension = new Vector2(53, 53);
    public static Vector2 drawableDimension = Vector2.VECTOR_64;
    public static final LootConfig LOOT_CONFIG;

    static {
        // The result maps each rarity tier to a list, and RARE receives two entries: diamond and
        // ruby.
        Map<LootRarety, List<SpaceObjectType>> lootMap = new LootRangeBuilder()
                .add(LootRarety.BASIC, SpaceObjectType.stone)
                .add(LootRarety.FINE, SpaceObjectType.malachite)
                .add(LootRarety.RARE, SpaceObjectType.diamond)
                .add(LootRarety.RARE, SpaceObjectType.ruby).build();

        LOOT_CONFIG = new LootConfig(LootProbability.BASIC, lootMap);
    }

    /**
     * Must be called before asteroids are drawn, since getDrawableObject returns the drawable
     * built here and the static field stays null until then.
     */
    public static void setTexture(Texture texture) {
        MAIN_TEXTURE = texture;
        mainDrawable = new Drawable(drawableDimension, texture);
    }

    public static void setMiniTexture(Texture texture) {
        MINI_TEXTURE = texture;
        miniDrawable = new Drawable(Vector2.VECTOR_8, texture);
    }

    /**
     * No miniature drawable is supplied for asteroids, and subclasses that do not override this
     * getter inherit the null.
     */
    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }

    public Asteroid() {
        objectName = OBJECT_NAME;
    }

    /**
     * reset() runs first so earlier state is cleared before life, mass, motion and radar settings
     * are applied; returns this so calls can be chained.
     */
    public Asteroid init(Vector2 position, Vector2 speed, float spinSpeed) {
        reset();
        this.ignoreLevelOnDamage = true;
        this.life = 100;
        this.mass = 400;
        this.setPosition(position);
        this.setSpeedVector(speed);
        this.spinSpeed = spinSpeed;

        // The radar dot is yellow (red 1, green 1, blue 0) at point size 2.
        this.drawOnRadar = true;
        this.radarColorB = 0;
        this.radarColorG = 1;
        this.radarColorR = 1;
        this.radarPointSize = 2;
        return this;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicDimension;
    }

    @Override
    public Drawable getDrawableObject() {
        return mainDrawable;
    }

    @Override
    public void onDestroyed(boolean playerLootable) {
        // The parent handling runs first. Then a pooled explosion is initialised at this position
        // and queued on the current level's list of animations to add, followed by ten white and
        // ten red particles.
        super.onDestroyed(playerLootable);

        ObjectRegistry objectRegistry = ObjectRegistry.INSTANCE;
        Explosion1Animated explode = GamePools.newExplosionAnimated1().init(position, this);
        objectRegistry.game.currentLevel.toAddAnimated.add(explode);

        ParticuleFactory.addWhite(this, 10);
        ParticuleFactory.addRed(this, 10);
    }

    /**
     * Empty override: calls to this hook have no effect on an asteroid or on subclasses that keep
     * it.
     */
    @Override
    public void applyAsteroidCollision(float speed) {

    }

    @Override
    public LootConfig getLootConfig() {
        return LOOT_CONFIG;
    }
}
