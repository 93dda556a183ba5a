package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A portal flown into loads the level it leads to, with its welcome message.
 */
@RunWith(RobolectricTestRunner.class)
public class PortalTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    private void playUntilLevel(String name) {
        Game game = GameHarness.game();
        for (int i = 0; i < 200 && !game.currentLevel.name.equals(name); i++)
            harness.play(50);
        assertEquals(name, game.currentLevel.name);
        assertTrue(WelcomeMessage.isActive);
        assertEquals(name, WelcomeMessage.messageHaut);
    }

    /**
     * Stops the ship on the portal that leads to the given level.
     */
    private void enterPortal(String level) {
        PlayerShip ship = PlayerShip.instance();
        GameHarness.clearAsteroids();
        ship.position.setSameAs(GameHarness.game().currentLevel.findPortalByName(">" + level + "<").position);
        ship.speed.set(0, 0);
        playUntilLevel(level);
        harness.play(1000);
    }

    @Test
    public void portalsLeadFromLevelToLevel() {
        harness = new GameHarness();
        // Out of the thor passing gate the ship drifts down. Short thrusts up take it back
        // slowly enough for the gate to draw it in.
        PlayerShip ship = PlayerShip.instance();
        Vector2 gate = GameHarness.game().currentLevel.findPortalByName(">thor passing<").position;
        float x = Joystick.POSX;
        float y = GameHarness.HEIGHT - Joystick.POSY - 100;
        GameHarness.clearAsteroids();
        harness.play(1000);
        for (int i = 0; i < 400 && GameHarness.game().currentLevel.name.equals("genesis"); i++) {
            boolean thrust = ship.position.y < gate.y - 100 && ship.speed.y < 0.5f;
            if (thrust != ship.isPousee)
                harness.touch(thrust ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, x, y);
            harness.play(50);
        }
        playUntilLevel("thor passing");
        harness.play(1000);

        enterPortal("ventohigh");
        enterPortal("thor passing");
        enterPortal("genesis");
        enterPortal("planck Pride");

        // The hub and the two levels beside it load like the others.
        GameHarness.game().currentLevel.requestChangeLevel("hyperion", ">genesis<");
        playUntilLevel("hyperion");
        harness.play(1000);
        enterPortal("hermes");
        enterPortal("hyperion");
        enterPortal("theogonia");
    }
}
