package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;

import fr.zallatia.spacecorsair.activity.Main_;
import fr.zallatia.spacecorsair.activity.MenuActivity_;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.world.Asteroid;
import fr.zallatia.spacecorsair.display.hud.MenuButonLink;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Game;

import gpu.GpuStandIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game as a device does: Main_ launched, the GPU stand-in driving the renderer at a
 * phone-sized screen, the simulated clock moved on by the caller.
 */
public class GameHarness {
    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;

    public final ActivityController<Main_> controller;
    public final Main_ main;
    public final GpuStandIn gpu;
    public final boolean splashShownBeforeSurface;

    public GameHarness() {
        // The host's audio device: every track is ready at once and plays for an hour, so no
        // looping track comes round again in a test.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
        controller = Robolectric.buildActivity(Main_.class).setup();
        main = controller.get();
        gpu = new GpuStandIn(main.getApplication(), ObjectRegistry.INSTANCE.gameRenderer, WIDTH, HEIGHT);
        splashShownBeforeSurface = splashShown();
        gpu.start();
        waitFor(() -> game().started && !splashShown(), "game started");
    }

    /**
     * Whether the splash, the one image laid over the game view, is shown.
     */
    public boolean splashShown() {
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof ImageView) return true;
        return false;
    }

    /**
     * Takes the level's drifting asteroids away, so that none knocks the ship off a test's course.
     */
    public static void clearAsteroids() {
        for (Element element : game().currentLevel.elements)
            if (element instanceof Asteroid) element.remove();
    }

    public static Game game() {
        return ObjectRegistry.INSTANCE.game;
    }

    /**
     * Waits on the real clock for a condition the game or GL thread brings about, delivering
     * Main's messages meanwhile.
     */
    public static void waitFor(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Plays millis of game time, one 50 ms physics step at a time. A step is over once the game
     * thread has handed the renderer frames from a turn of its loop begun after the clock moved.
     */
    public void play(long millis) {
        for (long played = 0; played < millis; played += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            int frames = gpu.framesDrawn;
            waitFor(() -> gpu.framesDrawn > frames + 2, "a physics step");
        }
    }

    /**
     * A touch on the screen, in screen pixels from its top left corner. The event is not recycled:
     * the game thread reads it in its next step.
     */
    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        main.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A tap: the finger stays down for one physics step.
     */
    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        play(50);
        touch(MotionEvent.ACTION_UP, x, y);
        play(50);
    }

    /**
     * Taps the in-game menu button and sets up the menu it starts, which covers Main and so pauses
     * it, as on a device.
     */
    public MenuActivity_ openMenu() {
        tap(MenuButonLink.drawPosition.x, HEIGHT - MenuButonLink.drawPosition.y);
        Intent intent = nextStartedActivity(main);
        assertEquals(MenuActivity_.class.getName(), intent.getComponent().getClassName());
        controller.pause();
        return Robolectric.buildActivity(MenuActivity_.class, intent).setup().get();
    }

    /**
     * The screen over the game is closed: Main resumes, and the game plays again once its surface
     * is ready.
     */
    public void backToGame() {
        controller.resume();
        waitFor(() -> !splashShown() && !game().gameThread.paused, "back to the game");
    }

    /**
     * The next activity started, waiting for one started from a background thread.
     */
    public static Intent nextStartedActivity(Activity from) {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null, "an activity started");
        return started[0];
    }

    public void stop() {
        gpu.requestStop();
        game().gameThread.requestStop();
        ObjectRegistry.INSTANCE.gameRenderer.onPause();
    }
}
