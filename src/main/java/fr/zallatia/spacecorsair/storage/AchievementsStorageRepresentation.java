/*
 * Serializable snapshot of achievement progress. loadFromMemory rebuilds the list with one
 * AchievementBackup per Achievement value, and applyToMemory writes each stored backup back into
 * the enum in list order.
 */
package fr.zallatia.spacecorsair.storage;

import fr.zallatia.spacecorsair.game.achievements.Achievement;
import fr.zallatia.spacecorsair.game.achievements.AchievementBackup;

import java.util.ArrayList;
import java.util.List;

public class AchievementsStorageRepresentation {

    public List<AchievementBackup> backups = new ArrayList<>();

    public void loadFromMemory(){
        backups.clear();

        for(Achievement achieve : Achievement.values()){
            backups.add(AchievementBackup.of(achieve));
        }
    }

    public void applyToMemory(){
        for(AchievementBackup curBackup : backups){
            curBackup.applyToAchievementEnum();
        }
    }
}
