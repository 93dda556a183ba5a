/*
 * Explosion animation frames are loaded once into static arrays that every instance shares. init
 * starts the animation and plays a random explosion sound, but only when a victim is given and
 * that victim is visible.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.engine.GameThread;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public class Explosion1Animated extends AnimatedDrawable {

    public static Drawable[] sprites;
    public static long[] animTimeReference;

    public static void load(Texture[] textures, long[] timeRef, Vector2 dimension) {
        // Frame i pairs with time i, so mismatched lengths are rejected before anything is stored.
        if (timeRef.length != textures.length) {
            throw new RuntimeException("Animation texture array size and time array size are different !");
        }
        sprites = new Drawable[textures.length];
        for (int i = 0; i < textures.length; i++) {
            sprites[i] = new Drawable(dimension, textures[i]);
        }
        // Kept by reference; AnimatedDrawable reads it through getRefAnimTime to build each
        // instance's deadlines.
        animTimeReference = timeRef;
    }

    public Explosion1Animated init(Vector2 position, Element victim) {
        super.init(position);

        if (victim != null && GameThread.isElementVisible(victim)) {
            ObjectRegistry.INSTANCE.soundManager.playRandomExplode();
        }
        return this;
    }


    @Override
    public Drawable[] getDrawables() {
        return sprites;
    }

    @Override
    public long[] getRefAnimTime() {
        return animTimeReference;
    }

}
