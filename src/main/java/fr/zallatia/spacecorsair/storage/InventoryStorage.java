/*
 * Saves and loads the player's current ship inventory, held on the registry's game object, as JSON
 * in a private file named inventory. save writes only a dirty inventory, then clears the flag.
 * restore installs either the parsed inventory or Inventory.getDefault, marks it with
 * setAsPlayerInventory, and validates it on every path. The default is marked dirty, so the next
 * save writes it out even if nothing changed it.
 */
package fr.zallatia.spacecorsair.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class InventoryStorage implements StorageSystem {

    private static final String FILENAME = "inventory";
    private Context gameContext;
    private Gson gson;

    public InventoryStorage() {
        this.gameContext = ObjectRegistry.INSTANCE.game.context;
        this.gson = ObjectRegistry.INSTANCE.gson;
    }

    @Override
    public void save() {
        // A clean inventory skips serialization and the file write entirely.
        if (!getInventory().isDirty()) {
            return;
        }

        String jsonContent = getInventoryJsonRepresentation();

        FileOutputStream fos = null;
        try {
            fos = this.gameContext
                    .openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(jsonContent.getBytes());
            Log.v("JDE", "Inventory saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE","Error while saving inventory", e);
        } catch (IOException e) {
            Log.e("JDE" ,"Error while saving inventory", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // Cleared whatever the try block's outcome, including a logged write error; the inventory
        // is written again only after it is marked dirty.
        getInventory().setDirty(false);
    }

    @Override
    public void restore() {
        if(!inventoryFileExists()){
            Log.v("JDE", "Inventory file is not present, loading default");
            loadDefault();
        } else {
            try {
                String jsonContent = readJsonFromFile();
                // An empty file makes Gson return null, so the next call throws and the catch
                // installs the default.
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory = getInventoryFromString(jsonContent);
                // The parsed object gets setAsPlayerInventory just as the default does in
                // loadDefault.
                ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.setAsPlayerInventory();
            } catch (Exception exp){
                Log.e("JDE", "Ooops, inventory file is corrupted ! Loading default (sorry about that)", exp);
                loadDefault();
            }
        }

        // Runs on both branches, once the registry holds the new inventory.
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.validate();
        Log.v("JDE", "Inventory restored !");
    }

    private boolean inventoryFileExists() {
        // Uses the literal name, which has the same value as FILENAME.
        File inventoryFile = this.gameContext.getFileStreamPath("inventory");
        return inventoryFile.exists();
    }

    /**
     * Reads in 1024-byte chunks. On an error it logs and returns what was read so far, possibly an
     * empty string.
     */
    private String readJsonFromFile(){
        FileInputStream fis = null;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream fileContent = new ByteArrayOutputStream();
        try {
            fis = this.gameContext.openFileInput(FILENAME);
            int length;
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
        return fileContent.toString();
    }

    /**
     * Unlike the config default, this one is marked dirty so the following save persists it.
     */
    private void loadDefault(){
        Inventory inv = Inventory.getDefault();
        inv.setAsPlayerInventory();
        inv.setDirty(true);
        ObjectRegistry.INSTANCE.game.playerCurrentShipInventory = inv;
    }

    /**
     * Read fresh on each call, so save sees an inventory replaced by restore.
     */
    private Inventory getInventory() {
        return ObjectRegistry.INSTANCE.game.playerCurrentShipInventory;
    }

    private Inventory getInventoryFromString(String jsonContent) {
        return gson.fromJson(jsonContent, Inventory.class);
    }

    private String getInventoryJsonRepresentation() {
        return gson.toJson(getInventory());
    }

}
