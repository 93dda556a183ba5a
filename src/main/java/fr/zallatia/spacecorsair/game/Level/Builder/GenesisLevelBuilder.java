/*
 * Assembles the Genesis level as a list of elements and hands it to a Level with a shared
 * animator. The list holds two portals, 120 drifting asteroids, a mission station, two trade
 * stations, optional civilians and the player ship. Both portal positions are reused by the
 * portals, the civilian spawn points and the civilian routes. The animator spawns transports
 * between the portals once a mission is done, and it counts attacks on civilians so that a third
 * attack starts a rebellion.
 */
package fr.zallatia.spacecorsair.game.Level.Builder;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.Util;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.civil.CivilActivity;
import fr.zallatia.spacecorsair.business.world.civil.CivilType;
import fr.zallatia.spacecorsair.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.business.world.station.ThreeDockStation;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.PopPoint;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.CivilAnimatorHelper;
import fr.zallatia.spacecorsair.game.Level.Level;
import fr.zallatia.spacecorsair.game.Level.LevelAnimator;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

public class GenesisLevelBuilder {
    /**
     * These positions place the portals in addPortals and also anchor the civilian routes, so
     * moving one keeps travelers arriving at the right portal.
     */
    public static final Vector2 PLANCK_PORTAL_POS = new Vector2(5000, 0);
    public static final Vector2 THOR_PORTAL_POS = new Vector2(-1500, 6000);

    static final PopPoint planckPridePopPoint = PopPoint.newRight(PLANCK_PORTAL_POS);
    /**
     * Corridor waypoints are offsets from the portals: Planck gives (5700, 800) and Thor gives
     * (-2200, 5700).
     */
    static final Vector2 planckCorridor = new Vector2(PLANCK_PORTAL_POS.x+700, PLANCK_PORTAL_POS.y+800);
    static final PopPoint thorPopPoint = PopPoint.newTop(THOR_PORTAL_POS);
    static final Vector2 thorCorridor = new Vector2(THOR_PORTAL_POS.x-700, THOR_PORTAL_POS.y-300);

    /**
     * Each route goes to the corridor point, then through a central waypoint to the other portal,
     * waits half a second and disappears.
     */
    public static CivilActivity[] planckToThorByCenter = new CivilActivity[]{
            CivilActivity.newMoove(planckCorridor),
            CivilActivity.newMoove(1250, 1500),
            CivilActivity.newMoove(THOR_PORTAL_POS),
            CivilActivity.newWait(0.5f),
            CivilActivity.newDiseapear()};

    public static CivilActivity[] thorToPlanckByCenter = new CivilActivity[]{
            CivilActivity.newMoove(thorCorridor),
            CivilActivity.newMoove(-950, 2000),
            CivilActivity.newMoove(PLANCK_PORTAL_POS),
            CivilActivity.newWait(0.5f),
            CivilActivity.newDiseapear()};

    /**
     * A single static instance, so its counters live across visits and are reset only in
     * onPlayerEnterInZone.
     */
    public static LevelAnimator genesisAnimator = new LevelAnimator() {
        int numberOfCivilAttacked = 0;
        boolean revolteCivil = false;

        @Override public void onEveryThirtySec() {
            // The check passes with chance 0.23, then a coin flip picks the direction, so each
            // direction gets about 0.115 per thirty-second tick, and only after the pirate station
            // mission.
            if(Math.random() < 0.23 && isTransportActivityEnabled()) {
                if(Math.random()>0.5) {
                    CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, thorPopPoint, thorToPlanckByCenter, 0, 3);
                }
                else {
                    CivilAnimatorHelper.addCivilFromXWithActivity(CivilType.TRANSPORTEUR, planckPridePopPoint, planckToThorByCenter, 0, 3);
                }
            }
        }

        @Override public void onEveryTenSec() {}
        @Override public void onPlayerEnterInZone() {
            // The base behaviour runs first, then the counters reset so attacks from an earlier
            // visit don't count toward a new revolt.
            super.onPlayerEnterInZone();
            numberOfCivilAttacked = 0;
            revolteCivil = false;
        }

