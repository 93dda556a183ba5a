/*
 * Turns gameplay events into achievement progress. Each static handler gets the event's details
 * and checks element types, levels or the global state held in ObjectRegistry. It then advances
 * counters with addOne or add, or marks one-shot achievements with setCompleted. There is no
 * instance state: every handler reads and writes the shared Achievement constants, so progress
 * lives only there. Several checks read live game state (player level, current level, inventory,
 * gear, credit) as it stands when the handler runs, so the outcome depends on whether the caller
 * has already applied the event to that state.
 */
package fr.zallatia.spacecorsair.game.achievements;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Albatros;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.ennemis.FixedTourelle;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.PlayerGear;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.world.Asteroid;
import fr.zallatia.spacecorsair.business.world.BigGoldAsteroid;
import fr.zallatia.spacecorsair.business.world.GoldAsteroid;
import fr.zallatia.spacecorsair.business.world.civil.CivilShip;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Level.LevelId;

public class AchievementEventListener {

    /**
     * The type checks are separate ifs, not else-ifs, so an element matching several of them
     * advances every matching achievement in one call.
     */
    public static void onElementDestroyedByPlayer(Element element){

        if(element instanceof Asteroid){
            Achievement.destroy_100_asteroid.addOne();
            Achievement.destroy_1000_asteroid.addOne();
        }

        if(element instanceof GoldAsteroid || element instanceof BigGoldAsteroid){
            Achievement.destroy50AsteGold.addOne();
        }

        if(element instanceof Ennemis){
            Achievement.kill_100_ennemies.addOne();
            Achievement.kill_1000_ennemies.addOne();
            Achievement.kill_10000_ennemies.addOne();
            Achievement.kill_100000_ennemies.addOne();

            // Kills made while the HUD is hidden count, with the flag read from the current config
            // at the moment of the kill.
            if(ObjectRegistry.INSTANCE.config.hideHud) {
                Achievement.playWithoutHud.addOne();
            }

            // A kill credited while the player ship is already flagged removed completes
            // testament.
            if(ObjectRegistry.INSTANCE.playerShip.removed){
                Achievement.testament.setCompleted();
            }

            // Strict comparison: with the player at level 20, only enemies of level 9 or below
            // count (9 + 10 = 19 < 20); a level 10 enemy gives 20, which does not.
            if(element.level + 10 < PlayerShip.instance().level){
                Achievement.goliath.addOne();
            }

            // Also strict: a player at level 3 needs an enemy of level 9 or more (9 - 5 = 4 > 3);
            // level 8 gives 3, which does not count.
            if(element.level - 5 > PlayerShip.instance().level){
                Achievement.david.setCompleted();
            }

            if(element instanceof Albatros){
                Achievement.kill_an_albatros.setCompleted();
                Achievement.kill_20_albatros.addOne();
                Achievement.kill_100_albatros.addOne();
            }
            // Both cleaned-level checks run on every enemy kill, and checkLevelIsCleaned does
            // nothing unless the current level has the matching id.
            checkLevelIsCleaned(LevelId.PLANCK_PRIDE, Achievement.clean_planck_pride);
            checkLevelIsCleaned(LevelId.THOR_PASSING, Achievement.clean_thorPassing);
        }

        if(element instanceof CivilShip){
            Achievement.destroy50Civils.addOne();
        }

        if(element instanceof Missile){
            Achievement.destroy_10_missiles.addOne();
            Achievement.destroy_100_missiles.addOne();
        }

        if(element instanceof PlayerShip){
            Achievement.boomerang.setCompleted();
        }
    }

    /**
     * Completes relatedAchieve only if it is not done yet, the game's current level has the given
     * id, and that level reports its enemy zone cleaned. The done test comes first, so a finished
     * achievement skips the level lookup.
     */
    public static void checkLevelIsCleaned(LevelId id, Achievement relatedAchieve) {
        if(!relatedAchieve.done && ObjectRegistry.INSTANCE.game.currentLevel.id.equals(id) && ObjectRegistry.INSTANCE.game.currentLevel.isZoneEnnemyCleaned()){
            relatedAchieve.setCompleted();
        }
    }

    public static void onPlayerBuyStuff(SpaceObject object){
        // Adds the bought quantity, not one per purchase, so buying a stack of 30 advances
        // buy100Items by 30.
        Achievement.buy100Items.add(object.getQuantity());
        checkStone250Achieve();
        // Compares the unit price, not the total, against the threshold stored on buyExpensive; a
        // price equal to the threshold completes it.
        if(object.getUnitBuyPrice() >= Achievement.buyExpensive.threshold){
            Achievement.buyExpensive.setCompleted();
        }
    }

    public static void onPlayerSellStuff(SpaceObject object){
        Achievement.sell1000Items.add(object.getQuantity());
    }

    public static void onPlayerMissileShoot(){
        Achievement.shoot_1000_missiles.addOne();
    }

    public static void onPlayerMissileHitSomething(){
        Achievement.player_100_missiles_hit.addOne();
    }

    /**
     * The same damage goes to all three tiers, so they progress together and each completes at its
     * own threshold.
     */
    public static void addDamageMadeByPlayer(int damage){
        Achievement.player10KDamage.add(damage);
        Achievement.player100KDamage.add(damage);
        Achievement.player1MDamage.add(damage);
    }

