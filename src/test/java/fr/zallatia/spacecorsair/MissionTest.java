package fr.zallatia.spacecorsair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fr.zallatia.spacecorsair.activity.MenuActivity_;
import fr.zallatia.spacecorsair.activity.MissionActivity_;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.mission.GenesisMissions;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.mission.engine.BountyMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.DefendZoneMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.DestroyStationMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.GatherAndSellMissionEngine;
import fr.zallatia.spacecorsair.business.mission.engine.KillPillardBossMissionEngine;
import fr.zallatia.spacecorsair.business.player.Inventory;
import fr.zallatia.spacecorsair.business.player.PlayerInfo;
import fr.zallatia.spacecorsair.business.world.station.DestroyablePirateStation;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.display.hud.Joystick;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Level.Builder.GenesisLevelBuilder;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Missions are taken, run in the game, given up and rewarded at the mission station.
 */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    private GameHarness harness;

    @After
    public void stop() {
        harness.stop();
    }

    @Test
    public void missionsAreTakenPlayedGivenUpAndRewardedAtTheMissionStation() {
        harness = new GameHarness();
        ObjectRegistry registry = ObjectRegistry.INSTANCE;
        Inventory inventory = registry.game.playerCurrentShipInventory;
        PlayerInfo playerInfo = registry.game.playerInfo;

        // Menu > Missions away from a station: the first mission is shown, its reward not yet due.
        MissionActivity_ screen = openFromMenu();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.currentMissionLayout).getVisibility());
        assertEquals(registry.currentMission.localizedName, text(screen, R.id.txtMissionName));
        assertFalse(screen.findViewById(R.id.btnReward).isEnabled());
        backToGame(screen);

        // Docked at the command center the completed first mission pays once.
        MissionStation station = commandCenter();
        screen = dockAt(station);
        long credit = inventory.getCredit();
        long xp = playerInfo.curXp;
        assertTrue(screen.findViewById(R.id.btnReward).isEnabled());
        screen.findViewById(R.id.btnReward).performClick();
        screen.findViewById(R.id.btnReward).performClick();
        assertEquals(credit + 100, inventory.getCredit());
        assertEquals(xp + 100, playerInfo.curXp);
        assertNull(registry.currentMission);
        assertTrue(registry.missionRepository.hasDoneMission(GenesisMissions.GENESIS_DISCOVER_COMMAND_CENTER));

        // The station's offers are listed: the done mission and the one whose prerequisite is not
        // done are left out.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.missionListLayout).getVisibility());
        assertEquals(-1, offerIndex(screen, GenesisMissions.GENESIS_DISCOVER_COMMAND_CENTER));
        assertEquals(-1, offerIndex(screen, GenesisMissions.GENESIS_KILL_CHEF_PILLARD_ID));
        accept(screen, "GENESIS_ATTAQUE_PILLARD");
        Mission mission = registry.currentMission;
        assertEquals("GENESIS_ATTAQUE_PILLARD", mission.missionId);
        assertEquals(mission.missionId, registry.missionRepository.currentMission);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.currentMissionLayout).getVisibility());
        assertTrue(screen.findViewById(R.id.btnGiveUp).isEnabled());
        backToGame(screen);

        // Its engine runs in the game: at the gate the raid starts, and once survived it is done.
        DefendZoneMissionEngine engine = (DefendZoneMissionEngine) mission.missionEngine;
        undock();
        // The raiders cannot kill the ship for the rest of the test.
        registry.playerShip.invincible = true;
        // Near the Planck Pride gate, the zone to defend, but short of the gate itself.
        registry.playerShip.position.set(GenesisLevelBuilder.PLANCK_PORTAL_POS.x - 1500, GenesisLevelBuilder.PLANCK_PORTAL_POS.y);
        playUntil(() -> engine.currentPhase == DefendZoneMissionEngine.Phase.DEFEND_ZONE, 15000);
        playUntil(() -> pillards() > 0, 5000);
        // The rest of the two-minute raid is cut short.
        engine.remainingAttacktime = 1000;
        playUntil(mission::isCompleted, 2000);

        // Back at the station its reward, gear included, is paid once, and the mission it
        // unlocks is offered.
        screen = dockAt(station);
        credit = inventory.getCredit();
        xp = playerInfo.curXp;
        int shields = inventory.getQuantityOf(SpaceObjectType.decentShieldLevel2);
        screen.findViewById(R.id.btnReward).performClick();
        screen.findViewById(R.id.btnReward).performClick();
        assertEquals(credit + 2500, inventory.getCredit());
        assertEquals(xp + 500, playerInfo.curXp);
        assertEquals(shields + 1, inventory.getQuantityOf(SpaceObjectType.decentShieldLevel2));
        assertEquals(-1, offerIndex(screen, "GENESIS_ATTAQUE_PILLARD"));
        accept(screen, GenesisMissions.GENESIS_KILL_CHEF_PILLARD_ID);
        backToGame(screen);

        // Given up away from the station, the screen then says where missions are given.
        undock();
        harness.play(1000);
        screen = openFromMenu();
        assertEquals(GenesisMissions.GENESIS_KILL_CHEF_PILLARD_ID, registry.currentMission.missionId);
        screen.findViewById(R.id.btnGiveUp).performClick();
        assertNull(registry.currentMission);
        assertNull(registry.missionRepository.currentMission);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noMissionsLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.currentMissionLayout).getVisibility());
        assertEquals(registry.getLocalizedString(R.string.youHaveNoMission), text(screen, R.id.textYouHaveNoMissions));

        // Docked where nothing is offered, the same block shows.
        backToGame(screen);
        registry.game.currentLevel.requestChangeLevel("ventohigh", ">thor passing<");
        playUntil(() -> registry.game.currentLevel.name.equals("ventohigh"), 5000);
        harness.play(1000);
        screen = dockAt(commandCenter());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noMissionsLayout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.missionListLayout).getVisibility());
        backToGame(screen);
        undock();

        // A bounty target, the pillard chief and a pirate station, destroyed, are not back when
        // the player comes again before the reward.
        BountyMissionEngine hunt = (BountyMissionEngine) take(GenesisMissions.GENESIS_BOUNTY_RPB_3).missionEngine;
        goTo("thor passing", ">genesis<");
        hunt.missionTarget.applyDamage(hunt.missionTarget.maxLife * 10, registry.playerShip);
        harness.play(100);
        assertTrue(hunt.completed);
        comeBack("thor passing", Ennemis.class);

        KillPillardBossMissionEngine chase = (KillPillardBossMissionEngine) take(GenesisMissions.GENESIS_KILL_CHEF_PILLARD_ID).missionEngine;
        goTo("planck Pride", ">genesis<");
        chase.missionTarget.applyDamage(chase.missionTarget.maxLife * 10, registry.playerShip);
        harness.play(100);
        assertTrue(chase.completed);
        comeBack("planck Pride", Ennemis.class);

        DestroyStationMissionEngine siege = (DestroyStationMissionEngine) take(GenesisMissions.GENESIS_DESROY_PIRATE_STATION).missionEngine;
        goTo("thor passing", ">genesis<");
        siege.stationToDestroy.applyDamage(siege.stationToDestroy.maxLife * 10, registry.playerShip);
        playUntil(() -> siege.currentPhase == DestroyStationMissionEngine.Phase.GATHER_RECOMP, 10000);
        comeBack("thor passing", DestroyablePirateStation.class);

        // Stone sold while it is still to gather counts for nothing. Gathered, then sold, the
        // mission waits for its reward, also once saved and restored.
        GatherAndSellMissionEngine mining = (GatherAndSellMissionEngine) take("GENESIS_ASTEROID_GATHER").missionEngine;
        inventory.addObject(new SpaceObject(SpaceObjectType.stone, 30));
        inventory.sell(new SpaceObject(SpaceObjectType.stone, 30));
        assertEquals(GatherAndSellMissionEngine.Phase.GATHERING, mining.currentPhase);
        goTo("planck Pride", ">genesis<");
        for (int i = 0; i < 30; i++)
            mining.onPlayerLoot(GamePools.newLoot().missionInit(registry.playerShip.position, SpaceObjectType.stone));
        goTo("genesis", ">planck Pride<");
        inventory.addObject(new SpaceObject(SpaceObjectType.stone, 30));
        inventory.sell(new SpaceObject(SpaceObjectType.stone, 30));
        assertEquals(GatherAndSellMissionEngine.Phase.REWARD, mining.currentPhase);
        mining.saveState();
        mining.restoreState();
        assertEquals(GatherAndSellMissionEngine.Phase.REWARD, mining.currentPhase);
    }

    /**
     * Takes the mission as the mission screen does.
     */
    private static Mission take(String missionId) {
        Mission mission = ObjectRegistry.INSTANCE.missionRepository.getMissionById(missionId);
        ObjectRegistry.INSTANCE.currentMission = mission;
        mission.missionEngine.init();
        ObjectRegistry.INSTANCE.missionRepository.saveMissionAsCurrentOne(missionId);
        return mission;
    }

    private void goTo(String level, String portal) {
        ObjectRegistry.INSTANCE.game.currentLevel.requestChangeLevel(level, portal);
        playUntil(() -> ObjectRegistry.INSTANCE.game.currentLevel.name.equals(level), 5000);
        harness.play(100);
    }

    /**
     * Goes to genesis and back to level: no objective of type is found there again.
     */
    private void comeBack(String level, Class<?> type) {
        goTo("genesis", ">" + level + "<");
        goTo(level, ">genesis<");
        for (Element element : ObjectRegistry.INSTANCE.game.currentLevel.elements)
            assertFalse(type.isInstance(element) && element.isMissionObjective && !element.removed);
    }

    private MissionActivity_ openFromMenu() {
        MenuActivity_ menu = harness.openMenu();
        menu.findViewById(R.id.missions).performClick();
        return start(GameHarness.nextStartedActivity(menu));
    }

    private MissionActivity_ start(Intent intent) {
        assertEquals(MissionActivity_.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(MissionActivity_.class, intent).setup().get();
    }

    private static MissionStation commandCenter() {
        for (Element element : ObjectRegistry.INSTANCE.game.currentLevel.elements)
            if (element instanceof MissionStation)
                return (MissionStation) element;
        throw new AssertionError("no mission station in " + ObjectRegistry.INSTANCE.game.currentLevel.name);
    }

    /**
     * Puts the stopped ship on the station's first dock (MissionStation.init places it at
     * (258, 8)) and plays until the game opens the mission screen. No asteroid knocks it off.
     */
    private MissionActivity_ dockAt(MissionStation station) {
        GameHarness.clearAsteroids();
        ObjectRegistry.INSTANCE.playerShip.speed.set(0, 0);
        ObjectRegistry.INSTANCE.playerShip.position.set(station.position.x + 258, station.position.y + 8);
        playUntil(() -> shadowOf(harness.main).peekNextStartedActivity() != null, 5000);
        Intent intent = shadowOf(harness.main).getNextStartedActivity();
        // The screen goes over the game and Main pauses.
        harness.controller.pause();
        return start(intent);
    }

    private void backToGame(Activity screen) {
        screen.finish();
        harness.backToGame();
        // The game's first step back, so that the ship is not moved while that step runs.
        harness.play(50);
    }

    /**
     * Thrusts with the joystick until the ship leaves its dock, then lets go.
     */
    private void undock() {
        float x = Joystick.POSX;
        float y = GameHarness.HEIGHT - Joystick.POSY - Joystick.DEMI_DIM * 0.9f;
        harness.touch(MotionEvent.ACTION_DOWN, x, y);
        playUntil(() -> !ObjectRegistry.INSTANCE.playerShip.isDocked, 2000);
        harness.touch(MotionEvent.ACTION_UP, x, y);
        harness.play(100);
    }

    private void playUntil(BooleanSupplier condition, long maxMillis) {
        for (long played = 0; !condition.getAsBoolean(); played += 50) {
            assertTrue("not reached within " + maxMillis + " ms of play", played < maxMillis);
            harness.play(50);
        }
    }

    private static int pillards() {
        int count = 0;
        for (Element element : ObjectRegistry.INSTANCE.game.currentLevel.elements)
            if (element instanceof Ennemis && "pillard".equals(((Ennemis) element).specificName) && !element.removed)
                count++;
        return count;
    }

    private static int offerIndex(Activity screen, String missionId) {
        ListView list = (ListView) screen.findViewById(R.id.availMissionList);
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            if (((Mission) list.getAdapter().getItem(i)).missionId.equals(missionId))
                return i;
        return -1;
    }

    /**
     * Taps the offer's row, then the accept button of the mission shown.
     */
    private static void accept(Activity screen, String missionId) {
        int index = offerIndex(screen, missionId);
        assertTrue(missionId + " offered", index >= 0);
        ListView list = (ListView) screen.findViewById(R.id.availMissionList);
        View row = list.getAdapter().getView(index, null, list);
        Mission offered = (Mission) list.getAdapter().getItem(index);
        assertEquals(offered.localizedName, ((TextView) row.findViewById(R.id.textMissionName)).getText().toString());
        row.findViewById(R.id.missionTemplate).performClick();
        assertEquals(offered.localizedName, text(screen, R.id.txtMissionName));
        assertFalse(screen.findViewById(R.id.btnReward).isEnabled());
        screen.findViewById(R.id.btnGiveUp).performClick();
        assertNotNull(ObjectRegistry.INSTANCE.currentMission);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
