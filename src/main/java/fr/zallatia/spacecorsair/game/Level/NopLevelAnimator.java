/*
 * Gives every abstract LevelAnimator callback an empty body; LevelAnimator.NOP holds one instance.
 */
package fr.zallatia.spacecorsair.game.Level;

public class NopLevelAnimator extends LevelAnimator {

    @Override
    public void onEveryTenSec() {

    }

    @Override
    public void onEveryThirtySec() {

    }

    @Override
    public void onCivilAttackedByPlayer() {

    }

}
