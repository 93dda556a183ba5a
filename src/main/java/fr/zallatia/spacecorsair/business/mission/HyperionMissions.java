/*
 * Builds the Hyperion mission list, which holds three bounty missions. Each comes from a separate
 * call to the same factory method, so each has its own Mission and engine, all with id
 * HY_BOUNTY_RPB_3. getHyperionMissions builds the list once on first use and returns the cached
 * instance afterwards. Building reads string resources through ObjectRegistry.
 */
package fr.zallatia.spacecorsair.business.mission;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.mission.engine.BountyMissionEngine;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

public class HyperionMissions {


	private static Mission getMission3BountyHunterRPB3() {
		// Bounty engine going from HERMES to HYPERION, with numeric arguments 0 and 0, the target
		// at (0, -4000) and no added turret.
		BountyMissionEngine gameEngine = new BountyMissionEngine(LevelId.HERMES, LevelId.HYPERION, 0, 0, EnnemisType.DEFENSOR, new Vector2(0.0f, -4000.0f), "Red Peter Blackman", "Hyperion Command Center");
		gameEngine.configAddTourelle = false;

		ArrayList<SpaceObject> rewardObject = new ArrayList<>();
		rewardObject.add(SpaceObject.of(SpaceObjectType.fastReloadShieldLevel2));
		MissionReward missionReward = MissionReward.withObject(rewardObject, 100, 1000);
		// Repeatable level 3 mission that reuses the Genesis bounty text resources.
		return new Mission("HY_BOUNTY_RPB_3", R.string.missionBountyGameDept, R.string.missionBountyGameDeptDescription, R.string.missionBountyGameDeptDescriptionCompleted, false, 3, gameEngine, missionReward, true);
	}

	public static List<Mission> hyperionMissions;

	public static List<Mission> getHyperionMissions() {
		if (null == hyperionMissions)
			loadHyperionMission();
		return hyperionMissions;
	}

	private static void loadHyperionMission() {
		hyperionMissions = new ArrayList<>();
		hyperionMissions.add(getMission3BountyHunterRPB3());
		hyperionMissions.add(getMission3BountyHunterRPB3());
		hyperionMissions.add(getMission3BountyHunterRPB3());
	}

}
