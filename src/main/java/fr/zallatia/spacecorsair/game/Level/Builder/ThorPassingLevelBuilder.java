/*
 * Builds the Thor passing level by filling one element list with portals, asteroids and enemies,
 * then the player ship, and wrapping it in a Level with its music track. getThorPassing is the
 * only public entry point. The private helpers each append to that shared list, and it calls them
 * in a fixed order. Most placement uses Math.random, so each call gives a different layout.
 */
package fr.zallatia.spacecorsair.game.Level.Builder;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.Level;
import fr.zallatia.spacecorsair.game.Level.LevelAnimator;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

public class ThorPassingLevelBuilder {

    /**
     * Shared specificName given to each of the four scripted patrol ships in addPatrolShips.
     */
    private static final String PATROL_ALPHA = "patroll alfa";

    /**
     * Half-width of the random jitter around the diagonal. A diagonal point (i, -i) moves by a
     * value in [-600, 600) on each axis, so i = 1000 gives x in [400, 1600) and y in [-1600,
     * -400).
     */
    static final int expand = 600;

    public static Level getThorPassing() {
        List<Element> levelObjects = new ArrayList<Element>();
        addPortals(levelObjects);
        addAsteroids(levelObjects);
        addEnnemies(levelObjects);
        // The player ship instance is appended after every other element.
        levelObjects.add(PlayerShip.instance());
        Level thorPassingLevel = new Level(LevelId.THOR_PASSING, levelObjects, 1, 3, LevelAnimator.NOP);
        thorPassingLevel.musicResourceId = R.raw.space3;
        return thorPassingLevel;
    }


    
    private static void addEnnemies(List<Element> levelObjects) {
        Vector2 pos = new Vector2();
        Ennemis ennemis;
        Vector2 centerPoint = new Vector2(12500, 2000);
        // 41 fixed turrets, from i = -5000 to 5000 in steps of 250, spread along the jittered
        // diagonal from (-5000, 5000) to (5000, -5000).
        for (int i = -5000; i <= 5000; i += 250) {
            pos.set((float) (i - expand + Math.random() * expand * 2), (float) (-i - expand + Math.random() * expand * 2));
            levelObjects.add(EnnemisFactory.newFixedTourelle(2, 3).initPosition(pos));
        }
        for (int i = 0; i < 80; i++) {
            // 80 basic ships start in the box x [4500, 14500), y [0, 4000), and each patrols
            // randomly around centerPoint (12500, 2000), which lies inside that box.
            pos.set((float) (4500 + Math.random() * 10000), (float) (0 + Math.random() * 4000));
            ennemis = EnnemisFactory.newBasicEnnemisShip(0, 2);
            ennemis.initPosition(pos);
            ( (BasicEnnemyShip) ennemis).initPatrouilleRandom(centerPoint, 3, 6500);
            levelObjects.add(ennemis);
        }
        for (int i = 0; i < 10; i++) {
            // 10 defensors start in the box x [-9000, -3500), y [-4000, 0).
            pos.set((float) (-9000 + Math.random() * 5500), (float) (-4000 + Math.random() * 4000));
            ennemis = EnnemisFactory.newDefensor(1, 2);
            ennemis.initPosition(pos);
            levelObjects.add(ennemis);
        }

        addPatrolShips(levelObjects);
    }

