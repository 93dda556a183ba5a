/*
 * Builds the fixed set of missions offered from the Genesis command center. Each mission pairs a
 * mission engine, configured with levels, targets and counts, with a MissionReward and a Mission
 * record that holds its text resource ids, level and repeat flag. Callers get them through
 * getGenesisMission, which builds the whole list on first use and then hands back the same cached
 * list. Some missions plug anonymous handlers into their engines to spawn loot or enemies, which
 * are queued onto the current level's toAdd list through ObjectRegistry. Building any mission
 * reads string resources through ObjectRegistry, so the game and its context must exist before the
 * first call.
 */
package fr.zallatia.spacecorsair.business.mission;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsair.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.mission.engine.BountyMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.DefendZoneMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.DefendZoneSpecificConfHandler;
import fr.zallatia.spacecorsair.business.mission.engine.DestroyStationMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.GatherAndSellMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.KillEnnemyTypeMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.KillPillardBossMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.LootItemsMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.MissionSpecificConfHandler;
import fr.zallatia.spacecorsair.business.mission.engine.NavigateToCommandCenterMissionEngine;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.PopPoint;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.Builder.GenesisLevelBuilder;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

public class GenesisMissions {

	/**
	 * Mission ids stored as Mission.missionId; this one is package-private while the others are
	 * public.
	 */
	static final String GENESIS_ATTAQUE_PILLARD_ID = "GENESIS_ATTAQUE_PILLARD";
	final static public String GENESIS_KILL_CHEF_PILLARD_ID = "GENESIS_TUER_CHEF_PILLARD";
	public static final String GENESIS_DESROY_PIRATE_STATION = "GENESIS_DESROY_PIRATE_STATION";
	public static final String GENESIS_BOUNTY_RPB_3 = "GENESIS_BOUNTY_RPB_3";
	public final static String GENESIS_CONTREBANDE_PLANCK = "GENESIS_CONTREBANDE_PLANCK";
	public static String GENESIS_ASTEROID_GATHER = "GENESIS_ASTEROID_GATHER";
	public static final String GENESIS_DESROY_TOURELLE_PLANCK = "GENESIS_DESROY_TOURELLE_PLANCK";
	public final static String GENESIS_GOTO_VENTOHIGH = "GENESIS_GOTO_VENTOHIGH";
	public static final String GENESIS_DISCOVER_COMMAND_CENTER = "GENESIS_DISCOVER_COMMAND_CENTER";


	/**
	 * Ids of all nine Genesis missions, filled once by the static block below; this order differs
	 * from the order of the mission list built by loadGenesisMission.
	 */
	public final static List<String> GENESIS_MISSIONS_ID_LIST;

