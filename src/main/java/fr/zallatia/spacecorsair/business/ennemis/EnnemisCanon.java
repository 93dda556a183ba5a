/*
 * Drives one turret mounted on a parent Element: it rotates relative to the hull, tracks a target
 * with a lead estimate and fires laser bursts. status is IDLE (no action), CHASSE (tracking) or
 * RESET (turning back to the hull's axis). The owner calls doIa each tick to set spinSpeed,
 * doPhysic(elapsed) to apply it and count down the reload, and requestShoot when in range.
 * lockMissile swaps the target for a missile and restores the previous one once the missile is
 * gone.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public class EnnemisCanon  {

	public float shootSpeed,maxSpinSpeed=1;
	public int shootDamage,shootLifeTime;
	public static enum canonStatus {
		IDLE,RESET,CHASSE
	}
	public Vector2 shipPosition = new Vector2 ();
	public Vector2 tempVector = new Vector2 ();
	/**
	 * Turret angle relative to the hull. The world aim is parent.spin minus this, so a positive
	 * spinSpeed turns the aim toward lower angles.
	 */
	public float currentDeltaSpinWithShip=0;
	public float spinSpeed=0;
	public canonStatus status= canonStatus.IDLE;
	/**
	 * Absolute aim error from the latest CHASSE tick, read by requestShoot.
	 */
	public float deltaAngleToTarget=0;
	public Element target,previousTarget;
	/**
	 * Countdown in ms to the next allowed shot; it may go below zero.
	 */
	public int nextShootAllowed=0,timeBetweenShootInMilli=1400,timeBetweenRafaleInMilli=300;
	public int shootPrecision=0;
	public int rafaleCount=1,curRafale=0;
	public Element parent;
	public boolean inMissileMode;
	
	
	
	/**
	 * shipPos is kept by reference as the turret offset in the hull's unrotated frame.
	 */
	public EnnemisCanon (Vector2 shipPos  , Element parent) {
		shipPosition=shipPos;
		this.parent=parent;
		
	}
	public EnnemisCanon init (int timeBetweenShootInMilli, int shootDamage, int shootLifeTime, float shootSpeed,  
			float maxSpinSpeed,int shootPrecision, int rafaleCount) {
		this.timeBetweenShootInMilli=timeBetweenShootInMilli;
		this.shootSpeed=shootSpeed;
		this.shootDamage = shootDamage;
		this.shootLifeTime = shootLifeTime;
		this.shootPrecision=shootPrecision;
		this.maxSpinSpeed=maxSpinSpeed;
		this.rafaleCount=rafaleCount;
		this.inMissileMode=false;
		return this;
	}
	
	private void doReset () {
		// Within 3 degrees the turret snaps to the hull axis and goes IDLE; otherwise it turns
		// toward zero at maxSpinSpeed.
		if (Math.abs(currentDeltaSpinWithShip)<=3) {
			this.currentDeltaSpinWithShip=0;
			this.spinSpeed = 0;
			this.status= canonStatus.IDLE;
			
		}  else {
			
			if (this.currentDeltaSpinWithShip<0) {
				this.spinSpeed = this.maxSpinSpeed ;	
			}  else 
				this.spinSpeed = -this.maxSpinSpeed ;
		}
	}
	
	public void lockMissile(Missile missile) {
		// If a missile is already tracked the call is ignored, so previousTarget is not
		// overwritten with a missile. From IDLE or RESET the player is chased first, so the player
		// becomes previousTarget.
		if (inMissileMode)
			return;
		switch (status) {
		case IDLE :
			this.initChasseTarget (PlayerShip.instance());
			break;
		case RESET:
			this.initChasseTarget (PlayerShip.instance());
			break;
			
		case CHASSE:
			break;
		}
		previousTarget=target;
		target = missile;
		inMissileMode=true;
	}
	
	private void doChasse () {
		if ( (this.target !=null) && (! this.target.removed)) {
			
			
			double radAngToParent = Math.toRadians(this.parent.spin);
			this.tempVector.setSameAs(this.shipPosition);
			this.tempVector.applyRotation(radAngToParent);
			this.tempVector.add(this.parent.position);
			
			float spin = Element.normalizeSpin ( this.parent.spin  - this.currentDeltaSpinWithShip);
	
			// Lead time is distanceToPlayer * 10 / shootSpeed, e.g. 1300 * 10 / 13 = 1000, passed
			// to estimatedPosition. The parent's distance to the player is used even when aiming
			// at a missile.
			long timeImpact = (long)((this.parent.distanceToPlayer*10) /this.shootSpeed);
			
			double angleTarget = Math.toDegrees(this.tempVector.getAngularWithInRad(target.estimatedPosition(timeImpact)));
			float targetAngle = Element.normalizeSpin ((float)angleTarget + 90) ;
	
			float deltaAngle = targetAngle - spin;
			this.deltaAngleToTarget = Math.abs (deltaAngle);
			
			
			
			// Dead zone of 3 degrees. Above 180 the turn flips to the short way: with aim 10 and
			// target 350, delta is 340, so the aim goes 10, 0, 359 down to 350.
			if (this.deltaAngleToTarget<3) {
				this.spinSpeed =0;
			} else if (this.deltaAngleToTarget<=180) {
				if (spin > targetAngle) {
					this.spinSpeed = this.maxSpinSpeed ;	
				}  else 
					this.spinSpeed = -this.maxSpinSpeed ;
			} else {
				if (spin < targetAngle) {
					this.spinSpeed = this.maxSpinSpeed ;	
				}  else 
					this.spinSpeed = -this.maxSpinSpeed ;
			}
		} else {
			// Target missing or removed: leave missile mode and fall back to previousTarget,
			// resetting only if that one is gone too.
			if (inMissileMode) {
				inMissileMode=false;
				target=previousTarget; 
				if ( (this.target ==null) || ( this.target.removed))  {
					status=canonStatus.RESET;
				}
			}  else 
				status=canonStatus.RESET;
		}
	}
	
	public void doIa () {
		switch (this.status) {
			case RESET : 
				doReset ();
				break;
			case CHASSE : 
				this.doChasse ();
		}
	}
	
	public void initChasseTarget (Element target) {
		this.target = target;
		status= canonStatus.CHASSE;
		this.curRafale=0;
	}
	public void initReset () {
		this.target = null;
		status= canonStatus.RESET;
	}
	public void doPhysic (long elapsed) {
		// Rotation is spinSpeed * elapsed / 10 degrees, e.g. 0.5 over 16 ms turns 0.8; % 360 keeps
		// the value within (-360, 360).
		this.currentDeltaSpinWithShip += (this.spinSpeed * elapsed)/10.0f;
		this.currentDeltaSpinWithShip %= 360;
		
		if (nextShootAllowed>0) {
			nextShootAllowed-=elapsed;
		}
	}
	
	public void requestShoot () {
		// Fires only while chasing, reloaded and aimed within 5 degrees. That is wider than the
		// 3-degree dead zone, so a settled turret can fire.
		if (	(this.status == canonStatus.CHASSE) &&	(nextShootAllowed<=0) && (this.deltaAngleToTarget<=5)) {
			ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
			this.processShoot();
			this.curRafale ++;
			// A burst is rafaleCount shots spaced timeBetweenRafaleInMilli apart, then the full
			// reload. Example: 3 shots at 0, 300 and 600 ms.
			if (this.curRafale == this.rafaleCount) {
				this.curRafale=0;
				nextShootAllowed = this.timeBetweenShootInMilli;
			}  else 
				nextShootAllowed = this.timeBetweenRafaleInMilli;
		}
	}
	
	private void processShoot () {
		
		
		float spin = this.parent.spin  - this.currentDeltaSpinWithShip ;
		// Uniform spread in [spin - shootPrecision, spin + shootPrecision); with 5 that is 10
		// degrees wide.
		double spinWithRandom = spin - this.shootPrecision + (this.shootPrecision*2*Math.random());
		double radAngle = Math.toRadians(spinWithRandom);
		
		
		this.tempVector.setSameAs(shipPosition);
		double radAngToParent = Math.toRadians(this.parent.spin);
		this.tempVector.applyRotation(radAngToParent);
		this.tempVector.add(this.parent.position);
		
		EnergyLaser rBullet = GamePools.newEnergyLaser().init(
				this.shootDamage, this.shootLifeTime, this.parent);
		
		rBullet.position.setSameAs(tempVector);
		rBullet.speed.set(0, -this.shootSpeed);
		rBullet.speed.applyRotation(radAngle);
		// The bullet inherits the parent's velocity, starts at the turret's world position and is
		// queued through toAdd.
		rBullet.speed.add(this.parent.speed);
		rBullet.spin = (float) spinWithRandom;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(rBullet);

	}
}
