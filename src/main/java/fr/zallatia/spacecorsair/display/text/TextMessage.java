/*
 * Base for text-only elements: it stores the string and turns off collisions. It reports no
 * drawable and a zero physic dimension. Removal queues the element on the current level's
 * draw-only delete list and flags it removed.
 */
package fr.zallatia.spacecorsair.display.text;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public abstract class TextMessage extends Element {
    public String value;

    protected TextMessage init(String value) {
        this.value = value;
        doesColideWithOthers = false;

        return this;
    }

    @Override
    public void remove()
    {
        // Uses the draw-only delete list, since these elements have no drawable of their own.
        ObjectRegistry.INSTANCE.game.currentLevel.toDeleteDrawOnly.add(this);
        removed = true;
    }

    @Override
    public Drawable getDrawableObject() {
        return null;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return Vector2.ZERO;
    }
}
