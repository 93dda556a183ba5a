/*
 * Runs a defend-the-zone mission in three phases: reach the attack level, hold a marked spot for a
 * set time while enemies spawn in waves, then go to a reward station in another level.
 * onZoneChanged recomputes which level the player is in and marks the next portal or station as
 * the objective. onEveryTenGameSec starts the attack once the player is within 2000 of the marker,
 * and fails the mission beyond 8000. onDoPhysic counts down the attack and spawns enemies through
 * popHandler. init must run before the other callbacks, because currentPhase starts null and most
 * methods read it.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.mission.MissionListener;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.world.InvisiblePoint;
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class DefendZoneMissionEngine implements MissionListener {

	public enum Phase {
		WAIT_GOTO_ZONE, DEFEND_ZONE, REWARD
	}

	public boolean completed = false;
	public String missionId;

	public LevelId attackZoneId;
	public LevelId recompenceZoneId;

	public String textGotoAttackZone;
	public String textDefendZone;
	public String textGotoRecompZone;
	public String textDockToStation;
	public int textDefendZoneRessourceId;

	public String stationRewardName;

	public Phase currentPhase;

	// le point marquant la zone à défendre
	public InvisiblePoint invisiblePoint;

	/**
	 * Set only in onZoneChanged, by comparing the current level name with each zone's levelName.
	 */
	private boolean isPlayerInAttackZone;
	private boolean isPlayerInRecompenceZone;

	// description de la vague

	public Vector2 attackSpawnPoint = new Vector2(0, 0);
	// durée d'une attaque (en ms)
	public int attackDuration = 0;
	// fréquence des vagues (en ms)
	public int waveFrequency = 0;
	// nombre d'ennemis par vague
	public int waveEnnemisCount = 4;
	/**
	 * Called once per spawned enemy, not once per wave; the wave and enemy numbers tell it which
	 * enemy this is.
	 */
	public DefendZoneSpecificConfHandler popHandler;

	// compteurs
	public int remainingAttacktime = 0;
	/**
	 * Milliseconds until the next enemy spawns; it uses inWavePopSpeed within a wave and
	 * waveFrequency between waves.
	 */
	public int remainingNextWave = 0;
	/**
	 * Enemies still to spawn in the current wave, counted down from waveEnnemisCount.
	 */
	public int curWavePopNumber;

	// délai (en ms) entre l'apparition de deux ennemis d'une même vague
	public int inWavePopSpeed = 2000;

	/**
	 * One-based wave number and enemy index within that wave, passed to popHandler and reset by
	 * init and restoreState.
	 */
	public int statWaveNumber = 1;
	public int statCurWaveEnnemis = 1;

	public DefendZoneMissionEngine(String missionId, LevelId attackZoneId, LevelId recompZoneId, String stationRewardName,
			int textDefendZoneResourceId, Vector2 attackSpawnPoint, int attackDurationInSec, int waveFrequencyInSec,
			int waveEnnemisCount, DefendZoneSpecificConfHandler popHandler, int inWavePopSpeed) {
		super();
		this.missionId = missionId;
		this.attackZoneId = attackZoneId;
		this.recompenceZoneId = recompZoneId;
		this.stationRewardName = stationRewardName;
		this.textDefendZoneRessourceId = textDefendZoneResourceId;
		this.attackSpawnPoint.setSameAs(attackSpawnPoint);
		// Durations arrive in seconds and are kept in milliseconds, so 90 s becomes 90000;
		// inWavePopSpeed is stored as given, already in milliseconds.
		this.attackDuration = attackDurationInSec * 1000;
		this.waveFrequency = waveFrequencyInSec * 1000;
		this.waveEnnemisCount = waveEnnemisCount;
		this.popHandler = popHandler;
		this.inWavePopSpeed = inWavePopSpeed;
		initStrings();
	}
	
	public void initStrings() {
		// The go-to text is built only when an attack zone is given; the other three texts are
		// always built.
		if (attackZoneId != null)
			textGotoAttackZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + attackZoneId.levelName;
		textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
		textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
		textDefendZone = ObjectRegistry.INSTANCE.getStringRessource(textDefendZoneRessourceId);
	}
	

	@Override
	public void onZoneChanged(String levelName, String enteringPortalName) {
		isPlayerInAttackZone = levelName.equals(attackZoneId.levelName);
		isPlayerInRecompenceZone = levelName.equals(recompenceZoneId.levelName);

		// changement de la porte cible et de la station
		setPhaseGateAndStationTarget(true);

		// player in attack zone
		if (currentPhase.equals(Phase.WAIT_GOTO_ZONE) && isPlayerInAttackZone) {
			// adds an InvisiblePoint marking the zone to defend
			addInvisiblePoint();
		}

	}

	private void addInvisiblePoint() {
		invisiblePoint = GamePools.newInvisiblePoint();
		invisiblePoint.init(attackSpawnPoint);
		invisiblePoint.isMissionObjective = true;
		invisiblePoint.missionObjectiveColor = MissionObjectiveColor.RED;
		// Queued on the level's pending additions, which is why removeInvisiblePoint also takes it
		// out of that list.
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(invisiblePoint);
	}
	
	private void removeInvisiblePoint() {
		if (invisiblePoint != null && !invisiblePoint.removed) {
			// A point still pending is taken out of the level's pending additions before removing
			// and committing.
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.remove(invisiblePoint);
			invisiblePoint.remove();
			ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
		}
		// Cleared even when the point was already removed, so later checks on invisiblePoint see
		// no marker.
		invisiblePoint = null;
	}

	private void startAttack() {
		// a appeler 1 seule fois au début de l'attaque
		this.currentPhase = Phase.DEFEND_ZONE;
		// Portals stay disabled for the whole defence; onStopAttack and terminate are the calls
		// that enable them again.
		ObjectRegistry.INSTANCE.game.currentLevel.disableAllPortals();
		remainingAttacktime = attackDuration;
		// The first enemy comes after the in-wave delay, not after a full waveFrequency.
		remainingNextWave = inWavePopSpeed;
		curWavePopNumber = waveEnnemisCount;
		ObjectRegistry.INSTANCE.soundManager.onMissileLockedOnPlayerStarted();
		if (ObjectRegistry.INSTANCE.game.started)
			ObjectRegistry.INSTANCE.musicManager.playMusicResource(R.raw.voyager);
	}

	private void onStopAttack() {
		// à appeler 1 fois à la fin de l'attaque
		ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
		ObjectRegistry.INSTANCE.game.currentLevel.enableAllPortals();
		this.currentPhase = Phase.REWARD;
		completed = true;
		// The phase is switched to REWARD first so that this call marks the reward station or
		// portal rather than the attack-zone portal.
		setPhaseGateAndStationTarget(true);
		removeInvisiblePoint();
		if (ObjectRegistry.INSTANCE.game.started)
			ObjectRegistry.INSTANCE.musicManager.playMusicResource(ObjectRegistry.INSTANCE.game.currentLevel.musicResourceId);

	}

	private void onNextWave() {
		// Receives the counters before onDoPhysic advances them, so the very first call gets wave
		// 1, enemy 1.
		popHandler.onEnnemisOfWave(statWaveNumber, statCurWaveEnnemis, waveEnnemisCount, attackSpawnPoint);
	}

	@Override
	public boolean onPlayerLoot(LootElement loot) {
		return true;
	}

	@Override
	public void onElementDestroyed(Element element) {
		return;
	}

	@Override
	public void onElementDestroyedByPlayer(Element element) {
		return;
	}

	@Override
	public void onPlayerDeath() {
		// si le player se fait tuer il doit tout recommencer (y comprit la phase
		// d'attaque)
		if (currentPhase.equals(Phase.DEFEND_ZONE))
			restoreState();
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
	public void onEveryTenGameSec() {
		// Checked only every ten game seconds, so both the start and the failure can lag by up to
		// ten seconds.
		if (isPlayerInAttackZone && currentPhase.equals(Phase.WAIT_GOTO_ZONE))
			if (invisiblePoint != null)
				if (invisiblePoint.distanceToPlayer < 2000)
					startAttack();

		// Between 2000 and 8000 nothing happens; only moving past 8000 during the defence fails
		// the mission.
		if (currentPhase.equals(Phase.DEFEND_ZONE) && invisiblePoint != null)
			if (invisiblePoint.distanceToPlayer > 8000) {
				Mission.setMissionFailure(ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGenesisDefensePillardEchecPart));
			}

	}

	@Override
	public void onEveryMinute() {

	}

	@Override
	public void onDoPhysic(long elapsedGameMs) {
		// Example with 3 enemies per wave, inWavePopSpeed 2000 and waveFrequency 30000: enemies
		// spawn at 2 s, 4 s and 6 s, and the next wave starts at 36 s. This repeats until
		// remainingAttacktime runs out.
		if (currentPhase.equals(Phase.DEFEND_ZONE)) {
			// The compound assignment narrows the long elapsed time into the int counter.
			remainingAttacktime -= elapsedGameMs;
			if (remainingAttacktime <= 0) {
				onStopAttack();
			} else {
				// gestion poping ennemis
				remainingNextWave -= elapsedGameMs;

				if (remainingNextWave <= 0) {
					onNextWave();
					// la vague a donné tous c'est ennemis
					curWavePopNumber--;
					if (curWavePopNumber <= 0) {
						// The timer is reset rather than adjusted, so any overshoot past zero in
						// this frame is dropped.
						remainingNextWave = waveFrequency;
						curWavePopNumber = waveEnnemisCount;

						statWaveNumber++;
						statCurWaveEnnemis = 1;
					} else {
						statCurWaveEnnemis++;
						remainingNextWave = inWavePopSpeed;
					}
				}
			}
		}
	}

	@Override
	public String getCurrentInstruction() {
		String result = "";
		switch (currentPhase) {
		case WAIT_GOTO_ZONE:
			// Inside the attack zone but before the attack starts, the defend text is already
			// shown.
			result = isPlayerInAttackZone ? textDefendZone : textGotoAttackZone;
			break;
		case DEFEND_ZONE:
			result = textDefendZone;
			break;
		case REWARD:
			// In the reward level the player is told to dock; anywhere else, to travel there.
			result = isPlayerInRecompenceZone ? textDockToStation : textGotoRecompZone;
			break;
		}
		return result;
	}

	@Override
	public void init() {
		statWaveNumber = 1;
		statCurWaveEnnemis = 1;
		completed = false;
		// The phase must be set before onZoneChanged, which switches on it and marks objectives
		// from it.
		currentPhase = Phase.WAIT_GOTO_ZONE;
		onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
	}

	@Override
	public void restoreState() {
		statWaveNumber = 1;
		statCurWaveEnnemis = 1;
		completed = false;
		currentPhase = Phase.WAIT_GOTO_ZONE;
	}

	@Override
	public void saveState() {

	}

	@Override
	public void giveUp() {
		terminate();
	}

	@Override
	public void terminate() {
		ObjectRegistry.INSTANCE.game.currentLevel.enableAllPortals();
		completed = false;
		removeInvisiblePoint();
		// This runs while the old phase is still set, so it unmarks that phase's portal or station
		// before the phase is reset below.
		setPhaseGateAndStationTarget(false);
		currentPhase = Phase.WAIT_GOTO_ZONE;
	}

	@Override
	public boolean isCompleted() {
		return completed;
	}

	private void setPhaseGateAndStationTarget(boolean setAsTarget) {
		Portal targetPortal;
		switch (currentPhase) {
		case WAIT_GOTO_ZONE:
			if (!isPlayerInAttackZone) {
				// The portal in the current level that PathFinder names on the way to the attack
				// zone; if no such portal is found, nothing is marked.
				targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(attackZoneId));
				if (targetPortal != null) {
					targetPortal.isMissionObjective = setAsTarget;
					targetPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		case REWARD:
			// In the reward level the station itself is the objective; elsewhere it is the portal
			// leading towards that level.
			if (isPlayerInRecompenceZone) {
				Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
				if (recompStation != null) {
					recompStation.isMissionObjective = setAsTarget;
					recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			} else {
				targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
				if (targetPortal != null) {
					targetPortal.isMissionObjective = setAsTarget;
					targetPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
				}
			}
			break;
		default:
			break;
		}
	}

}
