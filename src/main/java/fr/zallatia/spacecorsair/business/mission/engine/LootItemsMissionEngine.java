/*
 * Tracks a two-phase mission: collect a set number of one space object type, then return to a
 * reward zone and dock at a named station. Zone changes, loot events and init all lead into
 * onMissionItemLoot and onZoneChanged. These update the loot counter, switch from LOOTING to
 * REWARD once the objective is reached, and mark the next portal or station as an orange mission
 * objective. While in the loot zone, the handler is asked to spawn one object per item still
 * missing. Phase, count and completed flag are persisted through the nested Backup under
 * missionId.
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
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;
import fr.zallatia.spacecorsair.storage.MissionStorage;

public class LootItemsMissionEngine implements MissionListener{
	/**
	 * Set by onZoneChanged by comparing the current level name with each zone's levelName. Both
	 * flags are read by getCurrentInstruction and setPhaseGateAndStationTarget.
	 */
	private boolean isPlayerInLootZone, isPlayerInRecompenceZone;

	public String missionId;
	
	public Phase currentPhase;

	public LevelId lootZoneId, recompenceZoneId;
	
	public SpaceObjectType objectToLoot;
	
	public String textGotoLootZone, textLoot, textGotoRecompZone,
	 textDockToStation;
	
	/**
	 * Progress counter. When acceptExistingItems is true, init and restore reseed it from the ship
	 * inventory, so items already carried count toward the objective.
	 */
	public int currentLootAmount = 0;
	public int objectiveToLoot = 0;
	public boolean completed = false;
	public boolean acceptExistingItems = true;
	public String stationRewardName = null;
	
	private Vector2 tempVector = new Vector2();
	
	/**
	 * Reused for every save, and replaced by the loaded instance in restoreState.
	 */
	private Backup backup = new Backup();
	
	public int lootTextRessourceId;
	
	MissionSpecificConfHandler specificHandler; 
	
	
	
	public LootItemsMissionEngine(String missionId, LevelId lootZoneId,
			LevelId recompZone, SpaceObjectType lootedObject,
			boolean acceptExisting,	int lootTextRess, int objectiveToLoot, String stationRewardName, 
			MissionSpecificConfHandler  specificHandler) {
		this.missionId = missionId;
		this.lootZoneId = lootZoneId;
		this.recompenceZoneId = recompZone;
		this.objectToLoot = lootedObject;
		this.lootTextRessourceId = lootTextRess;
		this.objectiveToLoot = objectiveToLoot;
		this.acceptExistingItems = acceptExisting;
		this.stationRewardName = stationRewardName;
		this.specificHandler = specificHandler;
		
		// Builds the instruction texts from the zone ids and the station name, so those fields
		// must be assigned first.
		initStrings();
	}
	@Override
	public void onZoneChanged(String levelName, String enteringPortalName) {
		isPlayerInLootZone = levelName.equals(lootZoneId.levelName);
		isPlayerInRecompenceZone = levelName.equals(recompenceZoneId.levelName);
		// Marks the target that fits the new zone and the current phase. currentPhase must already
		// be set, so init or restoreState has to run before the first zone change.
		setPhaseGateAndStationTarget(true);
		
		if (isPlayerInLootZone && currentPhase.equals(Phase.LOOTING))
			addLootElementsToZone();
		

	}
	
	private void addLootElementsToZone() {
		// Spawns only what is still missing. For example, an objective of 5 with 2 collected gives
		// 3 requests, and a count at or above the objective gives none.
		int remainingObjects = objectiveToLoot - currentLootAmount;
		for (int i=0;i<remainingObjects; i++) {
			specificHandler.onAddObjectsRequested();
		}
	}

	@Override
	public boolean onPlayerLoot(LootElement loot) {
		// Counts only during LOOTING and only for the configured type. The method returns true for
		// every loot.
		if (currentPhase.equals(Phase.LOOTING) && loot.spaceObjectType.equals(objectToLoot)){
			currentLootAmount++;
			onMissionItemLoot();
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
		String instruction = "";
		// In LOOTING, the collect text shows inside the loot zone and the travel text outside it.
		// In REWARD, the dock text shows inside the reward zone and the return text outside it.
		switch (currentPhase) {
		case LOOTING:
			instruction = isPlayerInLootZone ? textLoot : textGotoLootZone;
			break;
		case REWARD:
			instruction = isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
			break;
		}
		return instruction;
	}

	@Override
	public void init() {
		completed = false;
		currentLootAmount = 0;
		currentPhase = Phase.LOOTING;
		// Seeds progress from the inventory, so a player already holding enough items completes at
		// once in the following onMissionItemLoot.
		if (acceptExistingItems)
			currentLootAmount=ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(objectToLoot);
		onMissionItemLoot();
		// Sets the zone flags and targets for the level the player is in now, which also spawns
		// the missing objects when the player is already in the loot zone.
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}
	
	/**
	 * Load the state from storage
	 */
	@Override
	public void restoreState() {
		// restore backup object if exist
		Backup backup = (Backup) MissionStorage.getInstance().loadFromFile(this.missionId, Backup.class);
		if (backup!=null) {
			this.backup = backup;
			// restore copies phase, completed and count into this engine. onMissionItemLoot then
			// rebuilds the loot text and re-checks completion.
			this.backup.restore(this);
			onMissionItemLoot();
		} else
			init();
	}
	
	/**
	 * Backup the engine state in order to serialise it
	 */
	@Override
	public void saveState() {
		// back up the current state for later storage
		backup.applyCurrent(this);
		// Copies the live phase, count and completed flag into the Backup before writing it under
		// missionId.
		MissionStorage.getInstance().saveInFile(this.missionId, backup);
	}

	@Override
	public void giveUp() {
	}

	@Override
	public void terminate() {
		completed = false;
		// Removes every carried item of the looted type, not only the objective amount.
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeAllOf(objectToLoot);
		// Clears the mark for the current phase's target, so it must run before the phase is reset
		// to LOOTING.
		setPhaseGateAndStationTarget(false);
		currentPhase = Phase.LOOTING;
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}
	
	// needs to be called after object and string definition in constructor
	public void initStrings() {
		// lootZoneId may be null, in which case textGotoLootZone stays unset.
		if (lootZoneId!=null) 
			textGotoLootZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + lootZoneId.levelName;
		
		textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
		
		
		textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;	}
	
	/**
	 * Refreshes the counter text. On reaching the objective it plays the completion sound, enters
	 * REWARD and re-runs onZoneChanged so the reward portal or station becomes the target.
	 */
	private void onMissionItemLoot() {
		updateLootText();
		if (currentLootAmount>=objectiveToLoot) {
			ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
			currentPhase = Phase.REWARD;
			completed = true; 
			onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
		}
	}
	
	public void updateLootText() {
		// For example, an objective of 5 with 2 collected gives the resource text followed by " 2
		// / 5".
		textLoot = ObjectRegistry.INSTANCE.getStringRessource(lootTextRessourceId) + " " + currentLootAmount + " / " + objectiveToLoot;
	}

	private void setPhaseGateAndStationTarget(boolean setAsTarget) {
		switch (currentPhase) {
		case LOOTING:
			// Nothing is marked inside the loot zone. Outside it, the portal that PathFinder names
			// toward that zone is flagged.
			if (!isPlayerInLootZone) {
				Portal lootPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(lootZoneId));
				if (lootPortal!=null) {
					lootPortal.isMissionObjective = setAsTarget;
					lootPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		case REWARD:
			// In the reward zone the station itself is the target; anywhere else it is the portal
			// on the path to that zone.
			if (isPlayerInRecompenceZone) {
				Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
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
			break;
		default:
			break;
		}
	}
	
	public enum Phase {LOOTING, REWARD}
	
	/**
	 * Snapshot of mission progress that is handed to MissionStorage for saving and loading.
	 */
	class Backup{
		Phase curPhase;
		int currentCount;
		boolean completed = false;
	
		
		public Backup() {}

		
		public void applyCurrent(LootItemsMissionEngine engine) {
			curPhase = engine.currentPhase;
			currentCount = engine.currentLootAmount;
			completed = engine.completed;
		}
		
		
		public void restore(LootItemsMissionEngine engine) {
			engine.backup = this;
			// A missing saved phase falls back to LOOTING.
			engine.currentPhase = (curPhase == null ? Phase.LOOTING : curPhase);
			engine.completed = completed;
			// With acceptExistingItems set, the saved count is ignored and the current inventory
			// quantity is used instead.
			if(engine.acceptExistingItems)
				engine.currentLootAmount=ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(engine.objectToLoot);
			else engine.currentLootAmount = currentCount;
				
		}
	}
	
}
