/*
 * Opens map mode by tapping the HUD radar, then moves the Camera with one-finger drags, two-finger
 * pinches and a double tap, checking centerPosition and curZDecal. It leaves map mode with Back
 * and with a second radar tap, and checks that the camera follows the ship again. twoFingers
 * builds the two-pointer MotionEvents that single-finger GameHarness.touch cannot, and every
 * gesture is followed by play() so the game thread reads it.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.hud.Radar;
import fr.zallatia.spacecorsair.engine.Camera;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The radar opens the map, whose camera is dragged, pinched and double-tapped away from the
 * ship; Back or the radar bring it back to the ship.
 */
@RunWith(RobolectricTestRunner.class)
public class MapModeTest {
    /**
     * Created in the test and stopped in stop() after each test.
     */
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * A second finger at (x2, y) while the first stays at (x1, y).
     */
    private void twoFingers(int action, float x1, float x2, float y) {
        // Pointer ids are 0 and 1 and share y; only x differs.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = i == 0 ? x1 : x2;
            coords[i].y = y;
        }
        long now = SystemClock.uptimeMillis();
        // Two pointers, with x and y precision 1 and every other flag 0.
        harness.main.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void mapCameraMovesAndZoomsThenComesBackToTheShip() {
        harness = new GameHarness();
        Game game = GameHarness.game();
        Camera camera = ObjectRegistry.INSTANCE.camera;
        float radarX = Radar.drawPosition.x;
        // The radar position is converted like the joystick's: its y is subtracted from HEIGHT to
        // give a screen coordinate.
        float radarY = GameHarness.HEIGHT - Radar.drawPosition.y;

        harness.tap(radarX, radarY);
        assertTrue(game.mapMode);
        // The map transition is given 2 s to finish before the camera is measured.
        harness.play(2000);
        float cameraX = camera.centerPosition.x;
        harness.touch(MotionEvent.ACTION_DOWN, 600, 360);
        harness.play(50);
        harness.touch(MotionEvent.ACTION_MOVE, 400, 360);
        harness.play(50);
        // Dragging the finger 200 px left moves the camera centre 260 right, within 1.
        assertEquals(cameraX + 260, camera.centerPosition.x, 1);

        float zoom = camera.curZDecal;
        // The second finger goes down as pointer index 1, shifted into the action's pointer-index
        // bits.
        twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 500, 360);
        harness.play(50);
        twoFingers(MotionEvent.ACTION_MOVE, 400, 800, 360);
        harness.play(50);
        // Spreading the fingers from 100 px apart to 400 px apart lowers curZDecal by 900, within
        // 1.
        assertEquals(zoom - 900, camera.curZDecal, 1);
        twoFingers(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 400, 800, 360);
        harness.touch(MotionEvent.ACTION_UP, 400, 360);
        harness.play(500);

        harness.tap(600, 360);
        harness.tap(600, 360);
        // Two taps in a row reset the map zoom to exactly 2500.
        assertEquals(2500, camera.curZDecal, 0);

        harness.main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Waits at most 200 steps, or 10 s of game time, for map mode to end.
        for (int i = 0; i < 200 && game.mapMode; i++)
            harness.play(50);
        assertFalse(game.mapMode);
        PlayerShip ship = PlayerShip.instance();
        harness.play(1000);
        // One second after leaving, the camera is back within 50 of the ship on x.
        assertEquals(ship.position.x, camera.centerPosition.x, 50);

        float shipZoom = camera.curZDecal;
        harness.tap(radarX, radarY);
        assertTrue(game.mapMode);
        harness.play(1000);
        // Map mode draws from further away than the ship view: a larger curZDecal.
        assertTrue(camera.curZDecal > shipZoom);
        harness.tap(radarX, radarY);
        for (int i = 0; i < 200 && game.mapMode; i++)
            harness.play(50);
        assertFalse(game.mapMode);
    }
}
