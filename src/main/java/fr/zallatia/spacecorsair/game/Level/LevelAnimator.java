/*
 * Callbacks that a level's animator receives. NOP is a shared instance with empty bodies, and
 * onPlayerEnterInZone does nothing unless overridden.
 */
package fr.zallatia.spacecorsair.game.Level;

public abstract class LevelAnimator {

    public static final LevelAnimator NOP=new NopLevelAnimator();



    public abstract void onCivilAttackedByPlayer();

    public void onPlayerEnterInZone() {
    }

    public abstract void onEveryTenSec();

    public abstract void onEveryThirtySec();

}
