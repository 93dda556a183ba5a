/*
 * Tracks a mission where the player must destroy a set number of elements of one class while
 * inside a station zone, then reach a reward zone and dock at a named station. The mission
 * framework drives it through MissionListener callbacks. init resets the counter and phase, then
 * replays onZoneChanged for the current level. onZoneChanged records which of the two zones the
 * player is in, flags the portal or station to head for, and may queue a radar hint point.
 * onElementDestroyedByPlayer counts matching kills and moves to GATHER_RECOMP when none remain,
 * and getCurrentInstruction picks one of the prebuilt strings from the phase and the zone flags.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.mission.MissionListener;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.world.InvisiblePoint;
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class KillEnnemyTypeMissionEngine implements MissionListener {

    public enum Phase {DESTROY_TARGET, GATHER_RECOMP}

    /**
     * Becomes true as soon as the last target is destroyed, while the player still has to dock for
     * the reward; terminate clears it, restoreState does not.
     */
    public boolean completed = false;

    /**
     * Null after construction; init or restoreState must set it before onZoneChanged,
     * getCurrentInstruction or terminate run, since each dereferences or switches on it.
     */
    public Phase currentPhase;
    public int numberOfElementToDestroy;
    /**
     * Counts down from numberOfElementToDestroy; the progress shown is numberOfElementToDestroy
     * minus this value.
     */
    public int remainingElementToDestroy;

    public String textGotoStationZone = null;
    public String textGotoRecompZone = null;
    public String textKillEnnemyWithCountLocalised = null;
    public String textDockToStation = null;

    public LevelId stationZoneId;
    public LevelId recompenceZoneId;
    public String missionId;
    public int textKillEnnemyId;
    public String stationRewardName = null;

    /**
     * Kills are matched with Class.isInstance, so instances of subclasses count too; it must not
     * be null once a kill is reported in the station zone.
     */
    public Class elementToDestroy = null;
    public InvisiblePoint invisiblePoint;
    public Vector2 invisiblePointPosition = new Vector2();
    /**
     * True only when the constructor received a positionHint, whose coordinates are set into
     * invisiblePointPosition through setSameAs.
     */
    public boolean drawPositionHint = false;
    private boolean isPlayerInTargetZone;
    private boolean isPlayerInRecompenceZone;

    public KillEnnemyTypeMissionEngine(String missionId, LevelId stationZoneId, LevelId recompZoneId, String stationRewardName, int textKillEnnemyId,
                                       Class elementToDestroy, int numberOfElementToDestroy, Vector2 positionHint) {
        this.missionId = missionId;
        this.stationZoneId = stationZoneId;
        this.recompenceZoneId = recompZoneId;
        this.stationRewardName = stationRewardName;
        this.textKillEnnemyId = textKillEnnemyId;
        this.elementToDestroy = elementToDestroy;
        this.numberOfElementToDestroy = numberOfElementToDestroy;
        if (positionHint != null) {
            this.drawPositionHint = true;
            this.invisiblePointPosition.setSameAs(positionHint);
        } else {
            this.drawPositionHint = false;
        }

        initStrings();
    }

    @Override
    public void onZoneChanged(String levelName, String enteringPortalName) {
        // The two zone tests are independent, so if stationZoneId and recompenceZoneId name the
        // same level, both flags become true.
        if (levelName.equals(stationZoneId.levelName)) {
            isPlayerInTargetZone = true;
            // A new pooled hint point is added on each entry into the station zone, and only when
            // a hint position was given and the targets are still to destroy.
            if (this.drawPositionHint && this.currentPhase.equals(Phase.DESTROY_TARGET)) {
                addPositionHintPoint();
            }
        } else {
            isPlayerInTargetZone = false;
        }
        if (levelName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }
        // Re-flags the objective for the current phase in the current level, then rebuilds the
        // kill counter text.
        setPhaseGateAndStationTarget(true);
        updateInstructionElementToDestroy();
    }

    @Override
    public boolean onPlayerLoot(LootElement loot) {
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
        // Kills count only while the player is in the station zone, and no further kills are
        // counted once completed is set.
        if ((isPlayerInTargetZone) && (elementToDestroy.isInstance(element))) {
            if (!completed) {
                onTargetKindDestroyedByPlayer();
            }
        }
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
    public void onDoPhysic(long elapsed) {
    }

    @Override
    public String getCurrentInstruction() {
        String instruction;
        // Example: DESTROY_TARGET outside the station zone gives textGotoStationZone, while
        // GATHER_RECOMP inside the reward zone gives textDockToStation.
        switch (this.currentPhase) {
            case DESTROY_TARGET:
                if (isPlayerInTargetZone) {
                    instruction = this.textKillEnnemyWithCountLocalised;
                } else {
                    instruction = this.textGotoStationZone;
                }

                break;
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    instruction = this.textDockToStation;
                } else {
                    instruction = this.textGotoRecompZone;
                }
                break;
            default:
                instruction = "";
                break;
        }
        return instruction;
    }

    @Override
    public void init() {
        // Replaying onZoneChanged for the level the player is already in makes the flags, the hint
        // point and the instruction match where the mission starts.
        this.remainingElementToDestroy = this.numberOfElementToDestroy;
        this.currentPhase = Phase.DESTROY_TARGET;
        updateInstructionElementToDestroy();
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public void restoreState() {
        // saveState stores nothing, so a restored mission starts its kill count from zero again;
        // the zone flags keep their values until the next onZoneChanged.
        this.remainingElementToDestroy = this.numberOfElementToDestroy;
        this.currentPhase = Phase.DESTROY_TARGET;
        updateInstructionElementToDestroy();
    }

    @Override
    public void saveState() {
    }

    @Override
    public void giveUp() {
        // Drops the hint point before terminate clears the objective flags.
        removePositionHintPoint();
        terminate();
    }

    @Override
    public void terminate() {
        this.completed = false;
        // Unflagging must run while currentPhase still holds the phase whose objectives were
        // flagged, which is why the phase is reset only afterwards.
        setPhaseGateAndStationTarget(false);
        this.currentPhase = Phase.DESTROY_TARGET;
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    /**
     * Sets or clears the objective marker for the current phase: the portal toward the station
     * zone during DESTROY_TARGET, or the reward station or the portal toward the reward zone
     * during GATHER_RECOMP.
     */
    private void setPhaseGateAndStationTarget(boolean setAsTarget) {
        switch (this.currentPhase) {
            case DESTROY_TARGET:
                // Inside the station zone nothing is flagged here; the hint point, when present,
                // marks the target area.
                if (!isPlayerInTargetZone) {
                    Portal targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(stationZoneId));
                    if (targetPortal != null) {
                        targetPortal.isMissionObjective = setAsTarget;
                        targetPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    // Lookups search only the current level; a null result, for example when the
                    // station is not in this level, is skipped.
                    Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationRewardName);
                    if (recompStation != null) {
                        recompStation.isMissionObjective = setAsTarget;
                        recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                } else {
                    Portal recompPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if (recompPortal != null) {
                        recompPortal.isMissionObjective = setAsTarget;
                        recompPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            default:
                break;
        }
    }


    public void initStrings() {
        if (stationZoneId != null) {
            // stationZoneId may be null, leaving textGotoStationZone null; recompenceZoneId is
            // dereferenced without a check and must be set.
            this.textGotoStationZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + stationZoneId.levelName;
        }
        this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationRewardName;
    }

    public void updateInstructionElementToDestroy() {
        // Example: 5 to destroy and 3 remaining gives the localized text followed by " 2/5".
        this.textKillEnnemyWithCountLocalised = ObjectRegistry.INSTANCE.getLocalizedString(textKillEnnemyId) + " " + ((numberOfElementToDestroy - remainingElementToDestroy) + "/" + numberOfElementToDestroy);
    }

    public void onTargetKindDestroyedByPlayer() {
        this.remainingElementToDestroy--;
        // With 1 remaining, this kill brings the count to 0 and completes the mission; the <= test
        // also covers a count that has already gone below zero.
        if (remainingElementToDestroy <= 0) {
            this.completed = true;
            removePositionHintPoint();
            ObjectRegistry.INSTANCE.soundManager.playMissionComplete();
            // The old phase's objectives are unflagged before the switch because
            // setPhaseGateAndStationTarget reads currentPhase; only then are the reward objectives
            // flagged.
            setPhaseGateAndStationTarget(false);
            this.currentPhase = Phase.GATHER_RECOMP;
            setPhaseGateAndStationTarget(true);
        }
        updateInstructionElementToDestroy();

    }

    private void removePositionHintPoint() {
        // Only the most recently added point is held, since addPositionHintPoint overwrites the
        // field; the field is not cleared after removal.
        if (invisiblePoint != null) {
            invisiblePoint.remove();
        }
    }

    private void addPositionHintPoint() {
        // Takes a point from GamePools and queues it in the level's toAdd list; its red colour
        // sets it apart from the orange portals and station.
        this.invisiblePoint = GamePools.newInvisiblePoint().init(invisiblePointPosition);
        this.invisiblePoint.isMissionObjective = true;
        this.invisiblePoint.minDistanceForRadarActivation = 3000;
        this.invisiblePoint.overrideRadarAndMissionMode = true;
        this.invisiblePoint.missionObjectiveColor = MissionObjectiveColor.RED;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(invisiblePoint);
    }
}
