/*
 * Guided missile that drifts unpowered for timeAllume milliseconds, then ignites and steers toward
 * its target. Each doPhysic tick runs doIa, then the inherited physics step, then advances the
 * exhaust animation. doIa handles the ignition countdown and afterwards calls doChasse, which sets
 * spinSpeed and toggles thrust; applyAcceleration adds thrust while isPousee is set. Instances are
 * configured by initWithSpecs or init. On destruction a missile spawns an explosion and particles,
 * and deals distance-scaled damage and knockback to nearby elements.
 */
package fr.zallatia.spacecorsair.business.projectiles;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameThread;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.util.List;

public class Missile extends Projectile {
	
	public static final Vector2 physicalDim = new Vector2(30,30);
	public static final Vector2 drawableDim = new Vector2(50,50);
	public static Vector2 tuyereDim = new Vector2(40,40);
	
	/**
	 * Milliseconds each exhaust frame stays on screen.
	 */
	public static final int intervalBetweenTuyereAnim = 40;
	
	/**
	 * Outer radius of the explosion used by onDestroyed; damage and knockback fall to zero at this
	 * distance.
	 */
	public static final int MAX_MISSILE_EXPLODE_RANGE = 350;
	
	public static Drawable drawable;
	public static Drawable miniDrawable;
	public static Drawable[] tuyereDrawable;
	
	public float radiusDamage;
	
	public Element target;
	public long lifeTime;
	/**
	 * Turn rate applied as spinSpeed; it stays 0 until ignition, when it takes
	 * alumedMaxTurnFactor.
	 */
	public float maxTurnFactor = 0;
	public float alumedMaxTurnFactor = 0;
	/**
	 * Speed-loss factor copied into speedDeperditionfactor at ignition; before that the factor is
	 * 1.
	 */
	public float speedDeperditionFactorPostAlumed = 1.021f;
	public boolean alumed;
	/**
	 * True while thrust is applied; read by applyAcceleration and by the exhaust drawing.
	 */
	public boolean isPousee = false;
	public float pouseeForce = 0f;
	/**
	 * Scratch vector rewritten by every applyAcceleration call.
	 */
	public Vector2 accelVector = new Vector2(0,0);
	
    public int curAnimIndex = 0;
    public int animCountDown = intervalBetweenTuyereAnim;
	
	/**
	 * Ignition delay in milliseconds, counted down by doIa.
	 */
	public int timeAllume = 2000;
	/**
	 * Set when the target is itself a missile; such a missile destroys itself once its target is
	 * removed, and it does not trigger the lock-on sound.
	 */
	public boolean isAntiMissile;
	/**
	 * When true, a player missile does not look for a new target after losing its own.
	 */
	public boolean sendAndForget = false;

	public static void setTexture(Texture texture){
		drawable = new Drawable(drawableDim, texture);
	}
	
	
	/**
	 * Builds one exhaust frame per texture; updateAnimTuyere cycles through them, so at least one
	 * must exist before a thrusting missile is drawn.
	 */
	public static void setTuyereDrawable(Texture ... screensTuyere) {
		Missile.tuyereDrawable = new Drawable[screensTuyere.length];
		for (int i=0;i<screensTuyere.length;i++) {
			Missile.tuyereDrawable[i] = new Drawable(tuyereDim, screensTuyere[i]);
		}
	}

	
	public static void setMiniTexture(Texture texture, Vector2 size){
		miniDrawable = new Drawable(size, texture);
	}
	
	/**
	 * Copies flight parameters from the spec; drag and turn rate stay neutral (1 and 0) until doIa
	 * ignites the missile.
	 */
	public Missile initWithSpecs(MissileSpec spec, Element sender, Element target) {
		super.init(spec.damage, spec.lifeTime, sender);
		isAntiMissile = target instanceof Missile;
		doesColideWithOthers = true;
		mass = 5;
		life = spec.life;
		maxLife = life;
		pouseeForce = spec.pousseeForce;
		maxTurnFactor = 0;
		speedDeperditionfactor = 1;
		alumed = false;
		isPousee = false;
		lifeTime = spec.lifeTime;
		this.target = target;
		radiusDamage = spec.radiusDamage;
		timeAllume = spec.timeAllume;
		drawOnRadar = true;
		hasSpeedDeperdition = true;
		alumedMaxTurnFactor = spec.maxTurnFactor;
		speedDeperditionFactorPostAlumed = spec.speedDeperdition;
		sendAndForget = spec.sendAndForget;
		a= 1;
		r = spec.r;
		b = spec.b;
		g = spec.g;

		// Player missiles show as small green radar dots. Any other sender's missile is red and
		// larger, shows its distance, and starts the lock-on warning unless it targets a missile.
		if (sender instanceof PlayerShip) {
			radarColorR = 0;
			radarColorG = 1f;
			radarColorB = 0;
			radarPointSize = 3;
			drawDistanceOnMiniature = false;
		} else {
			radarColorR = 1f;
			radarColorG = 0;
			radarColorB = 0;
			radarPointSize = 4;
			drawDistanceOnMiniature = true;
			if (!isAntiMissile)
				ObjectRegistry.INSTANCE.soundManager.onMissileLockedOnPlayerStarted();
		}
		
		return this;
	}
	
