/*
 * Starts a game, moves the player ship to x 150000 and plays 50 ms steps until getFarAway is done,
 * within 31 s of game time. It then opens the achievements screen by clicking the menu button,
 * checks that the click started AchievementActivity_, builds that activity from the same intent
 * and indexes its rows by displayed name. Each achievement is checked against its row. The test
 * ends with the far-away row and the five-secret counter.
 */
package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import fr.zallatia.spacecorsair.activity.AchievementActivity_;
import fr.zallatia.spacecorsair.activity.MenuActivity_;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.achievements.Achievement;
import fr.zallatia.spacecorsair.game.achievements.AchievementKind;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The achievements screen lists every achievement the player may see, unlocked or locked,
 * with the progress of the counted ones.
 */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void everyAchievementIsListedUnlockedOrLockedWithItsProgress() {
        harness = new GameHarness();
        // Flying far out unlocks a secret achievement, which counts toward two others.
        ObjectRegistry.INSTANCE.playerShip.position.set(150000, 0);
        for (int played = 0; !Achievement.getFarAway.done; played += 50) {
            // Game time is counted in the 50 ms steps played, not in wall-clock time.
            assertTrue("far away unlocked within 31 s", played < 31000);
            harness.play(50);
        }

        Map<String, View> rows = new HashMap<>();
        // The rows are keyed by their displayed name. Two equal names would overwrite each other,
        // and the size check below catches that.
        LinearLayout list = (LinearLayout) openAchievements().findViewById(R.id.listAchievements);
        for (int i = 0; i < list.getChildCount(); i++)
            rows.put(text(list.getChildAt(i), R.id.txtAchievementName), list.getChildAt(i));
        assertEquals("every listed name differs", list.getChildCount(), rows.size());
        int visible = 0;
        for (Achievement achievement : Achievement.values()) {
            View row = rows.get(harness.main.getString(achievement.name));
            // A secret achievement that is not done must have no row at all.
            if (achievement.secret && !achievement.done) {
                assertNull(achievement + " hidden", row);
                continue;
            }
            visible++;
            assertTrue(achievement + " listed", row != null);
            assertEquals(harness.main.getString(achievement.desc), text(row, R.id.txtAchievementDesc));
            // A locked row hides its unlocked mark as INVISIBLE, so the mark keeps its space, not
            // GONE.
            assertEquals(achievement.done ? View.VISIBLE : View.INVISIBLE, row.findViewById(R.id.textUnlocked).getVisibility());
            boolean counted = achievement.kind == AchievementKind.quantitative;
            // Only quantitative achievements show the progress block; every other kind has it
            // GONE.
            assertEquals(counted ? View.VISIBLE : View.GONE, row.findViewById(R.id.layProgress).getVisibility());
        }
        // The count must match exactly, so no row may exist beyond the visible achievements.
        assertEquals(visible, list.getChildCount());

        assertEquals(View.VISIBLE, rows.get(harness.main.getString(R.string.AchievementNavigateFarName))
                .findViewById(R.id.textUnlocked).getVisibility());
        View secrets = rows.get(harness.main.getString(R.string.Achievement5SecretName));
        assertFalse(Achievement.unlock5Secret.done);
        // With the one secret unlocked, the counter reads 1 of 5 in both the text and the bar, and
        // the achievement stays locked.
        assertEquals("1/5", text(secrets, R.id.textValue));
        ProgressBar bar = (ProgressBar) secrets.findViewById(R.id.proAchieve);
        assertEquals(1, bar.getProgress());
        assertEquals(5, bar.getMax());
    }

    private AchievementActivity_ openAchievements() {
        MenuActivity_ menu = harness.openMenu();
        menu.findViewById(R.id.achievements).performClick();
        // The click only records the intent it started. The activity is then built from that
        // intent, and setup drives it through create, start and resume.
        Intent intent = GameHarness.nextStartedActivity(menu);
        assertEquals(AchievementActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(AchievementActivity_.class, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
