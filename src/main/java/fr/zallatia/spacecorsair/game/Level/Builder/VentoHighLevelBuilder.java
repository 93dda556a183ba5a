/*
 * Assembles the "ventohigh" level. getVentoHigh fills one element list with three gate portals,
 * 120 drifting asteroids, a mission station, three trade stations, a shipyard, random civilians
 * and the player ship, then wraps the list in a Level and sets its music. The static gate
 * positions feed the portals, the spawn points and the scripted civilian routes, so moving a gate
 * means checking every route array that reads it. While the level runs, one shared anonymous
 * LevelAnimator spawns transports and small civilians on timers along those routes. It also counts
 * player attacks on civilians and starts a civilian rebellion at the fifth attack.
 */
package fr.zallatia.spacecorsair.game.Level.Builder;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsair.business.world.civil.CivilType;
import fr.zallatia.spacecorsair.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsair.engine.PopPoint;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.CivilAnimatorHelper;
import fr.zallatia.spacecorsair.game.Level.Level;
import fr.zallatia.spacecorsair.game.Level.LevelAnimator;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

import static fr.zallatia.spacecorsair.business.Util.startCivilianRebelionAgainstPlayer;
import static fr.zallatia.spacecorsair.business.factory.GamePools.newBasicTradeStation;
import static fr.zallatia.spacecorsair.business.factory.GamePools.newMissionStation;
import static fr.zallatia.spacecorsair.business.factory.GamePools.newPortal;
import static fr.zallatia.spacecorsair.business.factory.GamePools.newRandomSizeAsteroid;
import static fr.zallatia.spacecorsair.business.factory.GamePools.newThreeDockStation;
import static fr.zallatia.spacecorsair.business.loot.SpaceObject.ofInfinite;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.ALL_SELLABLE_BY_PLAYER;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.basicShieldLevel2;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.basicShieldLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.basicShieldLevel4;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.decentLaserLevel5;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.decentShieldLevel2;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.decentShieldLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.decentShieldLevel5;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.energyCell;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.exceptionalLaserLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.hydraRoquetteLevel0;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.hydraRoquetteLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.instaRepair;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.mediocreLaserLevel5;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.missile;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.mosquitoMissileLevel0;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.mosquitoMissileLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.souteIncrease100;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardFastLaserLevel2;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardFastLaserLevel4;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardLaserLevel2;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardLaserLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardLaserLevel4;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardSlowLaserLevel3;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.standardSlowLaserLevel6;
import static fr.zallatia.spacecorsair.business.loot.SpaceObjectType.torpedoMissileLevel3;
import static fr.zallatia.spacecorsair.business.world.civil.CivilActivity.newDiseapear;
import static fr.zallatia.spacecorsair.business.world.civil.CivilActivity.newMoove;
import static fr.zallatia.spacecorsair.business.world.civil.CivilActivity.newWait;
import static fr.zallatia.spacecorsair.business.world.civil.CivilType.SQUID;
import static fr.zallatia.spacecorsair.business.world.civil.CivilType.TRANSPORTEUR;
import static fr.zallatia.spacecorsair.business.world.civil.CivilType.TURTULE;
import static fr.zallatia.spacecorsair.game.Level.CivilAnimatorHelper.addCivilFromXToYWithRandom;
import static fr.zallatia.spacecorsair.game.Level.CivilAnimatorHelper.addCivilFromXWithActivity;

public class VentoHighLevelBuilder {

    /**
     * These must stay declared above the route arrays, because static initializers run in textual
     * order. The arrays read .x and .y once, when the class loads, so changing these vectors later
     * does not move routes that already exist.
     */
    public static Vector2 OREBELT_GATE_POS = new Vector2(-600, 6000);
    public static Vector2 THORPASSING_GATE_POS = new Vector2(500, -8000);
    public static Vector2 TWIN_STAR_GATE_POS = new Vector2(-8000, -1840);

