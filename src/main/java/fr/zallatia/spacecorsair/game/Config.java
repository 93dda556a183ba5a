/*
 * Holds the player's settings plus a dirty flag that marks when they have changed. getDefault
 * builds the starting values with isFirstStart set and the flag raised. validate clamps
 * joystickSize into its allowed range, and unSetFirstStart clears the first-start flag and raises
 * dirty again.
 */
package fr.zallatia.spacecorsair.game;

import android.util.DisplayMetrics;
import android.util.Log;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;

public class Config {

    public static final int MinJoystickSize=100;
    public static final int MaxJoystickSize=400;




    public boolean vibrationEnabled = true;
    /**
     * Marked transient, so serialization that honours the keyword skips it; it changes only
     * through setDirty.
     */
    private transient boolean dirty = false;

    public boolean soundFxEnabled = true;

    public boolean musicEnabled = true;

    public float Zindex = 0;
    public float musicVolums = 0.4f;
    public boolean overrideJoysickSize=false;
    public int joystickSize=250;
    public boolean hideHud=false;
    public boolean addRemoved=false;
    public boolean isFirstStart=false;


    public static Config getDefault() {
        Config result = new Config();
        result.musicEnabled = true;
        result.soundFxEnabled = true;
        result.vibrationEnabled = true;
        result.musicVolums = 0.4f;
        result.overrideJoysickSize=false;
        result.joystickSize=250;
        result.addRemoved=false;
        result.hideHud=false;
        result.isFirstStart=true;

        // Needs ObjectRegistry.INSTANCE.game.context to be set already; the metrics only feed the
        // density log below.
        DisplayMetrics dm = ObjectRegistry.INSTANCE.game.context.getResources().getDisplayMetrics();

        result.setDirty(true);


        Log.d("JDE","density :"+dm.density);

        return result;

    }

    /**
     * Clamps joystickSize to [MinJoystickSize, MaxJoystickSize]: 50 becomes 100, 500 becomes 400
     * and 250 stays.
     */
    public void validate(){
        if(joystickSize<MinJoystickSize){
            joystickSize=MinJoystickSize;
        }
        if(joystickSize>MaxJoystickSize){
            joystickSize=MaxJoystickSize;
        }
    }

    public boolean isDirty() {
        return dirty;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void unSetFirstStart() {
        isFirstStart=false;
        setDirty(true);
    }
}
