/*
 * Periodically drifts every non-fixed item price. Elapsed game seconds are derived from the
 * counters in the registry's price configuration, and the run is skipped when that is under five
 * minutes. Otherwise each dynamic price is updated, then prices are persisted and the counters
 * reset. Because the reset only follows a real update, skipped calls let elapsed time keep
 * accumulating.
 */
package fr.zallatia.spacecorsair.business.economy;

import android.util.Log;

import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

public class PriceUpdater {

    public static final String LOG_TAG = "SPC_ECONOMY";
    private static final int MINIMUM_SECONDS_BETWEEN_UPDATES = 60 * 5 ; // 5 minutes

    public static void updatePrices(){

        long gameSec = getGameSecondSinceLastCalc();

        if(gameSec < MINIMUM_SECONDS_BETWEEN_UPDATES){
            Log.i(LOG_TAG,"No price update because last one occured " + gameSec + " gamesSec ago.");
        }
        else{
            Log.i(LOG_TAG,"Updating prices with " + gameSec + " gamesSec.");
            processPriceUpdates(gameSec);
        }

    }

    private static void processPriceUpdates(final long gameSecDelta){
        for(SpaceObjectType curSot : SpaceObjectType.values()){
            if( ! curSot.getObjectPrice().fixed) {
                // May log -1 for a price that never received a first value; after updatePrice the
                // clamp in addValueSafe lifts it to at least min.
                float oldPrice = curSot.getObjectPrice().current;
                curSot.getObjectPrice().updatePrice(gameSecDelta);
                Log.i(LOG_TAG,"Old price for " +  curSot.name() + " : " + oldPrice + ", new price : " + curSot.getObjectPrice().current);
            }
        }
        savePricesAndResetTimeCounters();
    }

    private static long getGameSecondSinceLastCalc(){

        long realDeltaTime = System.currentTimeMillis() - ObjectRegistry.INSTANCE.priceConf.lastSystemMillisec;
        long gameTime = ObjectRegistry.INSTANCE.priceConf.lastGameMillisec;

        // Stored game milliseconds count double and real milliseconds are divided by 60: 100000
        // game ms and 600000 real ms give (200000 + 10000) / 1000 = 210 seconds.
        return  ( 2*gameTime +  realDeltaTime / 60L )/1000;
    }

    private static void savePricesAndResetTimeCounters(){
        ObjectRegistry.INSTANCE.priceConf.resetTimeCounter();
        ObjectRegistry.INSTANCE.storageManager.getPriceStorage().save();
    }
}
