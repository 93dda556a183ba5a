/*
 * Persists the registry's price list in the private file "prices". save first snapshots every
 * object type's live price into the list, then writes it as JSON. restore parses the file,
 * installs the parsed list in the registry when there is one, and applies it to the live prices.
 * Every restore path ends by applying the registry's list, so unset prices get their first values
 * even on first run or after a bad file.
 */
package fr.zallatia.spacecorsair.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PriceStorage implements StorageSystem {
    private static final String FILENAME = "prices";

    private Context gameContext;
    private Gson gson;

    public PriceStorage() {
        gameContext = ObjectRegistry.INSTANCE.game.context;
        gson = ObjectRegistry.INSTANCE.gson;
    }

    public void save() {
        // Goes through getPricesJsonRepresentation, which snapshots first; serializing the list
        // directly would write the prices captured at the last snapshot or load.
        String jsonContent = getPricesJsonRepresentation();
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE without append replaces the file with the new snapshot.
            fos = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(jsonContent.getBytes());
            Log.v("JDE", "Prices saved !");

        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving Prices", e);
        } catch (IOException e) {
            Log.e("JDE", "Error while saving Prices", e);
        } finally {
            // ********* Close *********
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }

    @Override
    public void restore() {
        if ( !storageFileExists()) {
            Log.v("JDE", "Prices file is not present, loading default");
            // With no file, the registry's existing list is applied as it is. For a newly built
            // list, prices is empty and lastSystemMillisec is 0, so every type gets its first
            // value and the system counter becomes the current time.
            loadDefault();
        } else {
            String jsonContent;
            try {
                jsonContent = readJsonFromFile();
                // The parsed list replaces the registry entry, so its time counters become the
                // live ones. An empty file parses to null and leaves the registry's list, as
                // loadDefault expects.
                PriceListRepresentation prices = getPricesListFromJson(jsonContent);
                if (prices != null) {
                    ObjectRegistry.INSTANCE.priceConf = prices;
                }
                // This call sits inside the try, so an exception while applying prices also lands
                // in the catch.
                ObjectRegistry.INSTANCE.priceConf.applyPricesFromConfig();
                Log.v("JDE", "Price list restored !");
            } catch (Exception exp) {
                // loadDefault applies whatever list the registry holds at this point: the previous
                // one if parsing threw, or the parsed one if applying it threw.
                Log.e("JDE", "Ooops, price file is corrupted ! Loading default (sorry about that)", exp);
                loadDefault();
            }
        }
    }

    private boolean storageFileExists() {
        File storageFile = gameContext.getFileStreamPath(FILENAME);
        return storageFile.exists();
    }

    private String readJsonFromFile() {
        int length;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream fileContent = new ByteArrayOutputStream();

        FileInputStream fis = null;
        try {
            fis = gameContext.openFileInput(FILENAME);
            // Same 1024-byte chunked copy as the other storages, ending when read returns -1.
            while ((length = fis.read(buffer)) != -1) {
                fileContent.write(buffer, 0, length);
            }

        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while loading inventory", e);
        } catch (IOException e) {
            Log.e("JDE", "Error while loading inventory", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        // Errors are only logged; an empty result parses to null and keeps the registry's list.
        return fileContent.toString();
    }

    private void loadDefault() {
        ObjectRegistry.INSTANCE.priceConf.applyPricesFromConfig();
    }

    private PriceListRepresentation getPricesListFromJson(String jsonContent) {
        return gson.fromJson(jsonContent, PriceListRepresentation.class);
    }

    private String getPricesJsonRepresentation(){
        // Rebuilds the list from live prices, so the JSON holds the current values together with
        // the two time counters.
        ObjectRegistry.INSTANCE.priceConf.snapshotPricesConfig();
        return gson.toJson(ObjectRegistry.INSTANCE.priceConf);
    }
}
