/*
 * Shows the current ship's inventory from the shared ObjectRegistry game: the credit, the cargo
 * weight against capacity coloured by fill, and a list of items through SpaceObjectAdapter. bindUI
 * rebuilds all of this from that shared state. It runs after InventoryActivity_ injects the views,
 * on every onResume, and after each trash. itemClickListener routes row taps: info opens
 * InventoryDetailActivity_, and delete opens a quantity dialog. That dialog removes the chosen
 * count, reports it to the achievement listener and plays the trash sound.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.AfterViews;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsair.activity.viewgroup.SpaceObjectItemClickListener;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * The player ship's inventory. Each row opens the item details or trashes a picked quantity.
 */
@EActivity(R.layout.inventory)
public class InventoryActivity extends Activity {
    @ViewById
    ListView itemListView;
    @ViewById
    TextView credit;
    @ViewById
    TextView cargoUsage;
    @ViewById
    TextView textNoItem;

    /**
     * Held as a field so the validate handler can dismiss the dialog; each call to
     * showDestroyDialog replaces it with a new one.
     */
    private Dialog pickDialog;

    /**
     * Green while the cargo is under half full, yellow under 80%, red above.
     */
    public static int getInventoryColor(Inventory inventory) {
        // Each boundary belongs to the higher colour. For example, 49 gives green, 50 and 79 give
        // yellow, and 80 or anything above, including over 100, gives red.
        int used = inventory.getUsedPourcent();
        if (used < 50) return Color.GREEN;
        if (used < 80) return Color.YELLOW;
        return Color.RED;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void onResume() {
        // On first start, bindUI has already run from InventoryActivity_, so it runs twice; each
        // run sets a fresh adapter.
        super.onResume();
        // Back from the item detail, the list shows what Equip or Use changed.
        bindUI();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The new-item marks are shown once: leaving the screen clears them.
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.markObjectsAsSeen();
    }

    @AfterViews
    public void bindUI() {
        Inventory inventory = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
        // The credit is formatted for the default locale with grouping, so 1234567 shows as
        // "1,234,567" in an English locale.
        credit.setText(NumberFormat.getNumberInstance(Locale.getDefault()).format(inventory.getCredit()));
        cargoUsage.setText(inventory.getTotalWeight() + " / " + inventory.getCapacityInTon());
        cargoUsage.setTextColor(getInventoryColor(inventory));
        // The adapter gets its own new list, so it does not hold the inventory's collection; the
        // SpaceObjects inside it are the same objects.
        itemListView.setAdapter(new SpaceObjectAdapter(this, R.layout.inventory_item_template,
                new ArrayList<SpaceObject>(inventory.getContent()), itemClickListener,
                SpaceObjectAdapter.ItemContext.INVENTORY));
        textNoItem.setVisibility(inventory.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private SpaceObjectItemClickListener itemClickListener = new SpaceObjectItemClickListener() {
        @Override
        public void onSpaceObjectClick(SpaceObjectAdapter adapter, int position, View view) {
            // The inventory rows hide their info icon: a tap on the row opens the details.
            onRowElementClick(adapter, position, view, SpaceObjectAdapter.ACTION_INFO);
        }

        @Override
        public void onRowElementClick(SpaceObjectAdapter adapter, int position, View view, String actionName) {
            // position indexes the adapter's list as of the last bindUI.
            SpaceObject so = adapter.getItem(position);
            // Any action name other than info or delete is ignored.
            if (actionName.equals(SpaceObjectAdapter.ACTION_INFO)) {
                Intent intent = new Intent(InventoryActivity.this, InventoryDetailActivity_.class);
                // The detail screen receives only the type, as its toString under OBJECT_TYPE_ID,
                // and looks the item up itself.
                intent.putExtra(InventoryDetailActivity.OBJECT_TYPE_ID, so.getSpaceObjectType().toString());
                startActivity(intent);
            } else if (actionName.equals(SpaceObjectAdapter.ACTION_DELETE)) {
                showDestroyDialog(so);
            }
        }
    };

    /**
     * Asks how many of so to trash, up to the whole stack, in the station's quantity dialog.
     */
    private void showDestroyDialog(final SpaceObject so) {
        pickDialog = new Dialog(this);
        pickDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        pickDialog.setContentView(R.layout.item_pick_quantity_slider);
        ((TextView) pickDialog.findViewById(R.id.destroy)).setText(R.string.destroy);
        ((TextView) pickDialog.findViewById(R.id.destroyItemName)).setText(so.getSpaceObjectType().getLocalizedLabel());
        final EditText txtValue = (EditText) pickDialog.findViewById(R.id.txtValue);
        // Both the field and the slider start at the whole stack.
        txtValue.setText("" + so.getQuantity());
        SeekBar seekBar = (SeekBar) pickDialog.findViewById(R.id.seekBar);
        seekBar.setMax(so.getQuantity());
        seekBar.setProgress(so.getQuantity());
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The slider runs from 0 to the stack size, but the field never shows less than 1.
                // For example, with a stack of 7, dragging to 0 shows "1".
                txtValue.setText("" + Math.max(progress, 1));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        pickDialog.findViewById(R.id.cancel).setVisibility(View.GONE);
        Button validate = (Button) pickDialog.findViewById(R.id.btValidate);
        validate.setText(R.string.destroy);
        validate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The field can also be typed into. Text that is not a number leaves 0, so nothing
                // is trashed. A value above the stack is clamped: with a stack of 7, typing 12
                // trashes 7. Zero or a negative number trashes nothing.
                int quantity = 0;
                try {
                    quantity = Math.min(Integer.parseInt(txtValue.getText().toString()), so.getQuantity());
                } catch (NumberFormatException e) {
                }
                if (quantity > 0) {
                    // Both the removal and the achievement event receive a new object carrying
                    // only the chosen quantity, not the row's whole stack.
                    SpaceObject trashed = new SpaceObject(so.getSpaceObjectType(), quantity);
                    ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeObject(trashed);
                    AchievementEventListener.onItemToTrash(trashed);
                    ObjectRegistry.INSTANCE.soundManager.playTrash();
                }
                // The dialog closes and the screen is rebuilt even when nothing was trashed.
                pickDialog.dismiss();
                bindUI();
            }
        });
        pickDialog.show();
    }
}
