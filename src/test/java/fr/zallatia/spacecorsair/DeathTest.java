/*
 * Plays 0.5 s, records the credit and the death penalty, then hits the ship with more than its
 * shield and life. After 1 s the ship must be removed with credit unchanged. After 3.5 s more it
 * must be back at full life with credit down by exactly the penalty, so the penalty is charged at
 * respawn, not at death.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import fr.zallatia.spacecorsair.business.ennemis.BasicEnnemyShip;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.player.XpBuilder;
import fr.zallatia.spacecorsair.business.player.Inventory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A ship that loses all its life is back full after the delay, less the death penalty.
 */
@RunWith(RobolectricTestRunner.class)
public class DeathTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void deadShipRespawnsFullLessThePenalty() {
        harness = new GameHarness();
        PlayerShip ship = PlayerShip.instance();
        Inventory inventory = GameHarness.game().playerCurrentShipInventory;
        harness.play(500);
        long credit = inventory.getCredit();
        // The penalty is read before the death, so the final check uses the value in force at that
        // time.
        int penalty = XpBuilder.getDeathMoneyPenality();

        BasicEnnemyShip killer = EnnemisFactory.newBasicEnnemisShip(0);
        // The damage is one more than the shield and life combined.
        ship.applyDamage(ship.shield.currentValue + ship.life + 1, killer);
        harness.play(1000);
        assertTrue(ship.removed);
        assertEquals(credit, inventory.getCredit());

        // The respawn must happen between 1 s and 4.5 s after the hit.
        harness.play(3500);
        assertFalse(ship.removed);
        // A delta of 0 requires life to equal maxLife exactly.
        assertEquals(ship.maxLife, ship.life, 0);
        assertEquals(credit - penalty, inventory.getCredit());
    }
}
