/*
 * Holds one achievement's constant name, completed flag and progress value as a plain record. The
 * record is built from a live constant with of, or from stored fields with restore.
 * applyToAchievementEnum writes it back onto the matching enum constant.
 */
package fr.zallatia.spacecorsair.game.achievements;

import android.util.Log;

public class AchievementBackup {

    String achievementName;
    boolean completed;
    long value;

    private AchievementBackup(String achievementName, boolean completed,long value){
        this.achievementName = achievementName;
        this.completed = completed;
        this.value = value;
    }

    public static AchievementBackup of(Achievement achievement){
        return new AchievementBackup(achievement.name(), achievement.done, achievement.value);
    }

    public static AchievementBackup restore(String achievementName,boolean completed, long value){
        return new AchievementBackup(achievementName, completed, value);
    }

    public void applyToAchievementEnum(){
        try {
            // valueOf throws for a name that matches no constant; the catch logs it and skips this
            // record. A false completed flag leaves done unchanged.
            Achievement achievementFound = Achievement.valueOf(achievementName);
            if (completed)
                achievementFound.restoreCompleted();
            achievementFound.value = value;
            Log.v("JDE", "Achievement :" + achievementName + " , value :" + value + ((completed) ? "(completed)" : ""));
        } catch (Exception exp){
            Log.e("JDE", "Error while loading the achievement with name :" + this.achievementName, exp);
        }

    }
}
