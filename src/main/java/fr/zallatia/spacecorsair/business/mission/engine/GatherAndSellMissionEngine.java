/*
 * Runs a gather-then-sell mission as a MissionListener: the player loots a number of items of one
 * SpaceObjectType, sells them, then docks at a reward station. onPlayerLoot counts loot and
 * onGathered moves GATHERING to SELL once the count reaches the objective; onPlayerSellItem moves
 * SELL to REWARD. Each transition re-runs onZoneChanged, which refreshes the zone flags and marks
 * the portal or station the player should head for. Progress persists as a Backup snapshot saved
 * and loaded through MissionStorage under missionId.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.mission.MissionListener;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Level.LevelId;
import fr.zallatia.spacecorsair.storage.MissionStorage;

public class GatherAndSellMissionEngine implements MissionListener{
	
	public enum Phase{
		GATHERING, SELL, REWARD
	}
	
	public int currentGathered;
	public int objectiveToGathered;
	public boolean completed;
	/**
	 * True when a gather zone is given; otherwise loot counts in any zone, and the null
	 * gather-zone text is never shown because isPlayerInGatherZone is then always true.
	 */
	public boolean configRestrictGatherToOneZone;
	/**
	 * When true, init seeds the count with the matching items already in the ship inventory.
	 */
	public boolean acceptExistingItems;
	public LevelId gatherZoneId;
	public LevelId recompenceZoneId;
	public LevelId sellZoneId;
	public Phase currentPhase;
	public SpaceObjectType objectToGather;
	
	public String textGotoGatherZone;
	public String textDockToStation;
	public String textGotoRecompZone;
	public String textGather;
	public String textGotoSellZone;
	public String textSellToStation;
	public int gatherTextRessourceId;
	public int sellTextRessourceId;
	public String stationRewardName;
	public String stationSellToName;
	public String missionId;
	private boolean isPlayerInGatherZone;
	private boolean isPlayerInSellZone;
	private boolean isPlayerInRecompenceZone;
	

	Backup myBackup;

	/**
	 * Snapshot of the persisted fields; applyCurrent must run before each save so the snapshot
	 * matches the engine.
	 */
	public class Backup{
		public Phase curPhase;
		public int objectiveValue;
		public int currentValue;
		public boolean completed;
		
		public Backup() {
			curPhase = Phase.GATHERING;
			objectiveValue = 0;
			currentValue = 0;
			completed = false;
		}
		
		public void applyCurrent(GatherAndSellMissionEngine parent) {
			curPhase = parent.currentPhase;
			objectiveValue = parent.objectiveToGathered;
			currentValue = parent.currentGathered;
			completed = parent.completed;
		}
	}
	
	public GatherAndSellMissionEngine(String missionId_, LevelId collectLevel, LevelId sellLevel, LevelId recompLevel, SpaceObjectType objectToGather_, 
			int textRsrcId, int textSellRessource, int objectiveValue_, boolean acceptItemsAlreadyInInventory, String nameStationSell, String stationRewName) {
		myBackup = new Backup();
		currentGathered = 0;
		objectiveToGathered = 0;
		completed = false;
		configRestrictGatherToOneZone = false;
		acceptExistingItems = false;
		textGotoGatherZone = null;
		stationRewardName = null;
		stationSellToName = null;
		
		missionId = missionId_;
		gatherZoneId = collectLevel;
		sellZoneId = sellLevel;
		recompenceZoneId = recompLevel;
		objectToGather = objectToGather_;
		gatherTextRessourceId = textRsrcId;
		objectiveToGathered = objectiveValue_;
		acceptExistingItems = acceptItemsAlreadyInInventory;
		sellTextRessourceId = textSellRessource;
		stationRewardName = stationRewName;
		stationSellToName = nameStationSell;

		configRestrictGatherToOneZone = (gatherZoneId != null)?true:false;
		initStrings();
	}

	public void updateGatherText() {
		// Yields the localized label followed by a count such as "3 / 10"; onGathered rebuilds it.
		textGather = ObjectRegistry.INSTANCE.getStringRessource(gatherTextRessourceId) + " " + currentGathered +" / " + objectiveToGathered;
	}
	
	private void initStrings() {
		if (gatherZoneId != null)
			this.textGotoGatherZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + gatherZoneId.levelName;
		
		// recompenceZoneId and sellZoneId must be non-null; only the gather zone is optional.
		this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
		this.textGotoSellZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + sellZoneId.levelName;
		this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
		this.textSellToStation = ObjectRegistry.INSTANCE.getStringRessource(sellTextRessourceId);
		
	}
	@Override
	public void onZoneChanged(String currentZLevelName, String enteringByPortalName) {
		// Short-circuiting keeps gatherZoneId from being read when gathering is not restricted to
		// one zone.
		isPlayerInGatherZone = (!configRestrictGatherToOneZone || currentZLevelName.equals(gatherZoneId.levelName));
		isPlayerInRecompenceZone = (currentZLevelName.equals(recompenceZoneId.levelName));
		isPlayerInSellZone = (currentZLevelName.equals(sellZoneId.levelName));
		
		setPhaseGateAndStationTarget(true);
	}
	@Override
	public boolean onPlayerLoot(LootElement lootedElement) {
		// Each matching looted element adds exactly one; loot outside the gather zone or after
		// GATHERING does not count.
		if (this.currentPhase.equals( Phase.GATHERING) && isPlayerInGatherZone == true &&  lootedElement.spaceObjectType.equals(this.objectToGather)) {
			this.currentGathered++;
			onGathered();
		}
		return true;
	}
	@Override
	public void onEveryTenGameSec() {
		
	}
	@Override
	public void onEveryMinute() {
		
	}
	@Override
	public void onElementDestroyed(Element destroyed) {
		
	}
	@Override
	public void onElementDestroyedByPlayer(Element destroyed) {
		
	}
	@Override
	public void onPlayerDeath() {
		
	}
	@Override
	public void onBeforePlayerDock() {
		
	}
	@Override
	public void onPlayerSellItem(SpaceObject so) {
		// Only sales of the SELL phase count; the station is not checked here. A sale short of the
		// objective lowers the objective instead: with an objective of 10, selling 4 leaves 6, and
		// a later sale of 6 or more completes the mission.
		if (this.currentPhase.equals(Phase.SELL) && so.getSpaceObjectType().equals(this.objectToGather)) {
			int quantitySold = so.getQuantity();
			if (quantitySold >= this.objectiveToGathered) {
				this.currentPhase = Phase.REWARD;
				this.completed = true;
				ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
				
				// unset station as target
				Station sellTo = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(this.stationSellToName);
				if (sellTo != null) {
					sellTo.isMissionObjective = false;
					sellTo.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
				// fire zone changed to force gate / recompStation target
				onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
			}
			else {
				this.objectiveToGathered -= quantitySold;
			}
		}
	}
	@Override
	public void onPlayerBuyItem(SpaceObject so) {
		
	}
	@Override
	public void onPlayerUndock() {
		
	}
	@Override
	public void onDoPhysic(long timeElapse) {
		
	}
	@Override
	public String getCurrentInstruction() {
		switch (this.currentPhase) {
		case GATHERING:
			// In a restricted mission outside the gather zone the go-to text is shown;
			// unrestricted missions always show the progress text.
			return (this.isPlayerInGatherZone == true)?this.textGather: this.textGotoGatherZone;
		case SELL:
			return (this.isPlayerInSellZone == true)?this.textSellToStation: this.textGotoSellZone;
		case REWARD:
			return (this.isPlayerInRecompenceZone)?this.textDockToStation:this.textGotoRecompZone;
		}
		return "";
	}
	@Override
	public void init() {
		this.completed = false;
		this.currentGathered = 0;
		this.currentPhase = Phase.GATHERING;
		// Example: with an objective of 5 and 7 matching items on board the count becomes 7, and
		// the onGathered call below moves straight to SELL.
		if (this.acceptExistingItems)
			this.currentGathered = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToGather);
		
		// onGathered also builds the progress text, which otherwise stays unset until the first
		// loot.
		onGathered();
		// Runs after the phase is final, so the markers match it.
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}
	@Override
	public void restoreState() {
		Backup tmpBackup = (Backup) MissionStorage.getInstance().loadFromFile(missionId, Backup.class);
		
		if (tmpBackup != null) { // saved state found: apply its values
			// The stored snapshot replaces myBackup, so later saves reuse the loaded object.
			this.myBackup = tmpBackup;
			this.currentGathered = myBackup.currentValue;
			this.objectiveToGathered = myBackup.objectiveValue;
			this.currentPhase = myBackup.curPhase;
			completed = this.myBackup.completed;
			// Rebuilds the progress text from the restored values; in GATHERING it also advances
			// to SELL if the count already reaches the objective.
			onGathered();
		}
		else {
			init(); // nothing loaded, start fresh
		}
		
	}
	@Override
	public void saveState() {
		// Copies the live values into the snapshot first; without this a stale phase and count
		// would be stored.
		myBackup.applyCurrent(this);
		MissionStorage.getInstance().saveInFile(missionId, myBackup);
	}

	@Override
	public void giveUp() {
		terminate();
	}
	@Override
	public void terminate() {
		// Markers are cleared for the phase being left, so the phase is reset only afterwards; the
		// gathered count is reset by init, not here.
		setPhaseGateAndStationTarget(false);
		this.currentPhase = Phase.GATHERING;
		completed = false;	
	}
	@Override
	public boolean isCompleted() {
		return completed;
	}
	
	// ========================
	// private elements
	// ========================
	private void onGathered() {
		updateGatherText();
		// Example: objective 10 with 9 gathered; one more loot makes 10, plays the completion
		// sound and moves to SELL. An objective of 0 passes at once, and outside GATHERING only
		// the text refreshes.
		if (this.currentPhase.equals(Phase.GATHERING) && this.currentGathered >= this.objectiveToGathered) {
			ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
			this.currentPhase = Phase.SELL;
			// Re-runs zone handling so the sell station, or the portal toward the sell zone,
			// becomes the objective.
			onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
		}
	}
	
	/**
	 * Per phase, marks the target station when the player is in its zone, else the portal
	 * PathFinder names toward that zone; in the gather zone nothing is marked, as loot anywhere
	 * there counts. A missing station or portal is skipped.
	 */
	private void setPhaseGateAndStationTarget(boolean set) {
		Portal gate = null;
		Station recompStation = null;
		Station sellStation = null;
		
		switch (currentPhase) {
		case GATHERING:
			if (this.isPlayerInGatherZone == false) {
				gate = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(gatherZoneId));
				if (gate != null) {
					gate.isMissionObjective = set;
					gate.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		case SELL:
			if (this.isPlayerInSellZone == true) {
				// get station;
				sellStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationSellToName);
				if (sellStation != null) {
					sellStation.isMissionObjective = set;
					sellStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				gate = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(sellZoneId));
				if (gate != null) {
					gate.isMissionObjective = set;
					gate.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
		break;
		case REWARD:
			if (this.isPlayerInRecompenceZone == true) {
				// get station;
				recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
				if (recompStation != null) {
					recompStation.isMissionObjective = set;
					recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				gate = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
				if (gate != null) {
					gate.isMissionObjective = set;
					gate.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
		}
	}
	

}
