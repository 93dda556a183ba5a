package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A fresh install starts on the first mission in genesis, the splash goes when the surface is
 * ready and the game thread runs with the HUD drawn every frame.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void freshInstallStartsFirstMissionInGenesis() {
        harness = new GameHarness();
        assertTrue(harness.splashShownBeforeSurface);
        assertFalse(ObjectRegistry.INSTANCE.config.isFirstStart);
        assertEquals("GENESIS_DISCOVER_COMMAND_CENTER", ObjectRegistry.INSTANCE.currentMission.missionId);
        assertEquals("genesis", GameHarness.game().currentLevel.name);
        assertTrue(GameHarness.game().gameThread.isAlive());

        int frames = harness.gpu.framesDrawn;
        ObjectRegistry.INSTANCE.gameRenderer.lastPlayerLifeInPourc = -10;
        harness.play(500);
        assertTrue(harness.gpu.framesDrawn > frames + 5);
        // The HUD's life bar is set again on the first frame drawn after the reset.
        assertEquals(100, ObjectRegistry.INSTANCE.gameRenderer.lastPlayerLifeInPourc);

        // Paused and resumed quicker than the surface comes back: no splash is left over the game.
        harness.controller.pause().resume().pause();
        harness.backToGame();
    }
}
