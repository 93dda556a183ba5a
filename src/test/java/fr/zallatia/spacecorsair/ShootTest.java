/*
 * Plays one long scenario on a level cleared of asteroids. It holds fire left of the missile
 * button while level-0 raiders are put ahead of the stopped ship one at a time, until a kill
 * yields loot, an inventory item or credit. It then fires a missile and checks that extra damage
 * to a ship or an Albatros already dealt a fatal blow adds no XP or kill. It also checks the bolt
 * speed of a slow laser and that a civilian turned hostile takes asteroid damage. count tallies
 * the live elements of a type; raiderAhead queues a raider through toAdd.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Albatros;
import fr.zallatia.spacecorsair.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsair.business.world.civil.CivilShip;
import fr.zallatia.spacecorsair.business.world.civil.CivilType;
import fr.zallatia.spacecorsair.display.hud.HudImages;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Game;
import fr.zallatia.spacecorsair.game.achievements.Achievement;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Holding fire on the right of the screen shoots lasers, the missile button a missile; the
 * ships killed explode, give XP and drop loot.
 */
@RunWith(RobolectricTestRunner.class)
public class ShootTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    /**
     * Elements flagged removed are skipped, since they can still sit in the list.
     */
    private static int count(Class<?> type) {
        int count = 0;
        for (Element element : GameHarness.game().currentLevel.elements)
            if (type.isInstance(element) && !element.removed) count++;
        return count;
    }

    static BasicEnnemyShip raiderAhead(PlayerShip ship) {
        // Placed 250 above the ship's position and queued in toAdd, so the level takes it in on a
        // later step rather than at once.
        BasicEnnemyShip raider = EnnemisFactory.newBasicEnnemisShip(0);
        raider.initPosition(new Vector2(ship.position.x, ship.position.y + 250));
        GameHarness.game().currentLevel.toAdd.add(raider);
        return raider;
    }

    @Test
    public void lasersAndMissilesKillShipsForXpAndLoot() {
        harness = new GameHarness();
        Game game = GameHarness.game();
        Inventory inventory = game.playerCurrentShipInventory;
        PlayerShip ship = PlayerShip.instance();
        GameHarness.clearAsteroids();
        // Out of the portal it came from, the ship stops.
        harness.play(1500);
        // The ship is stopped so that each raider, placed relative to its position, stays in the
        // line of fire.
        ship.speed.set(0, 0);
        long credit = inventory.getCredit();

        // Idle raiders come one at a time in the line of fire until a kill drops loot.
        float fireX = HudImages.missileButon.imagePos.x - HudImages.missileButon.demiDim - 20;
        harness.touch(MotionEvent.ACTION_DOWN, fireX, GameHarness.HEIGHT / 2);
        List<BasicEnnemyShip> raiders = new ArrayList<>();
        // Stops after 30 raiders at most, or as soon as any loot, inventory item or credit change
        // appears.
        while (raiders.size() < 30 && count(LootElement.class) == 0 && inventory.isEmpty()
                && inventory.getCredit() == credit) {
            BasicEnnemyShip raider = raiderAhead(ship);
            raiders.add(raider);
            // Each raider gets up to 100 steps of 50 ms, that is 5 seconds, to die.
            for (int i = 0; i < 100 && !raider.removed; i++)
                harness.play(50);
            assertTrue(raider.removed);
            // Its explosion plays.
            assertTrue(game.currentLevel.animatedElements.size() > 0);
        }
        harness.touch(MotionEvent.ACTION_UP, fireX, GameHarness.HEIGHT / 2);
        harness.play(50);
        assertTrue(count(LootElement.class) > 0 || !inventory.isEmpty() || inventory.getCredit() > credit);
        assertTrue(game.playerInfo.curXp > 0);

        game.playerInfo.playerGear.missile = SpaceObjectType.mosquitoMissileLevel0;
        inventory.addObject(new SpaceObject(SpaceObjectType.missile, 3));
        // applyGear makes the ship take up the missile type just put in the gear along with the
        // three missiles added.
        ship.applyGear();
        BasicEnnemyShip target = raiderAhead(ship);
        // imagePos.y counts from the bottom while touch y counts from the top, hence HEIGHT minus
        // it.
        harness.tap(HudImages.missileButon.imagePos.x, GameHarness.HEIGHT - HudImages.missileButon.imagePos.y);
        // One of the three missiles is spent by the tap.
        assertEquals(2, ship.missileCount);
        for (int i = 0; i < 100 && target.life == target.maxLife; i++)
            harness.play(50);
        assertTrue(target.life < target.maxLife);

        // A second shot landing in the frame that kills a ship counts no second kill.
        BasicEnnemyShip last = raiderAhead(ship);
        // One step first, so the queued raider is in the level before it is hit.
        harness.play(50);
        last.applyDamage(last.life, ship);
        long xp = game.playerInfo.curXp;
        // A hit of 1 on a ship whose whole life was already taken must leave the XP unchanged.
        last.applyDamage(1, ship);
        assertEquals(xp, game.playerInfo.curXp);
        // Nor do hits on an Albatros while it blows up.
        Albatros boss = EnnemisFactory.newAlbatros(5);
        // Placed 2000 ahead, far beyond the raiders' 250.
        boss.initPosition(new Vector2(ship.position.x, ship.position.y + 2000));
        game.currentLevel.toAdd.add(boss);
        harness.play(50);
        boss.applyDamage(boss.life, ship);
        // The kill count is read after the fatal blow, so the check sees only what the extra hit
        // adds.
        long kills = Achievement.kill_100_ennemies.value;
        boss.applyDamage(1, ship);
        assertEquals(kills, Achievement.kill_100_ennemies.value);

        // A slow laser's bolts leave the stopped ship at that laser's speed.
        game.playerInfo.playerGear.laser = SpaceObjectType.standardSlowLaserLevel0;
        ship.applyGear();
        ship.speed.set(0, 0);
        harness.touch(MotionEvent.ACTION_DOWN, fireX, GameHarness.HEIGHT / 2);
        // A single 50 ms step of fire, enough to release at least one bolt.
        harness.play(50);
        harness.touch(MotionEvent.ACTION_UP, fireX, GameHarness.HEIGHT / 2);
        boolean slowBolt = false;
        // Looks for a bolt of the ship's own whose speed is 6 within 0.01; with the ship stopped,
        // that speed is the slow laser's alone.
        for (Element element : game.currentLevel.elements)
            slowBolt |= element instanceof EnergyBullet && ((EnergyBullet) element).sender == ship
                    && Math.abs(element.speed.length() - 6) < 0.01f;
        assertTrue(slowBolt);

        // A civilian ship turned on the player takes asteroid hits, as enemies do.
        CivilShip civil = CivilShip.getCivilByType(CivilType.TURTULE, 0, 0);
        // Turned hostile before the hit, the case the check covers.
        civil.attackPlayerIfItNotTheCaseAlready();
        float life = civil.life;
        civil.applyAsteroidCollision(1);
        // Asteroid damage of 1 must lower the civilian's life.
        assertTrue(civil.life < life);
    }
}
