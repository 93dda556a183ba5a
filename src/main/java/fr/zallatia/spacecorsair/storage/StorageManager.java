/*
 * Bundles the individual storages behind one save and one restore. Each storage is built lazily
 * through its getter, so constructing the manager touches no context. save writes inventory,
 * config, prices, player info and the mission repository. It then saves the running mission's
 * engine state if there is a mission, and finally the achievements. restore reads the same five
 * plus the achievements in the same order, with no mission engine state.
 */
package fr.zallatia.spacecorsair.storage;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;

public class StorageManager implements StorageSystem {
    private InventoryStorage inventoryStorage;
    private ConfigStorage configStorage;
    private PriceStorage priceStorage;
    private PlayerInfoStorage playerInfoStorage;
    private MissionRepoStorage missionRepoStorage;
    private AchievementStorage achievementStorage;

    public StorageManager(){
    }

    public InventoryStorage getInventoryStorage(){
        // Built on first request and reused for later saves and restores.
        if ( inventoryStorage == null ) {
            inventoryStorage = new InventoryStorage();
        }
        return inventoryStorage;
    }

    public MissionRepoStorage getMissionRepoStorage(){
        if ( missionRepoStorage == null ) {
            missionRepoStorage = new MissionRepoStorage();
        }
        return missionRepoStorage;
    }

    public PlayerInfoStorage getPlayerInfoStorage(){
        if ( playerInfoStorage == null ) {
            playerInfoStorage = new PlayerInfoStorage();
        }
        return playerInfoStorage;
    }

    public ConfigStorage getConfigStorage() {
        if ( configStorage == null) {
            configStorage = new ConfigStorage();
        }
        return configStorage;
    }

    public PriceStorage getPriceStorage() {
        if ( priceStorage == null) {
            priceStorage = new PriceStorage();
        }
        return priceStorage;
    }

    public void saveInventory(){
        getInventoryStorage().save();
    }

    public void saveConfig(){
        getConfigStorage().save();
    }

    public void save() {
        getInventoryStorage().save();
        getConfigStorage().save();
        getPriceStorage().save();
        getPlayerInfoStorage().save();
        getMissionRepoStorage().save();
        // Only an active mission has an engine state to save.
        if ( ObjectRegistry.INSTANCE.currentMission != null )
            ObjectRegistry.INSTANCE.currentMission.missionEngine.saveState();
        // Achievements go through AchievementStorage's own singleton instead of a lazy getter
        // here.
        AchievementStorage.getInstance().save();
    }

    @Override
    public void restore() {
        getInventoryStorage().restore();
        getConfigStorage().restore();
        getPriceStorage().restore();
        getPlayerInfoStorage().restore();
        getMissionRepoStorage().restore();
        AchievementStorage.getInstance().restore();
    }
}
