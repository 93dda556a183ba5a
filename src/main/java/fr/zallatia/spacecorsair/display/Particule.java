/*
 * A pooled coloured point that drifts, fades and removes itself after 4000 ms. init resets a
 * reused instance. It has no sprite and is queued as a point. Removal goes to the level's
 * draw-only delete list rather than the path inherited from Element.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public class Particule extends Element {
    public static final long lifetime_in_ms = 4000;
    public static final float random_marge = 1.5f;
    /**
     * Remaining life in ms, refilled by init and counted down by doPhysic.
     */
    private long lifeTime = 0;

    public Particule() {
        this.isParticule = true;
    }

    public Particule init(final Vector2 initialPos, final Vector2 initialSpeed, final boolean randomSpeed) {
        this.position.setSameAs(initialPos);
        this.speed.setSameAs(initialSpeed);
        doesColideWithOthers = false;
        // The flag is inverted here, so randomSpeed true adds the random jitter.
        initRandomDirectionAndLifeTime(!randomSpeed);


        hasSpeedDeperdition = true;
        speedDeperditionfactor = 1.008f;


        // Caps the speed at length 2 after the jitter, so jittered speeds are capped too. For
        // example, (3, 4) has length 5 and becomes (1.2, 1.6).
        if (this.speed.length() > 2) {
            this.speed.normalize();
            this.speed.multiply(2);
        }

        return this;
    }

    /**
     * Takes alpha first, then r, g, b, unlike the r, g, b, a order used by the render queue.
     */
    public void setColor(final float a, final float r, final float g, final float b) {
        this.a = a;
        this.r = r;
        this.b = b;
        this.g = g;
    }

    @Override
    public void doPhysic(final Long elapsedTime) {
        super.doPhysic(elapsedTime);
        reduceLifeTime(elapsedTime);
    }

    private void reduceLifeTime(final long elapsedTime) {
        lifeTime -= elapsedTime;

        // Removes 0.8 alpha over the full lifetime; a 100 ms step takes off 0.02. It stops once
        // alpha is at or below 0.1, so a particle starting at 1 ends near 0.2, not 0.
        if (a > 0.1) {
            a -= 0.8 * elapsedTime / lifetime_in_ms;
        }

        // Removal requires strictly negative remaining life, so a particle at exactly 0 ms
        // survives one more step.
        if (lifeTime < 0) {
            remove();
        }
    }

    @Override
    public void remove() {
        // Queues the particle on the draw-only delete list and flags it removed, without calling
        // the superclass remove.
        ObjectRegistry.INSTANCE.game.currentLevel.toDeleteDrawOnly.add(this);
        removed = true;
    }

    private void initRandomDirectionAndLifeTime(final boolean lifeOnly) {
        lifeTime = lifetime_in_ms;
        if (!lifeOnly) {
            // chaque particule reçois une vélocité aléatoire.
            float randSpeedX = (float) (Math.random() * 2 * random_marge - random_marge);
            float randSpeedY = (float) (Math.random() * 2 * random_marge - random_marge);
            speed.add(randSpeedX, randSpeedY);
        }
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
        return Vector2.VECTOR_2;
    }

    @Override
    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addToPointWaitingQueue(position, cameraRelative, r, g, b, a, 2f);
    }
}
