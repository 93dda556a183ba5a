/*
 * Opens the settings screen from the in-game menu, checks that it shows the default config, then
 * ticks each checkbox and moves both seek bars. The test checks the Config fields once the screen
 * is destroyed, then the running game's music, joystick size and HUD, then the screen as it shows
 * on reopening. joystickDraws measures the HUD by putting a counting Drawable in place of
 * Joystick.drawable and playing 200 ms; box and bar only cast findViewById results.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.SeekBar;

import fr.zallatia.spacecorsair.activity.MenuActivity_;
import fr.zallatia.spacecorsair.activity.SettingsActivity_;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Config;

import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The settings screen shows the config, keeps the changes on leaving and the game applies
 * them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void changedSettingsAreKeptAndAppliedByTheGame() {
        harness = new GameHarness();
        Config config = ObjectRegistry.INSTANCE.config;
        assertTrue(ObjectRegistry.INSTANCE.musicManager.curPlaying.isPlaying());
        assertTrue(joystickDraws() > 0);

        ActivityController<SettingsActivity_> settings = openSettings();
        SettingsActivity_ screen = settings.get();
        assertTrue(box(screen, R.id.cbMusic).isChecked());
        // The music bar shows the volume in tenths: progress 4 here, and progress 7 set below is
        // read back as 0.7f.
        assertEquals(4, bar(screen, R.id.seekMusic).getProgress());
        // The size bar stays disabled until the override box is ticked.
        assertFalse(bar(screen, R.id.seekJoystickSize).isEnabled());
        box(screen, R.id.cbVibrate).performClick();
        box(screen, R.id.cbMusic).performClick();
        box(screen, R.id.cbFx).performClick();
        bar(screen, R.id.seekMusic).setProgress(7);
        box(screen, R.id.cbOverrideJoystick).performClick();
        assertTrue(bar(screen, R.id.seekJoystickSize).isEnabled());
        bar(screen, R.id.seekJoystickSize).setProgress(50);
        box(screen, R.id.cbHideHud).performClick();
        // The activity is finished and taken through pause, stop and destroy, so its leave
        // handling has run before the config is checked.
        screen.finish();
        settings.pause().stop().destroy();

        assertFalse(config.vibrationEnabled);
        assertFalse(config.musicEnabled);
        assertFalse(config.soundFxEnabled);
        assertEquals(0.7f, config.musicVolums, 0.001f);
        assertTrue(config.overrideJoysickSize);
        // Bar progress 50 is stored as a joystick size of 150.
        assertEquals(150, config.joystickSize);
        assertTrue(config.hideHud);
        // The config stays dirty, marking it as changed for saving.
        assertTrue(config.isDirty());

        // Back in the game: the music stays off, the joystick has the chosen size, no HUD.
        harness.backToGame();
        assertFalse(ObjectRegistry.INSTANCE.musicManager.curPlaying.isPlaying());
        assertEquals(150, Joystick.dimensions.x, 0);
        // With hideHud set, 200 ms of play draws the joystick zero times.
        assertEquals(0, joystickDraws());

        // Shown again as kept.
        screen = openSettings().get();
        assertFalse(box(screen, R.id.cbMusic).isChecked());
        assertEquals(7, bar(screen, R.id.seekMusic).getProgress());
        assertTrue(bar(screen, R.id.seekJoystickSize).isEnabled());
        assertEquals(50, bar(screen, R.id.seekJoystickSize).getProgress());
        assertTrue(box(screen, R.id.cbHideHud).isChecked());
    }

    /**
     * Menu > Settings, with Main paused under it.
     */
    private ActivityController<SettingsActivity_> openSettings() {
        MenuActivity_ menu = harness.openMenu();
        menu.findViewById(R.id.settings).performClick();
        // The menu only starts an intent; the test checks that it targets the settings screen and
        // builds the activity from it itself.
        Intent intent = GameHarness.nextStartedActivity(menu);
        assertEquals(SettingsActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(SettingsActivity_.class, intent).setup();
    }

    /**
     * How often the joystick is drawn in 200 ms of play.
     */
    private int joystickDraws() {
        AtomicInteger draws = new AtomicInteger();
        // This subclass draws nothing and only counts calls. It stays installed afterwards, so
        // later checks also count through it.
        Joystick.drawable = new Drawable(Joystick.dimensions, Joystick.texture) {
            @Override
            public void draw(GL10 gl, Vector2 position, float spin, boolean cameraRelative, float alpha,
                    boolean ignoreCameraZoom) {
                draws.incrementAndGet();
            }
        };
        harness.play(200);
        return draws.get();
    }

    private static CheckBox box(SettingsActivity_ screen, int id) {
        return (CheckBox) screen.findViewById(id);
    }

    private static SeekBar bar(SettingsActivity_ screen, int id) {
        return (SeekBar) screen.findViewById(id);
    }
}
