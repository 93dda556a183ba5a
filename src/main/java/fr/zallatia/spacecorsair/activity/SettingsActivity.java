/*
 * Edits the shared game Config. onResume copies its values into the checkboxes and seek bars, and
 * onPause writes them back, so changes apply whenever the screen is left, with no save button. The
 * joystick-size bar is editable only while the override box is checked, both when loaded and when
 * the box is clicked.
 */
package fr.zallatia.spacecorsair.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.googlecode.androidannotations.annotations.Click;
import com.googlecode.androidannotations.annotations.EActivity;
import com.googlecode.androidannotations.annotations.ViewById;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Config;

@EActivity(R.layout.gamesettings)
public class SettingsActivity extends Activity {

	@ViewById
	CheckBox cbVibrate;
	@ViewById
	CheckBox cbMusic;
	@ViewById
	CheckBox cbFx;
	@ViewById
	SeekBar seekMusic;
	@ViewById
	SeekBar seekJoystickSize;
	@ViewById
	CheckBox cbOverrideJoystick;
	@ViewById
	CheckBox cbHideHud;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.initUI();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Because writing happens in onPause, any exit, including back or switching apps, applies
		// the edited values.
		this.applyConfig();
	}

	@Click
	public void cbOverrideJoystick() {
		this.seekJoystickSize.setEnabled(this.cbOverrideJoystick.isChecked());
	}

	private void initUI() {
		Config config = ObjectRegistry.INSTANCE.config;

		this.cbVibrate.setChecked(config.vibrationEnabled);
		this.cbMusic.setChecked(config.musicEnabled);
		this.cbFx.setChecked(config.soundFxEnabled);

		this.seekMusic.setMax(10);
		// Volume maps to steps 0 to 10, and the cast truncates. For example, a volume of 0.75
		// shows as 7 and is written back as 0.7 on pause.
		this.seekMusic.setProgress((int) (config.musicVolums * 10.0f));

		// Joystick size ranges from 100 to 400
		this.seekJoystickSize.setMax(300);
		// The bar holds the offset above Config.MinJoystickSize, and applyConfig adds it back. A
		// size of MinJoystickSize + 50 therefore shows as progress 50 and round-trips unchanged.
		this.seekJoystickSize.setProgress(config.joystickSize - Config.MinJoystickSize);
		this.seekJoystickSize.setEnabled(config.overrideJoysickSize);
		this.cbOverrideJoystick.setChecked(config.overrideJoysickSize);
		this.cbHideHud.setChecked(config.hideHud);
	}

	private void applyConfig() {
		Config config = ObjectRegistry.INSTANCE.config;

		config.vibrationEnabled = this.cbVibrate.isChecked();
		config.musicEnabled = this.cbMusic.isChecked();
		config.soundFxEnabled = this.cbFx.isChecked();
		config.musicVolums = this.seekMusic.getProgress() / 10.0f;

		config.overrideJoysickSize = this.cbOverrideJoystick.isChecked();
		config.joystickSize = this.seekJoystickSize.getProgress() + Config.MinJoystickSize;
		config.hideHud = this.cbHideHud.isChecked();

		// The config is flagged dirty and validated only after every field has been assigned, so
		// validate sees the whole new set of values.
		config.setDirty(true);
		config.validate();
	}

}
