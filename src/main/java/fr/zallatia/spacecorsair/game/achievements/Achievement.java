/*
 * Defines every achievement as an enum constant. Each constant carries its display resources, a
 * kind and a target threshold, and also holds its mutable progress state directly, so progress is
 * shared by the whole process. Game code raises progress with add, addOne or setCompleted.
 * Reaching the threshold runs onCompleted, which marks the constant done and dirty and then
 * notifies the game thread and the listener. Saved progress is written back through restoreValue,
 * restoreCompleted or direct field writes, and none of these notify anyone. getVisibleValues
 * builds the on-screen list from a static list that only ever grows.
 */
package fr.zallatia.spacecorsair.game.achievements;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * An enum listing all achievements of the game and the logic to unlock it
 */
public enum Achievement {

    /**
     * Quantitative entries pass their target as the last argument. For example,
     * destroy_100_asteroid completes on the add call that brings value from 99 to 100 or beyond.
     */
    destroy_100_asteroid(R.string.AchievementDestroy100AsteroidName, R.string.AchievementDestroy100AsteroidDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 100),

    destroy_1000_asteroid(R.string.AchievementDestroy1000AsteroidName, R.string.AchievementDestroy1000AsteroidDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 1000),

    finish_10_mission(R.string.AchievementTerminate10MissionName, R.string.AchievementTerminate10MissionDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_3, 10),

    destroy_10_items(R.string.AchievementDestroy10ItemsMissionName, R.string.AchievementDestroy10ItemsMissionDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 10),

    destroy_100_items(R.string.AchievementDestroy100ItemsMissionName, R.string.AchievementDestroy100ItemsMissionDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 100),

    destroy_1000_items(R.string.AchievementDestroy1000ItemsMissionName, R.string.AchievementDestroy1000ItemsMissionDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 1000),

    kill_100_ennemies(R.string.AchievementDestroy100EnnemisName, R.string.AchievementDestroy100EnnemisDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 100),

    kill_1000_ennemies(R.string.AchievementDestroy1000EnnemisName, R.string.AchievementDestroy1000EnnemisDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 1000),

    kill_10000_ennemies(R.string.AchievementDestroy10000EnnemisName, R.string.AchievementDestroy10000EnnemisDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 10000),

    kill_100000_ennemies(R.string.AchievementDestroy100000EnnemisName, R.string.AchievementDestroy100000EnnemisDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 100000),

    astroid_crash10(R.string.AchievementKilledByAstroid10Name, R.string.AchievementKilledByAstroid10Desc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 10),

    astroid_hit100(R.string.AchievementHitByAstroid100Name, R.string.AchievementHitByAstroid100Desc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 100),

    astroid_hit1000(R.string.AchievementHitByAstroid1000Name, R.string.AchievementHitByAstroid1000Desc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 1000),

    destroy_10_missiles(R.string.AchievementDestroy10MissilesName, R.string.AchievementDestroy10MissilesDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_1, 10),

    destroy_100_missiles(R.string.AchievementDestroy100MissilesName, R.string.AchievementDestroy100MissilesDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_1, 100),

    unlock_10_achievements(R.string.Achievement10AchieveName, R.string.Achievement10AchieveDesc,
            AchievementKind.quantitative,R.drawable.achievement_unlock_4, 10),

    unlock_100_achievements(R.string.Achievement100AchieveName, R.string.Achievement100AchieveDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 100),

    die_10_times(R.string.AchievementDie10Name, R.string.AchievementDie10Desc, AchievementKind.quantitative,
            R.drawable.achievement_unlock_5, 10),

    die_100_times(R.string.AchievementDie100Name, R.string.AchievementDie100Desc, AchievementKind.quantitative,
            R.drawable.achievement_unlock_5, 100),

    kill_20_albatros(R.string.AchievementDestroy20AlbatrosName, R.string.AchievementDestroy20AlbatrosDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 20),

    kill_100_albatros(R.string.AchievementDestroy100AlbatrosName, R.string.AchievementDestroy100AlbatrosDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 100),

    goliath(R.string.AchievementKill10Minus10LevelName, R.string.AchievementKill10Minus10LevelDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 10),

    loot_1000(R.string.AchievementLoot1000Name, R.string.AchievementLoot1000Desc, AchievementKind.quantitative,
            R.drawable.achievement_unlock_2, 1000),

    loot_9001(R.string.AchievementLoot9001Name, R.string.AchievementLoot9001Desc, AchievementKind.quantitative,
            R.drawable.achievement_unlock_2, 9001),

    shoot_1000_missiles(R.string.AchievementShoot1000MissilesName, R.string.AchievementShoot1000MissilesDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 1000),

    player_100_missiles_hit(R.string.AchievementPlayerMissileHit100Name, R.string.AchievementPlayerMissileHit100Desc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 100),

