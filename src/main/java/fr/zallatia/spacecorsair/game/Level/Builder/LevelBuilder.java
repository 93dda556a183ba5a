/*
 * Builds game levels by name and moves the player into them. jumpToLevel resolves a name through
 * getLevelByName, which either calls a per-level builder class or one of the load methods here.
 * Each call assembles a fresh list of portals, asteroids, enemies, stations and the player ship.
 * The player is then placed at the named portal, and the HUD, saved progress and music are updated
 * through the shared ObjectRegistry. Only after that is the level made current, and any saved
 * mission restored and told of the zone change. Portals pair up across levels: a portal's
 * jumpPortalName must equal the init name of a portal in the target level.
 */
package fr.zallatia.spacecorsair.game.Level.Builder;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.SpaceObject;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.mission.Mission;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.BasicTradeStation;
import fr.zallatia.spacecorsair.business.world.station.MissionStation;
import fr.zallatia.spacecorsair.display.hud.WelcomeMessage;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.Level;
import fr.zallatia.spacecorsair.game.Level.LevelAnimator;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

public class LevelBuilder {
	
	/**
	 * Prefix and separator for the welcome subtitle; with recommended levels 6 and 7, jumpToLevel
	 * builds the text "Level 6 - 7".
	 */
	public static final String LEVEL = "Level ";
	public static final String TIRET = " - ";

	/**
	 * Resumes play at the level and gate saved in playerInfo; jumpToLevel then stores the same
	 * pair back as the last visited.
	 */
	public static void jumpToLastLevel() {
		String lastUsedPortal = ObjectRegistry.INSTANCE.game.playerInfo.lastUsedGateName;
		String lastLevel = ObjectRegistry.INSTANCE.game.playerInfo.lastLevelLoaded;
		
		jumpToLevel(lastLevel, lastUsedPortal);
	}
	
	/**
	 * Builds the level named levelName and enters it through the portal whose init name is
	 * portalName, such as ">theogonia<" inside hyperion. An unknown levelName makes getLevelByName
	 * throw before any shared state changes.
	 */
	public static void jumpToLevel(String levelName, String portalName) {
		Level newLevel = getLevelByName(levelName);
		
		// Both calls take the arrival portal name and act on the new level before it is made
		// current below.
		newLevel.placeInitialPlayerPos(portalName);
		newLevel.cleanDoors(portalName);
		ObjectRegistry.INSTANCE.camera.setToMax();
		
		WelcomeMessage.setText(newLevel.name, LevelBuilder.LEVEL + newLevel.recommandedMinLevel + LevelBuilder.TIRET + newLevel.recommandedMaxLevel);
		ObjectRegistry.INSTANCE.game.playerInfo.updateLastLevelVisited(levelName, portalName);
		ObjectRegistry.INSTANCE.gameRenderer.resetHudPrecalculedPOs();
		
		// Music switches only once the game has started, so a jump made before that never calls
		// playMusicResource.
		if (ObjectRegistry.INSTANCE.game.started) {
			ObjectRegistry.INSTANCE.musicManager.playMusicResource(newLevel.musicResourceId);
		}
		
		System.gc();
		// The new level becomes current only after the welcome text, player info, HUD and music
		// have been updated.
		ObjectRegistry.INSTANCE.game.currentLevel = newLevel;
		
		// Restores a mission saved in the repository but not yet loaded in this session; once
		// currentMission is set, later jumps skip this block.
		if (ObjectRegistry.INSTANCE.currentMission == null && ObjectRegistry.INSTANCE.missionRepository.currentMission != null) {
			Mission mission = ObjectRegistry.INSTANCE.missionRepository.loadSavedMission();
			mission.missionEngine.restoreState();
			ObjectRegistry.INSTANCE.currentMission = mission;
		}
		
		// On every jump with an active mission, whether just restored or already running, its
		// engine receives the new zone and the arrival portal.
		if (ObjectRegistry.INSTANCE.currentMission != null) {
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onZoneChanged(levelName, portalName);
		}
		
		// The level's animator is notified last, once the level is current and any mission has
		// seen the zone change.
		newLevel.animator.onPlayerEnterInZone();
	}
	
	
	/**
	 * Maps a level name to a newly built level using exact, case-sensitive matches, so "planck
	 * Pride" works but "Planck Pride" throws. The checks do not stop early; every comparison runs,
	 * and only the matching one assigns level.
	 */
	private static Level getLevelByName(String levelName) {
		Level level = null;
		
		if (levelName.equals("planck Pride")) {
			level = PlanckPrideLevelBuilder.getPlanckPride();
		}
		
		
		if (levelName.equals("genesis")) {
			level = GenesisLevelBuilder.getGenesis();
		}
		
		if (levelName.equals("thor passing")) {
			level = ThorPassingLevelBuilder.getThorPassing();
		}
		
		if (levelName.equals("ventohigh")) {
			level = VentoHighLevelBuilder.getVentoHigh();
		}
		
		if (levelName.equals("hyperion")) {
			level = loadLevelHyperion();
		}
		
		if (levelName.equals("hermes")) {
			level = loadLevelHermes();
		}
		
		if (levelName.equals("theogonia")) {
			level = loadLevelTheogonia();
		}
		
		// A name that matches none of the checks leaves level null and ends the jump with a
		// RuntimeException.
		if (level == null) {
			throw new RuntimeException("Level " + levelName + "not found");
		}
		
		return level;
	}

