package fr.zallatia.spacecorsair.activity.viewgroup;

import fr.zallatia.spacecorsair.activity.adapters.SpaceObjectAdapter;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;

/**
 * Receives the picked quantity of so and the list context the pick came from.
 */
public interface ItemQuantityPickListener {
  
  /**
   * Use this method to listen to a space object selected after 
   * a pick event.
   * 
   * @param quantity
   * @param so
   * @param context
   */
  void onItemPick(final int quantity, final SpaceObject so, final SpaceObjectAdapter.ItemContext context);

}