	/**
	 * Same setup as initWithSpecs but with fixed values instead of a spec; senderLevel is not
	 * read.
	 */
	public Missile init(int senderLevel, float damage, int lifeTimeInSec, Element sender, Element target) {
		super.init(damage, lifeTimeInSec, sender);
		isAntiMissile = target instanceof Missile;
		doesColideWithOthers = true;
		mass = 5;
		life = 300;
		radiusDamage = 200;
		maxLife = 50f;
		pouseeForce = 0.9f;
		maxTurnFactor = 0;
		speedDeperditionfactor = 1;
		alumed = false;
		isPousee = false;
		lifeTime = 10000;
		this.target = target;
		timeAllume = 1500;
		drawOnRadar = true;
		hasSpeedDeperdition = true;
		alumedMaxTurnFactor = 0.82f;
		speedDeperditionFactorPostAlumed = 1.021f;
		a= 1;
		r = 1;
		b = 1;
		g = 1;
		sendAndForget = false;

		if (sender instanceof PlayerShip) {
			radarColorR = 0;
			radarColorG = 1f;
			radarColorB = 0;
			radarPointSize = 3;
			drawDistanceOnMiniature = false;
		} else {
			radarColorR = 1f;
			radarColorG = 0;
			radarColorB = 0;
			radarPointSize = 4;
			drawDistanceOnMiniature = true;
			if (!isAntiMissile)
				ObjectRegistry.INSTANCE.soundManager.onMissileLockedOnPlayerStarted();
		}
		
		return this;
	}
	

	/**
	 * Before ignition, timeAllume is reduced by the frame time. When it reaches zero,
	 * post-ignition drag and turn rate take effect, thrust starts, and the launch sound plays only
	 * if the missile is visible. After ignition the missile steers only while a target is set.
	 */
	public void doIa( Long elapsed) {


		if (!alumed) {
			timeAllume -= elapsed;
			if (timeAllume <= 0) {
				alumed = true;
				speedDeperditionfactor = speedDeperditionFactorPostAlumed;
				maxTurnFactor = alumedMaxTurnFactor;
				isPousee = true;
				if (GameThread.isElementVisible(this))
					ObjectRegistry.INSTANCE.soundManager.playMissileStart();
			}
		} else {

			if (target != null) {
				doChasse(elapsed);
			}
		}
	}

	/**
	 * Frame timer example: with the 40 ms interval and 16 ms ticks the countdown goes 40, 24, 8,
	 * -8. It then becomes 32 and the frame index advances, wrapping to 0 after the last frame.
	 * Adding the interval, rather than resetting, keeps the leftover time.
	 */
	private void updateAnimTuyere(long elapsed) {
		animCountDown -= elapsed;
		if (animCountDown < 0) {
			animCountDown += intervalBetweenTuyereAnim;
			curAnimIndex++;
			if (curAnimIndex >= tuyereDrawable.length) {
				curAnimIndex = 0;
			}
		}
	}
	

	private void doChasse(long elapsed) {
		// When the target is removed, an anti-missile destroys itself. A player missile not in
		// send-and-forget mode asks fetchEnnemisTarget for a replacement, passing 5000. Every
		// other case clears the target, so doIa stops steering.
		if (target.removed) {
			if (this.isAntiMissile)
				onDestroyed(false);
			if (sender instanceof PlayerShip && !sendAndForget) {
				target = PlayerShip.fetchEnnemisTarget(this, 5000);
				if (target == null)
					return;
			} else {
				target = null;
				return;
			}
		}
		
		// Heading to the target in degrees, shifted by 90 to match applyAcceleration, which
		// rotates thrust by spin - 90.
		float targetAngle = normalizeSpin((float) Math.toDegrees(position.getAngularWithInRad(target.position)) % 360 + 90);
		
		int deltaAngle = (int) (targetAngle - spin);
		int deltaAngleAbs = Math.abs(deltaAngle);
		
		float distanceToPlayer = position.distance(target.position);
		// While coasting, thrust resumes once the missile is aligned within 5 degrees or when
		// nextPouseeIn runs out. While thrusting, if the missile is within 200 units of the target
		// and more than 75 degrees off, thrust is cut for up to 1000 ms.
		if (!isPousee) {
			nextPouseeIn -= elapsed;
			if (deltaAngleAbs<5 || nextPouseeIn <= 0) {
				isPousee = true;
			}
		} else {
			
			if (distanceToPlayer<200f && deltaAngleAbs > 75) {
				isPousee = false;
				nextPouseeIn = 1000;
			}
		}
		
		// Turn direction: under 2 degrees the missile stops turning, up to 180 it turns straight
		// toward the target, and beyond 180 it turns the other way across the wrap-around.
		// Example: spin 350 and target 10 differ by 340, and spin is not below target, so
		// spinSpeed becomes +maxTurnFactor.
		if (deltaAngleAbs < 2) {
			spinSpeed= 0;
		} else if (deltaAngleAbs <= 180) {
			if (spin> targetAngle ) {
				spinSpeed = -maxTurnFactor;
			} else {
				spinSpeed = maxTurnFactor;
			}
		} else {
			if (spin< targetAngle ) {
				spinSpeed = -maxTurnFactor;
			} else {
				spinSpeed = maxTurnFactor;
			}
			
		}
	}

