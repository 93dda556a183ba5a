/*
 * Spawns batches of pooled Particule objects at a source Element's position and queues them on the
 * current level's draw-only add list. The colour methods differ only in the colour and in whether
 * particles inherit the source's speed. Every particle gets the random jitter and the speed cap
 * from init. A count of 0 or less spawns nothing.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

/**
 * Factory producing coloured particules
 */
public class ParticuleFactory {

    /**
     * Only static helpers; no instances.
     */
    private ParticuleFactory() {
    }

    /**
     * This colour always inherits the source's speed; there is no overload without it.
     */
    public static void addGreen(final Element source, int count) {
        for (int i = 0; i < count; i++) {
            // init copies position and speed into the particle's own vectors, so later movement of
            // the source does not carry the particles along.
            Particule newParticule = GamePools.newParticule().init(source.position, source.speed, true);
            newParticule.setColor(1, 0f, 1, 1);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(newParticule);

        }
    }

    public static void addWhite(final Element source, int count) {
        // The two-argument overloads keep the source's speed.
        addWhite(source, count, false);
    }

    public static void addWhite(final Element source, int count, boolean noInitialSpeed) {
        // The shared ZERO constant is only read: init copies it into the particle's own speed
        // vector, so the constant is not modified.
        Vector2 initialSpeed = Vector2.ZERO;
        if (!noInitialSpeed) {
            initialSpeed = source.speed;
        }
        for (int i = 0; i < count; i++) {
            Particule newParticule = GamePools.newParticule().init(source.position, initialSpeed, true);
            // setColor takes alpha first; this is opaque white.
            newParticule.setColor(1, 1f, 1f, 1f);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(newParticule);
        }
    }

    public static void addYellow(final Element source, int count, boolean noInitialSpeed) {
        Vector2 initialSpeed = Vector2.ZERO;
        if (!noInitialSpeed) {
            initialSpeed = source.speed;
        }
        for (int i = 0; i < count; i++) {
            Particule newParticule = GamePools.newParticule().init(source.position, initialSpeed, true);
            // Alpha 1, red 1, green 1, blue 0.
            newParticule.setColor(1, 1f, 1f, 0f);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(newParticule);
        }
    }

    public static void addYellow(final Element source, int count) {
        addYellow(source, count, false);
    }

    public static void addLightBlue(final Element source, int count) {
        addLightBlue(source, count, false);
    }

    public static void addLightBlue(final Element source, int count, boolean noInitialSpeed) {
        Vector2 initialSpeed = Vector2.ZERO;
        if (!noInitialSpeed) {
            initialSpeed = source.speed;
        }


        for (int i = 0; i < count; i++) {
            Particule newParticule = GamePools.newParticule().init(source.position, initialSpeed, true);
            // Alpha 1, red 0, green 0.58, blue 1.
            newParticule.setColor(1, 0f, 0.58f, 1f);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(newParticule);

        }
    }

    public static void addRed(final Element source, int count, boolean noInitialSpeed) {
        Vector2 initialSpeed = Vector2.ZERO;
        if (!noInitialSpeed) {
            initialSpeed = source.speed;
        }
        for (int i = 0; i < count; i++) {
            Particule newParticule = GamePools.newParticule().init(source.position, initialSpeed, true);
            // Alpha 1, red only.
            newParticule.setColor(1, 1f, 0f, 0f);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(newParticule);

        }
    }

    public static void addRed(final Element source, int count) {
        addRed(source, count, false);
    }

}
