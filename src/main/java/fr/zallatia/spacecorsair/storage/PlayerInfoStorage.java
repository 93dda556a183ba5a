/*
 * Persists the player's info, held on the registry's game, as JSON in the private file
 * "playerinfo". save always rewrites the file from the current object. restore reads the file back
 * and substitutes the default instance when it is missing, empty or unreadable. It then
 * initialises whichever instance ended up installed. The Context and Gson are taken from the
 * registry at construction, so the game and its context must exist first.
 */
package fr.zallatia.spacecorsair.storage;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;

import fr.zallatia.spacecorsair.business.player.PlayerInfo;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PlayerInfoStorage implements StorageSystem {
    private static final String FILENAME = "playerinfo";

    private Context gameContext;
    private Gson gson;

    public PlayerInfoStorage() {
        gameContext = ObjectRegistry.INSTANCE.game.context;
        gson = ObjectRegistry.INSTANCE.gson;
    }

    public void save() {
        // There is no dirty check here, unlike the mission repository, so each call rewrites the
        // whole file.
        String jsonContent = getPlayerInfoJsonRepresentation();
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE without append replaces the file, so a shorter JSON leaves no trailing
            // bytes from an earlier save.
            fos = gameContext.openFileOutput(FILENAME, Context.MODE_PRIVATE);
            fos.write(jsonContent.getBytes());
            Log.v("JDE", "Player info saved !");

        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while saving player info", e);
        } catch (IOException e) {
            Log.e("JDE", "Error while saving player info", e);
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
        if ( !playerInfoFileExists()) {
            Log.v("JDE", "Player info file is not present, loading default");
            loadDefault();
        } else {
            String jsonContent;
            try {
                jsonContent = readJsonFromFile();
                // Assigned straight into the game, so a successful parse replaces the in-memory
                // player info before the null check runs.
                ObjectRegistry.INSTANCE.game.playerInfo = getPlayerInfoFromStr(jsonContent);
                // An empty file parses to null, and gets the default like a corrupted one.
                if (ObjectRegistry.INSTANCE.game.playerInfo == null) {
                    loadDefault();
                }
            } catch (Exception exp) {
                // Reached on any read or parse failure. The default is installed in memory, while
                // the broken file stays on disk until the next save overwrites it.
                Log.e("JDE", "Ooops, player info file is corrupted ! Loading default (sorry about that)", exp);
                loadDefault();
            }
        }
        // Runs on every path, after either the parsed or the default instance is installed, so
        // init is applied to the object the game will actually use.
        ObjectRegistry.INSTANCE.game.playerInfo.init();
        Log.v("JDE", "Player info restored !");
    }

    private boolean playerInfoFileExists() {
        File playerInfoFile = gameContext.getFileStreamPath(FILENAME);
        return playerInfoFile.exists();
    }

    private String readJsonFromFile() {
        int length;
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream fileContent = new ByteArrayOutputStream();

        FileInputStream fis = null;
        try {
            fis = gameContext.openFileInput(FILENAME);
            // Copies the stream in 1024-byte chunks, writing only the bytes each read returned,
            // until read gives -1.
            while ((length = fis.read(buffer)) != -1) {
                fileContent.write(buffer, 0, length);
            }

        } catch (FileNotFoundException e) {
            Log.e("JDE", "Error while loading player info", e);
        } catch (IOException e) {
            Log.e("JDE", "Error while loading player info", e);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                }
            }
        }

        // Failures are only logged, so this can return a partial or empty string; an empty one
        // parses to null and triggers the default.
        return fileContent.toString();
    }

    private void loadDefault() {
        ObjectRegistry.INSTANCE.game.playerInfo = PlayerInfo.getDefaultInstance();
    }

    private PlayerInfo getPlayerInfo(){ return ObjectRegistry.INSTANCE.game.playerInfo; }

    private PlayerInfo getPlayerInfoFromStr(String jsonContent) {
        return gson.fromJson(jsonContent, PlayerInfo.class);
    }

    private String getPlayerInfoJsonRepresentation(){
        // Reads the player info through the registry rather than a cached field, so it serializes
        // whatever instance restore last installed.
        return gson.toJson(getPlayerInfo());
    }
}