    /**
     * Transport route from Thor Passing. It first moves 700 left of the gate to (-200, -8000),
     * then goes via (-450, 0) to (2250, 4000) beside the station at (2500, 4000) and waits 15.
     * Next it moves to (-650, -1850) beside the station at (-800, -2000) and waits 15 again.
     * Finally it reaches the ore belt gate, waits 0.5 and disappears.
     */
    public static CivilActivity[] thorThenShieldLaserAndExitToOre = new CivilActivity[]{
            newMoove(THORPASSING_GATE_POS.x - 700, THORPASSING_GATE_POS.y),
            newMoove(-450, 0f),
            newMoove(2250, 4000),
            newWait(15),
            newMoove(-650, -1850),
            newWait(15),
            newMoove(OREBELT_GATE_POS.x, OREBELT_GATE_POS.y),
            newWait(0.5f),
            newDiseapear(),
    };
    /**
     * Direct route from Thor Passing to the ore belt through (-450, 0). It uses the same 700-left
     * exit point and the same wait-then-disappear ending as the longer route above.
     */
    public static CivilActivity[] thorToBeltActivity = new CivilActivity[]{
            newMoove(THORPASSING_GATE_POS.x - 700, THORPASSING_GATE_POS.y),
            newMoove(-450, 0f),
            newMoove(OREBELT_GATE_POS.x, OREBELT_GATE_POS.y),
            newWait(0.5f),
            newDiseapear(),
    };
    /**
     * Starts 700 right of the ore belt gate at (100, 6000) and passes (950, 0) before ending at
     * the Thor Passing gate.
     */
    public static CivilActivity[] beltToThorActivity = new CivilActivity[]{
            newMoove(OREBELT_GATE_POS.x + 700, OREBELT_GATE_POS.y),
            newMoove(950, 0f),
            newMoove(THORPASSING_GATE_POS.x, THORPASSING_GATE_POS.y),
            newWait(0.5f),
            newDiseapear(),
    };

    /**
     * Starts 500 left of and 1400 above the twin star gate, at (-8500, -440), then passes (0, 850)
     * on the way to Thor Passing.
     */
    public static CivilActivity[] twinToThorActivity = new CivilActivity[]{
            newMoove(TWIN_STAR_GATE_POS.x - 500, TWIN_STAR_GATE_POS.y + 1400),
            newMoove(0, 850f),
            newMoove(THORPASSING_GATE_POS.x, THORPASSING_GATE_POS.y),
            newWait(0.5f),
            newDiseapear(),
    };

    /**
     * Two-leg route from the point 700 left of Thor Passing straight to the twin star gate.
     */
    public static CivilActivity[] thorToTwin = new CivilActivity[]{
            newMoove(THORPASSING_GATE_POS.x - 700, THORPASSING_GATE_POS.y),
            newMoove(TWIN_STAR_GATE_POS.x, TWIN_STAR_GATE_POS.y),
            newWait(0.5f),
            newDiseapear(),
    };

    /**
     * One spawn point per gate, each built from that gate's vector, a 10-unit vector and a number.
     * The animator passes them to the helper as the place where civilians appear.
     */
    public static PopPoint OreBeltPop = new PopPoint(OREBELT_GATE_POS, new Vector2(0, 10), -180);
    public static PopPoint ThorPassPop = new PopPoint(THORPASSING_GATE_POS, new Vector2(0, -10), 0);
    public static PopPoint TwinStarPop = new PopPoint(TWIN_STAR_GATE_POS, new Vector2(-10, 0), -90);