	/**
	 * Builds theogonia, whose only portal sits at the origin and leads back to hyperion's
	 * ">theogonia<" gate.
	 */
	public static Level loadLevelTheogonia() {
		List<Element> levelObjects = new ArrayList<Element>();
		
		// Named ">hyperion<" so that hyperion's theogonia gate, which targets ">hyperion<", lands
		// the player here.
		Portal actionPortal = GamePools.newPortal().init(">hyperion<");
		actionPortal.jumpLevelName = "hyperion";
		actionPortal.jumpPortalName = ">theogonia<";
		actionPortal.position.set(0,0);
		actionPortal.initialPlayerSpeed.set(0f,-3f);
		actionPortal.initialPlayerSpin = 0f; 
		levelObjects.add(actionPortal );
		
		
		// Places 400 asteroids over x and y in [-20000, 20000), since Math.random() returns a
		// value in [0, 1) and -20000 + r*40000 covers that span; speed components and spin fall in
		// [-0.1, 0.1).
		for (int i=0;i<400;i++)
			levelObjects.add(GamePools.newRandomSizeAsteroid().init(
					new Vector2((float) (-20000.0 + (Math.random()*40000.0)),(float) (-20000.0 + (Math.random()*40000.0))), 
					new Vector2((float) (-0.1 + (Math.random()*0.2)),(float) (-0.1 + (Math.random()*0.2))), 
				(float) (-0.1 + (Math.random()*0.2))				));
		
		
		// niveau recommandé entre 6 et 7
		
		
		for (int i=0;i<150;i++)
			levelObjects.add(EnnemisFactory.newBasicEnnemisShip(6,7).initPosition(
					new Vector2((float) (3000 + (Math.random()*20000.0)),(float) (-10000 + (Math.random()*20000.0)))));
		
		// Enemies lie east of the portal: 150 basic ships above and these 40 defensors at x in
		// [3000, 23000) and y in [-10000, 10000), all with level bounds 6 and 7.
		for (int i=0;i<40;i++)
			levelObjects.add(EnnemisFactory.newDefensor(6,7).initPosition(
					new Vector2((float) (3000 + (Math.random()*20000.0)),(float) (-10000 + (Math.random()*20000.0)))));
		
		// The 50 fixed turrets start further east, at x in [5000, 25000).
		for (int i=0;i<50;i++)
			levelObjects.add(EnnemisFactory.newFixedTourelle(6,7).initPosition(
					new Vector2((float) (5000 + (Math.random()*20000.0)),(float) (-10000 + (Math.random()*20000.0)))));
		
		// Four Albatros at level 5: one here at (8000, -830), two on the same point (17000, 830)
		// from the loop, and one at (17000, -830).
		levelObjects.add(EnnemisFactory.newAlbatros(5).initPosition(new Vector2(8000f, -830f)));
		
		for (int i=0;i<2;i++)
			levelObjects.add(EnnemisFactory.newAlbatros(5).initPosition(new Vector2(17000f, 830f)));
		
		levelObjects.add(EnnemisFactory.newAlbatros(5).initPosition(new Vector2(17000f, -830f)));
		
		// As in every level built here, the player ship joins the object list last.
		levelObjects.add(PlayerShip.instance() );

		// The range 6 to 7 feeds the welcome subtitle; LevelAnimator.NOP is passed as this level's
		// animator.
		Level newLevel = new Level(LevelId.THEOGONIA,levelObjects, 6,7, LevelAnimator.NOP);
		newLevel.musicResourceId= R.raw.space3;
		return newLevel;
	}
	
