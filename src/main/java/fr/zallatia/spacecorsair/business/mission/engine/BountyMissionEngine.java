/*
 * Runs a bounty mission as two phases: destroy a target spawned in one zone, then dock at a
 * station in another zone. The game drives it through MissionListener callbacks. init resets the
 * phase and replays onZoneChanged for the current level. onZoneChanged spawns the target on
 * entering the target zone during DESTROY_TARGET and marks the reward station during
 * GATHER_RECOMP, and the destroy callbacks switch to GATHER_RECOMP once missionTarget dies. Two
 * zone flags set in onZoneChanged decide which portal setPhaseGateTarget highlights and which text
 * getCurrentInstruction returns.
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
import fr.zallatia.spacecorsair.business.world.PathFinder;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class BountyMissionEngine implements MissionListener {

    // On mémorise les différentes infor sur la mission.
    public Ennemis missionTarget;
    public String targetName;
    public int targetLevel;
    public EnnemisType targetType;

    /**
     * The levelName of these zones is compared with the zone name passed to onZoneChanged: the
     * first zone is where the target spawns, the second where the reward station stands.
     */
    public LevelId targetZoneId;
    public LevelId recompenceZoneId;

    public int level;

    // On mémorise les informations sur la zone dans laquelle doit etre la cible.
    public Vector2 zonePosition = new Vector2(0, 0);

    // Nom de la station pour reclamer la recompence
    public String stationGiveBackName;

    // Déclare si on doit ajouter des tourelle supplémentaire.
    public boolean configAddTourelle = false;




    // Phase courante de la mission.
    public Phase currentPhase;

    /**
     * Set to true when the target is destroyed, together with the switch to GATHER_RECOMP; init,
     * terminate and restoreState clear it.
     */
    public boolean completed = false;

    // Textes utilisés pour les instructions.
    public String textGotoTargetZone;
    public String textGotoRecompZone;
    public String textDestroyTarget;
    public String textDockToStation;

    /**
     * Written only by onZoneChanged; they control portal marking and the instruction text.
     */
    private boolean isPlayerInTargetZone, isPlayerInRecompenceZone;


    /**
     * The position is applied with setSameAs on the field's own Vector2 instead of storing the
     * argument. The instruction strings are built once here, so the zone and station names are
     * fixed at construction.
     */
    public BountyMissionEngine(LevelId targetZoneId, LevelId recompenceZoneId, int level, int ennemisLevel, EnnemisType ennemisType, Vector2 zonePosition, String targetName, String stationGiveBackName) {

        this.targetZoneId = targetZoneId;
        this.recompenceZoneId = recompenceZoneId;
        this.level = level;
        this.targetLevel = ennemisLevel;
        this.targetType = ennemisType;
        this.targetName = targetName;
        this.zonePosition.setSameAs(zonePosition);
        this.stationGiveBackName = stationGiveBackName;

        // On initialise les chaine de caractere.
        initStrings();

        // On a pas fini.
        this.currentPhase = Phase.DESTROY_TARGET;
    }

    /**
     * Each text is a localized prefix from the registry's string resources, a space, then the
     * zone, target or station name.
     */
    private void initStrings() {
        textGotoTargetZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionGotos) + " " + targetZoneId.levelName;
        textGotoRecompZone = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionReturs) + " " + recompenceZoneId.levelName;
        textDestroyTarget  = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDestroy) + " " + targetName;
        textDockToStation  = ObjectRegistry.INSTANCE.getStringRessource(R.string.missionDockTo) + " " + stationGiveBackName;
    }

    // Vecteur temporaire pour placer les tourelles.
    private Vector2 tempVector = new Vector2();

    /**
     * Creates the target with the factory method matching targetType at targetLevel, tags it as a
     * red mission objective named targetName, and queues it on currentLevel.toAdd rather than
     * placing it in the level directly.
     */
    private void addTargetToLevel() {

        // On cree l'ennemis en fonction du type d'ennemis que l'on a
        switch(targetType) {
            case DEFENSOR:
                missionTarget = EnnemisFactory.newDefensor(targetLevel);
                break;
            case ALBATROS:
                missionTarget = EnnemisFactory.newAlbatros(targetLevel);
                break;
            case BASIC:
                missionTarget = EnnemisFactory.newBasicEnnemisShip(targetLevel);
                break;
            case TOURELLE:
                missionTarget = EnnemisFactory.newFixedTourelle(targetLevel);
                break;
        }

        // On place la cible dans la zone.
        missionTarget.setPosition(zonePosition);
        missionTarget.isMissionObjective = true;
        missionTarget.missionObjectiveColor = MissionObjectiveColor.RED;
        missionTarget.specificName = this.targetName;

        // On ajoute la cible au niveau.
        ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missionTarget);

        // On configure de potentiels ajout de tourrelle.
        if(this.configAddTourelle) {
            // Four fixed turrets of the target's level are queued 500 units off on each axis, e.g.
            // a target at (1000, 0) gets turrets at (1500, 500), (500, 500), (1500, -500) and
            // (500, -500). tempVector is reset from zonePosition before each offset so the offsets
            // don't add up.
            tempVector.setSameAs(zonePosition).add(500,500);
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
            tempVector.setSameAs(zonePosition).add(-500,500);
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
            tempVector.setSameAs(zonePosition).add(500,-500);
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));
            tempVector.setSameAs(zonePosition).add(-500,-500);
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(EnnemisFactory.newFixedTourelle(targetLevel).initPosition(tempVector));

        }
    }

    /**
     * missionTarget is cleared first, so the destroy callbacks only match a target spawned in the
     * zone just entered. A new target is added only when entering the target zone while still in
     * DESTROY_TARGET. In GATHER_RECOMP, entering the reward zone marks the station named
     * stationGiveBackName orange if it is found. enteringPortalName is not read.
     */
    @Override
    public void onZoneChanged(String enteringzoneName, String enteringPortalName) {
        // On supprime de potentiel cible.
        missionTarget = null;

        // On verifie que l'on entre dans la zone relative a notre mission.
        if(enteringzoneName.equals(targetZoneId.levelName)) {
            isPlayerInTargetZone = true;

            // On ajoute la cible au niveau, tant qu'elle reste a detruire
            if (currentPhase.equals(Phase.DESTROY_TARGET)) {
                addTargetToLevel();
            }
        } else {
            isPlayerInTargetZone = false;
        }

        if(enteringzoneName.equals(recompenceZoneId.levelName)) {
            isPlayerInRecompenceZone = true;

            // Si on a détruit la cible, on marque la station.
            if(currentPhase.equals(Phase.GATHER_RECOMP)) {
                Station recompStation = ObjectRegistry.INSTANCE.game.currentLevel.findStationByName(stationGiveBackName);
                if (recompStation != null) {
                    recompStation.isMissionObjective = true;
                    recompStation.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                }
            }

        } else {
            isPlayerInRecompenceZone = false;
        }

        // On gere les portails a marqué pour ce TargetPhase.
        setPhaseGateTarget(true);

    }

    /**
     * Sets or, with false, clears the objective mark on the portal that PathFinder names as the
     * way to the zone the current phase needs. This happens only while the player is outside that
     * zone, and a portal not found is ignored. terminate calls this before resetting the phase, so
     * it clears the portal of the phase being left.
     */
    private void setPhaseGateTarget(boolean setAsTarget) {

        Portal targetPortal;

        switch(currentPhase) {

            case DESTROY_TARGET:
                if(!isPlayerInTargetZone) {
                    targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(targetZoneId));
                    if (targetPortal != null) {
                        targetPortal.isMissionObjective = setAsTarget;
                        targetPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;

            case GATHER_RECOMP:
                if(!isPlayerInRecompenceZone) {
                    targetPortal = ObjectRegistry.INSTANCE.game.currentLevel.findPortalByName(PathFinder.getPortalNameToGoTo(recompenceZoneId));
                    if (targetPortal != null) {
                        targetPortal.isMissionObjective = setAsTarget;
                        targetPortal.missionObjectiveColor = MissionObjectiveColor.ORANGE;
                    }
                }
                break;
        }

    }

    /**
     * Returns true for every loot element; the bounty does not look at loot.
     */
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

    /**
     * Any destruction of the target counts, not only a kill by the player. The phase is switched
     * before setPhaseGateTarget so that the portal toward the reward zone is the one marked.
     */
    @Override
    public void onElementDestroyed(Element element) {
        // Si l'element que l'on a detruit est notre cible de mission.
        if(element.equals(missionTarget))  {
            currentPhase = Phase.GATHER_RECOMP;

            // Si nous ne sommes pas dans la zone de recompence, on marque le portail.
            setPhaseGateTarget(true);

            completed = true;
        }
    }

    /**
     * Same transition as onElementDestroyed plus a death sound; if both callbacks fire for one
     * kill, the resulting state is the same.
     */
    @Override
    public void onElementDestroyedByPlayer(Element element) {

        // Si l'element que l'on a detruit est notre cible de mission.
        if(element.equals(missionTarget)) {
            ObjectRegistry.INSTANCE.soundManager.playRandomDeathSound();
            currentPhase = Phase.GATHER_RECOMP;
            completed = true;

            // Si nous ne sommes pas dans la zone de recompence, on marque le portail.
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
    public void onDoPhysic(long elapsedTime) {

    }

    /**
     * In DESTROY_TARGET the player is told to travel while outside the target zone; inside it, the
     * destroy text shows only while a target exists, otherwise the text is empty. In GATHER_RECOMP
     * the choice between docking and travelling depends on being in the reward zone.
     */
    @Override
    public String getCurrentInstruction() {

        String retour;

        // On verifie la target mission.
        switch(currentPhase) {

            case DESTROY_TARGET:
                if(!isPlayerInTargetZone) {
                    retour = textGotoTargetZone;
                }
                else {
                    if(missionTarget != null) {
                        retour = textDestroyTarget;
                    }
                    else {
                        retour = "";
                    }
                }

                break;

            case GATHER_RECOMP:
                if(isPlayerInRecompenceZone) {
                    retour = textDockToStation;
                }
                else {
                    retour = textGotoRecompZone;
                }
                break;
            default:
                retour = "";
                break;
        }

        return retour;
    }


    /**
     * After resetting, onZoneChanged is replayed with the current level name, so a mission
     * accepted inside the target zone spawns its target at once; the null portal name is never
     * read.
     */
    @Override
    public void init() {
        this.currentPhase = Phase.DESTROY_TARGET;
        this.completed = false;
        this.missionTarget = null;
        onZoneChanged(ObjectRegistry.INSTANCE.game.currentLevel.name, null);
    }

    @Override
    public boolean isCompleted() {
        return completed;
    }

    /**
     * Only when the target still exists: clears the level's whole pending toAdd queue, including
     * any turrets queued with the target, removes the target and commits the level changes.
     * terminate then resets the engine either way.
     */
    @Override
    public void giveUp() {
        if(missionTarget != null && !missionTarget.removed) {
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.clear();
            missionTarget.remove();
            ObjectRegistry.INSTANCE.game.currentLevel.commitChanges();
        }
        terminate();
    }

    /**
     * The portal is unmarked before the phase is reset, because setPhaseGateTarget picks the
     * portal from currentPhase.
     */
    @Override
    public void terminate() {
        completed = false;
        missionTarget = null;
        setPhaseGateTarget(false);
        currentPhase = Phase.DESTROY_TARGET;
    }

    /**
     * Resets to the start of the first phase without touching the level or portals; saveState
     * stores nothing, so a restored bounty starts again from destroying the target.
     */
    @Override
    public void restoreState() {
        // On remet a zero la mission et l'element target.
        this.currentPhase = Phase.DESTROY_TARGET;
        this.completed = false;
        this.missionTarget = null;
    }

    @Override
    public void saveState() {

    }

    /**
     * Nothing here moves past GATHER_RECOMP; the end of the mission is reported through completed.
     */
    enum Phase {
        DESTROY_TARGET,
        GATHER_RECOMP;
    }
}