    /**
     * Each call builds a fresh element list and a new Level. Every level built this way shares the
     * single ventoHighLevelAnimator and the PlayerShip.instance() element.
     */
    public static Level getVentoHigh() {
            List<Element> levelObjects = new ArrayList<>();
            addPortals(levelObjects);
            // Scatter asteroids across the zone
            Vector2 pos = new Vector2();
            Vector2 speed = new Vector2();

            // pos and speed are reused on every iteration, so each init call receives the same two
            // vector objects loaded with new values.
            for (int i = 0; i < 120; i++) {
                // Math.random() is in [0, 1), so each coordinate lands in [-10000, 10000). For
                // example, 0.25 gives -10000 + 5000 = -5000.
                pos.set((float) (-10000 + Math.random() * 20000), (float) (-10000 + Math.random() * 20000));
                // Each velocity component falls in [-0.6, 0.6), and the third init argument below
                // falls in [-0.5, 0.5).
                speed.set((float) (-0.6 + Math.random() * 1.2), (float) (-0.6 + Math.random() * 1.2));
                levelObjects.add(
                        newRandomSizeAsteroid().init(pos, speed, (float) (-0.5 + Math.random() * 1f))
                );
            }

            MissionStation commandCenter = newMissionStation()
                    .init(new Vector2(0, 0), "ventohigh Command Center");

            levelObjects.add(commandCenter);

            addShipYard(levelObjects);
            addLaserStation(levelObjects);
            addShieldStation(levelObjects);
            addMissileStation(levelObjects);

            // AUTO ADD CIVILS CODE
            addCivilians(levelObjects);

            levelObjects.add(PlayerShip.instance());

            // The animator is already set when this runs, because static field initialization
            // finishes when the class loads, before any static method can be called.
            Level ventoHighLevel = new Level(LevelId.VENTOHIGH, levelObjects, 4, 6, ventoHighLevelAnimator);
            ventoHighLevel.musicResourceId = R.raw.space1;

            return ventoHighLevel;
    }

    /**
     * Public, so civilians can be added apart from getVentoHigh. It delegates to the helper and
     * passes the Thor Passing gate position.
     */
    public static void addCivilians(List<Element> levelObjects) {
        CivilAnimatorHelper.addRandomCivilians(levelObjects, 40, 8000, 4, 6, THORPASSING_GATE_POS);
    }

    private static void addShipYard(List<Element> levelObjects) {

        ThreeDockStation shipStation = newThreeDockStation().init(new Vector2(2000, 1985), "ShipYard");

        // The shipyard buys energy cells plus every player-sellable type, and it sells unlimited
        // souteIncrease100 and instaRepair.
        shipStation.buyList.add(energyCell);
        shipStation.inventory.addObject(ofInfinite(souteIncrease100));
        shipStation.inventory.addObject(ofInfinite(instaRepair));
        shipStation.buyList.addAll(ALL_SELLABLE_BY_PLAYER);
        levelObjects.add(shipStation);
    }

    private static void addLaserStation(List<Element> levelObjects) {

        BasicTradeStation laserStation = newBasicTradeStation().init(new Vector2(-800, -2000), "replex laser inc");
        laserStation.r = 1f;
        laserStation.g = 0.75f;
        laserStation.b = 0.75f;
        // Buys every player-sellable type, like the shipyard and the missile factory.
        laserStation.buyList.addAll(ALL_SELLABLE_BY_PLAYER);

        // mosquitoMissileLevel3 and torpedoMissileLevel3 are stocked here as well as at the
        // missile factory, so changing one station's missile list does not remove them from the
        // other.
        laserStation.inventory.addObject(ofInfinite(hydraRoquetteLevel3));
        laserStation.inventory.addObject(ofInfinite(mosquitoMissileLevel3));
        laserStation.inventory.addObject(ofInfinite(torpedoMissileLevel3));

        laserStation.inventory.addObject(ofInfinite(mediocreLaserLevel5));
        laserStation.inventory.addObject(ofInfinite(standardLaserLevel2));
        laserStation.inventory.addObject(ofInfinite(standardLaserLevel3));
        laserStation.inventory.addObject(ofInfinite(standardLaserLevel4));
        laserStation.inventory.addObject(ofInfinite(standardFastLaserLevel2));
        laserStation.inventory.addObject(ofInfinite(standardFastLaserLevel4));
        laserStation.inventory.addObject(ofInfinite(standardSlowLaserLevel3));
        laserStation.inventory.addObject(ofInfinite(standardSlowLaserLevel6));
        laserStation.inventory.addObject(ofInfinite(decentLaserLevel5));
        laserStation.inventory.addObject(ofInfinite(exceptionalLaserLevel3));
        levelObjects.add(laserStation);
    }

