/*
 * Lets the docked player trade goods with a station by showing two lists: items the player carries
 * that this station buys, and the station's own stock. Tapping a row records both list scroll
 * positions, then opens a quantity dialog (showTransactionDialog) capped by stack size for sales
 * or by affordability for purchases. Confirming calls pickListener, which moves a new SpaceObject
 * of that quantity between the player inventory and the station inventory. It then rebuilds the
 * text and both adapters and reapplies the saved scroll. bindUI resolves the station from the
 * ship's dock before anything reads it, and it runs after view injection and on every resume.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsair.activity.viewgroup.ItemQuantityPickListener;
import fr.zallatia.spacecorsair.activity.viewgroup.SpaceObjectItemClickListener;
import fr.zallatia.spacecorsair.business.Util;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.station.DockPoint;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

@EActivity(R.layout.station_menu)
public class StationActivity extends Activity{
    // player space object inventory
    @ViewById
    ListView itemListView;
    // free text
    @ViewById
    TextView textStationName;
    /**
     * Shows the player's credit, formatted with the device locale's digit grouping.
     */
    @ViewById
    TextView credit;
    /**
     * Shows used and total cargo tonnage as "used / capacity", tinted by
     * InventoryActivity.getInventoryColor.
     */
    @ViewById
    TextView cargoUsage;
    /**
     * Made visible only when the player carries nothing this station buys.
     */
    @ViewById
    TextView tbNothingToSell;
    // space object buyable from a station
    @ViewById
    ListView stationListView;
    /**
     * Station the ship is docked at, reassigned from PlayerShip on every bindUI, so it is null
     * before the first bind.
     */
    public Station currentStation;
    // enable to restore ListView Scroll position
    int topMy=0;
    int indexMy=0;
    int topSt=0;
    int indexSt=0;
    /**
     * Set by saveListElemScroll and consumed once by initListItems, so a rebind without a prior
     * tap starts both lists at the top.
     */
    boolean restoreListScroll=false;

    /**
     * Both adapters are replaced by each initListItems call rather than updated in place.
     */
    SpaceObjectAdapter userSellableAdapter;
    SpaceObjectAdapter stationSellableAdapter;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

    @Override
    protected void onResume() {
        super.onResume();
        bindUI();
    }

    /**
     * Precondition is that the player ship is docked; with no dock a RuntimeException aborts the
     * screen.
     */
    private void initCurrentStation() {
        DockPoint dock = PlayerShip.instance().dock;
        if( dock == null ) {
            throw new RuntimeException("Cannot find docked space station !");
        }
        this.currentStation = dock.parent;
    }

    @AfterViews
    public void bindUI() {
        initCurrentStation();
        bindTextElements();
        initListItems();
    }

    @AfterViews
    public void removeAdd() {
        Util.removeAddIfNecessary(this);
    }

	// Text area
	public void bindTextElements() {
        // Figures come from the game's current ship inventory, the same object pickListener buys
        // into and sells from.
        Inventory playerInventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
		textStationName.setText(currentStation.name);
        // For example, 1234567 credits shows as 1,234,567 under an English locale.
        credit.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(playerInventory.getCredit()));
		cargoUsage.setText(playerInventory.getTotalWeight() + " / " + playerInventory.getCapacityInTon());
		cargoUsage.setTextColor(InventoryActivity.getInventoryColor(playerInventory));
	}
    /**
     * Save ListView position
     */
    private void saveListElemScroll() {
        // user sellable Scroll position
        indexMy = itemListView.getFirstVisiblePosition();
        // Row 0 is the first on-screen row; its top can be negative when partly scrolled off, and
        // an empty list gives null, stored as offset 0.
        View v = itemListView.getChildAt(0);
        topMy = (v == null) ? 0 : v.getTop();
        // station sellable Scroll position
        indexSt = stationListView.getFirstVisiblePosition();
        v = stationListView.getChildAt(0);
        topSt = (v == null) ? 0 : v.getTop();
        restoreListScroll=true;
    }
    /**
     * Setting a new adapter resets a ListView to the top, which is why any saved position is
     * reapplied after both adapters are installed.
     */
    private void initListItems() {
        List<SpaceObject> userSellableAdapterData = getUserSellableAdapterData();
        userSellableAdapter = new SpaceObjectAdapter(this,
                R.layout.inventory_item_template, userSellableAdapterData,
                playerSellableItemClickListener, SpaceObjectAdapter.ItemContext.SELL);
        itemListView.setAdapter(userSellableAdapter);

        stationSellableAdapter = new SpaceObjectAdapter(this,
                R.layout.inventory_item_template, getStationSellableAdapterData(),
                stationBuyableItemClickListener, SpaceObjectAdapter.ItemContext.BUY);
        stationListView.setAdapter(stationSellableAdapter);
        tbNothingToSell.setVisibility(userSellableAdapterData.isEmpty()?View.VISIBLE:View.GONE);
        // restart on last position
        if (restoreListScroll) {
            itemListView.setSelectionFromTop(indexMy, topMy);
            stationListView.setSelectionFromTop(indexSt, topSt);
            restoreListScroll=false;
        }
    }
    private List<SpaceObject> getStationSellableAdapterData() {
        Collection<SpaceObject> content = currentStation.inventory.getContent();
        // A List is given to the adapter as is, so the adapter works on the station's own list;
        // any other collection is copied into a new ArrayList.
        return (content instanceof List)?(List)content:new ArrayList<SpaceObject>(content);
    }

    /**
     * Keeps only the player's items whose type is in the station's buyList, collected in a new
     * list rather than the inventory's own collection.
     */
    private List<SpaceObject> getUserSellableAdapterData() {
        Collection<SpaceObject> playerInventoryContent = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getContent();
        List<SpaceObject> sellableItems = new ArrayList<SpaceObject>();
        for (SpaceObject so : playerInventoryContent) {
            if(currentStation.buyList.contains(so.getSpaceObjectType())) {
                sellableItems.add(so);
            }
        }
        return sellableItems;
    }

    /**
     * Shared completion callback for both dialogs: it performs the trade, then refreshes the
     * screen and closes the dialog.
     */
    ItemQuantityPickListener pickListener = new ItemQuantityPickListener() {
        @Override
        public void onItemPick(int quantity, SpaceObject so, SpaceObjectAdapter.ItemContext context) {
            // A new object of the chosen quantity is traded, leaving the tapped row's object
            // itself untouched.
            SpaceObject resultingObject = new SpaceObject(so.getSpaceObjectType(),quantity);
            // A quantity of 0, such as from empty or non-numeric input, skips the trade but still
            // reaches the refresh and dismissal below.
            if (resultingObject.getQuantity()>0) {
                switch (context) {
                    // A sale moves goods from player to station and a purchase the reverse; both
                    // notify the achievement listener before the station inventory changes.
                    case SELL:
                        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.sell(resultingObject);
                        AchievementEventListener.onPlayerSellStuff(resultingObject);
                        currentStation.inventory.addObject(resultingObject);
                        break;
                    case BUY:
                        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.buy(resultingObject);
                        AchievementEventListener.onPlayerBuyStuff(resultingObject);
                        currentStation.inventory.removeObject(resultingObject);
                        break;
                }
                // Trading the player gear's missile type changes ammunition, so the ship
                // recomputes its remaining missiles.
                if (so.getSpaceObjectType()== ObjectRegistry.INSTANCE.game.playerInfo.playerGear.missile) {
                    PlayerShip.instance().updateRemainingMissiles();
                }
                ObjectRegistry.INSTANCE.soundManager.playCashTransactionSound();
            }
            // The row tap already set restoreListScroll, so the rebuilt lists reopen where the
            // player was.
            bindTextElements();
            initListItems();
            if (pickDialog != null) pickDialog.dismiss();
            pickDialog = null;
        }
    };

    /**
     * The currently open quantity dialog, set by showTransactionDialog and cleared when a pick
     * completes or cancel is tapped.
     */
    private Dialog pickDialog;

    /**
     * For a sale the dialog starts at, and is capped by, the whole stack, so a stack of 12 opens
     * at 12 with a maximum of 12.
     */
    private SpaceObjectItemClickListener playerSellableItemClickListener = new SpaceObjectItemClickListener() {
        @Override
        public void onSpaceObjectClick(SpaceObjectAdapter adapter, int position, View view) {
            saveListElemScroll();
            SpaceObject so = adapter.getItem(position);
            showTransactionDialog(so, so.getQuantity(), so.getQuantity(), pickListener, SpaceObjectAdapter.ItemContext.SELL);
        }

        @Override
        public void onRowElementClick(SpaceObjectAdapter adapter, int position, View view, String actionName) {
            saveListElemScroll();
            // Only the info action is handled here; other action names, including delete, do
            // nothing on this screen.
            if( actionName.equals(SpaceObjectAdapter.ACTION_INFO) ) {
                onInfoClick(adapter.getItem(position));
            }
        }
    };

    /**
     * For a purchase the inventory reports how many of the stack the player can pay for; the
     * dialog opens at 1 and is capped there, and it does not open when that number is 0.
     */
    private SpaceObjectItemClickListener stationBuyableItemClickListener = new SpaceObjectItemClickListener() {
        @Override
        public void onSpaceObjectClick(SpaceObjectAdapter adapter, int position, View view) {
            saveListElemScroll();
            SpaceObject so = adapter.getItem(position);
            int canAfford = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.howManyCanIAfford(so.getSpaceObjectType(), so.getQuantity());
            if( canAfford>0 ) {
                showTransactionDialog(so, canAfford, 1, pickListener, SpaceObjectAdapter.ItemContext.BUY);
            }
        }

        @Override
        public void onRowElementClick(SpaceObjectAdapter adapter, int position, View view, String actionName) {
            saveListElemScroll();
            if( actionName.equals(SpaceObjectAdapter.ACTION_INFO) ) {
                onInfoClick(adapter.getItem(position));
            }
        }
    };

    /**
     * Saves the scroll so the onResume rebind restores it, then opens the generated detail
     * activity with the object's type string under the key "objecttype".
     */
    public void onInfoClick(SpaceObject so) {
        saveListElemScroll();
        Intent intent = new Intent(thisActivity,InventoryDetailActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putString("objecttype", so.getSpaceObjectType().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Builds a new dialog with a slider from 0 to maxValue kept in step with an editable number
     * field; validation reads the field, not the slider.
     */
    private void showTransactionDialog(final SpaceObject objectToTrade, final int maxValue,
                                       final int initialValue, final ItemQuantityPickListener pickListener,
                                       final SpaceObjectAdapter.ItemContext transactionContext) {
        pickDialog = new Dialog(this);
        pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickDialog.setContentView(R.layout.item_pick_quantity_slider);
        TextView itemName = (TextView) pickDialog.findViewById(R.id.destroyItemName);
        itemName.setText(objectToTrade.getSpaceObjectType().getLocalizedLabel());
        final EditText txtValue = (EditText) pickDialog.findViewById(R.id.txtValue);
        txtValue.setText(""+initialValue);
        SeekBar seekBar = (SeekBar) pickDialog.findViewById(R.id.seekBar);
        seekBar.setMax(maxValue);
        Button validate = (Button) pickDialog.findViewById(R.id.btValidate);
        // Window Title
        TextView title = (TextView) pickDialog.findViewById(R.id.destroy);
        // The title and the confirm button both read buy or sell according to the transaction
        // context.
        switch (transactionContext) {
            case BUY: title.setText(getResources().getText(R.string.buy));
                validate.setText(R.string.buy);
                break;
            case SELL: title.setText(getResources().getText(R.string.sell));
                validate.setText(R.string.sell);
                break;
        }
        // Progress is set before the listener is attached, so the field keeps showing initialValue
        // at first.
        seekBar.setProgress(initialValue);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Dragging to 0 shows 1, so the slider alone never asks for nothing, though typed
                // text still can.
                if (progress==0) progress=1;
                txtValue.setText(""+progress);
                // Moves the cursor to the end so further typing appends to the number.
                txtValue.setSelection(txtValue.getText().length());
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        ImageView cancel = (ImageView) pickDialog.findViewById(R.id.cancel);
        cancel.setVisibility(View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (pickDialog != null) pickDialog.dismiss();
                pickDialog = null;
            }
        });
        validate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Unparseable text leaves 0, and the value is clamped only from above; for
                // example, typing 20 with a cap of 12 trades 12.
                int actualQty = 0;
                try {
                    actualQty = Integer.parseInt(txtValue.getText().toString());
                } catch (Exception e) {
                }
                if (actualQty > maxValue) actualQty = maxValue;
                pickListener.onItemPick(actualQty, objectToTrade, transactionContext);
            }
        });
        pickDialog.show();
    }

	/**
	 * Reference to this activity, used as the Intent's context in onInfoClick.
	 */
	Activity thisActivity=this;
	
}
