/*
 * Adds laser combat stats to the shared gear fields, derives damage per second from damage and
 * reload, and builds a field-by-field difference between two specs.
 */
package fr.zallatia.spacecorsair.business.loot.stuff.laser;

import fr.zallatia.spacecorsair.R;
import fr.zallatia.spacecorsair.business.loot.stuff.GearSpec;

public class LaserSpec extends GearSpec{
	public int precision;
	
	public int damage;
	
	public int critProbability; //in percentage
	
	public float critFactor;
	
	public int reload;
	
	public int heatBySec; //in percentage
	
	public float bulletSpeed;

	public int resourceId;
	
	public LaserSpec()
	{
		super();
		
		precision = 100;
		damage = 0;
		critProbability = 0;
		critFactor = 1f;
		reload = 300;
		heatBySec = 0;
		bulletSpeed = -8;
		resourceId = R.drawable.whitebullet;
	}
	
	/**
	 * Float division keeps the fraction before scaling by 1000, so damage 10 with reload 300 gives
	 * 33.33, rounded to 33; with reload 0 the division yields infinity, which rounds to
	 * Integer.MAX_VALUE.
	 */
	public float getDps()
	{
		// reload is in milliseconds
		return Math.round((float) damage / reload * 1000f);
	}
	
	/**
	 * Returns null when other is null; otherwise each stat is this minus other, and rarety,
	 * gearType, color and resourceId keep their constructor defaults.
	 */
	public LaserSpec compareTo(LaserSpec other)
	{
		LaserSpec compared = null;
		if (other != null)
		{
			compared = new LaserSpec();
			compared.level = this.level - other.level;
			compared.precision = this.precision - other.precision;
			compared.damage = this.damage - other.damage;
			compared.critProbability = this.critProbability - other.critProbability;
			compared.critFactor = this.critFactor - other.critFactor;
			compared.reload = this.reload - other.reload;
			compared.heatBySec = this.heatBySec - other.heatBySec;
			compared.bulletSpeed = this.bulletSpeed - other.bulletSpeed;
		}
		return compared;
	}
	
}
