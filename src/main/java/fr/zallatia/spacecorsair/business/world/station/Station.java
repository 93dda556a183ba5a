/*
 * Shared base for stations. init resets position, inventory, buy list, physics, radar and life
 * values, then returns this so subclasses can chain their own setup. doPhysic zeroes speed before
 * the Element step, so a station runs that step with no velocity. onPlayerDock runs, in order, the
 * active mission's hook, the achievement event, a price refresh and the station menu.
 */
package fr.zallatia.spacecorsair.business.world.station;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.economy.PriceUpdater;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.util.ArrayList;
import java.util.List;

public abstract class Station extends Element {

    public String name;

    /**
     * -1 means the label offset is not computed yet; subclasses measure it lazily on their first
     * draw after init.
     */
    protected float textDecal;
    public Vector2 textPos = new Vector2(0, 0);

    public List<SpaceObjectType> buyList = new ArrayList<SpaceObjectType>();

    public Inventory inventory = Inventory.ofStation();

    public boolean enableDocking = true;

    public Station init(Vector2 position, String name) {
        this.position.setSameAs(position);

        // Clearing these lets a re-initialised station start with an empty inventory and buy list.
        inventory.clearItems();
        this.buyList.clear();

        doesColideWithOthers = true;
        mass = 150000;
        // Seeded above the subclasses' 1000 detection range, so their docking checks fail until
        // this value is updated.
        distanceToPlayer = 5000;
        radarPointSize = 3;
        radarColorR = 0.5f;
        radarColorG = 1f;
        radarColorB = 1f;
        drawOnRadar = true;

        maxLife = 15000;
        life = maxLife;
        lifeInPourc = 100;
        // The station is marked invincible with full life (15000 of 15000, shown as 100 percent).
        invincible = true;

        this.name = name;
        this.textDecal = -1f;

        enableDocking = true;
        return this;
    }

    @Override
    public void doPhysic(Long elapsed) {

        speed.set(0, 0);
        super.doPhysic(elapsed);
    }


    public void onPlayerDock() {

        // The mission hook runs only while a mission is active, and always before prices update
        // and the menu opens.
        if (ObjectRegistry.INSTANCE.currentMission != null) {
            ObjectRegistry.INSTANCE.currentMission.missionEngine.onBeforePlayerDock();
        }

        AchievementEventListener.onPlayerDock();

        //get new prices
        PriceUpdater.updatePrices();

        ObjectRegistry.INSTANCE.game.gameThread.showStationMenu();
    }
}
