/*
 * Holds the game's shared services and state as public fields on one static instance, reached
 * through INSTANCE. Most fields start null and are assigned from outside this class. The helper
 * methods read game, config and vibrator, so those fields must be set before the helpers are
 * called.
 */
package fr.zallatia.spacecorsair.engine;

import android.os.Vibrator;

import com.google.gson.Gson;

import fr.zallatia.spacecorsair.activity.Main;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.mission.MissionRepository;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.game.Config;
import fr.zallatia.spacecorsair.game.Game;
import fr.zallatia.spacecorsair.storage.PriceListRepresentation;
import fr.zallatia.spacecorsair.storage.StorageManager;
import fr.zallatia.spacecorsair.view.MainView;

public class ObjectRegistry {

	private static final String MISSING_STRING_MSG = "missingString";
	public static ObjectRegistry INSTANCE = new ObjectRegistry();
	private boolean initialized = false;
	public PlayerShip playerShip;
	public MusicManager musicManager;
	public Game game;
	public Vibrator vibrator;
	public Main mainActivity;
	public Camera camera = new Camera();
	public Mission currentMission;
	public Gson gson = new Gson();
	public StorageManager storageManager = new StorageManager();
	public Config config;
	public RenderQueue renderQueue;
	public SoundManager soundManager;
	public MissionRepository missionRepository;
	public PriceListRepresentation priceConf = new PriceListRepresentation();
	public MainView mainView;
	public GameRenderer gameRenderer;

	private ObjectRegistry() {
	}

	/**
	 * Appends to game.currentLevel.toAdd rather than touching the level any other way; game and
	 * its currentLevel must be non-null.
	 */
	public void queueElementToBeAddToLevel(Element elem) {
		this.game.currentLevel.toAdd.add(elem);
	}

	public void queueElementToBeAddToLevelDrawOnly(Element elem) {
		this.game.currentLevel.toAddDrawOnly.add(elem);
	}

	public String getStringRessource(int resId) {
		return game.context.getResources().getString(resId);
	}

	public boolean isInitialized() {
		return this.initialized;
	}

	public void setInitialized() {
		this.initialized = true;
	}

	/**
	 * Does nothing when no vibrator is set or when vibration is disabled; config itself must
	 * already be set.
	 */
	public void vibrate(Long length) {
		if (vibrator != null && config.vibrationEnabled) {
			vibrator.vibrate(length);
		}
	}

	/**
	 * Unlike getStringRessource, an exception from the lookup, such as an unknown id, returns the
	 * placeholder "missingString" instead of propagating.
	 */
	public String getLocalizedString(int stringID) {

		String str = MISSING_STRING_MSG;
		try {
			str = game.context.getResources().getString(
					stringID);
		} catch (Exception e) {
			str = MISSING_STRING_MSG;
		}
		return str;
	}
}
