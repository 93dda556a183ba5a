/*
 * Persists the shared mission repository as JSON in the app's private file "missions". The Context
 * and Gson come from the registry when the object is built, so the registry's game must already
 * hold a context. save serializes the registry's repository only when the repository's static
 * dirty flag is set. restore reads the file back into the registry and falls back to the default
 * repository when the file is missing, empty or fails to parse.
 */
package fr.zallatia.spacecorsair.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsair.business.mission.MissionRepository;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class MissionRepoStorage implements StorageSystem {
    private static final String FILENAME = "missions";

    private Context gameContext;
    private Gson gson;

    public MissionRepoStorage() {
        gameContext = ObjectRegistry.INSTANCE.game.context;
        gson = ObjectRegistry.INSTANCE.gson;
    }

    @Override
    public void save() {
        // Skips the write entirely when nothing has marked the repository as changed since the
        // last save.
        if ( MissionRepository.dirty ) {
            String jsonContent = getMissionRepoJsonRepres();
            FileOutputStream fos = null;
            try {
                // MODE_PRIVATE without append replaces any earlier file, so each save leaves only
                // the latest snapshot on disk.
                fos = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
                // getBytes uses the platform default charset, the same one readJsonFromFile
                // decodes with through ByteArrayOutputStream.toString.
                fos.write(jsonContent.getBytes());
                Log.v("JDE", "Misions Repo saved !");

            } catch (FileNotFoundException e) {
                Log.e("JDE", "Error while saving Misions Repo", e);
            } catch (IOException e) {
                Log.e("JDE", "Error while saving Misions Repo", e);
            } finally {
                // ********* Close *********
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
            }
            // Cleared after the write attempt, whether it succeeded or was only logged as failed,
            // so later saves skip the file until something sets the flag again.
            MissionRepository.dirty = false;
        }
    }


    @Override
    public void restore() {
        // A missing file is the first-run case, so it installs the default without logging an
        // error.
        if ( !missionRepoFileExists()) {
            Log.v("JDE", "Mission Repo file is not present, loading default");
            loadDefault();
        } else {
            String jsonContent;
            try {
                jsonContent = readJsonFromFile();
                ObjectRegistry.INSTANCE.missionRepository = getMissionRepoFromString(jsonContent);
                // An empty file parses to null, and gets the default like a corrupted one.
                if (ObjectRegistry.INSTANCE.missionRepository == null) {
                    loadDefault();
                }
            } catch (Exception exp) {
                // Any read or Gson failure, such as a JsonSyntaxException, lands here. The default
                // replaces the repository in memory, while the file on disk stays as it is until
                // the next save overwrites it.
                Log.e("JDE", "Ooops, Mission Repo file is corrupted ! Loading default (sorry about that)", exp);
                loadDefault();
            }
        }
        Log.v("JDE", "Mission Repo restored !");
    }

    private boolean missionRepoFileExists() {
        File missionRepoFile = gameContext.getFileStreamPath(FILENAME);
        return missionRepoFile.exists();
    }

    private String readJsonFromFile() {
        int length;
        // Reads in 1024-byte chunks and appends only as many bytes as each read reports; -1 ends
        // the loop.
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream fileContent = new ByteArrayOutputStream();

        FileInputStream fis = null;
        try {
            fis = gameContext.openFileInput(FILENAME);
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

        // If opening or reading failed, the error is only logged and whatever bytes were gathered
        // are returned, down to an empty string, which restore then treats as null.
        return fileContent.toString();
    }

    private void loadDefault() {
        ObjectRegistry.INSTANCE.missionRepository = MissionRepository.getDefaultInstance();
    }

    private MissionRepository getMissionRepoFromString(String jsonContent) {
        return gson.fromJson(jsonContent, MissionRepository.class);
    }

    private String getMissionRepoJsonRepres(){
        return gson.toJson(ObjectRegistry.INSTANCE.missionRepository);
    }
}