	/**
	 * Builds hermes, which has two portals, both named ">hyperion<" and both leading to hyperion's
	 * ">hermes<" gate: one at the origin and one at (-15000, -2000), next to the level 5 ship.
	 * Entering hermes through ">hyperion<" therefore matches two portals, and
	 * placeInitialPlayerPos decides which one is used.
	 */
	public static Level loadLevelHermes() {
		List<Element> levelObjects = new ArrayList<Element>();
		
		Portal actionPortal = GamePools.newPortal().init(">hyperion<");
		actionPortal.jumpLevelName = "hyperion";
		actionPortal.jumpPortalName = ">hermes<";
		actionPortal.position.set(0,0);
		actionPortal.initialPlayerSpeed.set(0f,-3f);
		actionPortal.initialPlayerSpin = 0f; 
		levelObjects.add(actionPortal );
		
		Portal copyPortal = GamePools.newPortal().init(">hyperion<");
		copyPortal.jumpLevelName = "hyperion";
		copyPortal.jumpPortalName = ">hermes<";
		copyPortal.position.set(-15000,-2000);
		copyPortal.initialPlayerSpeed.set(0f,-3f);
		copyPortal.initialPlayerSpin = 0f; 
		levelObjects.add(copyPortal );
		
		// Places 120 asteroids in [-7000, 7000) on both axes, with speed components in [-0.6, 0.6)
		// and spin in [-0.5, 0.5).
		for (int i=0;i<120;i++)
			levelObjects.add(GamePools.newRandomSizeAsteroid().init(
					new Vector2((float) (-7000 + (Math.random()*14000.0)),(float) (-7000 + (Math.random()*14000.0))), 
					new Vector2((float) (-0.6 + (Math.random()*1.2)),(float) (-0.6 + (Math.random()*1.2))), 
				(float) (-0.5 + (Math.random())*1.0)				));
		
		
		
		
		// First wave: 175 basic ships with level bounds 0 and 1, spread across [-10000, 10000) on
		// both axes.
		for (int i=0;i<175;i++)
			levelObjects.add(EnnemisFactory.newBasicEnnemisShip(0,1).initPosition(new Vector2((float) (-10000 + (Math.random()*20000.0)),(float) (-10000 + (Math.random()*20000.0)))));
		
		
		// The 40 fixed turrets share the first wave's area and level bounds.
		for (int i=0;i<40;i++)
			levelObjects.add(EnnemisFactory.newFixedTourelle(0,1).initPosition(new Vector2((float) (-10000 + (Math.random()*20000.0)),(float) (-10000 + (Math.random()*20000.0)))));
		
		
		// Second wave: 175 ships at level 2 shifted west, to x in [-25000, -5000) and y in
		// [-12000, 8000), around the second portal.
		for (int i=0;i<175;i++)
			levelObjects.add(EnnemisFactory.newBasicEnnemisShip(2,2).initPosition(new Vector2((float) (-25000 + (Math.random()*20000.0)),(float) (-12000 + (Math.random()*20000.0)))));	
		
		
		// Boss at 5 / 5
		levelObjects.add(EnnemisFactory.newBasicEnnemisShip(5,5).initPosition(new Vector2(-14800, -2000)));
		
		// and ore field behind
		
		for (int i=0;i<50;i++)
			levelObjects.add(GamePools.newRandomSizeAsteroid().init(
					new Vector2((float) (-22000 + (Math.random()*14000.0)),(float) (-9000 + (Math.random()*14000.0))), 
					new Vector2((float) (-0.6 + (Math.random()*1.2)),(float) (-0.6 + (Math.random()*1.2))), 
				(float) (-0.5 + (Math.random())*1.0)				));
		
		
		levelObjects.add(PlayerShip.instance() );

		// Range 0 to 2, so hermes shows "Level 0 - 2" on arrival.
		Level newLevel = new Level(LevelId.HERMES,levelObjects, 0,2, LevelAnimator.NOP);
		newLevel.musicResourceId= R.raw.voyager;
		return newLevel;
	}

