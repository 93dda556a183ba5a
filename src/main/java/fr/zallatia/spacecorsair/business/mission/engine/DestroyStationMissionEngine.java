/*
 * Drives a destroy-the-station mission as a MissionListener: the game reports zone changes,
 * physics ticks and destroyed elements, and the engine answers by spawning the target station,
 * marking portals and stations as objectives, and sending enemy waves and missiles. Phases move
 * from DESTROY_TARGET through STATION_95, STATION_75, STATION_50 and STATION_25 as the station's
 * life falls, then to GATHER_RECOMP once it is destroyed. init must run before the other
 * callbacks, since they switch on currentPhase, which starts null until init or restoreState sets
 * it. Any zone change drops the station and resets the damage phases, so progress is kept only
 * once the station is destroyed.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

import android.util.Log;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpecBuilder;
import fr.zallatia.spacecorsair.business.mission.MissionListener;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.PopPoint;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class DestroyStationMissionEngine implements MissionListener{
	
	/**
	 * Ordered by mission progress; each STATION_ phase names the life threshold whose wave has
	 * been started, and it lasts only while the player stays in the target zone.
	 */
	public enum Phase{
		DESTROY_TARGET, GATHER_RECOMP, STATION_95, STATION_75, STATION_50, STATION_25
	}
	
	/**
	 * Station spawned in the target zone while its destruction is pending; null outside that zone,
	 * after destruction and after terminate. onElementDestroyed compares it by identity.
	 */
	public DestroyablePirateStation stationToDestroy;
	
	/**
	 * Set true as soon as the station is destroyed, before the reward is collected.
	 */
	public boolean completed;
	public LevelId stationZoneId;
	public LevelId recompenceZoneId;
	public Phase currentPhase;
	public Vector2 stationPosition;
	public String textGotoStationZone;
	public String textDockToStation;
	public String textGotoRecompZone;
	public String textDestroyStationLocalised;

	public int textDestroyStationRessourceId;
	public String stationRewardName;
	public int level;
	public String missionId;
	private boolean isPlayerInTargetZone;
	private boolean isPlayerInRecompenceZone;
	/**
	 * Spawn offsets around the station: onWavePop adds stationPosition to the chosen point. It
	 * must hold at least one entry, since its length is used as a modulus.
	 */
	public PopPoint[] stationRelativePopPoints;

	/**
	 * Wave state driven by onDoPhysic: curWaveRemainingPop counts enemies still to spawn,
	 * curWavePopFrequence is the delay between them in milliseconds and currentRemainingTimePop
	 * counts down to the next spawn.
	 */
	public boolean isEnnemisWaveActive;
	public int curWaveRemainingPop;
	public int curWavePopFrequence;
	public int currentRemainingTimePop;
	public EnnemisType waveEnnemyType;
	public int curWaveLevel;
	public int stationNameRessourceId;

	public DestroyStationMissionEngine(String missionId_, LevelId stationLevelId, LevelId recompLevelId, String stationRewardName_,
			int textDestroyStationRessourceId_, Vector2 stationPosition_, int stationNameRessourceId_, PopPoint[] stationPopPoints, int level_) {
		completed = false;
		stationPosition = new Vector2(0, 0);
		textGotoStationZone = null;
		stationRewardName = null;
		isEnnemisWaveActive = false;
		curWaveRemainingPop = 0;
		curWavePopFrequence = 1000;
		currentRemainingTimePop = curWavePopFrequence;
		
		this.missionId = missionId_;
		this.stationZoneId = stationLevelId;
		this.recompenceZoneId = recompLevelId;
		this.stationRewardName = stationRewardName_;
		this.textDestroyStationRessourceId = textDestroyStationRessourceId_;
		this.stationPosition.setSameAs(stationPosition_);
		this.stationNameRessourceId = stationNameRessourceId_;
		this.stationRelativePopPoints = stationPopPoints;
		this.level = level_;
		
		// Instruction texts are built once here, so a later change to the zone fields or the
		// reward name is not reflected unless initStrings runs again.
		initStrings();
	}
	
	/**
	 * recompenceZoneId must be non-null here; only the station-zone text is skipped for a null
	 * station zone.
	 */
	public void initStrings() {
		if (stationZoneId != null) {
			this.textGotoStationZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + stationZoneId.levelName;
		}

		this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
		this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
		this.textDestroyStationLocalised = ObjectRegistry.INSTANCE.getStringRessource(this.textDestroyStationRessourceId);
	}
	
	@Override
	public void onZoneChanged(String currentZLevelName, String enteringByPortalName) {
		// The old station reference is dropped and the damage phase reset, so re-entering the
		// target zone spawns a fresh station, while it is still to destroy, and the waves start
		// again from the 95% threshold.
		stationToDestroy = null;
		// GATHER_RECOMP survives the reset, so a destroyed station is never spawned again.
		resetPhaseDamage();
		this.isEnnemisWaveActive = false;
		
		if (currentZLevelName.equals(this.stationZoneId.levelName)) {
			this.isPlayerInTargetZone = true;
			// Only a pending mission spawns the station; in GATHER_RECOMP the player may cross the
			// old target zone without effect.
			if (this.currentPhase.equals(Phase.DESTROY_TARGET))
				addStationToLevel();
		}
		else {
			this.isPlayerInTargetZone = false;
		}

		if (currentZLevelName.equals(this.recompenceZoneId.levelName))
			this.isPlayerInRecompenceZone = true;
		else
			this.isPlayerInRecompenceZone = false;
		
		// Runs after the zone flags are updated, because the marking reads them.
		setPhaseGateAndStationTarget(true);
	}

	/**
	 * Collapses any STATION_ phase back to DESTROY_TARGET; DESTROY_TARGET and GATHER_RECOMP pass
	 * through unchanged.
	 */
	public void resetPhaseDamage() {
		switch (this.currentPhase) {
		case STATION_25:
			this.currentPhase = Phase.DESTROY_TARGET;
			break;
		case STATION_50:
			this.currentPhase = Phase.DESTROY_TARGET;
			break;
		case STATION_75:
			this.currentPhase = Phase.DESTROY_TARGET;
			break;
		case STATION_95:
			this.currentPhase = Phase.DESTROY_TARGET;
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onPlayerLoot(LootElement lootedElement) {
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
		if (this.stationToDestroy != null && this.stationToDestroy == destroyed) {
			onStationDestroyed();
		}
	}
	@Override
	public void onElementDestroyedByPlayer(Element destroyed) {
		
	}
	@Override
	public void onPlayerDeath() {
		Log.d("JDE", "dead");
		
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

	/**
	 * Picks the highest threshold the station's life has crossed that is below percentToReach, the
	 * threshold of the current phase. For example, in DESTROY_TARGET (100) a drop from 100% to 40%
	 * in one step goes straight to onStation50, skipping the 95 and 75 waves; in STATION_50 (50)
	 * only a life at or under 25% fires onStation25.
	 */
	public void updateStationStatus(int percentToReach) {
		

		if (this.stationToDestroy == null || this.stationToDestroy.removed || percentToReach <= 25) return;
		
		// The 25% check needs no percentToReach condition because the guard above already ensures
		// it is above 25.
		if (this.stationToDestroy.lifeInPourc <= 25f) {
			onStation25();
		}
		else if (percentToReach > 50 && this.stationToDestroy.lifeInPourc <= 50f) {
			onStation50();
		}
		else if (percentToReach > 75 && this.stationToDestroy.lifeInPourc <= 75f) {
			onStation75();
		}
		else if (percentToReach > 95 && this.stationToDestroy.lifeInPourc <= 95f) {
			onStation95();
		}

	}

	@Override
	public void onDoPhysic(long timeElapse) {
		// No station means the player is outside the target zone or the station is destroyed, so
		// no threshold checks and no spawns happen.
		if (this.stationToDestroy == null || this.stationToDestroy.removed) return;
		
		// Each phase passes its own threshold so that only lower thresholds can fire; STATION_25
		// and GATHER_RECOMP fall to default and stop the checks.
		switch (this.currentPhase) {
		case STATION_95:
			updateStationStatus(95);
			break;
		case STATION_75:
			updateStationStatus(75);
			break;
		case STATION_50:
			updateStationStatus(50);
			break;
		case DESTROY_TARGET:
			updateStationStatus(100);
			break;
		default:
			break;
		}
		
		if (this.isEnnemisWaveActive == true) {
			// The timer resets to the full delay instead of carrying the overshoot, so a 16 ms
			// frame taking it from 10 to -6 still waits the whole next delay. A wave of 6 at 800
			// ms spawns one enemy about every 800 ms; the sixth decrement reaches 0, ends the wave
			// and still spawns that last enemy.
			this.currentRemainingTimePop -= timeElapse;
			if (this.currentRemainingTimePop <= 0) {
				this.currentRemainingTimePop = curWavePopFrequence;
				this.curWaveRemainingPop--;
				if (this.curWaveRemainingPop <= 0) 
					isEnnemisWaveActive = false;

				onWavePop();
			}
		}

	}
	@Override
	public String getCurrentInstruction() {
		// All destruction phases share the same texts; the zone flag picks between the destroy
		// order and the way to the station zone.
		switch (this.currentPhase) {
		case DESTROY_TARGET:
		case STATION_25:
		case STATION_50:
		case STATION_75:
		case STATION_95:
			return (this.isPlayerInTargetZone == true)?this.textDestroyStationLocalised:this.textGotoStationZone;
		case GATHER_RECOMP:
			return (this.isPlayerInRecompenceZone == true)?this.textDockToStation: this.textGotoRecompZone;
		default:
			break;
		}
		return "";
	}
	@Override
	public void init() {
		// Setting DESTROY_TARGET before onZoneChanged lets it spawn the station at once when the
		// mission starts inside the target zone.
		this.completed = false;
		this.currentPhase = Phase.DESTROY_TARGET;
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
		
	}
	@Override
	public void restoreState() {
		// Only the start phase is set and nothing is read from storage; zone flags and the station
		// come from the next onZoneChanged.
		this.completed = false;
		this.currentPhase = Phase.DESTROY_TARGET;
	}
	@Override
	public void saveState() {
		
	}

	@Override
	public void giveUp() {
		// The station is removed from the level first, while terminate has not yet cleared the
		// reference.
		unSetStationAsObjective();
		terminate();
	}
	@Override
	public void terminate() {
		completed = false;
		stationToDestroy = null;
		// Markers are cleared for the phase being left, so the phase is reset only afterwards.
		setPhaseGateAndStationTarget(false);
		this.currentPhase = Phase.DESTROY_TARGET;
	}
	@Override
	public boolean isCompleted() {
		return completed;
	}
	
	// ======================
	// mission events
	// ======================
	public void onStation95() {
		this.currentPhase = Phase.STATION_95;
		final int waves = 6;
		final int popFreq = 800;
		final int waveLevel = 2;
		final EnnemisType waveType = EnnemisType.BASIC;
		startNewWave(waves, popFreq, waveType, waveLevel);
	}
	public void onStation75() {
		this.currentPhase = Phase.STATION_75;
		final int waves = 4;
		final int popFreq = 800;
		final int waveLevel = 2;
		final EnnemisType waveType = EnnemisType.DEFENSOR;
		startNewWave(waves, popFreq, waveType, waveLevel);
	}
	public void onStation50() {
		this.currentPhase = Phase.STATION_50;
		final int waves = 6;
		final int popFreq = 600;
		final int waveLevel = 3;
		final EnnemisType waveType = EnnemisType.BASIC;
		startNewWave(waves, popFreq, waveType, waveLevel);
		// stationToDestroy is non-null here, because updateStationStatus returns early without it,
		// and the missile uses it as its source.
		shootMissile();
	}
	public void onStation25() {
		// STATION_25 is not handled by onDoPhysic, so this last wave is never followed by another
		// threshold.
		this.currentPhase = Phase.STATION_25;
		
		final int waves = 1;
		final int popFreq = 400;
		final int waveLevel = 5;
		final EnnemisType waveType = EnnemisType.DEFENSOR;
		startNewWave(waves, popFreq, waveType, waveLevel);
		
		shootMissile();
	}
	public void onStationDestroyed() {
		this.currentPhase = Phase.GATHER_RECOMP;
		this.completed = true;
		ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
		this.stationToDestroy = null;
		// Marking under GATHER_RECOMP makes the reward station, or the portal toward the reward
		// zone, the next objective.
		setPhaseGateAndStationTarget(true);
	}
	

	/**
	 * Takes a station from the pool and flags it as the red objective; it is inserted directly at
	 * index 1 of the level's elements, whereas wave enemies are queued.
	 */
	public void addStationToLevel() {
		stationToDestroy = GamePools.newDestroyablePirateStation();
		stationToDestroy.initDestroyStation(stationPosition, ObjectRegistry.INSTANCE.getStringRessource(stationNameRessourceId), 5000);
		this.stationToDestroy.isMissionObjective = true;
		this.stationToDestroy.r = 1f;
		this.stationToDestroy.g = 0.8f;
		this.stationToDestroy.b = 0.8f;
		this.stationToDestroy.missionObjectiveColor = MissionObjectiveColor.RED;
		ObjectRegistry.INSTANCE.game.currentLevel.elements.add(1, stationToDestroy);
	}
	
	/**
	 * Removes the station from the level as well as unflagging it; a null station, outside the
	 * target zone, is skipped.
	 */
	private void unSetStationAsObjective() {
		if (this.stationToDestroy != null) {
			this.stationToDestroy.isMissionObjective = false;
			this.stationToDestroy.remove();
		}
	}
	
	/**
	 * Only portals or the reward station are marked here; in the target zone during DESTROY_TARGET
	 * nothing is marked because the station was flagged when spawned, and the STATION_ phases mark
	 * nothing.
	 */
	private void setPhaseGateAndStationTarget(boolean set) {
		Portal gate = null;
		Station recompStation = null;

		switch (currentPhase) {
		case GATHER_RECOMP:
			if (this.isPlayerInRecompenceZone == true) {
				// get station;
				recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
				if (recompStation != null) {
					recompStation.isMissionObjective = set;
					recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				// PathFinder supplies the name of the portal leading toward the reward zone; if
				// the level has no such portal, nothing is marked.
				gate = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
				if (gate != null) {
					gate.isMissionObjective = set;
					gate.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		case DESTROY_TARGET:
			if (this.isPlayerInTargetZone == false) {
				gate = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(stationZoneId));
				if (gate != null) {
					gate.isMissionObjective = set;
					gate.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
		}
	}
	// ======================
	// Waves engine
	// ======================
	public void startNewWave(int wavePopCount, int popFrequenceInMilli, EnnemisType type, int wavePower) {
		isEnnemisWaveActive = true;
		curWaveRemainingPop = wavePopCount;
		curWavePopFrequence = popFrequenceInMilli;
		// The countdown restarts, so the first enemy appears one full delay after the threshold is
		// crossed.
		currentRemainingTimePop = popFrequenceInMilli;
		this.waveEnnemyType = type;
		this.curWaveLevel = wavePower;
	}
	
	public void onWavePop() {
		// The remaining count, already decremented, picks the point and walks the array backwards:
		// with 4 points, a wave of 6 uses indexes 1, 0, 3, 2, 1, 0.
		int indexPopPoint = curWaveRemainingPop % this.stationRelativePopPoints.length;
		PopPoint popPt = this.stationRelativePopPoints[indexPopPoint];
		Ennemis ennemi = null;
		switch (this.waveEnnemyType) {
		case BASIC:
			ennemi = EnnemisFactory.newBasicEnnemisShip(curWaveLevel).initChase(PlayerShip.instance());
			break;
		case DEFENSOR:
			ennemi = EnnemisFactory.newDefensor(curWaveLevel).initChase(PlayerShip.instance());
			break;
		default:
			break;
		}
		ennemi.specificName = "pirate";
		
		ennemi.applyPopPoint(popPt);
		// The pop point is applied first and then offset by the station position, which makes pop
		// points relative to the station.
		ennemi.position.add(this.stationPosition);
		ObjectRegistry.INSTANCE.queueElementToBeAddToLevel(ennemi);
		ObjectRegistry.INSTANCE.soundManager.playMissileStart();
	}
	
	private void shootMissile() {
		Missile missile = GamePools.newMissile().initWithSpecs(MissileSpecBuilder.getMosquitoSpec(0), this.stationToDestroy, PlayerShip.instance());
		
		// The missile aims at the player ship, starts at the station centre with no spin and
		// enters the level through its toAdd list.
		missile.position.setSameAs(this.stationPosition);
		missile.spin = 0f;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
	}
}