	static {
		GENESIS_MISSIONS_ID_LIST = new ArrayList<>();

		GENESIS_MISSIONS_ID_LIST.add(GENESIS_ASTEROID_GATHER);
		GENESIS_MISSIONS_ID_LIST.add(GenesisMissions.GENESIS_CONTREBANDE_PLANCK);
		GENESIS_MISSIONS_ID_LIST.add(GenesisMissions.GENESIS_ATTAQUE_PILLARD_ID);
		GENESIS_MISSIONS_ID_LIST.add(GenesisMissions.GENESIS_KILL_CHEF_PILLARD_ID);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_DESROY_PIRATE_STATION);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_DESROY_TOURELLE_PLANCK);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_BOUNTY_RPB_3);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_GOTO_VENTOHIGH);
		GENESIS_MISSIONS_ID_LIST.add(GENESIS_DISCOVER_COMMAND_CENTER);

	}

	/**
	 * Repeatable level 0 mining mission. The engine gets three levels, the stone object type,
	 * gather and sell instruction strings and a count of 30. The reward passes the two amounts 500
	 * and 1500 to MissionReward.withoutObject. The id literal matches GENESIS_ASTEROID_GATHER.
	 */
	private static Mission getMission0AsteroidMining() {
		String missionId = "GENESIS_ASTEROID_GATHER";

		GatherAndSellMissionEngine missionEngine = new GatherAndSellMissionEngine(missionId, LevelId.PLANCK_PRIDE, LevelId.GENESIS, LevelId.GENESIS, SpaceObjectType.stone, R.string.missionGatherStone, R.string.missionSellStone, 30, false, "mining Corp", "genesis Command Center");

		MissionReward missionReward = MissionReward.withoutObject(500, 1500);

		return new Mission(missionId, R.string.missionGenesisAsteroidGather, R.string.missionGenesisAsteroidGatherDescription, R.string.missionGenesisAsteroidGatherCompleted, false, 0, missionEngine, missionReward, true);
	}

	private static Mission getMission1GatherContrebandeBox() {

		// Each onAddObjectsRequested call places a single contraband box at a random spot in the
		// current level.
		MissionSpecificConfHandler createOneCargaison = new MissionSpecificConfHandler() {

			// One vector reused by every call instead of allocating a new one per box.
			Vector2 tempVector = new Vector2();

			@Override
			public void onAddObjectsRequested() {
				// Math.random() is in [0, 1), so x falls in [-4000, 8000) and y in [-6000, 6000);
				// for example, 0.5 and 0.5 give (2000, 0).
				tempVector.set((float) (-4000.0 + Math.random() * 12000.0), (float) (-6000.0 + Math.random() * 12000.0));
				LootElement objectToLoot = GamePools.newLoot().missionInit(tempVector, SpaceObjectType.missionContrebandeBox);

				// Marks the box as a green mission objective that stays in the zone and shows a
				// visible tractor beam.
				objectToLoot.isMissionObjective = true;
				objectToLoot.stayForEver = true;
				objectToLoot.visibleTractorBeam = true;
				objectToLoot.missionObjectiveColor = MissionObjectiveColor.GREEN;

				// Queued on the current level's toAdd list rather than inserted into the level
				// directly.
				ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(objectToLoot);
			}
		};

		// Engine takes the box type, the spawn handler above and a count of 8 for the contraband
		// gather, going from PLANCK_PRIDE back to GENESIS.
		LootItemsMissionEngine missionEngine = new LootItemsMissionEngine(GENESIS_CONTREBANDE_PLANCK, LevelId.PLANCK_PRIDE, LevelId.GENESIS, SpaceObjectType.missionContrebandeBox, true, R.string.missionGatherSmuggling, 8, "genesis Command Center", createOneCargaison);

		List<SpaceObject> rewardObjects = new ArrayList<>();
		rewardObjects.add(SpaceObject.of(SpaceObjectType.standardFastLaserLevel2));
		MissionReward missionReward = MissionReward.withObject(rewardObjects, 700, 2000);

		return new Mission(GENESIS_CONTREBANDE_PLANCK, R.string.missionGenesisContrebande, R.string.missionGenesisContrebandeDescription, R.string.missionGenesisContrebandeDescriptionCompleted, false, 1, missionEngine, missionReward, false);
	}

	public static Mission getMission2DefenseAttaquePillard() {
		// Receives the wave number, the enemy's slot within the wave, the wave size and the spawn
		// point, and builds one pillard per call.
		DefendZoneSpecificConfHandler pop = new DefendZoneSpecificConfHandler() {

			@Override
			public void onEnnemisOfWave(int waveNumber, int enemisWavePos, int ennemiesByWave, Vector2 popPosition) {
				// Enemy level rises by one every five waves through integer division: waves 0 to 4
				// give 0, wave 7 gives 1 and wave 12 gives 2.
				int level = waveNumber / 5;
				BasicEnnemyShip ennemis = EnnemisFactory.newBasicEnnemisShip(level);
				ennemis.specificName = "pillard";
				ennemis.initPosition(popPosition);
				// Odd and even slots mirror each other. Slot 1 gets speed (-15, 0) and spin -90,
				// and slot 2 gets (15, 0) and spin 90, so neighbours move in opposite x
				// directions.
				ennemis.speed.set((enemisWavePos % 2 == 1) ? -15.0f : 15.0f, 0.0f);
				ennemis.spin = (enemisWavePos % 2 == 1) ? -90.0f : 90.0f;
				ennemis.nextShootAllowed = 2500;
				// Detection and disengagement distances are both set to 900000, far above any
				// coordinate used elsewhere in this file.
				ennemis.detectionDistance = 900000.0f;
				ennemis.desengagementDistance = 900000.0f;
				// Every spawned enemy plays the missile-start sound before it is queued on the
				// level.
				ObjectRegistry.INSTANCE.soundManager.playMissileStart();
				ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(ennemis);
			}
		};

		// Defence engine centred on the Planck portal position from GenesisLevelBuilder, using the
		// per-enemy spawn handler above.
		DefendZoneMissionEngine missionEngine = new DefendZoneMissionEngine(GENESIS_ATTAQUE_PILLARD_ID, LevelId.GENESIS, LevelId.GENESIS, "genesis Command Center", R.string.missionGenesisDefenseZoneText, GenesisLevelBuilder.PLANCK_PORTAL_POS, 120, 12, 4, pop, 400);

		List<SpaceObject> rewardObjects = new ArrayList<>();
		rewardObjects.add(SpaceObject.of(SpaceObjectType.decentShieldLevel2));
		MissionReward missionReward = MissionReward.withObject(rewardObjects, 500, 2500);

		return new Mission(GENESIS_ATTAQUE_PILLARD_ID, R.string.missionGenesisDefensePillard, R.string.missionGenesisDefensePillardDescription, R.string.missionGenesisDefensePillardCompleted, false, 2, missionEngine, missionReward, false);
	}

	/**
	 * The boss name is resolved to a localized string while the mission is built, so string
	 * resources must already be loadable then.
	 */
	public static Mission getMission2TuerChefPillard() {
		KillPillardBossMissionEngine missionEngine = new KillPillardBossMissionEngine(LevelId.PLANCK_PRIDE, LevelId.GENESIS, 2, 4, EnnemisType.DEFENSOR, new Vector2(12000.0f, -2000.0f), ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGenesisTuerChefPillardNameChef), "genesis Command Center");

		List<SpaceObject> rewardObjects = new ArrayList<>();
		rewardObjects.add(new SpaceObject(SpaceObjectType.mosquitoMissileLevel0, 1));
		MissionReward missionReward = MissionReward.withObject(rewardObjects, 800, 3000);

		Mission newMission = new Mission(GENESIS_KILL_CHEF_PILLARD_ID, R.string.missionGenesisTuerChefPillard, R.string.missionGenesisTuerChefPillardDescription, R.string.missionGenesisTuerChefPillardCompleted, false, 2, missionEngine, missionReward, false);
		// Records the pillard defence mission's id as restrictedMissionId, which ties this mission
		// to that one.
		newMission.restrictedMissionId = GenesisMissions.GENESIS_ATTAQUE_PILLARD_ID;

		return newMission;
	}

	public static Mission getMission3DestroyPirateStation() {

		// The two spawn points mirror each other around the station: every value except the second
		// changes sign.
		PopPoint[] stationRelativePop = {new PopPoint(-300.0f, 8.0f, -11.0f, 0.0f, -180.0f), new PopPoint(300.0f, 8.0f, 11.0f, 0.0f, 180.0f)};
		DestroyStationMissionEngine missionEngine = new DestroyStationMissionEngine(GENESIS_DESROY_PIRATE_STATION, LevelId.THOR_PASSING, LevelId.GENESIS, "genesis Command Center", R.string.missionGenesisDestroyStationDestroySentence, new Vector2(15000.0f, 2000.0f), R.string.missionGenesisDestroyStationName, stationRelativePop,3);

		MissionReward missionReward = MissionReward.withoutObject(1500, 1000);

		return new Mission(GENESIS_DESROY_PIRATE_STATION, R.string.missionGenesisDestroyStation, R.string.missionGenesisDestroyStationDescription, R.string.missionGenesisDestroyStationCompleted, false, 3, missionEngine, missionReward, false);
	}

	public static Mission getMission4DestroyTourelleThorPassing() {
		// Engine counts kills of the FixedTourelle class, with 30 passed as the count and the
		// origin as the position.
		KillEnnemyTypeMissionEngine missionEngine = new KillEnnemyTypeMissionEngine(GENESIS_DESROY_TOURELLE_PLANCK, LevelId.THOR_PASSING, LevelId.GENESIS, "genesis Command Center", R.string.missionGenesisKillTourellesSentence, FixedTourelle.class, 30, new Vector2(0.0f, 0.0f));

		List<SpaceObject> rewardObjects = new ArrayList<>();
		rewardObjects.add(new SpaceObject(SpaceObjectType.ruby, 1));
		MissionReward missionReward = MissionReward.withoutObject(500, 1000);

		return new Mission(GENESIS_DESROY_TOURELLE_PLANCK, R.string.missionGenesisKillTourelles, R.string.missionGenesisKillTourellesDescription, R.string.missionGenesisKillTourellesCompleted, false, 4, missionEngine, missionReward, true);
	}

	private static Mission getMission3BountyHunterRPB3() {
		// Bounty target of type DEFENSOR placed in THOR_PASSING at (-3500, 0); configAddTourelle
		// is switched off right after construction.
		BountyMissionEngine gameEngine = new BountyMissionEngine(LevelId.THOR_PASSING, LevelId.GENESIS, 3, 3, EnnemisType.DEFENSOR, new Vector2(-3500.0f, 0.0f), "Red Peter Blackman", "genesis Command Center");
		gameEngine.configAddTourelle = false;

		ArrayList<SpaceObject> rewardObject = new ArrayList<>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.fastReloadShieldLevel2));
		MissionReward missionReward = MissionReward.withObject(rewardObject, 350, 4000);
		return new Mission(GENESIS_BOUNTY_RPB_3, R.string.missionBountyGameDept, R.string.missionBountyGameDeptDescription, R.string.missionBountyGameDeptDescriptionCompleted, false, 3, gameEngine, missionReward, false);
	}


	public static Mission getMissionGotoVentohigh() {
		NavigateToCommandCenterMissionEngine gameEngine = new NavigateToCommandCenterMissionEngine(LevelId.VENTOHIGH, "ventohigh Command Center");

		// Empty object list, so the reward carries no objects, only the amounts 200 and 1000.
		MissionReward missionReward = MissionReward.withObject(new ArrayList<>(), 200, 1000);
		return new Mission(GENESIS_GOTO_VENTOHIGH, R.string.missionGenesisGotoVentohigh, R.string.missionGenesisGotoVentohighDescription, R.string.missionGenesisGotoVentohighCompleted, false, 4, gameEngine, missionReward, false);
	}

	public static Mission getMissionDiscoverCommandCenter() {
		NavigateToCommandCenterMissionEngine gameEngine = new NavigateToCommandCenterMissionEngine(LevelId.GENESIS, "genesis Command Center");
		// Replaces the engine's dock instruction with a Genesis-specific message.
		gameEngine.setOverrideDockToMessage(R.string.missionGenesisDiscoverGotoStation);

		ArrayList<SpaceObject> rewardObject = new ArrayList<>();
		MissionReward missionReward = MissionReward.withObject(rewardObject, 100, 100);
		return new Mission(GENESIS_DISCOVER_COMMAND_CENTER, R.string.missionGenesisDiscoverName, R.string.missionGenesisDiscoverDesc, R.string.missionGenesisDiscoverCompleted, false, 0, gameEngine, missionReward, false);
	}

	/**
	 * Cached mission list, null until getGenesisMission first builds it.
	 */
	public static List<Mission> genesisMission;

	/**
	 * Builds the list on the first call and returns that same instance afterwards, so every caller
	 * shares one mutable list of Mission objects.
	 */
	public static List<Mission> getGenesisMission() {
		if (null == genesisMission)
			loadGenesisMission();
		return genesisMission;
	}

	private static void loadGenesisMission() {
		genesisMission = new ArrayList<>();
		// The order of these additions is the order callers see in the returned list.
		genesisMission.add(getMissionDiscoverCommandCenter());
		genesisMission.add(getMission0AsteroidMining());
		genesisMission.add(getMission1GatherContrebandeBox());
		genesisMission.add(getMission2DefenseAttaquePillard());
		genesisMission.add(getMission2TuerChefPillard());
		genesisMission.add(getMission4DestroyTourelleThorPassing());
		genesisMission.add(getMission3BountyHunterRPB3());
		genesisMission.add(getMission3DestroyPirateStation());
		genesisMission.add(getMissionGotoVentohigh()); // Keep this last
	}

}
