/*
 * Builds the planck Pride level: one portal back to genesis, 200 drifting asteroids and 80 named
 * raiders, then the player ship, with recommended levels 0 to 2. The helpers append to the same
 * levelObjects list in call order, so the portal comes first and the player last.
 */
package fr.zallatia.spacecorsair.game.Level.Builder;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisFactory;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.Level;
import fr.zallatia.spacecorsair.game.Level.LevelAnimator;
import fr.zallatia.spacecorsair.game.Level.LevelId;

import java.util.ArrayList;
import java.util.List;

public class PlanckPrideLevelBuilder {

	public static Level getPlanckPride() {
		List<Element> levelObjects = new ArrayList<Element>();
		
		addPortals(levelObjects);
		
		Vector2 pos = new Vector2();
		Vector2 speed = new Vector2();
		// Asteroids cover x in [-10000, 6000) and y in [-8000, 8000); pos and speed are the same
		// two objects, overwritten on each pass.
		for (int i=0;i<200;i++) {
			pos.set((float) (-10000 + (Math.random()*16000.0)),(float) (-8000 + (Math.random()*16000.0)));
			speed.set((float) (-0.6 + (Math.random()*1.2)),(float) (-0.6 + (Math.random()*1.2)));
			levelObjects.add(GamePools.newRandomSizeAsteroid().init(pos, speed, (float) (-0.5 + (Math.random())*1.0)	));
		}
		
		addEnnemies(levelObjects);
		
		
		levelObjects.add(PlayerShip.instance() );

		Level planckPrideLevel = new Level(LevelId.PLANCK_PRIDE,levelObjects, 0,2, LevelAnimator.NOP);
		planckPrideLevel.musicResourceId = R.raw.space2;
		return planckPrideLevel;
	}

	private static void addEnnemies(List<Element> levelObjects) {
		Vector2 pos = new Vector2();
		// Places 80 ships with level bounds 0 and 2 over x in [-4000, 8000) and y in [-6000,
		// 6000), each named from the pillard string resource; pos is reused on every pass.
		for (int i=0;i<80;i++) {
			pos.set((float) (-4000 + (Math.random()*12000.0)),(float) (-6000 + (Math.random()*12000.0)));
			Ennemis ennemis = EnnemisFactory.newBasicEnnemisShip(0,2).initPosition(pos);
			ennemis.specificName = ObjectRegistry.INSTANCE.getStringRessource(R.string.pillard);
			levelObjects.add(ennemis);
		}
	}

	private static void addPortals(List<Element> levelObjects) {
		// Named ">genesis<" so that genesis portals can target it; jumping from it lands at
		// genesis's ">planck Pride<" portal, with speed (3, 0) and spin 90.
		Portal genesisPortal = GamePools.newPortal().init(">genesis<");
		genesisPortal.jumpLevelName = "genesis";
		genesisPortal.jumpPortalName = ">planck Pride<";
		genesisPortal.position.set(-6000,-200f);
		genesisPortal.initialPlayerSpeed.set(3f,0f);
		genesisPortal.initialPlayerSpin = 90f;
		levelObjects.add(genesisPortal);
	}
	

	
	

}