	/**
	 * Milliseconds left before a coasting missile thrusts again; set to 1000 when thrust is cut.
	 */
	int nextPouseeIn;
	
	
	@Override
	public void applyAcceleration(Long elapsed) {
		if (isPousee) {

			// Thrust scales with frame time: pouseeForce 0.9 over 16 ms adds 0.144 along x. That
			// vector is then rotated by spin - 90 to follow the missile's heading.
			accelVector.x = pouseeForce * elapsed / 100f;
			accelVector.y = 0;
			accelVector.applyRotation(Math.toRadians(spin - 90));
			
			speed.add(accelVector);
		}
	}

	@Override
	public void doPhysic(Long elapsed) {
		// doIa runs first, so the spinSpeed and thrust state chosen this tick are in place before
		// the inherited physics step.
		doIa(elapsed);
		super.doPhysic(elapsed);
		updateAnimTuyere(elapsed);
	}
	
	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}
	
	public boolean isPlayerMissile() {
		// Compares against the registered player ship, so sender must be non-null here.
		return sender.equals(ObjectRegistry.INSTANCE.playerShip);
	}
	
	@Override
    public Drawable getMiniDrawableObject() {
    	// Player missiles get no miniature; only other missiles use miniDrawable.
    	return isPlayerMissile() ? null : miniDrawable;	
    }
	
	@Override
	public Vector2 getPhysicDimension() {
		return physicalDim;
	}
	
	@Override
	public void applyDamage(float damage, Element damageSource) {
		super.applyDamage(damage, damageSource);
	}


	@Override
	public void onDestroyed(boolean playerLootable) {
		// The explosion is queued in the level's toAddAnimated list, and radius damage is applied
		// last, after the inherited destruction handling.
		Explosion1Animated explode = GamePools.newExplosionAnimated1().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
		ParticuleFactory.addWhite(this, 2, true);
		ParticuleFactory.addRed(this, 4, true);
		ParticuleFactory.addYellow(this, 3, true);
		super.onDestroyed(playerLootable);
		

		applyRadiusDamage(MAX_MISSILE_EXPLODE_RANGE);
	}

	/**
	 * Scans the level's element list up to its size at entry, skipping this missile and removed
	 * elements. Distance is clamped to at least 1. Damage falls linearly from radiusDamage / 2 at
	 * the center to 0 at maxDistance: at 150 of 350 with radiusDamage 200 it deals 200 * 200 /
	 * 700, about 57.
	 */
	public void applyRadiusDamage(float maxDistance) {
		List<Element> elems = ObjectRegistry.INSTANCE.game.currentLevel.elements;
		int maxElements = elems.size();
		for (int i =0;i<maxElements;i++) {
			Element curElem =elems.get(i);
			 if (curElem != this && !curElem.removed) {
				float distance = curElem.position.distance(position);
				if (distance < 1f) {
					distance = 1;
				}
				
				if (distance < maxDistance) {
					float damage = (maxDistance - distance) * radiusDamage /(2f * maxDistance);
					curElem.applyDamage(damage, sender);
					
	    				// Only elements that survive the damage are pushed.
	    				if (!curElem.removed) {
	        				float targetAngle = normalizeSpin((float) Math.toDegrees(curElem.position.getAngularWithInRad(position)) % 360 + 90);

	    					// push the element away from the explosion, less for heavy or distant ones
	    					float force = 9f *(maxDistance-distance) /(curElem.mass * 3f + maxDistance);
	    					// With maxDistance 350, distance 150 and mass 5, force is 9 * 200 /
	    					// 365, about 4.9. It is laid on the y axis and then rotated by the
	    					// angle between the element and the explosion.
	    					tempVector.set(0, force);
	    					tempVector.applyRotation(Math.toRadians(targetAngle));
	    					curElem.speed.add(tempVector); 
	    				}
				} 
			}
		}
	}
    
    @Override
    public void registerYourselfToDrawQueue() {
    	super.registerYourselfToDrawQueue();
    	
    	// When thrusting, the current exhaust frame is drawn 35 units from the center along angle
    	// spin - spinSpeed. The offset is read out of tempVector before that vector is overwritten
    	// with the position, since both steps use the same scratch vector.
    	if (isPousee) {
        	tempVector.set(0, 35f);
        	tempVector.applyRotation(Math.toRadians(spin-spinSpeed));
        	float addX = tempVector.x;
        	float addY = tempVector.y;
        	tempVector.setSameAs(position).add(addX, addY);
        	ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, tuyereDrawable[curAnimIndex], spin-spinSpeed);		
    	}
    }

}
