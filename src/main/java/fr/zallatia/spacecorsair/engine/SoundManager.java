/*
 * Loads the game's sound clips into a SoundPool at construction and plays them by the SOUND_* ids,
 * which double as indexes into soundPoolIndex. Each play method goes through playSound(int,
 * boolean). That method does nothing unless sound effects are enabled in the registry's config,
 * and it scales the volume to the current music-stream level. Laser and danger sounds are
 * rate-limited by storing the earliest uptime at which they may play again.
 */
package fr.zallatia.spacecorsair.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.SystemClock;

import fr.zallatia.spacecorsair.R;

public class SoundManager {

	public static final int SOUND_BLOW_ME_DOWN = 16;
	public static final int SOUND_FEED_THE_FISH = 18;
	public static final int SOUND_DEAD_MAN_NO_TALES = 17;
	public static final int SOUND_ALL_HANDS_ON_DECK = 19;
	public static final int SOUND_PIRATE = 15;
	public static final int SOUND_LOOT_GATHERED = 8;

	public static final int SOUND_LASER5 = 1;
	public static final int SOUND_EXPLODE = 2;
	public static final int SOUND_GATELOAD = 3;
	public static final int SOUND_GATEZAP = 4;
	public static final int SOUND_LASERE = 5;
	public static final int SOUND_MISSILE_ALERT = 6;
	public static final int SOUND_MISSILE_START = 7;

	public static final int SOUND_EXPLODE2 = 9;
	public static final int SOUND_EXPLODE3 = 10;
	public static final int SOUND_DANGER = 11;
	public static final int SOUND_IMPACT_ASTERO = 12;
	public static final int SOUND_CASH_TRANSACTION = 13;
	public static final int SOUND_TRASH = 14;
	public static final int SOUND_MISSION_COMPLETE = 20;
	public static final int SOUND_MISSION_FAILURE = 21;
	public static final int SOUND_ACHIEVEMENT_UNLOCK = 22;
	
	/**
	 * Minimum gaps in milliseconds between laser sounds; with 0, enemy lasers are throttled only
	 * within the same millisecond.
	 */
	public static final int INT_BETWEEN_PLAYER_SHOT = 100;
	public static final int INT_BETWEEN_ENNEMIS_SHOT = 0;

	private SoundPool soundPool;

	/**
	 * Maps a SOUND_* id to the sound id returned by SoundPool.load; 30 slots cover the ids 1 to
	 * 22, and slots never loaded stay 0.
	 */
	private int[] soundPoolIndex = new int[30];

	private Context context;

	/**
	 * These hold the uptime in milliseconds after which the next laser or danger sound may play,
	 * not the time of the last play.
	 */
	public long lastPlayerLaser = 0;
	long lastPlayerDanger = 0;
	public long lastEnnemisLaser = 0;

	public SoundManager(Context context) {
		this.context = context;
		initSounds();
	}