    /**
     * Four basic ships each start near (-2000, -5500) and follow a four-waypoint route. The routes
     * differ only by small offsets.
     */
    private static void addPatrolShips(List<Element> levelObjects) {
        BasicEnnemyShip basicPatrolShip = EnnemisFactory.newBasicEnnemisShip(2);
        basicPatrolShip.initPosition(-1500, -5500);
        // Raises each ship's pouseeForce by 0.1 over the value it has after
        // EnnemisFactory.newBasicEnnemisShip.
        basicPatrolShip.pouseeForce += 0.1;
        basicPatrolShip.patrouillePoints[0].set(-1500, -6500);
        basicPatrolShip.patrouillePoints[1].set(6500, -6000);
        basicPatrolShip.patrouillePoints[2].set(500, -12000);
        basicPatrolShip.patrouillePoints[3].set(-1800, -10000);
        // Only the first four patrouillePoints make up the route, and initPatrouille is called
        // after the points and the size are set.
        basicPatrolShip.patrouilleSize = 4;
        basicPatrolShip.initPatrouille();
        basicPatrolShip.specificName = PATROL_ALPHA;
        levelObjects.add(basicPatrolShip);

        basicPatrolShip = EnnemisFactory.newBasicEnnemisShip(2);
        basicPatrolShip.initPosition(-1900, -5500);
        basicPatrolShip.pouseeForce += 0.1;
        basicPatrolShip.patrouillePoints[0].set(-1400, -6500);
        basicPatrolShip.patrouillePoints[1].set(6400, -6000);
        basicPatrolShip.patrouillePoints[2].set(490, -12000);
        basicPatrolShip.patrouillePoints[3].set(-1700, -10000);
        basicPatrolShip.patrouilleSize = 4;
        basicPatrolShip.specificName = PATROL_ALPHA;
        basicPatrolShip.initPatrouille();
        levelObjects.add(basicPatrolShip);
        
        basicPatrolShip = EnnemisFactory.newBasicEnnemisShip(2);
        basicPatrolShip.initPosition(-2100, -5500);
        basicPatrolShip.pouseeForce += 0.1;
        basicPatrolShip.patrouillePoints[0].set(-1500, -6700);
        basicPatrolShip.patrouillePoints[1].set(6500, -6100);
        basicPatrolShip.patrouillePoints[2].set(500, -12200);
        basicPatrolShip.patrouillePoints[3].set(-1800, -10100);
        basicPatrolShip.patrouilleSize = 4;
        basicPatrolShip.specificName = PATROL_ALPHA;
        basicPatrolShip.initPatrouille();
        levelObjects.add(basicPatrolShip);

        // This ship starts at the same point as the third, but its waypoints differ from the
        // third's by up to 500 units.
        basicPatrolShip = EnnemisFactory.newBasicEnnemisShip(2);
        basicPatrolShip.initPosition(-2100, -5500);
        basicPatrolShip.pouseeForce += 0.1;
        basicPatrolShip.patrouillePoints[0].set(-1000, -6700);
        basicPatrolShip.patrouillePoints[1].set(6000, -6100);
        basicPatrolShip.patrouillePoints[2].set(550, -12200);
        basicPatrolShip.patrouillePoints[3].set(-1600, -10100);
        basicPatrolShip.patrouilleSize = 4;
        basicPatrolShip.specificName = PATROL_ALPHA;
        basicPatrolShip.initPatrouille();
        levelObjects.add(basicPatrolShip);
    }

    private static void addAsteroids(List<Element> levelObjects) {
        Vector2 pos = new Vector2();
        Vector2 speed = new Vector2();
        // 101 steps with two asteroids each place 202 stationary asteroids on the same jittered
        // diagonal as the turrets. The last init argument is drawn from [-0.2, 0.2).
        for (int i = -5000; i <= 5000; i += 100) {
            pos.set((float) (i - expand + Math.random() * expand * 2), (float) (-i - expand + Math.random() * expand * 2));
            levelObjects.add(GamePools.newRandomSizeAsteroid().init(pos, Vector2.ZERO, (float) (-0.2 + Math.random() * 0.4)));

            pos.set((float) (i - expand + Math.random() * expand * 2), (float) (-i - expand + Math.random() * expand * 2));
            levelObjects.add(GamePools.newRandomSizeAsteroid().init(pos, Vector2.ZERO, (float) (-0.2 + Math.random() * 0.4)));
        }

        for (int i = 0; i < 100; i++) {
            // Draws a point in x [-6000, 6000), y [-5000, 5000), then shifts it by (100, 8000), so
            // the 100 drifting asteroids land in x [-5900, 6100), y [3000, 13000).
            pos.set((float) (-6000 + Math.random() * 12000), (float) (-5000 + Math.random() * 10000));
            pos.add(100, 8000);
            // Each speed component lies in [-0.3, 0.3) and the last init argument in [-0.5, 0.5).
            speed.set((float) (-0.3 + Math.random() * 0.6), (float) (-0.3 + Math.random() * 0.6));
            levelObjects.add(GamePools.newRandomSizeAsteroid().init(pos, speed, (float) (-0.5 + Math.random())));
        }
    }

    /**
     * Two portals, each naming a level to jump to and the portal name ">thor passing<".
     */
    private static void addPortals(List<Element> levelObjects) {
        Portal genesisPortal = GamePools.newPortal().init(">genesis<");
        genesisPortal.jumpLevelName = "genesis";
        genesisPortal.jumpPortalName = ">thor passing<";
        genesisPortal.position.set(0, -10000f);
        // The genesis portal sits at y = -10000 with a player speed of +3 on y. The ventohigh
        // portal at y = 15000 uses -3, so both speeds point toward y = 0.
        genesisPortal.initialPlayerSpeed.set(0, 3);
        genesisPortal.initialPlayerSpin = 0;
        levelObjects.add(genesisPortal);

        Portal ventoHighPortal = GamePools.newPortal().init(">ventohigh<");
        ventoHighPortal.jumpLevelName = "ventohigh";
        ventoHighPortal.jumpPortalName = ">thor passing<";
        ventoHighPortal.position.set(150, 15000);
        ventoHighPortal.initialPlayerSpeed.set(0, -3);
        ventoHighPortal.initialPlayerSpin = 0;
        levelObjects.add(ventoHighPortal);
    }
}
