/*
 * Marker element with no drawable, zero physical size and collisions disabled, shown as a radar
 * point. When overrideRadarAndMissionMode is on, each physics step shows it on radar and marks it
 * as a mission objective only while the player is farther away than minDistanceForRadarActivation.
 */
package fr.zallatia.spacecorsair.business.world;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.engine.Vector2;

public class InvisiblePoint extends Element {
    public long minDistanceForRadarActivation = 0;
    public boolean overrideRadarAndMissionMode = false;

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

    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);

        // Example: with a threshold of 500, a player 300 away hides the point from radar and
        // objectives, while one 800 away shows it.
        if (overrideRadarAndMissionMode) {
            this.drawOnRadar = distanceToPlayer > minDistanceForRadarActivation;
            this.isMissionObjective = distanceToPlayer > minDistanceForRadarActivation;
        }
    }

    public InvisiblePoint init(Vector2 position) {
        this.position.setSameAs(position);
        // A large starting distance makes threshold checks treat the point as far away before a
        // real distance is known.
        this.distanceToPlayer = 50000f;
        this.speed.set(0f, 0f);
        this.drawOnRadar = true;
        this.doesColideWithOthers = false;
        // The override settings go back to their defaults so an earlier configuration does not
        // carry over.
        minDistanceForRadarActivation = 0;
        overrideRadarAndMissionMode = false;

        return this;
    }
}
