/*
 * Persists achievement progress as JSON in a private app file through one shared instance. save
 * takes a snapshot of every Achievement value into an AchievementsStorageRepresentation,
 * serializes it with the registry's Gson and writes it out. restore reads the file, deserializes
 * the same structure and pushes each backup back into the Achievement constants. The instance
 * takes its Context and Gson from ObjectRegistry on the first getInstance call, so the registry's
 * game and gson must be set before then.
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

public class AchievementStorage implements StorageSystem {

    private static final String FILENAME = "achievements";
    /**
     * Static and reused for every save; loadFromMemory clears it before refilling, so repeated
     * saves do not pile up entries.
     */
    private static AchievementsStorageRepresentation achievementRepres;
    private Context gameContext;
    private Gson gson;

    private static AchievementStorage instance = null;

    private AchievementStorage() {
        this.gameContext = ObjectRegistry.INSTANCE.game.context;
        this.gson = ObjectRegistry.INSTANCE.gson;
        achievementRepres = new AchievementsStorageRepresentation();
    }

    /**
     * Created lazily on the first call, which fixes the Context and Gson used by every later call.
     */
    public static AchievementStorage getInstance(){
        if(instance == null){
            instance = new AchievementStorage();
        }
        return instance;
    }

    @Override
    public void save() {
        String jsonContent = getAchievementsJsonRepresentation();

        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE without append replaces the file's previous content, so the file always
            // holds a single full snapshot.
            fos = this.gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(jsonContent.getBytes());
            Log.v("JDE", "Achievements saved !");
        } catch (FileNotFoundException e) {
            Log.e("JDE","Error while saving Achievements", e);
        } catch (IOException e) {
            Log.e("JDE" ,"Error while saving Achievemens", e);
        } finally {
            // Close errors are ignored; success was already logged once write returned.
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
        if(!storageFileExists()){
            Log.v("JDE", "Achievements file is not present, loading default");
            loadDefault();
        } else {
            // Any failure here falls back to loadDefault. An empty file makes Gson return null, so
            // applyToMemory throws and lands in the catch.
            try {
                String jsonContent = readJsonFromFile();
                getAchievementRepresFromJson(jsonContent).applyToMemory();
                Log.v("JDE", "Achievement list restored !");
            } catch (Exception exp){
                Log.e("JDE", "Ooops, Achievement file is corrupted ! Loading default (sorry about that)", exp);
                loadDefault();
            }
        }
    }

    private boolean storageFileExists() {
        File storageFile = this.gameContext.getFileStreamPath(FILENAME);
        return storageFile.exists();
    }

    /**
     * Reads the whole file in 1024-byte chunks. On an open or read error it logs and returns
     * whatever was collected, possibly an empty string. toString decodes with the platform default
     * charset, the same one getBytes used in save.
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
            Log.e("JDE", "Error while loading achievement", e);
        } catch (IOException e) {
            Log.e("JDE", "Error while loading achievement", e);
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

    }

    private AchievementsStorageRepresentation getAchievementRepresFromJson(String jsonContent) {
        return gson.fromJson(jsonContent, AchievementsStorageRepresentation.class);
    }

    private String getAchievementsJsonRepresentation() {
        // Refreshes the snapshot from the live Achievement values right before serializing.
        achievementRepres.loadFromMemory();
        return gson.toJson(achievementRepres);
    }

}