	private void initSounds() {
		// Allows up to 10 streams to play at once, on the music stream type.
		soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);
		// Every clip is loaded at priority 1; load returns the sound id that play needs later.
		soundPoolIndex[SOUND_LASER5] = soundPool.load(context, R.raw.laser11, 1);
		soundPoolIndex[SOUND_EXPLODE] = soundPool.load(context, R.raw.explosion, 1);
		soundPoolIndex[SOUND_GATELOAD] = soundPool.load(context, R.raw.gate_loading, 1);
		soundPoolIndex[SOUND_GATEZAP] = soundPool.load(context, R.raw.gate_zap, 1);
		soundPoolIndex[SOUND_LASERE] = soundPool.load(context, R.raw.laser_e, 1);
		soundPoolIndex[SOUND_MISSILE_ALERT] = soundPool.load(context, R.raw.missile_alert, 1);
		soundPoolIndex[SOUND_MISSILE_START] = soundPool.load(context, R.raw.missile_start, 1);
		soundPoolIndex[SOUND_LOOT_GATHERED] = soundPool.load(context, R.raw.loot, 1);
		soundPoolIndex[SOUND_EXPLODE2] = soundPool.load(context, R.raw.explosion2, 1);
		soundPoolIndex[SOUND_EXPLODE3] = soundPool.load(context, R.raw.explosion3, 1);
		soundPoolIndex[SOUND_DANGER] = soundPool.load(context, R.raw.danger, 1);
		soundPoolIndex[SOUND_IMPACT_ASTERO] = soundPool.load(context, R.raw.impact_astero, 1);
		soundPoolIndex[SOUND_CASH_TRANSACTION] = soundPool.load(context, R.raw.cash_transaction, 1);
		soundPoolIndex[SOUND_TRASH] = soundPool.load(context, R.raw.trash, 1);
		soundPoolIndex[SOUND_PIRATE] = soundPool.load(context, R.raw.pirate, 1);
		soundPoolIndex[SOUND_BLOW_ME_DOWN] = soundPool.load(context, R.raw.blowmedown, 1);
		soundPoolIndex[SOUND_ALL_HANDS_ON_DECK] = soundPool.load(context, R.raw.allhandsondeck, 1);
		soundPoolIndex[SOUND_FEED_THE_FISH] = soundPool.load(context, R.raw.feedthefish, 1);
		soundPoolIndex[SOUND_DEAD_MAN_NO_TALES] = soundPool.load(context, R.raw.deadmentellnotales, 1);
		soundPoolIndex[SOUND_MISSION_COMPLETE] = soundPool.load(context, R.raw.mission_complete, 1);
		soundPoolIndex[SOUND_MISSION_FAILURE] = soundPool.load(context, R.raw.mission_failure, 1);
		soundPoolIndex[SOUND_ACHIEVEMENT_UNLOCK] = soundPool.load(context, R.raw.achievement_unlock, 1);
	}

	public int playSound(int sound) {
		return playSound(sound, false);
	}

	public void playPirate() {
		playSound(SOUND_PIRATE);
	}

	/**
	 * Volume is the ratio of current to maximum music-stream volume and is used for both channels;
	 * for example, level 6 of 15 gives 0.4. A loop value of -1 repeats until stopped and 0 plays
	 * once, with priority 1 and rate 1. Returns the stream id from SoundPool, or -1 when effects
	 * are off. The registry's config must be set before any sound plays.
	 */
	public int playSound(int sound, boolean loop) {
		int streamId = -1;

		if (ObjectRegistry.INSTANCE.config.soundFxEnabled) {
			
			AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
			float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
			float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
			float volume = streamVolumeCurrent / streamVolumeMax;
			streamId = soundPool.play(soundPoolIndex[sound], volume, volume, 1, loop ? -1 : 0, 1f);
		}

		return streamId;
	}

	public void playPlayerLaser() {
		// Example: a shot at uptime 1000 sets the gate to 1100; calls up to 1100 are silent, and a
		// call at 1101 plays.
		long lastCall = SystemClock.uptimeMillis();
		if (lastCall > lastPlayerLaser) {
			lastPlayerLaser = lastCall + INT_BETWEEN_PLAYER_SHOT;
			playSound(SOUND_LASER5);
		}
	}

	public void playImpactAstero() {
		playSound(SOUND_IMPACT_ASTERO);
	}

	public void playRandomExplode() {
		double random = Math.random();

		// Math.random is in [0, 1), so each explosion clip gets about a third of the calls.
		if (random < 0.33) {
			playSound(SOUND_EXPLODE);
		} else if (random < 0.66) {
			playSound(SOUND_EXPLODE2);
		} else {
			playSound(SOUND_EXPLODE3);
		}
	}

	public void playLoot(){
		playSound(SOUND_LOOT_GATHERED);
	}
	
	public void playDanger() {
		long uptime = SystemClock.uptimeMillis();
		// Plays at most once per 20 seconds; the first call plays because the gate starts at 0.
		if (lastPlayerDanger < uptime) {
			playSound(SoundManager.SOUND_DANGER);
			lastPlayerDanger = uptime + 20000;
		}
	}

	public void playGateLoad() {
		playSound(SOUND_GATELOAD);
	}

	public void playGateZap() {
		playSound(SOUND_GATEZAP);
	}

	public void playLaserEnnemis() {
		long lastCall = SystemClock.uptimeMillis();
		if (lastCall > lastEnnemisLaser) {
			lastEnnemisLaser = lastCall + INT_BETWEEN_ENNEMIS_SHOT;
			playSound(SOUND_LASERE);
		}
	}

	public void playMissileStart() {
		playSound(SOUND_MISSILE_START);
	}

	/**
	 * Responds to a missile lock starting by playing only the alert clip.
	 */
	public void onMissileLockedOnPlayerStarted() {
		playMissileAlert();
	}

	private void playMissileAlert() {
		playSound(SOUND_MISSILE_ALERT);
	}

	public void playCashTransactionSound() {
		playSound(SOUND_CASH_TRANSACTION);
	}

	public void playTrash() {
		playSound(SOUND_TRASH);
	}

	public void playBlowMeDown() {
		playSound(SoundManager.SOUND_BLOW_ME_DOWN);
	}

	public void playAllHands() {
		playSound(SoundManager.SOUND_ALL_HANDS_ON_DECK);
	}

	public void playFeedTheFish() {
		playSound(SoundManager.SOUND_FEED_THE_FISH);
	}

	public void playDeadMen() {
		playSound(SoundManager.SOUND_DEAD_MAN_NO_TALES);
	}

	public void playMissionComplete() {
		playSound(SoundManager.SOUND_MISSION_COMPLETE);
	}

	public void playMissionFailure() {
		playSound(SoundManager.SOUND_MISSION_FAILURE);
	}
	
	public void playAchievementUnlocked(){
		playSound(SoundManager.SOUND_ACHIEVEMENT_UNLOCK);
	}

	public void playRandomDeathSound() {
		double random = Math.random();
		if (random <= 0.33) {
			playSound(SoundManager.SOUND_BLOW_ME_DOWN);
		} else if (random <= 0.66) {

			playSound(SoundManager.SOUND_FEED_THE_FISH);
		} else if (random <= 1) {
			playSound(SoundManager.SOUND_DEAD_MAN_NO_TALES);
		}
	}
}
