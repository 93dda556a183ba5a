/*
 * Saves and loads the game Config held in ObjectRegistry as JSON in a private file named config.
 * save writes only when the config reports itself dirty, then clears the flag. restore replaces
 * the registry's config with the parsed file, or with Config.getDefault when the file is absent,
 * unreadable or empty, and then always validates the result. Unlike AchievementStorage, it is a
 * plain constructible class, and it captures Context and Gson from the registry when constructed.
 */
package fr.zallatia.spacecorsair.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ConfigStorage implements StorageSystem {

    private static final String FILENAME = "config";
    private Context gameContext;
    private Gson gson;

    public ConfigStorage() {
        this.gameContext = ObjectRegistry.INSTANCE.game.context;
        this.gson = ObjectRegistry.INSTANCE.gson;
    }

    /**
     * Reads the registry on each call instead of caching, so a config replaced by restore is the
     * one the next save writes.
     */
    public Config getConfig(){
        return ObjectRegistry.INSTANCE.config;
    }

    @Override
    public void save() {
        // A clean config skips serialization and the file write entirely.
        if (!getConfig().isDirty()) {
            return;
        }

        String jsonContent = getConfigJsonRepres();

        FileOutputStream fos = null;
        try {
            // Without append, the file's previous content is replaced by the new JSON.
            fos = this.gameContext
                    .openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(jsonContent.getBytes());
            Log.v("JDE", "Config saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE","Error while saving Context", e);
        } catch (IOException e) {
            Log.e("JDE" ,"Error while saving Context", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }

        // Runs whatever the try block's outcome, including a logged write error; the next save
        // writes again only once the config is marked dirty.
        getConfig().setDirty(false);
    }

    @Override
    public void restore() {
        if(!configFileExists()){
            Log.v("JDE", "Config file is not present, loading default");
            loadDefault();
        } else {
            try {
                String jsonContent = readJsonFromFile();
                ObjectRegistry.INSTANCE.config = getConfigFromString(jsonContent);
                // An empty file parses to null, and gets the default like a corrupted one.
                if (ObjectRegistry.INSTANCE.config == null) {
                    loadDefault();
                }
            } catch (Exception exp){
                Log.e("JDE", "Ooops, config file is corrupted ! Loading default (sorry about that)", exp);
                loadDefault();
            }
        }

        // Runs on every path, so both defaults and parsed files pass through validate before the
        // restore is logged.
        ObjectRegistry.INSTANCE.config.validate();
        Log.v("JDE", "Config restored !");
    }

    private boolean configFileExists() {
        // Uses the literal name, which has the same value as FILENAME.
        File configFile = this.gameContext.getFileStreamPath("config");
        return configFile.exists();
    }

    /**
     * Reads the file in 1024-byte chunks. On an error it logs and returns what was read so far,
     * possibly an empty string, which the null check in restore handles.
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
            Log.e("JDE", "Error while loading config", e);
        } catch (IOException e) {
            Log.e("JDE", "Error while loading config", e);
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

    private void loadDefault(){
        ObjectRegistry.INSTANCE.config = Config.getDefault();
    }

    private Config getConfigFromString(String jsonContent) {
        return gson.fromJson(jsonContent, Config.class);
    }

    private String getConfigJsonRepres() {
        return gson.toJson(getConfig());
    }

}
