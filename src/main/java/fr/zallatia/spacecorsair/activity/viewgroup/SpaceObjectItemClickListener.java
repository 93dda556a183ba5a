package fr.zallatia.spacecorsair.activity.viewgroup;

import android.view.View;

import fr.zallatia.spacecorsair.activity.adapters.SpaceObjectAdapter;

/**
 * Row callbacks from a SpaceObjectAdapter; itemPosition indexes that adapter, and
 * onRowElementClick also passes the clicked element's data string.
 */
public interface SpaceObjectItemClickListener {
  
  /**
   * Use this method to listen to an item being clicked
   * 
   * @param adapter
   * @param itemPosition
   * @param itemView
   */
  void onSpaceObjectClick(final SpaceObjectAdapter adapter, 
      final int itemPosition, 
      final View itemView);
  
  /**
   * Use this method to listen to a SpaceObject data (name or image) being clicked
   * 
   * @param adapter
   * @param itemPosition
   * @param itemView
   * @param data
   */
  void onRowElementClick(final SpaceObjectAdapter adapter, 
      final int itemPosition, 
      final View itemView, final String data);

}
