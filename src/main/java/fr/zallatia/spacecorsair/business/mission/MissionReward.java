/*
 * Describes what a finished mission pays out, meaning items, credits and experience, and applies
 * it to the player's ship inventory and profile held in the global registry. The two factories
 * differ only in whether an item list is supplied. A null list becomes an empty list, so
 * grantToPlayer and getBestReward can loop over it without a null check.
 */
package fr.zallatia.spacecorsair.business.mission;

import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.util.ArrayList;
import java.util.List;

public class MissionReward {
    
    public List<SpaceObject> rewardLoot;
    
    public int creditReward;
    
    public int xpReward;
    
    private MissionReward(List<SpaceObject> rewardLoot, int xpReward, int creditReward) {
        if(rewardLoot == null) {
            this.rewardLoot = new ArrayList<>();
        }
        else {
            this.rewardLoot = rewardLoot;
        }
        this.creditReward = creditReward;
        this.xpReward = xpReward;
    }

    public static MissionReward withObject(List<SpaceObject> rewardLoot, int xpReward, int creditReward) {
        return new MissionReward(rewardLoot, xpReward, creditReward);
    }

    public static MissionReward withoutObject(int xpReward, int creditReward) {
        return new MissionReward(null, xpReward, creditReward);
    }

    /**
     * Each item goes through forceAddObject. Credits and xp are added even when the item list is
     * empty.
     */
    public void grantToPlayer() {

        // On ajoute les nouveauw equipement
        for(SpaceObject curSo : rewardLoot) {
            ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.forceAddObject(curSo);
        }

        // On ajoute les crédits
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.addCredit(creditReward);

        // On ajoute l'xp
        ObjectRegistry.INSTANCE.game.playerInfo.addXp(xpReward);

    }

    /**
     * Returns the rarity with the highest getRaretySort among the reward items, keeping the first
     * one on ties. It returns null when there are no items, as for a withoutObject reward.
     */
    public LootRarety getBestReward() {

        LootRarety result = null;

        // On verifi si il y a des items dans les reward;
        for(SpaceObject obj : rewardLoot) {
            if(result == null) {
                result = obj.getSpaceObjectType().getRarety();
            }
            else if(result.getRaretySort() < obj.getSpaceObjectType().getRarety().getRaretySort()) {
                result = obj.getSpaceObjectType().getRarety();
            }
        }

        return result;
    }
}
