/*
 * A civil ship carrying one turret cannon that, while chasing a target, holds position at a set
 * distance from it. Each chase tick turns the turret, fires it when in range, fires missiles from
 * the hull once the reload runs out and the player is far enough, then picks between stopping,
 * steering away to a random point, or turning back toward the target. initLevelConfig must run
 * before chasing, because it fills the combat stats and resets the chase flags that doChasse uses.
 * Drawing reads the static drawables, so setTexture and setGazTextures must be called first.
 */
package fr.zallatia.spacecorsair.business.world.civil;

import fr.zallatia.spacecorsair.business.Util;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class TurtleCivilSpaceShip extends CivilShip {

	public static Drawable drawable;
	public static Drawable drawableTourelle;

	public static final int GAZ_TEXTURE_COUNT = 3;

	/**
	 * The ship only cuts thrust when the distance lies strictly between these two values; below
	 * the minimum it escapes, above the maximum it turns back toward the target.
	 */
	public static final int maxDistanceToTarget = 900;
	public static final int minDistanceToTarget = 899;

	public static Vector2 physicalDim = new Vector2(90f, 90f);
	public static Vector2 drawableDim = new Vector2(100, 100);
	public static Vector2 drawableGazDimension = new Vector2(80, 80);

	/**
	 * tourelleCenterPos is static, so it is already set when this instance field is built, even
	 * though it is declared further down.
	 */
	public EnnemisCanon canonCenter = new EnnemisCanon(tourelleCenterPos, this);

	private static final Vector2 tourelleCenterPos = new Vector2(0, 0);

	private static Drawable[] gazDrawables = null;

	boolean chasing = false;
	boolean escaping = false;
	/**
	 * Filled in place by Util.getNewRandomTarget when an escape starts, then kept as the steering
	 * goal until escaping is cleared.
	 */
	Vector2 fixedEscapedTarget = new Vector2(0, 0);

	public TurtleCivilSpaceShip() {
		// Places the bar above the hull at y = -50 - 35 = -85 with width 100 - 5 = 95 and height
		// 8.
		lifeBar = InfoBarEnnemis.newGreen(new Vector2(5, -drawableDim.y / 2 - 35),
				(int) drawableDim.x - 5, 8);
		lifeBar.extR = 0.75f;
		lifeBar.extG = 0.75f;
		lifeBar.extB = 0.75f;
	}

	/**
	 * Index of the current exhaust frame; registerYourselfToDrawQueue cycles it through 0, 1, 2
	 * while thrusting.
	 */
	public int cur_gaz_texture = 0;

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	public static void setTexture(Texture texture, Texture tourelle) {
		drawable = new Drawable(drawableDim, texture);
		drawableTourelle = new Drawable(Vector2.VECTOR_64, tourelle);
	}

	/**
	 * Must be called before any thrusting ship is drawn, because registerYourselfToDrawQueue
	 * indexes gazDrawables with no null check.
	 */
	public static void setGazTextures(Texture texture1, Texture texture2, Texture texture3) {
		gazDrawables = new Drawable[GAZ_TEXTURE_COUNT];
		gazDrawables[0] = new Drawable(drawableGazDimension, texture1);
		gazDrawables[1] = new Drawable(drawableGazDimension, texture2);
		gazDrawables[2] = new Drawable(drawableGazDimension, texture3);
	}

	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}

	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}

	/**
	 * Copies the per-level stats from specs, then sets movement, radar and turret values that are
	 * the same for every level, and returns this so calls can be chained.
	 */
	public TurtleCivilSpaceShip initLevelConfig(EnnemisSpec specs, int levelIAconfig) {
		super.init(levelIAconfig);
		this.maxLife = specs.life;
		this.life = specs.life;
		this.xp = specs.xp;
		this.milleSecBetweenShots = specs.shootReload;
		this.bulletDamage = specs.shootDamage;

		this.missileCount = specs.missileCount;
		this.missileReloadTimeInMilli = specs.missileReloadTime;
		this.currentMissileReload = specs.missileReloadTime;
		this.miniDistanceForMissile = specs.missileMinDistance;
		this.lootConfig = specs.lootConfig;
		this.maxTurnFactor = specs.maxTurnFactor;
		missileSpec = specs.missileSpec;
		distanceShoot = 4000;
		mass = 380;
		maxPouseeForce = 0.4f;
		pouseeForce = maxPouseeForce;
		speedDeperditionfactor = 1.02f;
		lifeBar.setValue(100);

		shootPrecision = 8f;

		curState = CivilState.IDLE;

		drawOnRadar = true;
		radarPointSize = 2f;
		radarColorG = 1f;
		radarColorR = 0.4f;
		radarColorB = 0.4f;

		// Starting far above distanceShoot (4000) means the turret does not fire until the
		// distance has been recomputed.
		distanceToPlayer = 15000;
		
		isPousee=true;
		
		// Clearing these makes the next doChasse redo its one-time turret targeting and escape
		// choice.
		chasing = false;
		escaping = false;

		canonCenter.maxSpinSpeed = 1.2f;
		canonCenter.init(specs.shootReload, specs.shootDamage, 5, 13, 1, 5, 2);
		return this;
	}

	@Override
	public void doChasse(long elapsed) {
		// First tick of a chase: aim the turret at the target and halve the missile reload, so
		// with a 4000 ms reload the first missile can leave after 2000 ms.
		if (!chasing) {
			canonCenter.initChasseTarget(chasseTarget);
			currentMissileReload = missileReloadTimeInMilli / 2;
			chasing = true;
		}

		canonCenter.doPhysic(elapsed);
		canonCenter.doIa();

		// The counter stops falling once it is negative; requestMissileShot treats any value at or
		// below zero as ready.
		if (currentMissileReload >= 0) {
			currentMissileReload -= elapsed;
		}

		if (distanceToPlayer < distanceShoot) {
			canonCenter.requestShoot();
		}

		if (distanceToPlayer > miniDistanceForMissile) {
			requestMissileShot();
		}

		
		
		// In the ESCAPE state the movement is left to the base class; only the weapons above still
		// run.
		if (curState != CivilState.ESCAPE) {

			// Inside the band the ship drifts with no thrust and no spin, and a later escape will
			// pick a fresh random point.
			if ((distanceToPlayer > minDistanceToTarget)&&(distanceToPlayer<maxDistanceToTarget)) {
				escaping = false;
				isPousee = false;
				spinSpeed = 0;
			} else {
				isPousee = true;
			}

			// si on est trop proche..
			if (distanceToPlayer < minDistanceToTarget) {
				// The escape point is drawn once and then followed; escaping is only cleared in
				// the band branch, so the point stays fixed until the ship reaches the band.
				if (!escaping) {
					escaping = true;
					Util.getNewRandomTarget(maxDistanceToTarget, position, fixedEscapedTarget);
				} else {
					alignToPoint(fixedEscapedTarget);
				}
			}

			if (distanceToPlayer > maxDistanceToTarget) {
				super.alignToPoint(chasseTarget.position);
			}
		}

	}

	private void requestMissileShot() {
		if (currentMissileReload <= 0) {
			shootMissile(0);
		}
	}

	/**
	 * Does nothing when no missiles are left; otherwise it spawns one 50 units ahead of the nose,
	 * sets its speed to 2 along the heading plus decalSpin and adds the ship's own speed, then
	 * queues it into the level and restarts the reload.
	 */
	private void shootMissile(int decalSpin) {
		if (missileCount > 0) {
			Missile m = GamePools.newMissile().initWithSpecs(missileSpec, this, PlayerShip.instance());

			tempVector.set(0, -50);
			final double ar = Math.toRadians(spin);
			tempVector.applyRotation(ar);
			m.position.setSameAs(position).add(tempVector);

			m.speed.set(0, -2);
			m.timeAllume = 1200;
			m.speed.applyRotation(Math.toRadians(spin + decalSpin));
			m.speed.add(speed);
			m.spin = spin + decalSpin;
			// Goes through toAdd instead of being added directly to the live element list.
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(m);
			currentMissileReload = missileReloadTimeInMilli;
			missileCount--;
		}
	}

	@Override
	public void onDestroyed(boolean playerDestroy) {
		// Explosion and particles are queued before the base class handles the destruction itself.
		Explosion1Animated ox1 = GamePools.newExplosionAnimated1().init(this.position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(ox1);

		ParticuleFactory.addWhite(this, 12);
		ParticuleFactory.addRed(this, 8);
		ParticuleFactory.addYellow(this, 9);

		super.onDestroyed(playerDestroy);
	}

	@Override
	public void registerYourselfToDrawQueue() {
		super.registerYourselfToDrawQueue();

		final double ar = Math.toRadians(spin);

		// Turns the turret's offset by the hull spin and moves it to world space, then draws the
		// turret at the hull spin minus its own angle to the hull.
		tempVector.setSameAs(canonCenter.shipPosition);
		tempVector.applyRotation(ar);
		tempVector.add(position);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle,
				spin - canonCenter.currentDeltaSpinWithShip, a, 1, 1, 1);

		if (isPousee) {
			// The exhaust frame moves on once per draw call, wrapping from 2 back to 0.
			cur_gaz_texture++;
			if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
				cur_gaz_texture = 0;
			}

			// The exhaust sits 40 units behind the centre; its alpha is the thrust ratio, for
			// example 0.2 / 0.4 = 0.5.
			tempVector.set(0, 40).applyRotation(Math.toRadians(spin)).add(position);
			float a = ((pouseeForce) / maxPouseeForce);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, a,
					false);
		}

		tempVector.setSameAs(position);
		tempVector.add(-drawable.dimensions.x / 2 - 10, drawable.dimensions.y / 2 + 25);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, 1, 1, 1, 0.8f, TextSize.LITTLE);

		tempVector.setSameAs(position);
		tempVector.add(5, 0);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);

		if (specificName != null) {
			// The half-width of the name is measured once and cached, then used to centre the text
			// above the life bar.
			if (specificNameDecalX == -1) {
				specificNameDecalX = (int) (GameRenderer.glTextNormal.getLength(specificName) / 2f);
			}

			tempVector.setSameAs(position).add(-specificNameDecalX,
					(drawable.dimensions.y / 2 + 40));
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName,
					MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g,
					MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.NORMAL);
		}

	}

}
