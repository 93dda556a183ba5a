/*
 * Heavy, slow-turning enemy built on BasicEnnemyShip, whose doIa state machine it keeps while
 * replacing the chase and firing behaviour. Its own static textures and sizes hide the parent's,
 * and the overridden getters make rendering and physics use them. During a chase it stores the
 * bearing to the player in its own targetAngle and fires along that bearing, so shots track the
 * player while the hull turns at 0.05.
 */
package fr.zallatia.spacecorsair.business.ennemis;


import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.EnergyLaser;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public   class Croiseur extends BasicEnnemyShip {

	
	/**
	 * Hides BasicEnnemyShip.drawable; only the overridden getters return it, since parent code
	 * naming drawable directly still reads the parent's field.
	 */
	public  static Drawable drawable;
    public  static Drawable miniDrawable;
	public static final String OBJECT_NAME = "Croiseur";
	public  static Vector2 physicalDim = new Vector2(150,150);
	
	public static Vector2 drawableDimensionScaled = new Vector2(612, 612);
 
	
	public static Vector2 drawableDim = new Vector2(612, 612);
	
	/**
	 * A separate private field from the parent's. Only this class's doChasse writes it, and
	 * shootEnergyBullet reads it.
	 */
	private float targetAngle = 0;
	
	@Override
	public Drawable getMiniDrawableObject(){
		return miniDrawable;
	}
	

	/**
	 * Returns the 612-unit sprite size instead of the 150-unit physical size.
	 */
	public Vector2 getDimToTestIfVisibleOnScreen(){
		return drawableDimensionScaled;
	}
	
	public static void setTexture(Texture text){
		drawable = new Drawable(Croiseur.drawableDim, text);
	}
	
	@Override 
	public Drawable getDrawableObject(){
		return drawable;
	}
	
	@Override
	public Vector2 getPhysicDimension(){
		return physicalDim;
	}
	
 
	
	/**
	 * Does not call the parent's initLevelConfig, so missile settings, loot and patrol size from
	 * the spec are not copied here.
	 */
	public Croiseur initLevelConfig(EnnemisSpec spec, int lv){
		 super.init(lv);
   	     life = spec.life;
   	     xp = spec.xp;
   	     maxLife = spec.life;
	     milleSecBetweenShots = spec.shootReload;
	     bulletDamage = spec.shootDamage;
	     this.mass = 4500.f;
		 this.pouseeForce = 0.04f;
		 this.isPousee = false;
		 this.speedDeperditionfactor = 1.01f;
		 this.maxTurnFactor = 0.05f;
		 this.distanceShoot = 8000.f;
		 this.detectionDistance = 1000.f;
		 this.desengagementDistance = 5000.f;
		 this.shootPrecision = 24.f;
		 this.currentState = EnnemisState.IDLE;
		 this.drawOnRadar = true;
		 this.radarPointSize = 6.0f;
		 this.distanceToPlayer = 5000;	
		return this;
	}
	
    
 
    /**
     * Aims from targetAngle, the player bearing, not spin. With precision 24, shots spread 48
     * degrees wide, travel at 12.5 plus ship velocity and last 10000 ms.
     */
    @Override
	
	protected void  shootEnergyBullet(float cannonPosX, float cannonPosY){
		//on rajoute un angle de dispersion.
		double spinWithRandom = targetAngle - shootPrecision + 2 * shootPrecision*Math.random();
		tempVector.set(cannonPosX, cannonPosY);
		double spinInRad = Math.toRadians(spinWithRandom);
		EnergyLaser bullet = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this);
		Vector2 rightBulletPos = tempVector.applyRotation(spinInRad);
		bullet.position.setSameAs(position).add(rightBulletPos);
		bullet.speed.set(0,-12.5f);
		bullet.speed.applyRotation(spinInRad);
		bullet.speed.add(speed);
		bullet.spin = (float) spinWithRandom;
		bullet.lifeTimeInMilli = 10000;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
		nextShootAllowed = milleSecBetweenShots;
	}

	@Override
	public void shoot(){
		// Counted down by doIa, as in BasicEnnemyShip.
		if (nextShootAllowed <= 0)
		{
			ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
			shootEnergyBullet(0, -30);
		}
	}

	@Override
	protected void doChasse(PlayerShip player, float distanceToPlayer){
		 targetAngle = Element.normalizeSpin((float)Math.toDegrees(position.getAngularWithInRad( player.position))%360 + 90); 
		 int deltaAngle = (int) (targetAngle - spin);
		 int deltaAngleAbs = Math.abs(deltaAngle);
		 // Fires at any heading within 8000 units, since aim comes from targetAngle, not the slow
		 // hull.
		 if (distanceToPlayer < distanceShoot){
			 shoot();
		 }
		
		if (deltaAngleAbs < 5){
			spinSpeed = 0;
		}else if (deltaAngleAbs <= 180){
			if (spin > targetAngle){
				spinSpeed = -maxTurnFactor;
			}else{
				spinSpeed = maxTurnFactor;
			}
		}else {
			if (spin < targetAngle){
				spinSpeed = -maxTurnFactor;
			}else{
				spinSpeed = maxTurnFactor;
			}
		}
		
		if (deltaAngleAbs < 80){
			if (distanceToPlayer > 250){
	   	       isPousee = true;
			}
		}else{
			isPousee = false;
		}
 
		
	}
	

		
}
