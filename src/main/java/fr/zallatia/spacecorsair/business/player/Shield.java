/*
 * Tracks an absorbing shield charge. applyDamage takes damage off currentValue and returns what it
 * could not absorb, and every hit starts a lockout of reloadTime ms during which doPhysic pauses
 * regeneration. After that, doPhysic refills at reloadUnitBySec per second up to capacity.
 * valueInPourc is recomputed after each change and drives isUp.
 */
package fr.zallatia.spacecorsair.business.player;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;

public class Shield
{
	
public float capacity;
	
	public float reloadUnitBySec;
	
	public float reloadTime;

	public float currentValue;
	
	/**in pourcentage**/
	public float valueInPourc;
	
	float remainingNoRegenerationTime;
	
	boolean isInNoRegenerationTime;
	
	public boolean isPlayerShield;

	public String shieldName;
	
	public float r,g,b;
	
	public Shield(float cap, float usps, float reload, boolean isPlayerShield)
	{
		capacity = cap;
		reloadUnitBySec = usps;
		reloadTime = reload;
		this.isPlayerShield=isPlayerShield;
		init();
	}
	
	public void init() {
		currentValue = capacity;
		isInNoRegenerationTime = false;
		remainingNoRegenerationTime = 0;
		valueInPourc = 100;
	}
	
	public void instantFullRegen() {

		init();

	}

	public void doPhysic(long elapsedMilli) {
		
		if (isInNoRegenerationTime) {

			remainingNoRegenerationTime -= elapsedMilli;

			if (remainingNoRegenerationTime <= 0) {
				isInNoRegenerationTime = false;
			}

		} else {

			// Per-second rate scaled by frame time: 80 per second over 50 ms adds 4.
			currentValue += reloadUnitBySec * elapsedMilli / 1000;

			if (currentValue > capacity)
				currentValue = capacity;

		}

		valueInPourc = currentValue * 100 / capacity;
	}
	

	public boolean isUp()
	{
		return valueInPourc > 0;
	}

	/**
	 * Return surplus Damage
	 * @param damage incoming damage
	 * @return the damage the shield could not absorb
	 */
	public float applyDamage(float damage) {

		float surplus = 0;

		// Damage equal to the charge also empties it; a charge of 100 hit for 150 drops to 0 and
		// returns 50.
		if (currentValue <= damage) {
			surplus = damage - currentValue;
			currentValue = 0;
			if (this.isPlayerShield)
			{
				ObjectRegistry.INSTANCE.soundManager.playDanger();
			}
		} else {
			currentValue -= damage;
		}
		
		isInNoRegenerationTime = true;
		remainingNoRegenerationTime = reloadTime;

		valueInPourc = currentValue * 100 / capacity;
		
		return surplus;
	}
}
