/*
 * Shows one SpaceObject as a row of an inventory, sell or buy list. bind fills name, quantity,
 * image, weight, rarity colour, the new-item marker and the sell price from the object, then
 * toggleVisibility adjusts the row for the SpaceObjectAdapter.ItemContext it is shown in. In buy
 * mode setTextPriceColor reads the current ship inventory from the global ObjectRegistry to mark
 * prices the player cannot afford. The @ViewById fields must be assigned by inflation before bind
 * runs.
 */
package fr.zallatia.spacecorsair.activity.viewgroup;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.googlecode.androidannotations.annotations.EViewGroup;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

@EViewGroup(R.layout.inventory_item)
public class InventoryItem extends LinearLayout {

  @ViewById
  protected ImageView image;
  @ViewById
  protected ImageView imageDelete;
  @ViewById
  protected ImageView imageInfo;
  @ViewById
  protected TextView itemName;
  @ViewById
  protected TextView newItem;
  @ViewById
  protected TextView quantity;
  @ViewById
  protected TextView textPrice;
  @ViewById
  protected TextView totalWeight;
  @ViewById
  protected TextView quantityLabel;
  @ViewById
  protected LinearLayout layQte;
  @ViewById
  protected LinearLayout layPoid;
  @ViewById
  protected LinearLayout layPrice;

  public InventoryItem(Context context) {
    super(context);
  }

  public InventoryItem(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public InventoryItem(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public void bind(SpaceObject so, SpaceObjectAdapter.ItemContext context) {
    itemName.setText(so.getSpaceObjectType().getLocalizedLabel());
    quantity.setText("" + so.getQuantity());
    image.setImageResource(so.getSpaceObjectType().getDrawableId());
    totalWeight.setText("" + so.getTotalWeight());
    // The name colour comes from the rarity of the object's type, resolved through the app
    // resources.
    itemName.setTextColor(getResources().getColor(so.getSpaceObjectType().getRarety().getColor()));
    if (so.isNew()) {
      newItem.setVisibility(TextView.VISIBLE);
    } else {
      newItem.setVisibility(TextView.INVISIBLE);
    }
    // Price colour is reset to white before each bind so the red set by setTextPriceColor does not
    // stay if the same row is bound again.
    textPrice.setTextColor(Color.WHITE);
    textPrice.setText("" + so.getUnitSellPrice());
    // Toggle visibility by context
    toggleVisibility(context, so);
  }

  /**
   * Each context hides what it does not need with GONE: inventory shows weight and drops the info
   * icon, sell drops the delete icon and weight, buy also drops the quantity and replaces the sell
   * price with the buy price; any other context leaves the row as bind set it.
   */
  public void toggleVisibility(SpaceObjectAdapter.ItemContext context, SpaceObject so) {
    switch (context) {
      case INVENTORY:
        totalWeight.setVisibility(TextView.VISIBLE);
        imageInfo.setVisibility(ImageView.GONE);
        break;
      case SELL:
        imageDelete.setVisibility(ImageView.GONE);
        layPoid.setVisibility(TextView.GONE);
        textPrice.setText("" + so.getUnitSellPrice());
        break;
      case BUY:
        imageDelete.setVisibility(ImageView.GONE);
        layQte.setVisibility(TextView.GONE);
        layPoid.setVisibility(TextView.GONE);
        textPrice.setText("" + so.getUnitBuyPrice());
        setTextPriceColor(so.getSpaceObjectType());
        break;
      default:
        break;
    }
  }

  /**
   * If the price is too high, turning it to red
   * 
   * @param sot
   */
  public void setTextPriceColor(SpaceObjectType sot) {
    // Checks the type's buy price against the current ship inventory; only when canAfford is false
    // does the colour change, relying on bind having reset it to white beforehand.
    if (!ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.canAfford(sot.getObjectPrice().getBuyPrice())) {
      textPrice.setTextColor(Color.RED);
    }
  }
}
