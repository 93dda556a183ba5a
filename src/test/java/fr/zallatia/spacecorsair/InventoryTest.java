/*
 * Exercises the inventory screen as a player reaches it: in-game menu button, menu, then
 * InventoryActivity_ set up from the intent the menu started. The test fills the ship's Inventory
 * directly, then compares the list rows, credit and cargo text with it, and trashes stone through
 * a row's delete dialog. It leaves the screen, returns to the game and opens the screen again on
 * an emptied inventory. openInventory and row are shared with ItemDetailTest, which reaches the
 * item detail the same way.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.activity.InventoryActivity_;
import fr.zallatia.spacecorsair.activity.InventoryDetailActivity;
import fr.zallatia.spacecorsair.activity.InventoryDetailActivity_;
import fr.zallatia.spacecorsair.activity.MenuActivity_;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.game.achievements.Achievement;

import java.text.NumberFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Menu > Inventory lists the ship's items, trashes a picked quantity and shows its notice when
 * empty.
 */
@RunWith(RobolectricTestRunner.class)
public class InventoryTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void inventoryListsItemsTrashesAQuantityAndShowsEmptyNotice() {
        harness = new GameHarness();
        Inventory inventory = GameHarness.game().playerCurrentShipInventory;
        inventory.addObject(new SpaceObject(SpaceObjectType.stone, 80));
        inventory.addObject(new SpaceObject(SpaceObjectType.ruby, 3));
        inventory.addCredit(1000);

        ActivityController<InventoryActivity_> screen = openInventory(harness);
        InventoryActivity_ activity = screen.get();
        ListView list = activity.findViewById(R.id.itemListView);
        // One laid-out row per distinct item, here two: stone and ruby.
        assertEquals(inventory.getContent().size(), list.getChildCount());
        // Credit is shown with the locale's grouping, for example 1000 formatted by NumberFormat
        // for the test locale.
        assertEquals(NumberFormat.getNumberInstance().format(inventory.getCredit()),
                ((TextView) activity.findViewById(R.id.credit)).getText().toString());
        TextView cargo = activity.findViewById(R.id.cargoUsage);
        // The usage text is the total weight, a slash, then the 1500 t capacity.
        assertEquals(inventory.getTotalWeight() + " / 1500", cargo.getText().toString());
        // 803 t of 1500 is over half full.
        assertEquals(Color.YELLOW, cargo.getCurrentTextColor());
        assertEquals(View.GONE, activity.findViewById(R.id.textNoItem).getVisibility());

        // The stone row's delete icon asks a quantity, and validating trashes that many.
        long trashedBefore = Achievement.destroy_10_items.value;
        row(list, SpaceObjectType.stone).findViewById(R.id.imageDelete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("80", ((EditText) dialog.findViewById(R.id.txtValue)).getText().toString());
        ((EditText) dialog.findViewById(R.id.txtValue)).setText("30");
        dialog.findViewById(R.id.btValidate).performClick();
        // Runs the work posted to the main looper, so the dialog has closed and the list is
        // redrawn before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(50, inventory.getQuantityOf(SpaceObjectType.stone));
        assertEquals(3, inventory.getQuantityOf(SpaceObjectType.ruby));
        // The trashing counter rises by the quantity trashed, here 30, not by one.
        assertEquals(trashedBefore + 30, Achievement.destroy_10_items.value);
        assertEquals("50", ((TextView) row(list, SpaceObjectType.stone).findViewById(R.id.quantity)).getText().toString());
        // With 30 stones gone, the usage colour changes from yellow to green.
        assertEquals(Color.GREEN, cargo.getCurrentTextColor());

        // A row opens the item detail; leaving the screen clears the new-item marks.
        row(list, SpaceObjectType.ruby).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(InventoryDetailActivity_.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the type's name as a string extra.
        assertEquals("ruby", detail.getStringExtra(InventoryDetailActivity.OBJECT_TYPE_ID));
        // Pausing the inventory screen is what clears the new marks; the detail activity itself is
        // never built here.
        screen.pause();
        for (SpaceObject so : inventory.getContent()) {
            assertFalse(so.isNew());
        }

        activity.finish();
        // The menu button is read by the game thread, so the game must be playing again before
        // openInventory taps it.
        harness.backToGame();
        inventory.clearItems();
        InventoryActivity_ empty = openInventory(harness).get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.textNoItem).getVisibility());
        // With nothing to list, no rows and the no-item notice instead.
        assertEquals(0, ((ListView) empty.findViewById(R.id.itemListView)).getChildCount());
    }

    /**
     * Opens the inventory as the player does: the in-game menu button, then the menu's Inventory.
     */
    static ActivityController<InventoryActivity_> openInventory(GameHarness harness) {
        MenuActivity_ menu = harness.openMenu();
        menu.findViewById(R.id.inventory).performClick();
        ActivityController<InventoryActivity_> screen = Robolectric.buildActivity(InventoryActivity_.class,
                GameHarness.nextStartedActivity(menu)).setup();
        // Runs the work the new screen posted while starting, so its list is filled before callers
        // read it.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * The list row showing type.
     */
    static View row(ListView list, SpaceObjectType type) {
        // Matches rows by their shown name against the type's localized label.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.itemName);
            if (name.getText().toString().equals(type.getLocalizedLabel())) {
                return list.getChildAt(i);
            }
        }
        // A missing row fails the test, so calling row alone asserts that the row exists.
        throw new AssertionError("no row for " + type);
    }
}
