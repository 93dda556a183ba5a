/*
 * Static lookup that gives, for the current level, the name of the portal to take toward a target
 * level, one hop at a time. The links it encodes are Genesis to Planck Pride, Genesis to Thor
 * Passing, and Thor Passing to Ventohigh. So from Planck Pride toward Ventohigh the successive
 * answers are ">genesis<", then ">thor passing<", then ">ventohigh<". Null comes back when the
 * current level or the target is not listed, or when the target is the current level.
 */
package fr.zallatia.spacecorsair.business.world;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class PathFinder {
    private PathFinder() {
    }


    /**
     * Reads the current level from the global registry, so the game and its current level must
     * exist before this is called.
     */
    public static String getPortalNameToGoTo(LevelId gotoLevel) {
        switch (ObjectRegistry.INSTANCE.game.currentLevel.id) {
            default:
                return null;

            case GENESIS:
                return findInGenesis(gotoLevel);
            case PLANCK_PRIDE:
                return findInPlanck(gotoLevel);

            case THOR_PASSING:
                return findInThor(gotoLevel);

            case VENTOHIGH:
                return findInVentoHigh(gotoLevel);
        }
    }

    /**
     * Every listed destination other than Ventohigh itself goes through Thor Passing.
     */
    private static String findInVentoHigh(LevelId levelId) {
        switch (levelId) {
            default:
                return null;
            case GENESIS:
            case PLANCK_PRIDE:
            case THOR_PASSING:
                return ">thor passing<";
        }

    }

    private static String findInThor(LevelId levelId) {
        switch (levelId) {
            default:
                return null;
            case GENESIS:
            case PLANCK_PRIDE:
                return ">genesis<";
            case VENTOHIGH:
                return ">ventohigh<";
        }

    }

    /**
     * Genesis is the hub: Planck Pride is reached directly, and both Thor Passing and Ventohigh go
     * through the Thor Passing portal.
     */
    private static String findInGenesis(LevelId levelId) {
        switch (levelId) {
            default:
                return null;
            case THOR_PASSING:
            case VENTOHIGH:
                return ">thor passing<";
            case PLANCK_PRIDE:
                return ">planck Pride<";
        }

    }

    private static String findInPlanck(LevelId levelId) {
        switch (levelId) {
            default:
                return null;
            case GENESIS:
            case THOR_PASSING:
            case VENTOHIGH:
                return ">genesis<";
        }
    }
}
