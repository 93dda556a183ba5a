/*
 * Runs a real game through GameHarness. It clears asteroids, plays 1.5 s, stops the ship, sets the
 * kill count one short of done and places a raider ahead. It then holds a fire touch until the
 * main activity has an achievement view. After checking the banner's text and the unlock sound, it
 * plays 7 s more and checks that the banner is detached.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.hud.HudImages;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.SoundManager;
import fr.zallatia.spacecorsair.game.achievements.Achievement;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The kill that completes an achievement slides its banner in with its name and progress,
 * plays the sound, then hides the banner.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementBannerTest {
    private GameHarness harness;

    /**
     * The harness is created inside the test, so stop acts on the game that test started.
     */
    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void killCompletingAnAchievementShowsThenHidesItsBanner() throws Exception {
        harness = new GameHarness();
        PlayerShip ship = PlayerShip.instance();
        GameHarness.clearAsteroids();
        harness.play(1500);
        ship.speed.set(0, 0);
        // As saved by an earlier game: one kill short of the hundredth.
        Achievement.kill_100_ennemies.restoreValue(99);
        ShootTest.raiderAhead(ship);

        float fireX = HudImages.missileButon.imagePos.x - HudImages.missileButon.demiDim - 20;
        // The touch stays down through the loop below and is only lifted after it.
        harness.touch(MotionEvent.ACTION_DOWN, fireX, GameHarness.HEIGHT / 2);
        // The loop runs at most 100 steps of 50 ms, so the kill must land within 5 s of game time.
        // It stops as soon as achievementView is set.
        for (int i = 0; i < 100 && harness.main.achievementView == null; i++)
            harness.play(50);
        harness.touch(MotionEvent.ACTION_UP, fireX, GameHarness.HEIGHT / 2);
        assertTrue(Achievement.kill_100_ennemies.done);
        View banner = harness.main.achievementView;
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(harness.main.getString(Achievement.kill_100_ennemies.name),
                ((TextView) banner.findViewById(R.id.txtAchievementName)).getText().toString());
        // The restored 99 plus this one kill gives 100.
        assertEquals("100/100", ((TextView) banner.findViewById(R.id.textValue)).getText().toString());
        // soundPool is private to SoundManager. It is read by reflection so that its Robolectric
        // shadow can report which sounds were played.
        Field soundPool = SoundManager.class.getDeclaredField("soundPool");
        soundPool.setAccessible(true);
        assertTrue(shadowOf((SoundPool) soundPool.get(ObjectRegistry.INSTANCE.soundManager))
                .wasResourcePlayed(R.raw.achievement_unlock));

        harness.play(7000);
        // assertNotSame passes whether achievementView is now null or a newer banner; the old
        // banner must also have no parent.
        assertNotSame(banner, harness.main.achievementView);
        assertNull(banner.getParent());
    }
}
