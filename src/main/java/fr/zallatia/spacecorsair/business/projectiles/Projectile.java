/*
 * Base for every projectile. init binds the projectile to a sender, copying its level and spin,
 * and converts the lifetime from seconds to milliseconds. Each doPhysic tick then counts that
 * lifetime down and calls onDestroyed(false) once it reaches zero or below. reset clears these
 * fields so an instance can be initialized again.
 */
package fr.zallatia.spacecorsair.business.projectiles;

import fr.zallatia.spacecorsair.business.Element;

public abstract class Projectile extends Element {

	public long lifeTimeInMilli;
	
	public float damage;
	
	public boolean destroyedOnImpact = true;
	
	public Element sender;

	public Projectile() {
		super();
	}

	public Projectile(float damage, int lifeTimeInSec, Element sender) {
		init(damage, lifeTimeInSec, sender);
	}

	public boolean isAlive() {
		return lifeTimeInMilli > 0;
	}

	protected Projectile init(float damage, int lifeTimeInSec, Element sender) {
		// sender must be non-null, since its level and spin are read here.
		level = sender.getLevel();
		doesColideWithOthers = true;
		this.damage = damage;
		hasSpeedDeperdition = false;
		lifeTimeInMilli = lifeTimeInSec * 1000;
		spin = sender.spin;
		this.sender = sender;
		return this;
	}

	/**
	 * Set LifeTime to zero, and anything which is not a primitive (sender) to null
	 */
	@Override
	public void reset() {
		super.reset();
		lifeTimeInMilli = 0;
		damage = 0;
		sender = null;
		destroyedOnImpact = true;
	}

	@Override
	public void doPhysic(Long elapsed) {
		super.doPhysic(elapsed);
		lifeTimeInMilli -= elapsed;
		if (!isAlive()) {
			onDestroyed(false);
		}
	}
	
	@Override
	protected float applyRebound(Element otherElement, int distance) {
		// No rebound against its own sender, so a fresh shot does not bounce off the ship that
		// fired it.
		return sender != otherElement ? super.applyRebound(otherElement, distance) : 0;
	}
	
	@Override
	public void applyAsteroidCollision(float force) {
		
	}
	
	public void onImpactWithElement(Element elem) {
		
	}
}
