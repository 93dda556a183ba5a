/*
 * Runs the item detail screen for each kind of item the test puts in the inventory: laser, shield,
 * missile and insta-repair. openDetail taps a row of the inventory list and builds
 * InventoryDetailActivity_ from the intent the inventory started. assertTables and assertCompared
 * check that the right spec table shows and that each current-gear cell holds the gain against the
 * equipped piece. The insta-repair part goes back into the game through damagedThenInventory, so
 * the ship is damaged, and then reopens the inventory, since Use depends on the ship's life and on
 * its repair delay.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.activity.InventoryActivity_;
import fr.zallatia.spacecorsair.activity.InventoryDetailActivity_;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.loot.stuff.laser.LaserSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerInfo;
import fr.zallatia.spacecorsair.business.player.PlayerShip;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Inventory > a row opens the item detail, which shows the specs against the current gear,
 * equips gear and uses an insta-repair.
 */
@RunWith(RobolectricTestRunner.class)
public class ItemDetailTest {
    /**
     * Created in the test and stopped in stop() after each test.
     */
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void detailShowsSpecsEquipsGearAndUsesInstaRepair() {
        harness = new GameHarness();
        Inventory inventory = GameHarness.game().playerCurrentShipInventory;
        PlayerInfo player = GameHarness.game().playerInfo;
        inventory.addObject(new SpaceObject(SpaceObjectType.decentLaserLevel0, 1));
        inventory.addObject(new SpaceObject(SpaceObjectType.decentShieldLevel0, 1));
        inventory.addObject(new SpaceObject(SpaceObjectType.mosquitoMissileLevel0, 1));
        inventory.addObject(new SpaceObject(SpaceObjectType.instaRepair, 2));
        // Opens the inventory through the same menu path as InventoryTest.
        ActivityController<InventoryActivity_> inventoryScreen = InventoryTest.openInventory(harness);
        ListView list = inventoryScreen.get().findViewById(R.id.itemListView);

        InventoryDetailActivity_ detail = openDetail(list, SpaceObjectType.decentLaserLevel0);
        assertTables(detail, R.id.laserSpecTable);
        LaserSpec laser = (LaserSpec) SpaceObjectType.decentLaserLevel0.getGearSpec();
        // The gain is the new laser's damage minus the equipped laser's damage; assertCompared
        // expects this number in the current-gear cell.
        int laserGain = laser.damage - ((LaserSpec) player.playerGear.laser.getGearSpec()).damage;
        assertEquals("" + laser.damage, text(detail, R.id.laserDamage));
        assertCompared(detail, R.id.curLaserDamage, laserGain);
        // The "current" label stays hidden while the shown laser is not the equipped one.
        assertEquals(View.GONE, detail.findViewById(R.id.textActuel).getVisibility());

        // Equip swaps the held laser with the equipped one and marks it current.
        assertTrue(detail.findViewById(R.id.btEquip).isEnabled());
        detail.findViewById(R.id.btEquip).performClick();
        assertEquals(SpaceObjectType.decentLaserLevel0, player.playerGear.laser);
        assertFalse(inventory.containObject(SpaceObjectType.decentLaserLevel0));
        // The laser equipped before, standardLaserLevel0, goes back into the inventory in its
        // place.
        assertTrue(inventory.containObject(SpaceObjectType.standardLaserLevel0));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textActuel).getVisibility());
        assertFalse(detail.findViewById(R.id.btEquip).isEnabled());
        // Compared with itself, the gain is 0: shown "(0)" in white.
        assertCompared(detail, R.id.curLaserDamage, 0);
        // Back on the inventory, its list shows the swap.
        inventoryScreen.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // row throws if no such row exists, so this call is the check.
        InventoryTest.row(list, SpaceObjectType.standardLaserLevel0);

        detail = openDetail(list, SpaceObjectType.decentShieldLevel0);
        assertTables(detail, R.id.shieldSpecTable);
        ShieldSpec shield = (ShieldSpec) SpaceObjectType.decentShieldLevel0.getGearSpec();
        assertEquals("" + shield.capacity, text(detail, R.id.shieldCapacity));
        // The shield's current cell holds its capacity minus the equipped shield's capacity.
        assertCompared(detail, R.id.curShieldCapacity,
                shield.capacity - ((ShieldSpec) player.playerGear.shield.getGearSpec()).capacity);

        detail = openDetail(list, SpaceObjectType.mosquitoMissileLevel0);
        assertTables(detail, R.id.missileSpecTable);
        MissileSpec missile = (MissileSpec) SpaceObjectType.mosquitoMissileLevel0.getGearSpec();
        assertEquals("" + missile.maxCountInventory, text(detail, R.id.missileQuantity));
        // For missiles, the compared figure is the inventory count limit, not the damage.
        assertCompared(detail, R.id.curMissileQuantity,
                missile.maxCountInventory - ((MissileSpec) player.playerGear.missile.getGearSpec()).maxCountInventory);
        // The missile detail equips too: the picked missile becomes the equipped one.
        detail.findViewById(R.id.btEquip).performClick();
        assertEquals(SpaceObjectType.mosquitoMissileLevel0, player.playerGear.missile);

        // Use is refused at full life, and heals a ship left damaged in the game.
        detail = openDetail(list, SpaceObjectType.instaRepair);
        // An insta-repair has no spec table, so all three are gone.
        assertTables(detail, 0);
        assertFalse(detail.findViewById(R.id.btUse).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textFullLife).getVisibility());
        PlayerShip ship = PlayerShip.instance();
        // The inventory screen returned belongs to a fresh visit, so the list is read again.
        list = damagedThenInventory(ship);
        detail = openDetail(list, SpaceObjectType.instaRepair);
        assertEquals(View.GONE, detail.findViewById(R.id.textFullLife).getVisibility());
        assertTrue(detail.findViewById(R.id.btUse).isEnabled());
        detail.findViewById(R.id.btUse).performClick();
        // One use brings life back to its maximum.
        assertEquals(ship.maxLife, ship.life, 0);
        // Of the two repairs added, one is spent.
        assertEquals(1, inventory.getQuantityOf(SpaceObjectType.instaRepair));
        // Right after use the repair delay runs, so the button is off again.
        assertFalse(detail.findViewById(R.id.btUse).isEnabled());

        // Damaged again before the repair delay has run out: refused, with the time left shown.
        list = damagedThenInventory(ship);
        detail = openDetail(list, SpaceObjectType.instaRepair);
        assertFalse(detail.findViewById(R.id.btUse).isEnabled());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.textTimeUp).getVisibility());
    }

    /**
     * Back in the game, the ship takes a hit through its shield, then the player opens the
     * inventory again.
     */
    private ListView damagedThenInventory(PlayerShip ship) {
        // Main resumes and the game plays, so the damage is applied on a live ship.
        harness.backToGame();
        // The damage is the shield's current value plus half the max life, so it exceeds what the
        // shield holds and reaches the hull.
        ship.applyDamage(ship.shield.currentValue + ship.maxLife / 2, null);
        // Two physics steps, so the game has handled the hit before the inventory opens.
        harness.play(100);
        return InventoryTest.openInventory(harness).get().findViewById(R.id.itemListView);
    }

    private static InventoryDetailActivity_ openDetail(ListView list, SpaceObjectType type) {
        InventoryTest.row(list, type).performClick();
        // The list's context is the inventory activity that started the detail, so its shadow
        // gives the detail intent.
        return Robolectric.buildActivity(InventoryDetailActivity_.class,
                shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup().get();
    }

    /**
     * Only the shown table is visible; 0 for none.
     */
    private static void assertTables(InventoryDetailActivity_ detail, int shown) {
        // Each of the three spec tables is checked; a shown value of 0 matches none, so all must
        // be gone.
        for (int table : new int[] {R.id.laserSpecTable, R.id.shieldSpecTable, R.id.missileSpecTable}) {
            assertEquals(table == shown ? View.VISIBLE : View.GONE, detail.findViewById(table).getVisibility());
        }
    }

    /**
     * A current-gear column cell: the gain in brackets, green with a "+" when positive.
     */
    private static void assertCompared(InventoryDetailActivity_ detail, int id, int gain) {
        // For example, gain 5 gives "(+5)" in green, -3 gives "(-3)" in red, and 0 gives "(0)" in
        // white.
        assertEquals("(" + (gain > 0 ? "+" : "") + gain + ")", text(detail, id));
        TextView cell = detail.findViewById(id);
        assertEquals(gain > 0 ? Color.GREEN : gain < 0 ? Color.RED : Color.WHITE, cell.getCurrentTextColor());
    }

    private static String text(InventoryDetailActivity_ detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }
}
