/*
 * Creates civilian ships of a given type and level range, tags each with specificName "civil", and
 * gives each an escape point and an activity. The two single-ship methods queue the ship through
 * ObjectRegistry for later insertion into the level. addRandomCivilians instead appends its ships
 * straight into a list the caller supplies.
 */
package fr.zallatia.spacecorsair.game.Level;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.Util;
import fr.zallatia.spacecorsair.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsair.business.world.civil.CivilShip;
import fr.zallatia.spacecorsair.business.world.civil.CivilType;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.PopPoint;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.util.List;

public class CivilAnimatorHelper {

    /**
     * Scratch vector that addRandomCivilians rewrites on every loop iteration; being static, it is
     * shared by all calls.
     */
    private static Vector2 pos = new Vector2(0, 0);

    public static void addCivilFromXToYWithRandom(CivilType type, PopPoint startPos,Vector2 endPoint, int minLevel, int maxLevel,int numberOfRandomGoing,int range){
        CivilShip civilShip = CivilShip.getCivilByType(type, minLevel, maxLevel);
        civilShip.applyPopPoint(startPos);
        civilShip.specificName="civil";
        civilShip.setEscapePoint(endPoint);
        civilShip.setActivity(Util.newRandomActivityWithExit(numberOfRandomGoing,range,endPoint));
        ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(civilShip);
    }

    /**
     * The ship's escape point is its own spawn position, so it leaves where it appeared.
     */
    public static void addCivilFromXWithActivity(CivilType type, PopPoint startPos,CivilActivity[] activity, int minLevel, int maxLevel){
        CivilShip civilShip = CivilShip.getCivilByType(type, minLevel, maxLevel);
        civilShip.applyPopPoint(startPos);
        civilShip.specificName="civil";
        civilShip.setEscapePoint(startPos.position);
        civilShip.setActivity(activity);
        ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(civilShip);
    }

    public static void addRandomCivilians(List<Element> list,int number,int range,int minLevel,int maxLevel,Vector2 escapePoint){
        for (int i = 0; i < number; i++) {
            // Each coordinate is -range + random*2*range, which lies in [-range, range): with
            // range 1000 and a draw of 0.25 the coordinate is -500.
            pos.set((float)( -range + Math.random()*range*2 ), (float)(-range + Math.random()*range*2));
            // Even indices get TURTULE and odd ones get SQUID, so a number of 3 yields TURTULE,
            // SQUID, TURTULE.
            CivilShip civilShip = CivilShip.getCivilByType(i % 2 == 0 ? CivilType.TURTULE : CivilType.SQUID, minLevel, maxLevel);
            civilShip.setPosition(pos);

            // Each of the three i % 3 cases assigns a loop activity built the same way, by
            // Util.newRandomActivityLoop(8, range).
            int activitySwitch = i % 3;
            if (activitySwitch == 0) {
                civilShip.setActivity(Util.newRandomActivityLoop(8,range));
            }
            if (activitySwitch == 1) {
                civilShip.setActivity(Util.newRandomActivityLoop(8,range));
            }
            if (activitySwitch == 2) {
                civilShip.setActivity(Util.newRandomActivityLoop(8,range));
            }
            civilShip.setEscapePoint(escapePoint);
            civilShip.specificName="civil";
            list.add(civilShip);
        }
    }
}