    public static void onLoot(SpaceObjectType loot){
        Achievement.loot_1000.addOne();
        Achievement.loot_9001.addOne();
        // Looting can raise the stone count, so the 250-stone check runs again here, as it does
        // after buying.
        checkStone250Achieve();
    }

    public static void onPlayerDead(int moneyPenaltyDone){
        Achievement.die_10_times.addOne();
        Achievement.die_100_times.addOne();
        Achievement.cumulate150KdeathPenalty.add(moneyPenaltyDone);
    }

    public static void onAsteroidImpact(float speed){
        Achievement.astroid_hit100.addOne();
        Achievement.astroid_hit1000.addOne();
    }

    public static void onKilledByAsteroid(float speed){
        Achievement.astroid_crash.addOne();
    }

    /**
     * Comparing the literal against missionId means a null id simply does not match.
     * finishAllMissionsGenesis is rechecked through the mission repository after every mission.
     */
    public static void onMissionCompleted(String missionId){
        if("GENESIS_TUER_CHEF_PILLARD".equals(missionId)){
            Achievement.genesis_defender.setCompleted();
        }
        Achievement.finish_10_mission.addOne();
        if(ObjectRegistry.INSTANCE.missionRepository.isAllGenesisMissionFinished()){
            Achievement.finishAllMissionsGenesis.setCompleted();
        }
    }

    /**
     * Weighted by quantity, like purchases; the diamond check matches on the object type whatever
     * the quantity.
     */
    public static void onItemToTrash(SpaceObject what){
        Achievement.destroy_10_items.add(what.getQuantity());
        Achievement.destroy_100_items.add(what.getQuantity());
        Achievement.destroy_1000_items.add(what.getQuantity());

        if(what.getSpaceObjectType().equals(SpaceObjectType.diamond)){
            Achievement.destroyDiamond.setCompleted();
        }
    }

    /**
     * Called once per unlocked achievement; secret ones also count toward unlock5Secret.
     */
    public static void onAchievementUnlock(Achievement unlocked){
        Achievement.unlock_10_achievements.addOne();
        Achievement.unlock_100_achievements.addOne();

        if(unlocked.secret){
            Achievement.unlock5Secret.addOne();
        }
    }

    public static void onPlayerKilledBy(Element killer){
        if(killer instanceof CivilShip){
            Achievement.killed_by_civil.setCompleted();
        }

        if(killer instanceof FixedTourelle){
            Achievement.killedBySentry10.addOne();
        }
    }

    /**
     * Only newLevel equal to 10 completes level10; any other value does nothing.
     */
    public static void onLevelUp(int newLevel){
        if(newLevel == 10){
            Achievement.level10.setCompleted();
        }
    }

    public static void onPlayerUseInstaRepair(){
        Achievement.use25repairExpress.addOne();
    }

    private static void checkStone250Achieve(){
        // Strictly more than 250: 251 stones complete it, 250 does not.
        if(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getQuantityOf(SpaceObjectType.stone) > 250){
            Achievement.stone_250_inventory.setCompleted();
        }
    }

    /**
     * Equipping any EXCEPTIONAL item completes equipGoldItem. The full-set check then reads the
     * gear stored in playerInfo, whatever the rarity of the item just equipped.
     */
    public static void onPlayerEquipGear(SpaceObjectType object){
        if(object.getRarety().equals(LootRarety.EXCEPTIONAL)){
            Achievement.equipGoldItem.setCompleted();
        }

        checkAllSetGold();
    }

    /**
     * Needs laser, missile and shield all EXCEPTIONAL at once; once fullSetGold is done, the gear
     * lookup is skipped.
     */
    private static void checkAllSetGold() {
        if(!Achievement.fullSetGold.done){

            PlayerGear gear = ObjectRegistry.INSTANCE.game.playerInfo.playerGear;
            if(gear.laser.getRarety().equals(LootRarety.EXCEPTIONAL)
                    && gear.missile.getRarety().equals(LootRarety.EXCEPTIONAL)
                    && gear.shield.getRarety().equals(LootRarety.EXCEPTIONAL)){
                Achievement.fullSetGold.setCompleted();
            }
        }
    }

    public static void onEnnemisOneShotByPlayer(Ennemis ennemis){
        Achievement.oneShoot50Ennemies.addOne();
    }

    public static void onPlayerOneShoot(){
        Achievement.getOneShoot.setCompleted();
    }

    public static void onPlayerEarnMoney(int money){
        // Cumulative earnings. The check below looks at the current balance instead, against the
        // same 1M threshold, inclusive.
        Achievement.earn1MCredit.add(money);

        if(ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getCredit() >= Achievement.earn1MCredit.threshold){
            Achievement.have1MCredit.setCompleted();
        }
    }

    public static void onPlayerUseSpaceGate(){
        Achievement.getThrough500gates.addOne();
    }

    public static void onPlayerFarAwayFromCenterOfLevel(){
        Achievement.getFarAway.setCompleted();
    }

    public static void onPlayerDock(){
        Achievement.dock100Station.addOne();
    }

    /**
     * Every missed loot counts toward miss500Loot; an EXCEPTIONAL one also completes missGoldLoot.
     */
    public static void onPlayerMissedLoot(LootElement loot){
        if(loot.spaceObjectType.getRarety().equals(LootRarety.EXCEPTIONAL)){
            Achievement.missGoldLoot.setCompleted();
        }

        Achievement.miss500Loot.addOne();
    }
}
