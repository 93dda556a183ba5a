/*
 * Runs a mission to destroy one named boss spawned in a target zone, then reach a reward zone and
 * dock at a station. Each entry into the target zone during DESTROY_TARGET spawns the boss and its
 * turrets through addTargetToLevel. When an element equal to missionTarget is destroyed, from
 * either destroy callback, the mission moves to GATHER_RECOMP and sets completed.
 * setPhaseGateTarget marks the portals or station in orange for the current phase. giveUp removes
 * a boss that is still present, and terminate clears the markers and resets the phase.
 */
package fr.zallatia.spacecorsair.business.mission.engine;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisType;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.mission.MissionListener;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class KillPillardBossMissionEngine implements MissionListener {

    enum Phase {DESTROY_TARGET, GATHER_RECOMP}

    public String textGotoTargetZone;
    public String textGotoRecompZone;
    public String textDestroyTarget;
    public String textDockToStation;
    /**
     * Set when the boss is destroyed, before docking; init, terminate and restoreState clear it.
     */
    public boolean completed = false;
    public LevelId targetZoneId;
    public LevelId recompenceZoneId;
    public int level;
    public int targetLevel;
    public EnnemisType targetType;
    public String targetName;
    public String stationGiveBackName;
    public Vector2 zonePosition = new Vector2(0, 0);
    public boolean configAddTourelle = false;
    /**
     * Holds the boss spawned on the latest entry into the target zone and is null otherwise, so
     * destruction events only match the boss of the current visit.
     */
    public Ennemis missionTarget;
    public Phase currentPhase;
    /**
     * Scratch vector reused for every turret position in addTargetToLevel.
     */
    private Vector2 tempVector = new Vector2();
    private boolean isPlayerInTargetZone;
    private boolean isPlayerInRecompenceZone;

    public KillPillardBossMissionEngine(LevelId targetZoneId, LevelId recompenceZoneId, final int level, int ennemisLevel,
                                        EnnemisType ennemisType, Vector2 zonePosition,
                                        String targetName, String stationGiveBackName) {
        this.targetZoneId = targetZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.level = level;
        this.targetLevel = ennemisLevel;
        this.targetType = ennemisType;
        this.targetName = targetName;
        this.zonePosition.setSameAs(zonePosition);
        this.stationGiveBackName = stationGiveBackName;
        initStrings();
        // Set here so that onZoneChanged and getCurrentInstruction can switch on it even before
        // init.
        this.currentPhase = Phase.DESTROY_TARGET;

    }

    private void initStrings() {
        this.textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
        this.textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        this.textDestroyTarget = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDestroy) + " " + targetName;
        this.textDockToStation = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
    }

    /**
     * Queues the boss at zonePosition plus 30 turrets in the current level's toAdd list. Example
     * with targetLevel 10: the boss is level 10, the column and random turrets are level 9, and
     * the four around the player are level 8.
     */
    private void addTargetToLevel() {
        missionTarget = EnnemisFactory.newDefensor(targetLevel);
        missionTarget.setPosition(zonePosition);
        missionTarget.isMissionObjective = true;
        missionTarget.missionObjectiveColor = MissionObjectiveColor.RED;
        missionTarget.specificName = targetName;
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missionTarget);
        // i takes -1500, -1000, ..., 1000: six turrets in a column 1500 units left of
        // zonePosition, from 1500 below to 1000 above it.
        for (int i = -1500; i < 1500; i += 500) {
            tempVector.setSameAs(zonePosition).add(-1500f, i);
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel - 1).initPosition(tempVector));
        }
        // Four turrets on the diagonals, 500 units along each axis from the player's position at
        // spawn time.
        Vector2 pos = PlayerShip.instance().position;
        tempVector.setSameAs(pos).add(500, 500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel - 2).initPosition(tempVector));
        tempVector.setSameAs(pos).add(-500, 500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel - 2).initPosition(tempVector));
        tempVector.setSameAs(pos).add(500, -500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel - 2).initPosition(tempVector));
        tempVector.setSameAs(pos).add(-500, -500);
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel - 2).initPosition(tempVector));

        // Twenty turrets at absolute positions with x in [0, 10000) and y in [-4000, 4000), not
        // offset from zonePosition.
        for (int i = 0; i < 20; i++) {
            tempVector.set((float) (Math.random() * 10000), (float) (-4000 + Math.random() * 8000));
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel - 1).initPosition(tempVector));
        }


    }

    @Override
    public void onZoneChanged(String levelName, String enteringPortalName) {
        // Each entry into the target zone spawns a fresh target and turrets while the target is
        // still to destroy. missionTarget is cleared first, so a target left in another level no
        // longer matches a destruction event.
        missionTarget = null;
        if (levelName.equals(targetZoneId.levelName)) {
            isPlayerInTargetZone = true;
            // Spawning only in DESTROY_TARGET means re-entering the zone after the kill adds
            // nothing.
            if (currentPhase.equals(Phase.DESTROY_TARGET)) {
                addTargetToLevel();
            }
        } else {
            isPlayerInTargetZone = false;
        }
        if (levelName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;
        } else {
            isPlayerInRecompenceZone = false;
        }
        setPhaseGateTarget(true);
    }

    private void setPhaseGateTarget(boolean setAsTarget) {
        // There is no default case, so currentPhase must be non-null when this runs.
        switch (currentPhase) {
            case DESTROY_TARGET:
                if (!isPlayerInTargetZone) {
                    Portal targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.targetZoneId));
                    if (targetPortal != null) {
                        targetPortal.isMissionObjective = setAsTarget;
                        targetPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                    if (recompStation != null) {
                        recompStation.isMissionObjective = setAsTarget;
                        recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }

                // Unlike the station lookup, the portal lookup runs whether or not the player is
                // in the reward zone.
                Portal recompPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(this.recompenceZoneId));
                if (recompPortal != null) {
                    recompPortal.isMissionObjective = setAsTarget;
                    recompPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                }
                break;
        }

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
        // By the equals contract, comparing with a null missionTarget is false, so no element
        // matches while it is null. Both destroy callbacks complete the mission; only the player
        // version plays a sound.
        if (element.equals(missionTarget)) {
            this.currentPhase = Phase.GATHER_RECOMP;
            setPhaseGateTarget(true);
            completed = true;
        }
    }

    @Override
    public void onElementDestroyedByPlayer(Element element) {
        if (element.equals(missionTarget)) {
            ObjectRegistry.INSTANCE.soundManager.playRandomDeathSound();
            currentPhase = Phase.GATHER_RECOMP;
            completed = true;
            setPhaseGateTarget(true);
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
        switch (currentPhase) {
            case DESTROY_TARGET:
                // In the target zone with no boss reference, for example after restoreState and
                // before the next zone change, the instruction is empty.
                if (!isPlayerInTargetZone) {
                    instruction = textGotoTargetZone;

                } else {
                    if (missionTarget != null) {
                        instruction = textDestroyTarget;

                    } else {
                        instruction = "";
                    }
                }
                break;
            case GATHER_RECOMP:
                if (isPlayerInRecompenceZone) {
                    instruction = textDockToStation;

                } else {
                    instruction = textGotoRecompZone;
                }
                break;
            default:
                instruction = "";
        }
        return instruction;
    }

    @Override
    public void init() {
        currentPhase = Phase.DESTROY_TARGET;
        completed = false;
        missionTarget = null;
        // Replaying onZoneChanged for the current level spawns the boss at once if the player is
        // already in the target zone.
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

    @Override
    public void giveUp() {

        // Skipped when there is no boss reference or the boss has already been removed.
        if (missionTarget != null && !missionTarget.removed) {
            // Clears every pending addition of the current level, including turrets from
            // addTargetToLevel still queued, then removes the boss and commits the level's
            // changes; only the boss is removed here.
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.clear();
            missionTarget.remove();
            ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
        }

        terminate();
    }

    @Override
    public void terminate() {
        this.completed = false;
        missionTarget = null;
        // As in the other mission engine, markers are cleared while currentPhase still names the
        // flagged phase, and the phase is reset only afterwards.
        setPhaseGateTarget(false);
        currentPhase = Phase.DESTROY_TARGET;
    }

    @Override
    public void restoreState() {
        // No boss is spawned here; one appears only on the next onZoneChanged into the target
        // zone, and saveState stores nothing to restore.
        currentPhase = Phase.DESTROY_TARGET;
        completed = false;
        missionTarget = null;
    }

    @Override
    public void saveState() {
    }
}
