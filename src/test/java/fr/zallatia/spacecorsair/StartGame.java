/*
 * Launches the game through GameHarness and plays a script of touches: the joystick held up and
 * right for 2 s and then released, a one-second press near the right edge reported as fire, and a
 * tap on the menu button. After each phase, report prints the level, mission, ship state, credit,
 * XP and inventory. Touch Y values are HEIGHT minus the HUD's POSY, which turns a HUD position
 * counted from the bottom into a screen coordinate counted from the top. The run ends by printing
 * the screen the menu tap started and the number of frames drawn during the script.
 */
package fr.zallatia.spacecorsair;

import android.content.Intent;
import android.view.MotionEvent;

import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.display.hud.MenuButonLink;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the game under Robolectric, plays a few scripted seconds and prints what
 * happened. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

    @Test
    public void play() {
        GameHarness harness = new GameHarness();
        Game game = GameHarness.game();
        report("started");
        // Taken before any input so that the final count covers only the frames drawn while the
        // script played.
        int frames = harness.gpu.framesDrawn;

        float x = Joystick.POSX;
        float y = GameHarness.HEIGHT - Joystick.POSY;
        // The press lands 100 px right of the joystick and 100 px higher on screen (smaller Y), so
        // it points up and right.
        harness.touch(MotionEvent.ACTION_DOWN, x + 100, y - 100);
        harness.play(2000);
        report("2 s of thrust up and right on the joystick");
        // The release uses the same point as the press, so the gesture goes down and up at one
        // position.
        harness.touch(MotionEvent.ACTION_UP, x + 100, y - 100);
        harness.play(1000);
        report("1 s after releasing the joystick");

        // This press is at mid-height, 150 px from the right edge, and is held through the one
        // second of play before it is released.
        harness.touch(MotionEvent.ACTION_DOWN, GameHarness.WIDTH - 150, GameHarness.HEIGHT / 2);
        harness.play(1000);
        harness.touch(MotionEvent.ACTION_UP, GameHarness.WIDTH - 150, GameHarness.HEIGHT / 2);
        report("1 s holding fire");

        harness.tap(MenuButonLink.POSX, GameHarness.HEIGHT - MenuButonLink.POSY);
        // Gives the game a short run so it can handle the tap before the started activity is read.
        harness.play(100);
        // Robolectric returns null when no activity was started, which is printed as "none".
        Intent started = shadowOf(harness.main).getNextStartedActivity();
        System.out.println("menu button tapped, screen started: "
                + (started == null ? "none" : started.getComponent().getShortClassName()));
        System.out.println("frames drawn: " + (harness.gpu.framesDrawn - frames) + " since the start");
        harness.stop();
    }

    private static void report(String when) {
        Game game = GameHarness.game();
        PlayerShip ship = PlayerShip.instance();
        StringBuilder inventory = new StringBuilder();
        // Each stack is printed as " type xN", so an empty inventory prints nothing after
        // "inventory:".
        for (SpaceObject so : game.playerCurrentShipInventory.getContent())
            inventory.append(' ').append(so.getSpaceObjectType()).append(" x").append(so.getQuantity());
        // The position is cast to int, so it is truncated. The mission may be null, which is
        // printed as "none".
        System.out.println("== " + when + "\n level: " + game.currentLevel.name
                + "\n mission: " + (ObjectRegistry.INSTANCE.currentMission == null ? "none"
                : ObjectRegistry.INSTANCE.currentMission.missionId)
                + "\n ship position: (" + (int) ship.position.x + ", " + (int) ship.position.y + ")"
                + " speed: (" + ship.speed.x + ", " + ship.speed.y + ") spin: " + ship.spin
                + "\n life: " + (int) ship.life + "/" + (int) ship.maxLife
                + "  credit: " + game.playerCurrentShipInventory.getCredit()
                + "  xp: " + game.playerInfo.curXp + " (level " + game.playerInfo.level + ")"
                + "\n inventory:" + inventory);
    }
}