	/**
	 * Builds hyperion, the hub. It has portals to hermes, genesis and theogonia, each named after
	 * its destination and targeting a ">hyperion<" gate there, plus one mission station and three
	 * trade stations.
	 */
	public static Level loadLevelHyperion() {
		List<Element> levelObjects = new ArrayList<Element>();
		
		Portal hermesPortal = GamePools.newPortal().init(">hermes<");
		hermesPortal.jumpLevelName = "hermes";
		hermesPortal.jumpPortalName = ">hyperion<";
		hermesPortal.position.set(0,0);
		// Unlike the other two gates, the hermes gate carries speed (0, 3) and spin 180 instead of
		// (0, -3) and 0.
		hermesPortal.initialPlayerSpeed.set(0f,3f);
		hermesPortal.initialPlayerSpin = 180f;
		levelObjects.add(hermesPortal);
		
		Portal genesisPortal = GamePools.newPortal().init(">genesis<");
		genesisPortal.jumpLevelName = "genesis";
		genesisPortal.jumpPortalName = ">hyperion<";
		genesisPortal.position.set(1600,100);
		genesisPortal.initialPlayerSpeed.set(0f,-3f);
		genesisPortal.initialPlayerSpin = 0f;
		levelObjects.add(genesisPortal);
		
		Portal theogoniaPortal = GamePools.newPortal().init(">theogonia<");
		theogoniaPortal.jumpLevelName = "theogonia";
		theogoniaPortal.jumpPortalName = ">hyperion<";
		theogoniaPortal.position.set(2500,-1200);
		theogoniaPortal.initialPlayerSpeed.set(0f,-3f);
		theogoniaPortal.initialPlayerSpin = 0f;
		levelObjects.add(theogoniaPortal);
		

		// pos and speed are reused: each pass overwrites them and hands the same two objects to
		// init, whereas the hermes and theogonia builders allocate new vectors for each asteroid.
		Vector2 pos = new Vector2();
		Vector2 speed = new Vector2();
		
		for (int i=0;i<100;i++) {
			pos.set((float) (-5000 + (Math.random()*10000.0)),(float) (-5000 + (Math.random()*10000.0)));
			speed.set((float) (-0.6 + (Math.random()*1.2)),(float) (-0.6 + (Math.random()*1.2)));
			levelObjects.add(GamePools.newRandomSizeAsteroid().init(pos, speed, (float) (-0.5 + (Math.random())*1.0)	));
		}
		
		MissionStation commandCenter = GamePools.newMissionStation().init(new Vector2(-1400,+1990), "Hyperion Command Center");
		levelObjects.add(commandCenter);

        // The weapons station is tinted r 1, g 0.75, b 0.75. It stocks shields and lasers of
        // several tiers in unlimited quantity through SpaceObject.ofInfinite and buys everything
        // in ALL_SELLABLE_BY_PLAYER.
        BasicTradeStation shieldNLaserFactoryStation = GamePools.newBasicTradeStation().init(new Vector2(-800,-2000), "Shield & Weapons Factory");
	    shieldNLaserFactoryStation.r=1f;
	    shieldNLaserFactoryStation.g=0.75f;
	    shieldNLaserFactoryStation.b=0.75f;
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreShieldLevel0));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel0));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel0));
	    shieldNLaserFactoryStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.hydraRoquetteLevel0));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreLaserLevel0));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreLaserLevel5));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreLaserLevel9));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel2));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel3));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardLaserLevel4));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardFastLaserLevel2));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardFastLaserLevel7));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardFastLaserLevel9));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardSlowLaserLevel0));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardSlowLaserLevel3));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardSlowLaserLevel6));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.standardSlowLaserLevel9));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentLaserLevel5));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.exceptionalLaserLevel9));
	    
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel2));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel6));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.basicShieldLevel8));
	    
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreShieldLevel1));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreShieldLevel3));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.mediocreShieldLevel4));
	    
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel2));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel5));
	    shieldNLaserFactoryStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.decentShieldLevel9));
	    
	    levelObjects.add(shieldNLaserFactoryStation);
	    
        // Mining corp buys stone in addition to the player-sellable list, and sells diamonds and
        // rubies without limit.
        BasicTradeStation miningStation = GamePools.newBasicTradeStation().init(new Vector2(-1800,0), "Mining corp");
	    miningStation.buyList.add(SpaceObjectType.stone);
	    miningStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
	    miningStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.diamond));
	    miningStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.ruby));
	    levelObjects.add(miningStation);

	    // The shipyard buys energy cells and sells the cargo and repair items; its tint uses g =
	    // 196/255, about 0.77, with r 1 and b 0.
	    BasicTradeStation shipStation = GamePools.newBasicTradeStation().init(new Vector2(6000,985), "ShipYard");
	    shipStation.buyList.add(SpaceObjectType.energyCell);
	    
	    shipStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.souteIncrease100));
	    shipStation.inventory.addObject(SpaceObject.ofInfinite(SpaceObjectType.instaRepair));
	    
	    
	    shipStation.buyList.addAll(SpaceObjectType.ALL_SELLABLE_BY_PLAYER);
	    shipStation.r = 1f;
	    shipStation.g = 196f / 255f;
	    shipStation.b = 0f;
		levelObjects.add(shipStation);
	    
		levelObjects.add(PlayerShip.instance());
		
		
	    
		
		// Range 0 to 3; a jump through theogonia's portal lands here at the ">theogonia<" gate.
		Level newLevel = new Level(LevelId.HYPERION,levelObjects, 0, 3, LevelAnimator.NOP);
		newLevel.musicResourceId= R.raw.space1;
		return newLevel;
	}

	
}