    player10KDamage(R.string.AchievementPlayerMake10KDamageName, R.string.AchievementPlayerMake10KDamageDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 10000),

    player100KDamage(R.string.AchievementPlayerMake100KDamageName, R.string.AchievementPlayerMake100KDamageDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 100000),

    player1MDamage(R.string.AchievementPlayerMake1MDamageName, R.string.AchievementPlayerMake1MDamageDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 1000000),

    buy100Items(R.string.AchievementPlayerBuy100ObjectsName, R.string.AchievementPlayerBuy100ObjectsDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 100),

    sell1000Items(R.string.AchievementPlayerSell1000ObjectsName, R.string.AchievementPlayerSell1000ObjectsDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 1000),

    use25repairExpress(R.string.AchievementUse25InstaRepairName, R.string.AchievementUse25InstaRepairDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_6, 25),

    oneShoot50Ennemies(R.string.AchievementOneShootFiftyEnnemiesName, R.string.AchievementOneShootFiftyEnnemiesDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 50),

    earn1MCredit(R.string.AchievementEarn1MCreditName, R.string.AchievementEarn1MCreditDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 1000000),

    getThrough500gates(R.string.Achievement500DoorsName, R.string.Achievement500DoorsDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_4, 500),

    destroy50Civils(R.string.AchievementKill50CivilName, R.string.AchievementKill50CivilDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 50),

    cumulate150KdeathPenalty(R.string.Achievement150KDeathPenaltyName, R.string.Achievement150KDeathPenaltyDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 150000),

    unlock5Secret(R.string.Achievement5SecretName, R.string.Achievement5SecretDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_secret, 5),

    /**
     * This secret quantitative entry uses the six-argument constructor, which marks it secret.
     * hideOnUi keeps it off the visible list until value reaches 5 and it is done.
     */
    playWithoutHud(R.string.AchievementKillEnnemiesWithoutHudName, R.string.AchievementKillEnnemiesWithoutHudDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_secret, 5, true),

    killedBySentry10(R.string.AchievementGetKilledBySentryName, R.string.AchievementGetKilledBySentryDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_5, 10),


    dock100Station(R.string.AchievementDock100TimeName, R.string.AchievementDock100TimeDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_2, 100),

    miss500Loot(R.string.AchievementMiss500LootName, R.string.AchievementMiss500LootDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_1, 500),

    destroy50AsteGold(R.string.AchievementDestroyGoldAsteroidName, R.string.AchievementDestroyGoldAsteroidDesc,
            AchievementKind.quantitative, R.drawable.achievement_unlock_1, 50),

    // Qualitative achievement

    genesis_defender(R.string.AchievementGenesisDefensorName, R.string.AchievementGenesisDefensorDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_6),

    /**
     * Qualitative entries pass no threshold, so it stays 0. They complete on their first add or
     * through setCompleted.
     */
    testament(R.string.AchievementTestamentName, R.string.AchievementTestamentDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_5),

    boomerang(R.string.AchievementBoomerangName, R.string.AchievementBoomerangDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_5),

    david(R.string.AchievementKill1Over5LevelName, R.string.AchievementKill1Over5LevelDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_secret),

    astroid_crash(R.string.AchievementKilledByAstroid1Name, R.string.AchievementKilledByAstroid1Desc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_5),

    kill_an_albatros(R.string.AchievementDestroy1AlbatrosName, R.string.AchievementDestroy1AlbatrosDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_4),

    killed_by_civil(R.string.AchievementKilledByCivilName, R.string.AchievementKilledByCivilDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_5),

    level10(R.string.AchievementLevel10Name, R.string.Achievementlevel10Desc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_6),

    stone_250_inventory(R.string.Achievement250StoneName, R.string.Achievement250StoneDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_3),

    equipGoldItem(R.string.AchievementEquipGoldName, R.string.AchievementEquipGoldDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_4),

    getOneShoot(R.string.AchievementGetOneShootName, R.string.AchievementGetOneShootDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_2),

    have1MCredit(R.string.AchievementGet1MCreditName, R.string.AchievementGet1MCreditDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_1),

    buyExpensive(R.string.AchievementBuyExpensiveName, R.string.AchievementBuyExpensiveDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_1),

    finishAllMissionsGenesis(R.string.AchievementFinishMissionsGenesisName, R.string.AchievementFinishMissionsGenesisDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_6),

    clean_planck_pride(R.string.AchievementCleanPlanckPrideEnnemiesName, R.string.AchievementCleanPlanckPrideEnnemiesDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_4),

    clean_thorPassing(R.string.AchievementCleanThorPassingEnnemiesName, R.string.AchievementCleanThorPassingEnnemiesDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_4),

    /**
     * The threshold 0 is passed here only to reach the constructor that marks the entry secret.
     */
    destroyDiamond(R.string.AchievementDestroyDiamondName, R.string.AchievementDestroyDiamondDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_secret, 0, true),

