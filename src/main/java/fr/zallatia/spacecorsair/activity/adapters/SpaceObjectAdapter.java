/*
 * Renders SpaceObjects into rows of one layout for the inventory, sell and buy lists, tagging each
 * row with an ItemContext. Row taps and the info and delete icons all report to one
 * SpaceObjectItemClickListener, which receives this adapter and the row position. The listener
 * then fetches the object itself with getItem.
 */
package fr.zallatia.spacecorsair.activity.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.activity.viewgroup.InventoryItem;
import fr.zallatia.spacecorsair.activity.viewgroup.SpaceObjectItemClickListener;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;

import java.util.List;

public class SpaceObjectAdapter extends ArrayAdapter<SpaceObject> {

    /**
     * Action names passed to onRowElementClick so the listener can tell which icon in a row was
     * tapped.
     */
    public static final String ACTION_INFO = "INFO";
    public static final String ACTION_DELETE = "DELETE";

    private Activity context;
    private int resourceId;
    private SpaceObjectItemClickListener spaceObjectItemClick;
    /**
     * Fixed per adapter and handed to every row's bind, so one list shows all its rows in the same
     * context.
     */
    private SpaceObjectAdapter.ItemContext itemContext;

    public SpaceObjectAdapter(Activity context, int resourceId,
							  List<SpaceObject> objects,
							  SpaceObjectItemClickListener spaceObjectItemClick,
							  SpaceObjectAdapter.ItemContext itemContext) {
        super(context, resourceId, objects);
        this.itemContext=itemContext;
        this.context=context;
        this.resourceId=resourceId;
        this.spaceObjectItemClick = spaceObjectItemClick;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
		View rowView = convertView;

		// Rows are inflated only when no recycled view is offered; recycled rows keep their
		// clickable flag from inflation.
		if (rowView == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			rowView = inflater.inflate(resourceId, null);
            rowView.setClickable(true);
		}

        // Captured as finals because the click handlers below outlive this call, and they must
        // report this position and this row view.
        final View passableView=rowView;
        final SpaceObjectAdapter adapter=this;
		// All three listeners are reattached on each call, since a recycled row may previously
		// have shown another position.
		rowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				spaceObjectItemClick.onSpaceObjectClick(adapter, position, passableView);
			}
		});

		InventoryItem spaceObjectView = (InventoryItem) rowView.findViewById(R.id.inventoryTemplate);

		 spaceObjectView.bind(getItem(position),itemContext);
		 
		 // Clears any context menu listener, so a long press opens no context menu on these rows.
		 rowView.setOnCreateContextMenuListener(null);

		 ImageView infoBtn = (ImageView) spaceObjectView.findViewById(R.id.imageInfo);
		 infoBtn.setOnClickListener(new View.OnClickListener() {

	        @Override
	        public void onClick(View v) {
                spaceObjectItemClick.onRowElementClick(adapter, position, passableView, ACTION_INFO);
	        }

	      });

        ImageView delBtn = (ImageView) spaceObjectView.findViewById(R.id.imageDelete);
        delBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                spaceObjectItemClick.onRowElementClick(adapter, position, passableView, ACTION_DELETE);
            }

        });

		return rowView;
    }



	/**
	 * Tells each row, via bind, which list it belongs to: the player's own inventory, goods
	 * offered for sale, or station goods to buy.
	 */
	public enum ItemContext {
		INVENTORY,
		SELL,
		BUY
	}


}
