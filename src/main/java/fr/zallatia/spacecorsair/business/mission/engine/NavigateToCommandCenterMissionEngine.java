/*
 * Guides the player to a named station in a given zone. Outside that zone, the portal toward it is
 * marked as an orange mission objective; inside it, the station is marked. Each zone change
 * updates the in-zone flag, which drives the shown instruction, the marked target and completion.
 * The mission keeps no saved state: init rebuilds everything from the level the player is in, and
 * terminate or giveUp clears the current mark.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.mission.MissionListener;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class NavigateToCommandCenterMissionEngine implements MissionListener{
	boolean isPlayerInRecompenceZone = false;
	public String textGotoRecompZone, textDockToStation;
	public LevelId recompenceZoneId;
	
	public String stationGiveBackName;
	
	/**
	 * Integer.MAX_VALUE means no override. Any other value is a string resource id used as the
	 * whole dock text.
	 */
	public int overrideMessageGoto = Integer.MAX_VALUE;
	
	public NavigateToCommandCenterMissionEngine(
			LevelId recompenceZoneId, String stationGiveBackName) {
		this.recompenceZoneId = recompenceZoneId;
		this.stationGiveBackName = stationGiveBackName;
		
		initStrings();
	}
	
	public void setOverrideDockToMessage(int messageId) {
		this.overrideMessageGoto = messageId;
		// Rebuilds the texts so the override takes effect at once, not only at construction.
		initStrings();
	}

	
	private void initStrings() {
		textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + recompenceZoneId.levelName;
		if (overrideMessageGoto == Integer.MAX_VALUE)
			textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
		else textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(overrideMessageGoto);
	}
	
	@Override
	public void onZoneChanged(String levelName, String enteringPortalName) {
		// Entering the reward zone marks the station directly. Any other zone clears the flag, so
		// the portal path is marked below.
		if (levelName.equals(recompenceZoneId.levelName)) {
			isPlayerInRecompenceZone = true;
			Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
				if (recompStation!=null){
					recompStation.isMissionObjective = true;
					recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
		} else {
			isPlayerInRecompenceZone = false;
		}
		// With the flag updated, marks either the station or the portal toward the zone.
		setPhaseGateTarget(true);
	}

	@Override
	public boolean onPlayerLoot(LootElement loot) {
		// Loot has no effect on this mission, and every item is accepted.
		return true;
	}

	@Override
	public void onEveryTenGameSec() {
	}

	@Override
	public void onEveryMinute() {
	}

	@Override
	public void onElementDestroyed(Element element) {
	}

	@Override
	public void onElementDestroyedByPlayer(Element element) {
	}

	@Override
	public void onPlayerDeath() {
	}

	@Override
	public void onBeforePlayerDock() {	
	}

	@Override
	public void onPlayerSellItem(SpaceObject so) {
	}

	@Override
	public void onPlayerBuyItem(SpaceObject so) {
	}

	@Override
	public void onPlayerUndock() {
	}

	@Override
	public void onDoPhysic(long elapsedTime) {
	}

	@Override
	public String getCurrentInstruction() {
		return isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
	}

	@Override
	public void init() {
		// Applies the current level as if the player had just entered it, setting the flag and the
		// target.
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
		
	}

	@Override
	public void restoreState() {
		// nothing besides actual game state
	}

	@Override
	public void saveState() {
		// nothing besides actual game state
		
	}

	@Override
	public void giveUp() {
		// Giving up only clears the marked target, the same as terminate.
		terminate();
	}

	@Override
	public void terminate() {
		// Unmarks whichever target matches the current in-zone flag, so it must run while that
		// flag still reflects the player's zone.
		setPhaseGateTarget(false);
	}

	@Override
	public boolean isCompleted() {
		// Done as soon as the player is in the reward zone; docking is not checked here.
		return isPlayerInRecompenceZone;
	}
	
	private void setPhaseGateTarget(boolean setAsTarget) {
		// Same choice as in onZoneChanged: the station when inside, or PathFinder's portal toward
		// the zone when outside. A lookup that returns null marks nothing.
		if (isPlayerInRecompenceZone) {
			Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
				if (recompStation!=null){
					recompStation.isMissionObjective = setAsTarget;
					recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
		} else {
			Portal recompPortal =  ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
			if (recompPortal!=null){
				recompPortal.isMissionObjective = setAsTarget;
				recompPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
			}
		}
	}
}