    getFarAway(R.string.AchievementNavigateFarName, R.string.AchievementNavigateFarDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_secret, 0, true),

    missGoldLoot(R.string.AchievementMissGoldLootName, R.string.AchievementMissGoldLootDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_2),

    fullSetGold(R.string.AchievementFullSetGoldName, R.string.AchievementFullSetGoldDesc,
            AchievementKind.qualitative, R.drawable.achievement_unlock_secret);




    /**
     * String resource id of the display name; desc below is the string resource id of the
     * description.
     */
    public int name;
    public int desc;
    public AchievementKind kind;
    /**
     * Set by onCompleted or restoreCompleted and cleared only by resetAll. Once it is true, add
     * still counts but no longer sets dirty or fires completion.
     */
    public boolean done;
    /**
     * Running progress count. It keeps growing after completion because add increments it before
     * checking done.
     */
    public long value = 0;
    /**
     * Count at which add completes the achievement; it is 0 for qualitative entries.
     */
    public long threshold = 0;
    /**
     * Set when progress changes before completion and again on completion; nothing in this enum
     * clears it.
     */
    public boolean dirty = false;
    /**
     * Drawable resource id of the achievement icon.
     */
    public int drawable;
    /**
     * When true, hideOnUi hides the achievement until it is done.
     */
    public boolean secret = false;
    /**
     * Shared list returned by getVisibleValues. Entries are appended and never removed here, so
     * its order is the order in which achievements first became visible.
     */
    public static List<Achievement> visibleAchievements = new ArrayList<>();

    /**
     * done and value start at false and 0 through their field defaults.
     */
    Achievement(int name, int desc, AchievementKind kind, int drawable, long threshold){
        this.name=name;
        this.desc=desc;
        this.kind=kind;
        this.threshold=threshold;
        this.drawable = drawable;
    }

    /**
     * Marks the entry secret; both entries using this form pass true.
     */
    Achievement(int name, int desc, AchievementKind kind, int drawable, long threshold, boolean secret){
        this(name, desc, kind, drawable,threshold);
        this.secret = true;
    }

    /**
     * With threshold 0, add completes the entry whenever value ends at 0 or more. For example,
     * addOne from 0 gives 1 and fires onCompleted.
     */
    Achievement(int name, int desc, AchievementKind kind, int drawable){
        this(name, desc, kind, drawable, 0);
    }

    /**
     * Adds i to value before the done check, so completed achievements keep counting without being
     * marked dirty. Otherwise it flags dirty and completes once value meets threshold. With
     * threshold 100 and value 98, add(2) gives 100 and fires onCompleted.
     */
    public void add(int i) {
        value+=i;
        if(done)
            return;
        dirty = true;
        if(value >= threshold)
            onCompleted();
    }

    public void addOne() {
        this.add(1);
    }

    /**
     * Sets value from saved data without marking dirty or checking the threshold. A restored value
     * past the threshold does not complete the achievement until the next add.
     */
    public void restoreValue(long i) {
        value = i;
    }

    /**
     * Marks the achievement done without calling onCompleted, so loading saved state raises no
     * notifications and leaves dirty unchanged.
     */
    public void restoreCompleted() {
        done = true;
    }

    /**
     * Completes the achievement whatever its value is; the done check keeps a second call from
     * notifying twice.
     */
    public void setCompleted() {
        if(!done)
            onCompleted();
    }


    /**
     *
     * @return if the achievement needs to be hidden
     */
    public boolean hideOnUi(){
        // Only secret entries that are not yet done are hidden.
        return secret && ! done;
    }

    /**
     * done is set before the notifications run. If a listener then calls add or setCompleted on
     * this same constant, it does not complete again. ObjectRegistry.INSTANCE.game and its
     * gameThread must be set at the moment completion happens.
     */
    private void onCompleted(){
        done = true;
        dirty = true;
        ObjectRegistry.INSTANCE.game.gameThread.onAchievementCompleted(this);
        AchievementEventListener.onAchievementUnlock(this);
    }

    /**
     * Clears done and value on every constant but leaves dirty and visibleAchievements untouched.
     * Secret achievements already added to the visible list therefore stay there.
     */
    public static void resetAll(){
        //for each known achievement we cancel its completed state and its value
        for (Achievement achieve : Achievement.values()){
            achieve.done=false;
            achieve.value=0;
        }
    }

    public static List<Achievement> getVisibleValues() {
        // Appends each achievement that is visible now and not yet listed. The contains check
        // prevents duplicates, and secret entries unlocked later land after the rest.
        for (Achievement curAchieve: values()) {
            if (!curAchieve.hideOnUi() &&  !visibleAchievements.contains(curAchieve)){
                visibleAchievements.add(curAchieve);
            }
        }
        // Returns the shared static list itself rather than a copy, so callers see later appends
        // and any change they make alters the shared list.
        return visibleAchievements;
    }
}
