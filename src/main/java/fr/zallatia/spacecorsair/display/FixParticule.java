/*
 * Places a non-colliding sprite at a fixed position. Every instance shares one static Drawable
 * that setTexture builds, so getDrawableObject returns null until setTexture has been called.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.engine.Vector2;

public class FixParticule extends Element {
    public static Texture MAIN_TEXTURE;

    private static Drawable mainDrawable;
    public static Vector2 drawableDimension = Vector2.VECTOR_2;

    @Override
    public Drawable getDrawableObject() {
        return mainDrawable;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return drawableDimension;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }

    public FixParticule(final Vector2 position) {
        this.position.setSameAs(position);
        doesColideWithOthers = false;
    }

    public static void setTexture(final Texture texture) {
        MAIN_TEXTURE = texture;
        // The shared Drawable is sized from drawableDimension as it is at this moment. Reassigning
        // drawableDimension afterwards changes getPhysicDimension but not this Drawable.
        mainDrawable = new Drawable(drawableDimension, texture);
    }
}
