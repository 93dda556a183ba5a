/*
 * After super.onCreate, the gamesettings layout is set. Every setContentView overload then fills
 * seven settings views by id and hooks the override checkbox's click. Unlike the other screens, no
 * method runs after injection; only the click handler calls back into SettingsActivity.
 */
package fr.zallatia.spacecorsair.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import fr.zallatia.spacecorsair.R;

/**
 * Subclass that is started in place of SettingsActivity. It sets the gamesettings layout and
 * injects the views and the override box's click handler.
 */
public final class SettingsActivity_ extends SettingsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamesettings);
    }

    private void init_(Bundle savedInstanceState) {
    }

    private void afterSetContentView_() {
        cbVibrate = ((CheckBox) findViewById(R.id.cbVibrate));
        cbMusic = ((CheckBox) findViewById(R.id.cbMusic));
        cbFx = ((CheckBox) findViewById(R.id.cbFx));
        seekMusic = ((SeekBar) findViewById(R.id.seekMusic));
        seekJoystickSize = ((SeekBar) findViewById(R.id.seekJoystickSize));
        // The override checkbox is looked up twice below: once to fill this field and once to
        // attach its handler. Both lookups find the same view.
        cbOverrideJoystick = ((CheckBox) findViewById(R.id.cbOverrideJoystick));
        cbHideHud = ((CheckBox) findViewById(R.id.cbHideHud));
        {
            View view = findViewById(R.id.cbOverrideJoystick);
            // If the layout has no such box, the handler is skipped, and the field above is null.
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Setting the checked state from code fires no click, so
                        // cbOverrideJoystick runs only on a tap or performClick.
                        SettingsActivity_.this.cbOverrideJoystick();
                    }

                });
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

}
