/*
 * Static helpers for game setup and civilian behaviour: hiding the ad view when the config says
 * ads are removed, picking a point on a circle around a center, building random waypoint lists for
 * civil ships, and turning the current level's civil ships against the player. The methods read
 * shared state from ObjectRegistry.INSTANCE or write into caller-supplied vectors, and keep no
 * state of their own.
 */
package fr.zallatia.spacecorsair.business;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsair.business.world.civil.CivilShip;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public class Util {


    //Remove add dynamically
    public static void removeAddIfNecessary(Activity activity) {
        // The view is detached from its parent, so a missing view or one that is already detached
        // is skipped.
        if (ObjectRegistry.INSTANCE.config.addRemoved) {
            View adView = activity.findViewById(R.id.adView);
            if (adView != null && adView.getParent() != null) {
                ((ViewGroup) adView.getParent()).removeView(adView);
            }
        }
    }

    static public void getNewRandomTarget(long range, Vector2 center, Vector2 target) {
        // The angle is a whole degree from 0 to 359, so there are only 360 directions; with center
        // (10,0), range 100 and angle 90 the target becomes about (10,100).
        int angle = (int) (Math.random() * 360);
        double rangle = Math.toRadians(angle);
        double X = Math.cos(rangle);
        double Y = Math.sin(rangle);
        target.setSameAs(center);
        target.x += range * X;
        target.y += range * Y;
    }

    //generate a random activity list
    static public CivilActivity[] newRandomActivityWithExit(int nbrAction, int maxDistFromCenter, Vector2 exitPoint) {
        // Two extra slots hold the final move to exitPoint and the disappear action, so nbrAction
        // 3 gives 5 entries, with random moves at indexes 0 to 2.
        CivilActivity[] activity = new CivilActivity[nbrAction + 2];
        for (int i = 0; i < nbrAction; i++) {
            // Each coordinate is uniform in [-maxDistFromCenter, maxDistFromCenter).
            activity[i] = CivilActivity.newMoove(
                    (float) (-maxDistFromCenter + Math.random() * 2 * maxDistFromCenter),
                    (float) (-maxDistFromCenter + Math.random() * 2 * maxDistFromCenter));
        }
        activity[nbrAction] = CivilActivity.newMoove(exitPoint);
        activity[nbrAction + 1] = CivilActivity.newDiseapear();
        return activity;
    }

    static public CivilActivity[] newRandomActivityLoop(int nbrAction, int maxDistFromCenter) {
        // Unlike the exit variant, there is no exit or disappear step, and nbrAction 0 yields an
        // empty array.
        CivilActivity[] activity = new CivilActivity[nbrAction];
        for (int i = 0; i < nbrAction; i++) {
            activity[i] = CivilActivity.newMoove(
                    (float) (-maxDistFromCenter + Math.random() * 2 * maxDistFromCenter),
                    (float) (-maxDistFromCenter + Math.random() * 2 * maxDistFromCenter));
        }
        return activity;
    }

    public static void startCivilianRebelionAgainstPlayer() {
        int nbrElement = ObjectRegistry.INSTANCE.game.currentLevel.elements.size();
        Element curElement;
        for (int i = 0; i < nbrElement; i++) {
            curElement = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
            if (curElement instanceof CivilShip) {
                ((CivilShip) curElement).attackPlayerIfItNotTheCaseAlready();
            }
        }

    }

    public static void startCivilianRebelionAgainstPlayer(int nbrMaxInvolved) {
        int nbrInvolved = 0;
        int nbrElement = ObjectRegistry.INSTANCE.game.currentLevel.elements.size();
        Element curElement;
        for (int i = 0; i < nbrElement; i++) {
            curElement = ObjectRegistry.INSTANCE.game.currentLevel.elements.get(i);
            if (curElement instanceof CivilShip) {
                ((CivilShip) curElement).attackPlayerIfItNotTheCaseAlready();
                nbrInvolved++;
                // A ship counts toward the limit even if it was already attacking, and a zero or
                // negative limit never matches, so every civil ship is involved.
                if (nbrInvolved == nbrMaxInvolved) {
                    break;
                }
            }
        }

    }
}
