/*
 * Implements a turret enemy that never thrusts (pouseeForce 0, mass 10000) and can only turn. doIa
 * leaves it idle until the player is closer than detectionDistance. From then on, each doChasse
 * call turns it toward the player at maxTurnFactor and fires a pooled EnergyLaser once it is aimed
 * within a few degrees and in range. This goes on until the player is farther than
 * desengagementDistance. Instances come from GamePools and are set up per level through
 * initLevelConfig. Drawing stacks a fixed base, a rotated top, the level text and the life bar.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import android.os.SystemClock;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Explosion1Animated;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class FixedTourelle extends Ennemis {
	
	public static Vector2 physicalDim = new Vector2(150,150); 	
	public static Vector2 drawableDim = new Vector2(160,160); 

	/**
	 * Shared by every turret; these stay null until setTexture has run.
	 */
	public static Drawable drawable;
	public static Drawable drawableFix;
	public static Drawable miniDrawable;
	
	private float targetAngle = 0; 

	public FixedTourelle()
	{
		super();
		// The bar sits 5 units above the 160-unit image (y = -80 - 5 = -85) and is 160 - 25 = 135
		// wide and 6 high.
		lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDim.y / 2f - 5), (int) drawableDim.x - 25, 6);
		lifeBar.extR = 0.75f;
		lifeBar.extG = 0.75f;
		lifeBar.extB = 0.75f;
	}
	
	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}

	public static void setTexture(Texture texture, Texture texture_fixe)
	{
		drawable = new Drawable(drawableDim, texture);
		drawableFix = new Drawable(new Vector2(100,100), texture_fixe);
		miniDrawable = new Drawable(Vector2.VECTOR_32, texture); 
	}
	
	@Override
	public Drawable getDrawableObject()
	{
		return drawable;
	}

	@Override
	public Vector2 getPhysicDimension()
	{
		return physicalDim;
	}

	public FixedTourelle initLevelConfig(EnnemisSpec spec, int level)
	{
		// Runs first, so any field below that init also sets ends up with the value assigned here.
		super.init(level);
		
		life = spec.life;
		this.maxLife = life;

		this.maxTurnFactor = spec.maxTurnFactor;
		milleSecBetweenShots = spec.shootReload;
		bulletDamage = spec.shootDamage;
		xp = spec.xp;

		lootConfig = spec.lootConfig;
		
		// The bar takes a percentage, so a fresh or reused turret starts full.
		lifeBar.setValue(100);
		mass = 10000;
		pouseeForce = 0; 
		
		detectionDistance = 2000;
		desengagementDistance = 2500;
		shootPrecision = 0;
		distanceShoot = 5000;
		
		bulletLifeTime = 5;
		bulletSpeed = 12.5f;
		
		drawOnRadar = true;
		radarPointSize = 2f;
		
		// Starts above detectionDistance (2000), so an IDLE check made before the distance is set
		// elsewhere starts no chase.
		distanceToPlayer = 5000;
		
		return this;
	}

	@Override
	public void doIa(Long elapsed)
	{
		
		PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
		switch (currentState)
		{
			case IDLE:
				if(this.distanceToPlayer < detectionDistance)
				{
					initChase(player);
				}
				break;
			case CHASING:
				// si le joueur a fuis, on arrette
				doChasse(player, distanceToPlayer);
				if(this.distanceToPlayer > this.desengagementDistance)
				{
					initDesengage();
				}
				break;

			// The targeting states have no behavior for this turret.
			case TARGET_ONCE:
			case TARGET_PATROUILLE:
			case TARGET_RANDOM:
		}
	}
	
	private void initDesengage()
	{
		currentState = EnnemisState.IDLE;
		// With spin and spinSpeed at zero, the top image goes back to angle 0 and stays still
		// while idle.
		spin = 0;
		spinSpeed = 0;
	}
	
	
	private void initChase(PlayerShip player)
	{
		currentState = EnnemisState.CHASING;
		targetAngle = normalizeSpin( ((float)Math.toDegrees(position.getAngularWithInRad(player.position))%(360f))+90f);
	}

	
	private void initEscape(){}

	@Override
	public final void applyAsteroidCollision(float speed) {
	}
	
	
	private void shootEnergyBullet(Vector2 cannonPos, long upTime)
	{
		// Spreads the shot uniformly over spin plus or minus shootPrecision degrees; with
		// shootPrecision 0 it goes exactly along spin.
		double spinWithRandom = (spin - shootPrecision + (shootPrecision * 2 * Math.random()));
		double spinInRad = Math.toRadians( spinWithRandom );
		EnergyLaser bullet = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this);
		
		// The cannon offset and the base velocity (0, -bulletSpeed) are both rotated by the shot
		// angle, and the turret's own speed is added to the bullet's.
		Vector2 rightBulletPos = cannonPos.applyRotation(spinInRad);
		bullet.position.setSameAs(position).add(rightBulletPos);
		bullet.speed = new Vector2(0f, -bulletSpeed);
		bullet.speed.applyRotation(spinInRad);
		bullet.speed.add(speed);
		bullet.spin  = (float)spinWithRandom;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
		
		// The next shot must wait shootReload milliseconds after this one.
		this.nextShootAllowed = milleSecBetweenShots + upTime;
	}
	
	public void shoot()
	{
		long upTime = SystemClock.uptimeMillis();

		// Compares in uptime milliseconds with a strict greater-than; the sound plays only when a
		// shot is actually fired.
		if (upTime > this.nextShootAllowed)
		{
			shootEnergyBullet(new Vector2(0, -80), upTime);
			ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
		}
		
	}
	

	
	private void doChasse(PlayerShip player, float distanceToPlayer)
	{
		float angleToPlayer = normalizeSpin( ((float)Math.toDegrees(position.getAngularWithInRad(player.position))%(360f))+90f);

		// The int cast truncates the gap toward zero. A target of 10.7 against a spin of 10.2
		// gives 0, which stops the turn. Any gap under 4 whole degrees allows fire.
		int deltaAngle = (int) (angleToPlayer - spin);
		int deltaAngleAbs = Math.abs(deltaAngle);

		if(deltaAngleAbs < 4 && distanceToPlayer < distanceShoot)
		{
			shoot();
		}
		
		if(deltaAngleAbs < 0.5f)
		{
			// Ok en place !
			spinSpeed = 0;
		}
		else if(deltaAngleAbs <= 180)
		{
			if(spin > angleToPlayer)
			{
				spinSpeed = -maxTurnFactor;
			}
			else
			{
				spinSpeed = maxTurnFactor;
			}
		}
		else
		{
			if(spin < angleToPlayer)
			{
				spinSpeed = -maxTurnFactor;
			}
			else
			{
				spinSpeed = maxTurnFactor;
			}
		}
	}

	@Override
	public void applyDamage(float damage, Element source)
	{
		super.applyDamage(damage, source);
		// Reads lifeInPourc after super.applyDamage has run, so the bar shows the life left after
		// this hit.
		lifeBar.setValue(lifeInPourc);
	}

	
	@Override
	public void onDestroyed(boolean playerLootable) {
		// The explosion and the three particle bursts are queued before super.onDestroyed runs.
		Explosion1Animated explode = GamePools.newExplosionAnimated1().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
		ParticuleFactory.addWhite(this, 2);
		ParticuleFactory.addRed(this, 5);
		ParticuleFactory.addYellow(this, 2);
		
		super.onDestroyed(playerLootable);
	}

	
	@Override
	public void registerYourselfToDrawQueue()
	{
		// image de base, fixe
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(this.position, this.cameraRelative, drawableFix, 0, a, r, g, b);
		// image par dessus, orientée.
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(this.position, this.cameraRelative, drawable, this.spin, a, r, g, b);

		tempVector.setSameAs(position);
		// Moves the level text to the image corner: half the 160-unit width to the left and half
		// the height along y.
		tempVector.add(-drawable.dimensions.x/2,drawable.dimensions.y/2);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, 1f, 0.4f, 0.4f, 1f, TextSize.LITTLE);

		tempVector.setSameAs(position);
		// Offsets the life bar slightly from the turret center before queuing it.
		tempVector.add(13, 5);
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);


	}

	
}
