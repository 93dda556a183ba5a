/*
 * Drives the player ship through the touch joystick in a GameHarness game, checking its thrust
 * flag, target angle, spin and position. Each touch reaches Main as a screen-pixel MotionEvent,
 * and the game thread reads it only in a later physics step, so every touch is followed by play().
 * The stick centre is Joystick.POSX with POSY subtracted from HEIGHT, since the test's touches
 * count y from the top of the screen.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.hud.Joystick;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Dragging on the joystick thrusts and turns the ship toward the touch; releasing stops the
 * thrust.
 */
@RunWith(RobolectricTestRunner.class)
public class FlyTest {
    /**
     * Built inside the test and stopped in stop(), so each test has its own game.
     */
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void joystickThrustsAndTurnsTowardTheTouch() {
        harness = new GameHarness();
        PlayerShip ship = PlayerShip.instance();
        GameHarness.clearAsteroids();
        float x = Joystick.POSX;
        float y = GameHarness.HEIGHT - Joystick.POSY;

        // Too near the centre of the stick the touch is ignored.
        harness.touch(MotionEvent.ACTION_DOWN, x + 10, y);
        // Two 50 ms steps, so the game thread has read the touch before the check.
        harness.play(100);
        assertFalse(ship.isPousee);
        harness.touch(MotionEvent.ACTION_MOVE, x + 100, y);
        // Spin turns toward the target over several steps; 3000 ms lets it settle within 1 degree
        // of 90.
        harness.play(3000);
        assertTrue(ship.isPousee);
        assertEquals(90, ship.targetAngle);
        assertEquals(90, ship.spin, 1);
        float right = ship.position.x;
        harness.play(1000);
        assertTrue(ship.position.x > right + 100);

        // A touch 100 px above the centre on screen gives a target of 180, and the ship's y then
        // grows.
        harness.touch(MotionEvent.ACTION_MOVE, x, y - 100);
        harness.play(3000);
        assertEquals(180, ship.targetAngle);
        float up = ship.position.y;
        harness.play(1000);
        assertTrue(ship.position.y > up + 100);

        harness.touch(MotionEvent.ACTION_UP, x, y - 100);
        harness.play(50);
        assertFalse(ship.isPousee);
        // After release, the target angle is expected to equal the current spin truncated to an
        // int.
        assertEquals((int) ship.spin, ship.targetAngle);
    }
}
