/*
 * Opens the in-game menu through GameHarness.openMenu, which pauses Main, and checks that the game
 * thread then blocks and its game time stays put. Each menu button is clicked in turn, and the
 * activity it starts is read off the menu's started intents. It then returns to the game and
 * checks that game time moves on again.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import fr.zallatia.spacecorsair.activity.AchievementActivity_;
import fr.zallatia.spacecorsair.activity.InventoryActivity_;
import fr.zallatia.spacecorsair.activity.MenuActivity_;
import fr.zallatia.spacecorsair.activity.MissionActivity_;
import fr.zallatia.spacecorsair.activity.SettingsActivity_;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The menu button opens the game menu, whose buttons each open their screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Created in the test and stopped in stop() after each test.
     */
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void menuButtonOpensMenuWhoseButtonsOpenEachScreen() {
        harness = new GameHarness();
        MenuActivity_ menu = harness.openMenu();
        // Behind the menu the game takes no physics step, however long the player stays there.
        GameHarness.waitFor(() -> GameHarness.game().gameThread.getState() == Thread.State.WAITING,
                "the game paused");
        // priceConf.lastGameMillisec serves as the game's clock: it moves only when the game
        // steps.
        long gameTime = ObjectRegistry.INSTANCE.priceConf.lastGameMillisec;
        // Three seconds of simulated main-thread time pass without a step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(gameTime, ObjectRegistry.INSTANCE.priceConf.lastGameMillisec);
        int[] buttons = {R.id.missions, R.id.inventory, R.id.settings, R.id.achievements};
        Class<?>[] screens = {MissionActivity_.class, InventoryActivity_.class, SettingsActivity_.class,
                AchievementActivity_.class};
        // nextStartedActivity takes each intent off the queue, so each click is checked against
        // its own screen.
        for (int i = 0; i < buttons.length; i++) {
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(),
                    GameHarness.nextStartedActivity(menu).getComponent().getClassName());
        }
        menu.findViewById(R.id.backToGame).performClick();
        // Back to game finishes the menu; backToGame then resumes Main itself.
        assertTrue(menu.isFinishing());

        // Back in front, the game plays again once its surface is ready.
        harness.backToGame();
        harness.play(100);
        // Two steps after resuming, the game clock has moved past the value it held while paused.
        assertTrue(ObjectRegistry.INSTANCE.priceConf.lastGameMillisec > gameTime);
    }
}
