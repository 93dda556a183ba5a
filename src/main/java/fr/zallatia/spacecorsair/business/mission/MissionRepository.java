/*
 * Keeps the player's mission progress, meaning the ids of finished missions and the id of the
 * mission in progress, and checks the static mission catalogues against it. Each method that
 * changes either field sets the static dirty flag. getAvaillableMission combines the player level
 * read from the global registry with hasDoneMission to prune a zone's catalogue. getMissionById
 * maps an id back to its Mission object by the id's prefix.
 */
package fr.zallatia.spacecorsair.business.mission;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Level.LevelId;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MissionRepository {

    /* List des missions réalisés. */
    public List<String> doneMissions = new ArrayList<>();


    /**
     * Static, so one flag is shared by every instance; the methods here only ever set it to true
     * and never reset it.
     */
    public transient static boolean dirty = false;

    /* Mission en cours. */
    public String currentMission = null;


    /**
     * The id is appended and dirty is raised only the first time, but the achievement listener is
     * notified on every call, including repeat completions.
     */
    public void addMissionToDoneList(String missionId) {
        if(!doneMissions.contains(missionId)) {
            doneMissions.add(missionId);
            dirty = true;
        }

        AchievementEventListener.onMissionCompleted(missionId);
    }

    public void saveNoCurrentMission() {
        currentMission = null;
        dirty = true;
    }

    public void saveMissionAsCurrentOne(String missionId) {
        this.currentMission = missionId;
        dirty = true;
    }

    /**
     * Returns the zone's missions minus those the player cannot take: level out of range, already
     * done and not repeatable, or required mission (restrictedMissionId) not done. A null required
     * id counts as done, so such missions stay. Only GENESIS has a catalogue here; any other zone
     * gives an empty list.
     */
    public List<Mission> getAvaillableMission(LevelId levelId) {

        List<Mission> foundMissions = null;

        switch(levelId) {

            // Si c'est la zone de genese
            case GENESIS:
                // Copied into a new list so the removals below don't alter the list returned by
                // GenesisMissions.
                foundMissions = new ArrayList<>(GenesisMissions.getGenesisMission());
                break;

        }

        if(foundMissions == null) {
            return new ArrayList<>();
        }
        else {

            // On doit gérer les missions requises.
            List<Mission> missionToDelete = new ArrayList<>();

            // Removal is deferred to a second loop because removing from foundMissions inside this
            // for-each would throw ConcurrentModificationException.
            for(Mission curMission : foundMissions) {

                // On verifie que le niveau du joueur est acceptable.
                if(!curMission.levelAcceptable(ObjectRegistry.INSTANCE.game.playerInfo.level)) {
                    missionToDelete.add(curMission);
                }
                // Si la mission a deja été faite, et qu'elle n'est pas répétable, on passe.
                else if(hasDoneMission(curMission.missionId) && !curMission.repeatable) {
                    missionToDelete.add(curMission);
                }
                // On vérifie la mission require
                else {
                    if(!hasDoneMission(curMission.restrictedMissionId)) {
                        missionToDelete.add(curMission);
                    }
                }
            }

            // On les supprime
            for(Mission curMission : missionToDelete) {
                foundMissions.remove(curMission);
            }
        }

        return foundMissions;
    }

    /**
     * Resolves currentMission through getMissionById.
     */
    public Mission loadSavedMission() {
        return getMissionById(currentMission);
    }

    /**
     * Picks the catalogue by prefix: ids starting with "HY" search the Hyperion list, ids starting
     * with "GENESIS" search the Genesis list. It then looks for an exact id match. An unknown
     * prefix or an unmatched id gives null.
     */
    public Mission getMissionById(String missionID) {

        List<Mission> searchList = null;

        if(missionID.startsWith("HY")) {
            searchList = HyperionMissions.getHyperionMissions();
        }

        if(missionID.startsWith("GENESIS")) {
            searchList = GenesisMissions.getGenesisMission();
        }

        if(searchList != null) {

            for(Mission curMission : searchList) {
                if(curMission.missionId.equals(missionID)) {
                    return curMission;
                }
            }

            return null;
        }
        else {
            return null;
        }

    }

    public boolean hasDoneMission(String missionID) {

        // Si le contrat est null et n'a donc pas de mission requise, on recoit la valeur true.
        if(missionID == null) {
            return true;
        }
        else {
            return doneMissions.contains(missionID);
        }
    }

    public static MissionRepository getDefaultInstance() {
        return new MissionRepository();
    }

    /**
     * True when every id in GENESIS_MISSIONS_ID_LIST appears in doneMissions; order and extra ids
     * don't matter.
     */
    public boolean isAllGenesisMissionFinished() {
        return doneMissions.containsAll(GenesisMissions.GENESIS_MISSIONS_ID_LIST);
    }

}