    private static void addMissileStation(List<Element> levelObjects) {
        BasicTradeStation missileStation = newBasicTradeStation().init(new Vector2(2000, 7000), "spartan missile factory");
        missileStation.r = 0.75f;
        missileStation.g = 0.75f;
        missileStation.b = 1f;
        missileStation.buyList.addAll(ALL_SELLABLE_BY_PLAYER);
        
        // Stock goes from the level-0 rockets and missiles up to level 3, while the laser station
        // above carries only the level-3 ones.
        missileStation.inventory.addObject(ofInfinite(missile));
        missileStation.inventory.addObject(ofInfinite(hydraRoquetteLevel0));
        missileStation.inventory.addObject(ofInfinite(mosquitoMissileLevel0));
        missileStation.inventory.addObject(ofInfinite(mosquitoMissileLevel3));
        missileStation.inventory.addObject(ofInfinite(torpedoMissileLevel3));
        
        levelObjects.add(missileStation);
    }

    /**
     * Unlike the other three stations, this one never fills its buyList here. It only sells the
     * six shields below.
     */
    public static void addShieldStation(List<Element> levelObjects) {
        BasicTradeStation shieldStation = newBasicTradeStation().init(new Vector2(2500, 4000), "jimbo shield");
        shieldStation.r = 0.75f;
        shieldStation.g = 0.75f;
        shieldStation.b = 1f;

        shieldStation.inventory.addObject(ofInfinite(basicShieldLevel2));
        shieldStation.inventory.addObject(ofInfinite(basicShieldLevel3));
        shieldStation.inventory.addObject(ofInfinite(basicShieldLevel4));
        shieldStation.inventory.addObject(ofInfinite(decentShieldLevel2));
        shieldStation.inventory.addObject(ofInfinite(decentShieldLevel3));
        shieldStation.inventory.addObject(ofInfinite(decentShieldLevel5));

        levelObjects.add(shieldStation);
    }

    /**
     * Each portal gets a name from init, a jump level name, a jump portal name, a position taken
     * from a gate constant, and an initial player speed and spin. The Thor portal uses speed (0,
     * 3) and spin 0. The ore belt portal uses (0, -3) and -90. The twin star portal uses (3, 0)
     * and 0.
     */
    private static void addPortals(List<Element> levelObjects) {
        Portal thorPortal = newPortal().init(">thor passing<");
        thorPortal.jumpLevelName = "thor passing";
        thorPortal.jumpPortalName = ">ventohigh<";
        thorPortal.position.setSameAs(THORPASSING_GATE_POS);
        thorPortal.initialPlayerSpeed.set(0, 3);
        thorPortal.initialPlayerSpin = 0;
        levelObjects.add(thorPortal);
        Portal oreBeltPortal = newPortal().init(">ore belt<");
        oreBeltPortal.jumpLevelName = "ventohigh";
        oreBeltPortal.jumpPortalName = ">ore belt<";
        oreBeltPortal.position.setSameAs(OREBELT_GATE_POS);
        oreBeltPortal.initialPlayerSpeed.set(0, -3);
        oreBeltPortal.initialPlayerSpin = -90;
        levelObjects.add(oreBeltPortal);
        Portal twinPassPortal = newPortal().init(">twin stars<");
        twinPassPortal.jumpLevelName = "ventohigh";
        twinPassPortal.jumpPortalName = ">twin stars<";
        twinPassPortal.position.setSameAs(TWIN_STAR_GATE_POS);
        twinPassPortal.initialPlayerSpeed.set(3, 0);
        twinPassPortal.initialPlayerSpin = 0;
        levelObjects.add(twinPassPortal);
    }

