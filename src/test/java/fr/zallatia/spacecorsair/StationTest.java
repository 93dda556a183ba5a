/*
 * Runs a dock-and-trade scenario. The player's inventory is seeded with 5 energy cells, 2 rubies
 * and 20000 credits. The test finds the level's BasicTradeStation, parks the ship on its dock and
 * waits for the station activity to be started. It then builds that activity itself and trades
 * through the quantity dialog. After each trade it checks the player's inventory, the station's
 * stock, the credit and cargo labels and the "nothing to sell" marker. The harness is created
 * inside the test and stopped in the @After method.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.activity.StationActivity_;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.station.BasicTradeStation;

import java.text.NumberFormat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Docking at a trade station opens its screen, where the quantity dialog sells and buys.
 */
@RunWith(RobolectricTestRunner.class)
public class StationTest {
    private GameHarness harness;

    /**
     * Runs even when an assertion fails, so the harness started by the test is always shut down.
     */
    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void dockingOpensStationWhereDialogSellsAndBuys() {
        harness = new GameHarness();
        Inventory inventory = GameHarness.game().playerCurrentShipInventory;
        // Five cells allow two sales, 3 and then the 2 left. The ruby is the item the station will
        // not buy. The 20000 credits pay for the shields.
        inventory.addObject(new SpaceObject(SpaceObjectType.energyCell, 5));
        inventory.addObject(new SpaceObject(SpaceObjectType.ruby, 2));
        inventory.addCredit(20000);
        BasicTradeStation station = null;
        for (Element element : GameHarness.game().currentLevel.elements) {
            // If the level holds several trade stations, the last one found is used.
            if (element instanceof BasicTradeStation) station = (BasicTradeStation) element;
        }
        assertNotNull(station);

        // Once the ship has flown out of its spawn gate, it is put, stopped, on the station's first
        // dock point, (0, 230) from its centre; the game docks it and opens the station screen.
        GameHarness.clearAsteroids();
        harness.play(100);
        PlayerShip ship = PlayerShip.instance();
        ship.position.setSameAs(station.position).add(0, 230);
        // The speed is zeroed so the ship stays on the dock point instead of drifting away.
        ship.speed.set(0, 0);
        Intent intent = null;
        // Polls up to 40 × 50 of play time and stops as soon as a started activity is recorded.
        for (int i = 0; i < 40 && intent == null; i++) {
            harness.play(50);
            intent = shadowOf(harness.main).getNextStartedActivity();
        }
        assertNotNull("station screen started", intent);
        assertEquals(StationActivity_.class.getName(), intent.getComponent().getClassName());
        harness.controller.pause();
        // Robolectric only records started activities and does not launch them, so the screen is
        // built from the captured intent.
        StationActivity_ screen = Robolectric.buildActivity(StationActivity_.class, intent).setup().get();
        // Runs the work posted on the main looper before any views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(station.name, ((TextView) screen.findViewById(R.id.textStationName)).getText().toString());
        ListView sellable = screen.findViewById(R.id.itemListView);
        ListView stock = screen.findViewById(R.id.stationListView);
        assertEquals(1, sellable.getChildCount()); // the ruby is not on the station's buy list
        assertEquals(station.inventory.getContent().size(), stock.getChildCount());
        // Stays GONE because the energy cells can be sold.
        assertEquals(View.GONE, screen.findViewById(R.id.tbNothingToSell).getVisibility());

        // Selling 3 energy cells, then more than the 2 left, which sells those 2.
        int cellPrice = SpaceObjectType.energyCell.getObjectPrice().getSellPrice();
        int stationCells = station.inventory.getQuantityOf(SpaceObjectType.energyCell);
        // Baseline for the two sales, which together must add exactly 5 × cellPrice.
        long credit = inventory.getCredit();
        // Selling 3 of 5 leaves 2. The credit rises by 3 × cellPrice and the station gains 3
        // cells.
        trade(screen, sellable, SpaceObjectType.energyCell, "3");
        assertEquals(2, inventory.getQuantityOf(SpaceObjectType.energyCell));
        assertEquals(credit + 3 * cellPrice, inventory.getCredit());
        assertEquals(stationCells + 3, station.inventory.getQuantityOf(SpaceObjectType.energyCell));
        assertEquals(NumberFormat.getNumberInstance().format(inventory.getCredit()),
                ((TextView) screen.findViewById(R.id.credit)).getText().toString());
        // A request for 5 with only 2 left sells the 2, so the cell stack is gone and the total
        // gain is 5 × cellPrice.
        trade(screen, sellable, SpaceObjectType.energyCell, "5");
        assertFalse(inventory.containObject(SpaceObjectType.energyCell));
        assertEquals(credit + 5 * cellPrice, inventory.getCredit());
        // Only the ruby is left, which this station does not buy.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tbNothingToSell).getVisibility());

        // Buying 2 shields from the station's stock.
        SpaceObjectType shield = SpaceObjectType.decentShieldLevel0;
        // New baseline so that only the purchase counts.
        credit = inventory.getCredit();
        trade(screen, stock, shield, "2");
        assertEquals(2, inventory.getQuantityOf(shield));
        // Two shields at the buy price: the credit drops by 2 × buyPrice.
        assertEquals(credit - 2 * shield.getObjectPrice().getBuyPrice(), inventory.getCredit());
        // The cargo label reads "weight / capacity" after the purchase.
        assertEquals(inventory.getTotalWeight() + " / " + inventory.getCapacityInTon(),
                ((TextView) screen.findViewById(R.id.cargoUsage)).getText().toString());
        // Hidden again because the shields bought now give the player something to sell.
        assertEquals(View.GONE, screen.findViewById(R.id.tbNothingToSell).getVisibility());

        // An empty or zero quantity trades nothing, both ways.
        credit = inventory.getCredit();
        trade(screen, stock, shield, "");
        trade(screen, stock, shield, "0");
        // The shields now sit in the player's inventory, so they have a row in the sell list for
        // the zero-quantity sale.
        trade(screen, sellable, shield, "0");
        // Quantity and credit are unchanged after the three no-op trades.
        assertEquals(2, inventory.getQuantityOf(shield));
        assertEquals(credit, inventory.getCredit());
    }

    /**
     * Taps type's row in list, types quantity in the dialog and validates.
     */
    private static void trade(StationActivity_ screen, ListView list, SpaceObjectType type, String quantity) {
        // Clicking the row found for type opens the quantity dialog, which is then read back as
        // the latest dialog.
        InventoryTest.row(list, type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txtValue)).setText(quantity);
        dialog.findViewById(R.id.btValidate).performClick();
        // Lets the validate handler's posted work finish. The dialog must then be closed, even for
        // an empty or zero quantity.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
