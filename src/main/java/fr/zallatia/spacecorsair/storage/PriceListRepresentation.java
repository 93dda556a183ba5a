/*
 * Serializable snapshot of every object type's current price, plus two time counters.
 * snapshotPricesConfig copies live prices in before saving. applyPricesFromConfig copies them back
 * out after loading, fills any price still unset and repairs the counters.
 */
package fr.zallatia.spacecorsair.storage;

import android.util.Log;

import fr.zallatia.spacecorsair.business.economy.Price;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;

import java.util.ArrayList;
import java.util.List;

public class PriceListRepresentation {
    public long lastSystemMillisec = 0;
    public long lastGameMillisec = 0;
    List<PriceRepresentation> prices = new ArrayList<>();

    public void snapshotPricesConfig() {  // Call this before generating json
        prices.clear();
        for (SpaceObjectType sot : SpaceObjectType.values()) {
            prices.add(new PriceRepresentation(sot));
        }
    }

    public void applyPricesFromConfig(){
        // Gson can leave the list null when the JSON holds a null for it.
        if (prices != null){
            for ( PriceRepresentation price : prices){
                try {
                    // valueOf throws for a name no longer in the enum; the catch logs it, so one
                    // stale entry does not stop the rest.
                    Price curPrice = SpaceObjectType.valueOf(price.objectName).getObjectPrice();
                    // Fixed prices ignore the stored value and are reset to their max on each
                    // load.
                    if ( !curPrice.fixed ) {
                        curPrice.current = price.currentValue;
                    } else {
                        curPrice.current = curPrice.max;
                    }
                } catch (Exception e){
                    Log.e("JDE", "Object type not found from price list :" + price.objectName);
                }
            }
        }
        // Runs even when the list was null or empty, so types absent from the file still get a
        // first value.
        ensureAllPricesSet();
    }

    private void ensureAllPricesSet(){
        for (SpaceObjectType sot : SpaceObjectType.values()) {
            if ( !sot.getObjectPrice().isSet()) sot.getObjectPrice().initFirstTimeValue();
        }
        // Make sure the time counters hold sane values
        if ( lastSystemMillisec <= 1000 ) lastSystemMillisec = System.currentTimeMillis();
        if ( lastGameMillisec < 0 ) lastGameMillisec = 0;
    }

    public void resetTimeCounter() {
        lastSystemMillisec = System.currentTimeMillis();
        lastGameMillisec = 0;
    }
}
