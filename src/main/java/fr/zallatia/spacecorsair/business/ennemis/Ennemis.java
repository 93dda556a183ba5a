/*
 * Provides the base for enemy ships: it holds combat tuning, AI state and the xp and loot reward,
 * and hooks into Element's tick. doPhysic runs Element physics and then the subclass's doIa.
 * applyAcceleration pushes along the heading while isPousee is set, and onDestroyed awards xp
 * before the inherited destruction. Subclasses call init(level) from their own setup.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.player.XpBuilder;
import fr.zallatia.spacecorsair.business.world.Faction;
import fr.zallatia.spacecorsair.display.text.XpTextMessage;
import fr.zallatia.spacecorsair.engine.GameThread;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public abstract class Ennemis extends Element {


	public LootConfig lootConfig;
	public EnnemisState currentState = EnnemisState.IDLE;
	public float detectionDistance = 250;
	public float desengagementDistance = 600;
	public float maxTurnFactor = 1;
	public float bulletDamage = 5;
	public int bulletLifeTime = 4;

	public float distanceShoot = 500;
	public long milleSecBetweenShots = 150;
	public long nextShootAllowed = 0;
	public Vector2 accelVector= new Vector2(0,0);
	public boolean isPousee = false;
	public float pouseeForce = 0.1f;
	public int xp;
	public float shootPrecision = 10;
	public float bulletSpeed = 4;

	public String levelStr="";

	
	public Ennemis () {
		super();
		this.hasSpeedDeperdition=true;
		drawOnRadar = true;
		radarColorB=0;
		radarColorR=1f;
		radarColorG=0;
		
	}

	/**
	 * Resets per-spawn state so a pooled object can be reused: IDLE, no thrust, a random heading
	 * in [0, 360), and the level cached as text for drawing.
	 */
	protected Ennemis init(int level) {

		this.level = level;
		this.isPousee = false;
		this.currentState = EnnemisState.IDLE;
		levelStr=""+ level;
		this.spin = (float) (Math.random() * 360);
		this.faction = Faction.ENNEMIS;

		
		return this;
	}

	public Ennemis initPosition(float x, float y) {
		this.position.x = x;
		this.position.y = y;
		return this;
	}

	public Ennemis initPosition(Vector2 position) {
		return this.initPosition(position.x, position.y);
	}


	@Override
	public void doPhysic(Long elapsed) {
		// AI runs after the physics step in the same call, so subclasses that override this and
		// call super get both.
		super.doPhysic(elapsed);
		doIa (elapsed);
	}

	@Override
	public  LootConfig getLootConfig () {
		return this.lootConfig;
	}
	
	
	
	

	@Override
	public void applyAcceleration (Long elapsed) {
		if (this.isPousee) {
			// Acceleration is pouseeForce * elapsed / 100 along the heading, which is (1, 0)
			// rotated by spin - 90. Example: force 0.45 over 16 ms adds 0.072 to speed.
			accelVector.x =  (this.pouseeForce* elapsed) /100f;
			accelVector.y =0;
			accelVector.applyRotation(Math.toRadians(this.spin - 90));
			this.speed .add(accelVector);
		}
	}

	public Ennemis setState (EnnemisState state) {
		this.currentState = state;
		return this;
	}

	@Override
	public void applyAsteroidCollision(float speedOfAsteroid) {
		// Idle enemies ignore asteroid hits; active ones take them with the asteroid speed halved.
		if (! currentState.equals (EnnemisState.IDLE )) {
			super.applyAsteroidCollision(speedOfAsteroid / 2);
		}
	}

	public abstract void doIa(Long elapsed);
	
	@Override
	public void onDestroyed (boolean playerLootCompatible) {
		// Xp is given only for a player-compatible kill, scaled by XpBuilder from level and xp.
		// The message shows on the enemy when it is visible, otherwise on the player ship. The
		// loot flag is then replaced by the level check, so a kill can give xp but no loot.
		if (playerLootCompatible) {
			int xpEarned =(int) XpBuilder.getMitigedXp (getLevel(), this.xp);
			
			ObjectRegistry.INSTANCE.game.playerInfo.addXp(xpEarned);
			XpTextMessage xpMsg;
			if (GameThread.isElementVisible (this)) {
				xpMsg = GamePools.newXpMessage().init("+"+xpEarned + " xp", this);
			}  else {
				xpMsg = GamePools.newXpMessage().init("+"+xpEarned + " xp", ObjectRegistry.INSTANCE.playerShip);
			}
			ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(xpMsg );
			playerLootCompatible = XpBuilder.canLootFromEnnemisWithLevel (getLevel());
		}
		super.onDestroyed (playerLootCompatible);

	}
}
