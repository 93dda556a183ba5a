/*
 * Plays one looping background track at a time from four MediaPlayers created in the constructor.
 * curPlaying tracks the selected player: playMusicResource pauses it and starts the requested one,
 * or only refreshes the volume if that track is already selected. pauseMusic and resumeMusic act
 * on curPlaying, and both music-enabled and volume come from ObjectRegistry's config.
 */
package fr.zallatia.spacecorsair.engine;

import android.content.Context;
import android.media.MediaPlayer;

import fr.zallatia.spacecorsair.R;

public class MusicManager {
	
	private static final int STRESS_MUSIC_ID=R.raw.voyager;
	public MediaPlayer mpSpace1;
	public MediaPlayer mpSpace2;
	public MediaPlayer mpSpace3;
	public MediaPlayer mpSpaceVoyager;
	
	/**
	 * Stays null until playMusicResource starts a track while music is enabled. Until then,
	 * pauseMusic and resumeMusic do nothing.
	 */
	public MediaPlayer curPlaying=null;
	
	private Context context;
	
	public MusicManager(Context context){
		this.context=context;
		initMusic();
	}
	
	public boolean getMusicEnabled() {
		return ObjectRegistry.INSTANCE.config.musicEnabled;
	}

	public float getMusicVolume() {
		return ObjectRegistry.INSTANCE.config.musicVolums;
	}

	/**
	 * Every player is set to loop, so a track repeats until another one is selected or it is
	 * paused.
	 */
	private void initMusic() {
		mpSpace1=MediaPlayer.create(context, R.raw.space1);
		mpSpace1.setLooping(true);
		mpSpace2=MediaPlayer.create(context, R.raw.space2);
		mpSpace2.setLooping(true);
		mpSpace3=MediaPlayer.create(context, R.raw.space3);
		mpSpace3.setLooping(true);
		mpSpaceVoyager=MediaPlayer.create(context, R.raw.voyager);
		mpSpaceVoyager.setLooping(true);
	}
	
	public boolean isMusicSelected() {
		return curPlaying != null;
	}

	public void pauseMusic() {
		if (curPlaying != null) {
			curPlaying.pause();
		}
	}

	public void resumeMusic() {
		if (curPlaying != null) {
			// Resuming requires music to be enabled but does not reapply the volume.
			if (getMusicEnabled() == true) {
				curPlaying.start();
			}
		}
	}
	
	public void playMusicResource(int rId){
		// -1 and any id outside the four cases change nothing. The same holds while music is
		// disabled, so curPlaying keeps its previous value.
		if (rId == -1){ return; } 
		if (getMusicEnabled() == true) {
			switch (rId) {
			case R.raw.space1:
				if (curPlaying == mpSpace1){
					// Already playing: only refresh the volume
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}else{
					// Pausing rather than stopping keeps the old track's position, so selecting it
					// again resumes it from there.
					this.pauseMusic();
					curPlaying = mpSpace1;
					curPlaying.start();
					// Volume is read from config on every call, so requesting the current track
					// again applies a changed setting to both channels.
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}
				break;
			case R.raw.space2:
				if (curPlaying == mpSpace2){
					// Already playing: only refresh the volume
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}else{
					this.pauseMusic();
					curPlaying = mpSpace2;
					curPlaying.start();
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}
				break;
			case R.raw.space3:
				if (curPlaying == mpSpace3){
					// Already playing: only refresh the volume
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}else{
					this.pauseMusic();
					curPlaying = mpSpace3;
					curPlaying.start();
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}
				break;
			case R.raw.voyager:
				if (curPlaying == mpSpaceVoyager){
					// Already playing: only refresh the volume
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}else{
					this.pauseMusic();
					curPlaying = mpSpaceVoyager;
					curPlaying.start();
					curPlaying.setVolume(getMusicVolume(), getMusicVolume());
				}
				break;
			}
		}
	}
	

}
