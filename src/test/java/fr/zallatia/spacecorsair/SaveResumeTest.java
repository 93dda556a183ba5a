/*
 * Runs a game through GameHarness, changes the inventory, credit, music volume, a ruby price, XP,
 * an achievement and the ship's life, then ends the process and checks that a new harness restores
 * each value. leaveAndEndProcess is the shared step: it pauses the activity so that saving runs on
 * an executor the test can wait for, then tears everything down and replaces the ObjectRegistry
 * singleton and the achievements, so only what reached the files can come back. A second round
 * empties four save files and checks that a new start still reaches the first mission.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Game;
import fr.zallatia.spacecorsair.game.achievements.Achievement;

import java.lang.reflect.Constructor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * What the player leaves when the game goes to the background comes back on the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveResumeTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void leftStateComesBackOnNextStart() throws Exception {
        harness = new GameHarness();
        Game game = GameHarness.game();
        harness.play(500);
        game.playerCurrentShipInventory.addObject(new SpaceObject(SpaceObjectType.ruby, 3));
        game.playerCurrentShipInventory.addCredit(500);
        ObjectRegistry.INSTANCE.config.musicVolums = 0.3f;
        // The volume is set on the field directly, so the config is flagged dirty by hand, as the
        // settings screen leaves it after a change.
        ObjectRegistry.INSTANCE.config.setDirty(true);
        SpaceObjectType.ruby.getObjectPrice().current = 77;
        game.playerInfo.addXp(40);
        Achievement.destroy_100_items.add(7);
        PlayerShip ship = PlayerShip.instance();
        // Damage equal to the whole shield plus 137, so the ship's life drops and not only its
        // shield.
        ship.applyDamage(ship.shield.currentValue + 137, null);
        harness.play(100);
        // Read after 100 ms of play, so the expected values include whatever that play changed.
        float life = ship.life;
        long credit = game.playerCurrentShipInventory.getCredit();
        long xp = game.playerInfo.curXp;

        leaveAndEndProcess();
        // Set to -1 only in memory, so the 77 checked later can only come from the saved prices.
        SpaceObjectType.ruby.getObjectPrice().current = -1;

        harness = new GameHarness();
        Inventory inventory = GameHarness.game().playerCurrentShipInventory;
        assertEquals(3, inventory.getQuantityOf(SpaceObjectType.ruby));
        assertEquals(credit, inventory.getCredit());
        assertEquals(0.3f, ObjectRegistry.INSTANCE.config.musicVolums, 0);
        // A tolerance of 1, so any price from 76 to 78 passes.
        assertEquals(77, SpaceObjectType.ruby.getObjectPrice().current, 1);
        assertEquals(xp, GameHarness.game().playerInfo.curXp);
        assertEquals(7, Achievement.destroy_100_items.value);
        // The restored life must equal the whole-number part of the saved one: a life of 62.4 must
        // come back as 62.
        assertEquals((int) life, PlayerShip.instance().life, 0);
        assertEquals("GENESIS_DISCOVER_COMMAND_CENTER", ObjectRegistry.INSTANCE.currentMission.missionId);

        // Files left empty, as by a write cut short, start the game anew.
        leaveAndEndProcess();
        Context context = RuntimeEnvironment.getApplication();
        // Opening each file for private output and closing it at once leaves it at zero bytes.
        for (String file : new String[] {"config", "prices", "playerinfo", "missions"})
            context.openFileOutput(file, Context.MODE_PRIVATE).close();
        harness = new GameHarness();
        harness.play(500);
        assertEquals("GENESIS_DISCOVER_COMMAND_CENTER", ObjectRegistry.INSTANCE.currentMission.missionId);
    }

    /**
     * The game goes to the background and is saved, then its process ends: nothing is left in
     * memory.
     */
    private void leaveAndEndProcess() throws Exception {
        // The save tasks that pause posts go to this single thread; shutdown followed by
        // awaitTermination waits for them, and the test fails if they take more than 20 seconds.
        ExecutorService background = Executors.newSingleThreadExecutor();
        BackgroundExecutor.setExecutor(background);
        harness.controller.pause();
        background.shutdown();
        assertTrue(background.awaitTermination(20, TimeUnit.SECONDS));
        harness.stop();
        harness.controller.stop().destroy();
        // The constructor is private, so reflection builds a fresh registry; nothing held by the
        // old one survives into the next start.
        Constructor<ObjectRegistry> registry = ObjectRegistry.class.getDeclaredConstructor();
        registry.setAccessible(true);
        ObjectRegistry.INSTANCE = registry.newInstance();
        Achievement.resetAll();
    }
}
