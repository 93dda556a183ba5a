/*
 * A mission station that can be shot down and whose destruction plays out over time. The first
 * onDestroyed call does not remove it: it keeps the playerDestroy flag, starts a 6000 ms countdown
 * and an initial explosion. doPhysic then adds a random explosion about every 200 ms and calls
 * realDestroy when the countdown ends, which passes the kept flag to the base onDestroyed. A red
 * life bar follows the remaining life in percent after each hit.
 */
package fr.zallatia.spacecorsair.business.world.station;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class DestroyablePirateStation extends MissionStation {

    /**
     * Set while the destruction countdown runs; it blocks repeated onDestroyed calls and drives
     * the timers in doPhysic.
     */
    public boolean isDestroyAnimation;
    private boolean playerDestroy;
    public int remainingDestroytime = 0;
    public int curNextExplodeTime = -1;

    /** délais entre chaque explosion au milieu de la boule. */
    public final static int timeBetweenExplodesInMilli = 200;
    /** durée totale de l'explosion machin. */
    public final static int timeDestroyInMilli = 6000;

    /**
     * Sized and placed from the station's drawable dimension; registerYourselfToDrawQueue then
     * draws it 15 units above the centre.
     */
    public InfoBarEnnemis lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDimension.y / 2 - 5),
            (int) drawableDimension.x - 5, 20);

    public DestroyablePirateStation() {
        super();
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
    }

    /**
     * Prepares a station that can take damage, with docking turned off and no destruction running;
     * returns this for chaining.
     */
    public DestroyablePirateStation initDestroyStation(Vector2 position, String name, int life) {
        super.init(position, name);
        maxLife = life;
        this.life = life;
        invincible = false;
        lifeBar.setValue(100);
        enableDocking = false;
        isDestroyAnimation = false;
        return this;
    }

    @Override
    public void applyDamage(float damage, Element source) {
        super.applyDamage(damage, source);
        // Runs after the base class has applied the damage, so lifeInPourc already holds the new
        // value.
        lifeBar.setValue(lifeInPourc);
    }

    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);

        if (isDestroyAnimation) {
            // Both timers count down by the same elapsed time; with the default values about 6000
            // / 200 = 30 extra explosions are spawned before the end.
            curNextExplodeTime -= elapsed;
            remainingDestroytime -= elapsed;
            // The end check runs before the explosion check, so the last tick can still add one
            // explosion after realDestroy.
            if (remainingDestroytime <= 0) {
                isDestroyAnimation = false;
                realDestroy();
            }
            if (curNextExplodeTime < 0) {
                addRandomExplode();
                curNextExplodeTime = timeBetweenExplodesInMilli;
            }
        }
    }

    @Override
    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r,
                g, b);

        if (textDecal == -1) {
            textDecal = GameRenderer.glTextMedium.getLength(name) / 2;
        }
        textPos.setSameAs(position);
        textPos.add(-textDecal, drawableDimension.y / 2 + 5);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1f, 0.89f, 0.29f, 1, TextSize.MEDIUM);
        tempVector.setSameAs(position);
        tempVector.add(0, -15);

        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
    }

    @Override
    public void onDestroyed(boolean playerDestroy) {
        // While the animation runs, later calls are ignored, so neither the timers nor the flag
        // restart.
        if (!isDestroyAnimation) {
            this.playerDestroy = playerDestroy;
            remainingDestroytime = timeDestroyInMilli;
            curNextExplodeTime = timeBetweenExplodesInMilli;
            isDestroyAnimation = true;
            Explosion1Animated ox1 = GamePools.newExplosionAnimated1().init(this.position, this);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(ox1);
            ParticuleFactory.addWhite(this, 10);
            ParticuleFactory.addRed(this, 4);
            ParticuleFactory.addYellow(this, 3);
        }
    }

    public void addRandomExplode() {
        // Explosions land uniformly within a square of half-side width / 3 around the centre.
        int radius = (int) (drawableDimension.x / 3);
        tempVector.setSameAs(position);
        tempVector.x += (-radius + Math.random() * 2 * radius);
        tempVector.y += (-radius + Math.random() * 2 * radius);
        Explosion1Animated ox1 = GamePools.newExplosionAnimated1().init(tempVector, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(ox1);
    }

    /**
     * Called from doPhysic when the countdown reaches zero; it finishes the destruction in the
     * base class and adds a bigger particle burst than the one at the start.
     */
    public void realDestroy() {
        // Reported as the first call said.
        super.onDestroyed(playerDestroy);
        ParticuleFactory.addWhite(this, 25);
        ParticuleFactory.addRed(this, 15);
        ParticuleFactory.addYellow(this, 13);
    }
}
