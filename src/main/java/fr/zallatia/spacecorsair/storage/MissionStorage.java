/*
 * Saves and loads per-mission engine backups as JSON files named "MISSION_" followed by the
 * mission id, in the app's private storage. It is a lazily created singleton and reads the context
 * and Gson from the registry on each call rather than caching them. The caller must pass
 * loadFromFile the same class it saved, because the JSON carries no type information.
 */
package fr.zallatia.spacecorsair.storage;

import android.content.Context;
import android.util.Log;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MissionStorage {

    private static MissionStorage instance;

    private MissionStorage(){}

    public static MissionStorage getInstance(){
        // Created on the first call and reused after that.
        if ( instance == null ) instance = new MissionStorage();
        return instance;
    }

    /**
     * Stores a (backup) representation of the object as json file.
     * @param missionId
     * @param engineBackup
     */
    public void saveInFile(String missionId, Object engineBackup) {
        // Serializes the runtime object with the shared Gson, so any class may be passed and the
        // caller decides the format.
        String jsonContent = ObjectRegistry.INSTANCE.gson.toJson(engineBackup);

        FileOutputStream fos = null;
        try {
            // The same missionId must be used on load: an id of "7" maps to the file "MISSION_7"
            // and overwrites its earlier content.
            fos = ObjectRegistry.INSTANCE.game.context.openFileOutput("MISSION_" + missionId, Context.MODE_PRIVATE);
            fos.write(jsonContent.getBytes());
            Log.v("JDE", "Mission " + missionId + "  saved !");

        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving mission " + missionId, e);
        } catch (IOException e) {
            Log.e("JDE", "Error while saving mission" + missionId, e);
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

    /**
     * Load from file the json representation of an engine backup.
     * @return
     */
    public Object loadFromFile(String missionId, Class backupClass) {
        // Stays null when reading or parsing throws, so callers must handle a null backup.
        Object fromStr = null;
        try {
            String jsonRepres = readJsonFromFile(missionId);
            // A missing file arrives here as an empty string, which Gson turns into null rather
            // than an exception.
            fromStr = ObjectRegistry.INSTANCE.gson.fromJson(jsonRepres, backupClass);
            Log.v("JDE", "Mission " + missionId + "  restored !");
        } catch (Exception exp) { // Almost anything could fail to parse (JsonSyntaxException here)
            Log.e("JDE", "Error while loading mission from json " + missionId, exp);
        }
        return fromStr;
    }


    private String readJsonFromFile(String missionId) {
        int length;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream fileContent = new ByteArrayOutputStream();

        FileInputStream fis = null;
        try {
            fis = ObjectRegistry.INSTANCE.game.context.openFileInput("MISSION_" + missionId);
            while ((length = fis.read(buffer)) != -1) {
                fileContent.write(buffer, 0, length);
            }

        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while loading mission " + missionId, e);
        } catch (IOException e) {
            Log.e("JDE", "Error while loading  mission " + missionId, e);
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

}
