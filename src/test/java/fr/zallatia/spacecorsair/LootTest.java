/*
 * Drops loot in the running level through GamePools and the level's toAdd list, then plays physics
 * steps until the ship has flown over it. It then checks Inventory, the loot text among the
 * level's drawOnlyElements, and the credit. A stone is picked up into an empty hold, a ruby is
 * refused once the capacity equals the current weight, and gold is credited whatever the hold.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootElement;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.GoldTextMessage;
import fr.zallatia.spacecorsair.display.text.LootTextMessage;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Game;
import fr.zallatia.spacecorsair.game.achievements.Achievement;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Loot the ship flies over goes into its inventory, marked new, and the loot text shows;
 * gold goes to the credit.
 */
@RunWith(RobolectricTestRunner.class)
public class LootTest {
    /**
     * Created in the test and stopped in stop() after each test.
     */
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void lootFlownOverGoesIntoInventory() {
        harness = new GameHarness();
        Game game = GameHarness.game();
        Inventory inventory = game.playerCurrentShipInventory;
        PlayerShip ship = PlayerShip.instance();
        GameHarness.clearAsteroids();
        // Ten physics steps before the loot is placed, so the ship's position is read from a
        // running game.
        harness.play(500);
        // Stone left on the ship's course, as a kill would drop it.
        LootElement loot = GamePools.newLoot().missionInit(new Vector2(ship.position.x, ship.position.y - 400),
                SpaceObjectType.stone);
        // Queued, not added directly: the level takes it into its elements during a step.
        game.currentLevel.toAdd.add(loot);
        boolean textShown = false;
        // At most 200 steps, or 10 s of game time. The text is looked for after every step, so a
        // text shown for only part of the wait still counts.
        for (int i = 0; i < 200 && !loot.removed; i++) {
            harness.play(50);
            for (Object text : game.currentLevel.drawOnlyElements)
                textShown |= text instanceof LootTextMessage;
        }

        assertTrue(loot.removed);
        assertTrue(textShown);
        // The inventory held nothing before, so its first item is the stone just picked up.
        SpaceObject stone = inventory.getContent().iterator().next();
        assertEquals(SpaceObjectType.stone, stone.getSpaceObjectType());
        assertEquals(1, stone.getQuantity());
        assertTrue(stone.isNew());
        assertEquals(stone.getTotalWeight(), inventory.getTotalWeight());

        // With a full hold the loot stays where it is.
        inventory.setCapacityInTon(inventory.getTotalWeight());
        LootElement ruby = GamePools.newLoot().missionInit(new Vector2(ship.position.x, ship.position.y),
                SpaceObjectType.ruby);
        game.currentLevel.toAdd.add(ruby);
        harness.play(1000);
        // The refused ruby is still a live element of the level.
        assertTrue(!ruby.removed && game.currentLevel.elements.contains(ruby));
        assertEquals(1, inventory.getContent().size());

        // Gold is picked up even with a full hold, the sum shown is the sum credited, and a small
        // sum makes no millionaire.
        long credit = inventory.getCredit();
        LootElement gold = GamePools.newLoot().missionInit(new Vector2(ship.position.x, ship.position.y),
                SpaceObjectType.goldLootExtra);
        game.currentLevel.toAdd.add(gold);
        harness.play(1000);
        assertTrue(gold.removed);
        String shown = null;
        for (Object text : game.currentLevel.drawOnlyElements)
            if (text instanceof GoldTextMessage) shown = ((GoldTextMessage) text).value;
        // Non-digits are stripped from the shown text, so "+1,250" would read 1250; that sum must
        // equal the rise in credit.
        assertEquals(credit + Long.parseLong(shown.replaceAll("\\D", "")), inventory.getCredit());
        // The gold sum is small enough that the million-credit achievement stays undone.
        assertFalse(Achievement.have1MCredit.done);
    }
}