    /**
     * There is only one instance for the class. numberOfCivilAttacked and revolteCivil therefore
     * carry over between every Level from getVentoHigh until onPlayerEnterInZone clears them.
     */
    private static final LevelAnimator ventoHighLevelAnimator = new LevelAnimator() {
        int numberOfCivilAttacked = 0;
        boolean revolteCivil = false;
        @Override
        public void onEveryThirtySec() {
            // One transport every thirty seconds, with no random chance involved.
            addRandomTransport();
        }

        @Override
        public void onEveryTenSec() {
            // A 20% chance per ten seconds gives about one small civilian every 50 seconds on
            // average. After that, a roll above 0.5 picks SQUID and anything else picks TURTULE.
            if (Math.random() < 0.2) {
                addRandomCivil(Math.random() > 0.5 ? SQUID : TURTULE);
            }
        }

        @Override
        public void onPlayerEnterInZone() {
            // The parent handler runs first. The counters are then cleared, so each visit starts
            // with zero attacks and no revolt.
            super.onPlayerEnterInZone();
            numberOfCivilAttacked = 0;
            revolteCivil = false;
        }

        private void addRandomTransport() {
            double d = Math.random();
            // d splits into quarters. For example, d = 0.3 fails the 0.25 test and passes the 0.5
            // test, which gives the Thor-to-stations-to-ore route. Three of the four branches
            // start at Thor Passing, and only thorToBeltActivity and
            // thorThenShieldLaserAndExitToOre leave toward the ore belt.
            if (d < 0.25) {
                addCivilFromXWithActivity(TRANSPORTEUR, VentoHighLevelBuilder.ThorPassPop, thorToBeltActivity, 4, 6);
            } else if (d < 0.5) {
                addCivilFromXWithActivity(TRANSPORTEUR, VentoHighLevelBuilder.ThorPassPop, thorThenShieldLaserAndExitToOre, 4, 6);
            } else if (d < 0.75) {
                addCivilFromXWithActivity(TRANSPORTEUR, VentoHighLevelBuilder.OreBeltPop, beltToThorActivity, 4, 6);
            } else {
                addCivilFromXWithActivity(TRANSPORTEUR, VentoHighLevelBuilder.TwinStarPop, twinToThorActivity, 4, 6);
            }
        }

        private void addRandomCivil(CivilType type) {
            double d = Math.random();
            // The 0.33 and 0.66 thresholds give shares of 33%, 33% and 34%. For example, d = 0.7
            // takes the last branch, which goes from Thor Passing toward the twin star gate
            // through the helper's random variant.
            if (d < 0.33) {
                addCivilFromXWithActivity(type, VentoHighLevelBuilder.OreBeltPop, beltToThorActivity, 4, 6);
            } else if (d < 0.66) {
                addCivilFromXToYWithRandom(type, VentoHighLevelBuilder.TwinStarPop, VentoHighLevelBuilder.THORPASSING_GATE_POS, 4, 6, 3, 7000);
            } else {
                addCivilFromXToYWithRandom(type, VentoHighLevelBuilder.ThorPassPop, VentoHighLevelBuilder.TWIN_STAR_GATE_POS, 4, 6, 3, 7000);
            }
        }

        @Override
        public void onCivilAttackedByPlayer() {
            numberOfCivilAttacked++;
            // Fires exactly on the fifth attack. The revolteCivil flag blocks any further triggers
            // even though the count keeps rising. After the reset on entering the zone, five fresh
            // attacks are needed.
            if (!revolteCivil && numberOfCivilAttacked >= 5) {
                startCivilRevolte();
            }
        }

        // Public, so a revolt can also be started directly. The flag is set before the rebellion
        // call, which keeps a later attack from starting a second one.
        public void startCivilRevolte() {
            revolteCivil = true;
            startCivilianRebelionAgainstPlayer(6);
        }
    };

}