        @Override public void onCivilAttackedByPlayer() {
            numberOfCivilAttacked++;
            // The third attack starts the revolt, and the flag keeps later attacks from starting
            // it again until the player re-enters the zone.
            if(!revolteCivil && numberOfCivilAttacked >=3) {
                startCivilRevolte();
            }
        }
        public void startCivilRevolte() {
            revolteCivil = true;
            Util.startCivilianRebelionAgainstPlayer();
        }
    };

    public static Level getGenesis() {
        List<Element> levelObjects = new ArrayList<>();
        addPortals(levelObjects);
        Vector2 pos = new Vector2();
        Vector2 speed = new Vector2();
        // The same two vectors are refilled on each pass and handed to init.
        for(int i=0; i< 120; i++) {
            // Positions are uniform in [-10000, 10000) on each axis, speeds in [-0.6, 0.6), and
            // the last init argument lies in [-0.5, 0.5).
            pos.set((float) (-10000+Math.random()*20000), (float) (-10000+Math.random()*20000));
            speed.set((float) (-0.6+Math.random()*1.2), (float) (-0.6+Math.random()*1.2));
            levelObjects.add(GamePools.newRandomSizeAsteroid().init(pos, speed, (float) (-0.5+Math.random())));
        }
        MissionStation commandCenter = GamePools.newMissionStation().init(new Vector2(-1400, 1990), "genesis Command Center");
        levelObjects.add(commandCenter);
        levelObjects.add(genShieldStation());
        levelObjects.add(genMiningCorpStation());
        // Random civilians join only once the pirate chief mission is done, and the player ship is
        // added after everything else.
        addCivilActivity(levelObjects);
        levelObjects.add(PlayerShip.instance());
        Level genesisLevel = new Level(LevelId.GENESIS, levelObjects, 0,2, genesisAnimator);
        genesisLevel.musicResourceId = R.raw.space1;
        return genesisLevel;
    }

    private static BasicTradeStation genShieldStation() {
        BasicTradeStation shieldNLaserFactoryStation = GamePools.newBasicTradeStation().init(new Vector2(1800, 0), "Shield Factory");
        // A pink-red tint (1, 0.75, 0.75) on the shield station.
        shieldNLaserFactoryStation.r=1f;
        shieldNLaserFactoryStation.g=0.75f;
        shieldNLaserFactoryStation.b=0.75f;
        shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel0));
        shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.fastReloadShieldLevel2));
        shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel1));
        shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel3));
        shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.energyCell));
        // The station sells its five shield and energy items in infinite stock and buys every type
        // the player can sell.
        shieldNLaserFactoryStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
        return shieldNLaserFactoryStation;
    }

    private static ThreeDockStation genMiningCorpStation() {
        ThreeDockStation miningCorp = GamePools.newThreeDockStation().init(new Vector2(-4500, -3000), "mining Corp");
        miningCorp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.diamond));
        miningCorp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.ruby));
        miningCorp.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.malachite));
        miningCorp.buyList.addAll(SpaceObjectType.ALL_MINING_CORP);
        return miningCorp;
    }

    private static void addPortals(List<Element> levelObjects) {
        Portal thorPortal = GamePools.newPortal().init(">thor passing<");
        // A jump loads the named level and places the player at the portal named ">genesis<"
        // there.
        thorPortal.jumpLevelName = "thor passing";
        thorPortal.jumpPortalName = ">genesis<";
        thorPortal.position.setSameAs(THOR_PORTAL_POS);
        // The speed and spin the player is given when leaving through this portal.
        thorPortal.initialPlayerSpeed.set(0,-3);
        thorPortal.initialPlayerSpin = 0;
        levelObjects.add(thorPortal);

        Portal planckPortal = GamePools.newPortal().init(">planck Pride<");
        planckPortal.jumpLevelName = "planck Pride";
        planckPortal.jumpPortalName = ">genesis<";
        planckPortal.position.setSameAs(PLANCK_PORTAL_POS);
        // Planck's exit uses a horizontal speed with a spin of -90, where Thor uses a vertical
        // speed with spin 0.
        planckPortal.initialPlayerSpeed.set(-3,0);
        planckPortal.initialPlayerSpin = -90;
        levelObjects.add(planckPortal);
    }

    public static void addCivilActivity(List<Element> levelObjects) {
        // Ten civilians around the Thor portal, within the 9000 range argument, appear only after
        // the mission check passes.
        if (isCivilActivityEnabled()) {
            CivilAnimatorHelper.addRandomCivilians(levelObjects, 10, 9000, 0, 3, THOR_PORTAL_POS);
        }
    }

    public static boolean isCivilActivityEnabled() {
        // True once the named mission is done, which unlocks the random civilians.
        return ObjectRegistry.INSTANCE.missionRepository.hasDoneMission("GENESIS_TUER_CHEF_PILLARD");
    }

    public static boolean isTransportActivityEnabled() {
        // True once the pirate station mission is done, which unlocks the thirty-second transport
        // spawns.
        return ObjectRegistry.INSTANCE.missionRepository.hasDoneMission("GENESIS_DESROY_PIRATE_STATION");
    }
}
