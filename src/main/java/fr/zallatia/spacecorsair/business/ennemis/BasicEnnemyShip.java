/*
 * Runs a standard enemy ship through a state machine that doIa advances each tick. The states are
 * idle, chasing, and three waypoint modes (one target, random roaming, patrol), and every waypoint
 * mode switches to chasing once distanceToPlayer falls below detectionDistance. Steering only sets
 * spinSpeed and isPousee, so the inherited physics does the actual movement. Lasers and missiles
 * come from GamePools and are queued on the current level's toAdd list, and their cooldowns count
 * down by the elapsed milliseconds. The static textures must be set before any instance is drawn,
 * and initLevelConfig must run before an instance enters play.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import android.util.Log;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.EnergyLaser;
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

/*
 * Enemis base class.
 */
public class BasicEnnemyShip extends Ennemis {

	
	/**
	 * Shared by every instance and set through setTexture; registerYourselfToDrawQueue reads its
	 * dimensions, so drawing before it is set fails.
	 */
	public  static Drawable drawable;
    public  static Drawable miniDrawable;
	public static final String OBJECT_NAME = "BasicShip";
	public  static Vector2 physicalDim = new Vector2(50,50);
	public static Vector2 drawableDim = new Vector2(50,50);
	/**
	 * A waypoint counts as reached once the ship is closer than this distance, whatever its
	 * heading.
	 */
	public   static final int PRECISIONTOTARGET = 150;
	public static Vector2 drawableDimension = new Vector2(64,64);
	/**
	 * Stays null until setGazTextures runs, yet it is indexed whenever a thrusting ship is drawn.
	 */
	private static Drawable[] gazDrawables = null;
	public int curPatrouilleIndex;
	
	private float targetAngle = 0;
	
	public int missileCount = 0;
	/**
	 * Missile cooldown in milliseconds; currentMissileReload counts down from this value and may
	 * go negative before the next launch.
	 */
	public long missileReloadTimeInMilli = 1000 * 30;
	public long currentMissileReload = 0;	
	public long miniDistanceForMissile = 1000;
	public static final int GAZ_TEXTURE_COUNT = 3;
	/**
	 * Thrust used once life drops below 15 percent, replacing the 0.38 set by initLevelConfig.
	 */
	public  float pouseeForceAbimed = 0.25f;
	
	private static final String TAG = "JDE";
	
	/**
	 * Changed in place by every targeting method, never replaced, so the same object stays valid
	 * for the whole life of the ship.
	 */
	public Vector2 fixedTarget = new Vector2(0,0);
	public int cur_gaz_texture = 0;
	
	/**
	 * Five preallocated slots, of which only the first patrouilleSize are live; a patrol therefore
	 * holds at most five points.
	 */
	public Vector2[] patrouillePoints = new Vector2[]{new Vector2(), new Vector2(), new Vector2(), new Vector2(), new Vector2()};
	public int patrouilleSize;
	
    public BasicEnnemyShip(){
    	super();
    	objectName = BasicEnnemyShip.OBJECT_NAME;
    	
    	// With the 50-unit sprite, the bar sits 30 units from the centre and is 45 units wide.
    	lifeBar = InfoBarEnnemis.newRed(new Vector2(0,- BasicEnnemyShip.drawableDim.y/2-5), (int)drawableDim.x-5, 6);
    	lifeBar.extR = 0.75f;
    	lifeBar.extG = 0.75f;
    	lifeBar.extB = 0.75f;
    }
	
	public Drawable getMiniDrawableObject(){
		return miniDrawable;
	}
	
	public static void setGazTextures(Texture a, Texture b, Texture c){
		gazDrawables = new Drawable[] {
				new Drawable(drawableDimension,a),
				new Drawable(drawableDimension,b), 
				new Drawable(drawableDimension,c), 
			};
	}
	
	
	public static void setTexture(Texture text){
		drawable = new Drawable(BasicEnnemyShip.drawableDim, text);
	}
		
	public Drawable getDrawableObject(){
		return drawable;
	}
	
	public Vector2 getPhysicDimension(){
		return physicalDim;
	}
	
	
	/**
	 * Copies combat and loot values from the spec, resets the physics constants, thrust and
	 * patrol, and returns this so the call can be chained after creation.
	 */
	public BasicEnnemyShip initLevelConfig(EnnemisSpec spec, int lv){
		 super.init(lv);
		
   	     life = spec.life;
   	     xp = spec.xp;
   	     maxLife = spec.life;
	     milleSecBetweenShots = spec.shootReload;
	     bulletDamage = spec.shootDamage;
	     
	     missileCount = spec.missileCount;
	     missileReloadTimeInMilli = spec.missileReloadTime;
	     // A full missile reload is loaded, so no missile is fired straight after configuration.
	     currentMissileReload = missileReloadTimeInMilli;
	     miniDistanceForMissile = spec.missileMinDistance;
		 lootConfig = spec.lootConfig;
		
		 maxTurnFactor = spec.maxTurnFactor;
		 distanceShoot = 800.f;
		 
		 mass = 55.f;
		 pouseeForce = 0.38f;
		 
		 speedDeperditionfactor = 1.018f;
		 pouseeForceAbimed = 0.25f;
		
		 detectionDistance = 1000.f;
		 desengagementDistance = 5000.f;
		 shootPrecision = 2.f;
		 currentState = EnnemisState.IDLE;
		 lifeBar.setValue(100);
		 this.drawOnRadar = true;
		 this.radarPointSize = 2.0f;
		 
		 // 5000 is above the 1000 detection distance and not above the 5000 disengage distance, so
		 // the ship starts idle until the real distance is written.
		 this.distanceToPlayer = 5000;	
		 
		 this.patrouilleSize = 0;
		
		return this;
	}
	
	/** 
	 * will return to the targetPoint and continue straight line when reach point. 
	 */
	public void initTargetPlayerThenRandom(){
		this.isPousee = true;
		this.currentState = EnnemisState.TARGET_RANDOM;
		// A snapshot of the player's position, so the ship does not follow the player as it moves.
		fixedTarget.setSameAs(ObjectRegistry.INSTANCE.playerShip.position); 
	}
	
	public void initTargetRandom(){
		this.isPousee = true;
		this.currentState = EnnemisState.TARGET_RANDOM;	
		getNewRandomTarget(2000);
	}
	
	public void shootMissile(){
		if (this.missileCount > 0){
			
			// Launches only while stock remains, then restarts the reload and uses up one missile.
			Missile missile = GamePools.newMissile().init(level, 80, 30, this, PlayerShip.instance());
			// The spawn point is 25 units ahead of the ship's centre, rotated by spin, and the
			// missile inherits the ship's velocity plus 0.8 forward.
			tempVector.set(0, -25);
			double spinInRad = Math.toRadians(spin);
			tempVector.applyRotation(spinInRad);
			missile.position.setSameAs(position).add(tempVector);
			missile.speed.set(0,-0.8f);
			missile.speed.applyRotation(Math.toRadians(spin));
			missile.speed.add(speed);
			missile.spin = spin;
			missile.timeAllume = 750;
			missile.maxLife = 40;
			missile.life =40;
			missile.alumedMaxTurnFactor = 0.8f;
			missile.lifeTime = 7000;
			
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
	
			this.currentMissileReload = this.missileReloadTimeInMilli;
			this.missileCount--;
		}
	}
 
	@Override
	public void doIa(Long elapsed) {
		PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
		// Both cooldowns drop by the frame time before any state runs, so a shot allowed this tick
		// takes effect at once.
		if (nextShootAllowed > 0)
			nextShootAllowed -= elapsed;
		
		if (currentMissileReload >= 0)
			currentMissileReload -=elapsed;

		switch (currentState){
		case IDLE:
			if (distanceToPlayer < detectionDistance){
				initChase(player);
			}
			break;
		case CHASING:
			doChasse(player, distanceToPlayer);
			if (distanceToPlayer > desengagementDistance){
				initDesengage();
			}
			
			// A missile needs an expired reload, stock left and a player farther away than
			// miniDistanceForMissile. With the default 1000, a chase at 600 units fires only
			// lasers.
			if (currentMissileReload <=0 && missileCount > 0 && distanceToPlayer > miniDistanceForMissile){
				shootMissile();
			}
			
			break;
		case TARGET_ONCE:
			// Unlike the other waypoint modes, reaching the point here stops thrust and returns to
			// IDLE.
			if (alignToPoint(fixedTarget)){
				initIdle();
			}
			if (distanceToPlayer < detectionDistance){
				initChase(player);
			}	
			break;
		case TARGET_RANDOM:
			if (alignToPoint(fixedTarget)){
				getNewRandomTarget(3000);
			}
			if (distanceToPlayer < detectionDistance){
				initChase(player);
			}
			break;
		case TARGET_PATROUILLE:
			if (alignToPoint(fixedTarget)){
				getNextPatrouilleTarget();
			}
			if (distanceToPlayer < detectionDistance){
				initChase(player);
			}
			break;
		}
	}
	
	/*
	 * Transition methods 
	 */
	
	private static final String DESENGAGE_MESSAGE = "Basic enemis change to state Idle";
	
	private void initDesengage(){
		Log.d(TAG, DESENGAGE_MESSAGE);
		this.currentState = EnnemisState.IDLE;
		this.isPousee = false;
	}
	
	private void initIdle(){
		this.isPousee = false;
		this.currentState = EnnemisState.IDLE;
	}
	
	/**
	 * Resets the missile reload, so the first missile comes a full reload after contact, not at
	 * once.
	 */
	public BasicEnnemyShip initChase(PlayerShip player){
		currentState = EnnemisState.CHASING;
		currentMissileReload = missileReloadTimeInMilli;
		// The bearing is turned into degrees and shifted by 90 to match the spin frame, in which
		// forward is (0,-1) rotated by spin, the same axis the shots use.
		targetAngle = Element.normalizeSpin((float)Math.toDegrees(position.getAngularWithInRad( player.position))%360 + 90); 
		return this;
	}
	
	/**
	 * Picks a whole-degree direction from 0 to 359 and puts the target range units away. For
	 * example, 90 degrees with range 3000 gives position plus (0, 3000).
	 */
	private void getNewRandomTarget(long range){
		int rand = (int) (Math.random() * 360);
		double randRad = Math.toRadians(rand);
		double coordX = Math.cos(randRad);
		double coordY = Math.sin(randRad);
		
		fixedTarget.setSameAs(position);
		fixedTarget.x += range*coordX;
		fixedTarget.y += range*coordY;
	}
	
	/**
	 * Sets a random target 10000 units away and turns thrust on in the roaming state, so the ship
	 * leaves at full distance.
	 */
	private void initEscape(){
		Log.d(TAG, "Basic enemis change to state escape");
		getNewRandomTarget(10000);
		this.isPousee = true;
		currentState = EnnemisState.TARGET_RANDOM;
	}
	
	protected void  shootEnergyBullet(float cannonPosX, float cannonPosY){
		
		// The shot angle is spread evenly within plus or minus shootPrecision. With precision 2
		// and spin 30, the laser leaves between 28 and 32 degrees.
		double spinWithRandom = spin - shootPrecision + 2 * shootPrecision*Math.random();
		tempVector.set(cannonPosX, cannonPosY);
		double spinInRad = Math.toRadians(spinWithRandom);
		EnergyLaser bullet = GamePools.newEnergyLaser().init(bulletDamage, bulletLifeTime, this);
		Vector2 rightBulletPos = tempVector.applyRotation(spinInRad);
		bullet.position.setSameAs(position).add(rightBulletPos);
		bullet.speed.set(0,-7.5f);
		bullet.speed.applyRotation(spinInRad);
		bullet.speed.add(speed);
		bullet.spin = (float) spinWithRandom;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
		nextShootAllowed = milleSecBetweenShots;
	}

	public void shoot(){
		if (nextShootAllowed <= 0)
		{
			ObjectRegistry.INSTANCE.soundManager.playLaserEnnemis();
			shootEnergyBullet(0, -17);
		}
	}

	
	public void applyDamage(float damage, Element source){
		super.applyDamage(damage, source);
		this.lifeBar.setValue(this.lifeInPourc);
		// Below 15 percent life, thrust drops to pouseeForceAbimed; only a later initLevelConfig
		// restores the normal value.
		if (this.lifeInPourc < 15){
			this.pouseeForce = pouseeForceAbimed;
		}
	}
	
	/**
	 * Turns toward the point at maxTurnFactor, or stops turning inside 5 degrees, and reports
	 * arrival by distance only; it never changes isPousee.
	 */
	private boolean alignToPoint( Vector2 point){
 		targetAngle = Element.normalizeSpin((float)Math.toDegrees(position.getAngularWithInRad( point))%360 + 90); 
		int deltaAngle = (int) (targetAngle - spin);
	    int deltaAngleAbs = Math.abs(deltaAngle);
		if (deltaAngleAbs < 5){
			spinSpeed = 0;
		}else if (deltaAngleAbs <= 180){
			if (spin > targetAngle){
				spinSpeed = -maxTurnFactor;
			}else{
				spinSpeed = maxTurnFactor;
			}
		}else {
			// When the difference is over 180 degrees, turning the other way is shorter. With spin
			// 350 and target 10, the difference is -340, so spinSpeed is positive and the ship
			// turns through 360.
			if (spin < targetAngle){
				spinSpeed = -maxTurnFactor;
			}else{
				spinSpeed = maxTurnFactor;
			}
		}
		if (this.position.distance(point) < PRECISIONTOTARGET){
			return true;
		}
		return false;
	}
	
	/**
	 * Aims at the player every tick and fires only when nearly aligned and within distanceShoot.
	 * Thrust depends on heading error and range.
	 */
	protected void doChasse(PlayerShip player, float distanceToPlayer){
		 targetAngle = Element.normalizeSpin((float)Math.toDegrees(position.getAngularWithInRad( player.position))%360 + 90); 
		 int deltaAngle = (int) (targetAngle - spin);
		 int deltaAngleAbs = Math.abs(deltaAngle);
		 
		 if (deltaAngleAbs < 5 && distanceToPlayer < distanceShoot){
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
		
		// Within 80 degrees, thrust turns on beyond 250 units; nearer than that the flag keeps its
		// last value. A larger error cuts thrust so the ship turns without drifting far.
		if (deltaAngleAbs < 80){
			if (distanceToPlayer > 250){
	   	       isPousee = true;
			}
		}else{
			isPousee = false;
		}
	}
	
	
	/**
	 * Queues the animated explosion and 9 particles before the parent's destruction handling runs.
	 */
	public void onDestroyed(boolean playerLootable){
		Explosion1Animated explode = GamePools.newExplosionAnimated1().init(this.position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
		ParticuleFactory.addWhite(this,2);
		ParticuleFactory.addRed(this,4);
		ParticuleFactory.addYellow(this,3);
		super.onDestroyed(playerLootable);
	}
	 
	  public void registerYourselfToDrawQueue(){
			super.registerYourselfToDrawQueue();
			// While thrusting, the exhaust frame steps through 0, 1, 2, 0 on each draw and is
			// placed 20 units behind the centre, opposite the forward axis.
			if (this.isPousee){
				this.cur_gaz_texture ++;
				if (this.cur_gaz_texture == BasicEnnemyShip.GAZ_TEXTURE_COUNT){
					this.cur_gaz_texture  = 0;
				}
				float gazA = 1.0f;				
				tempVector.set(0,20).applyRotation(Math.toRadians(spin)).add(this.position);
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,  false, gazDrawables[cur_gaz_texture], this.spin, gazA, false);
			}
			
			tempVector.setSameAs(this.position);
			// Refers to BasicEnnemyShip's static drawable even for subclasses, because static
			// fields are bound by declaring class. With 50 units the level text goes at (-35, 32).
			tempVector.add(-drawable.dimensions.x/2 - 10, drawable.dimensions.y/2 + 7);		
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr,   1.0f, 1.0f, 1.0f, 0.8f, TextSize.LITTLE);
	
			tempVector.setSameAs(this.position);
			tempVector.add(5,10);
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,  lifeBar);
			
			if (this.specificName != null){
				// -1 marks the centring offset as not yet measured, so the text width is measured
				// once and then reused.
				if (this.specificNameDecalX == -1){
					this.specificNameDecalX = (int) (GameRenderer.glTextLittle.getLength(this.specificName)/2);
				}		
				tempVector.setSameAs(this.position).add(-specificNameDecalX , (drawable.dimensions.y/2)+24);
				ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, this.specificName,  MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.LITTLE);
			}
		}
	 
	/**
	 * Scatters nbrPoints points evenly in a square of half-side marge around the centre, then
	 * starts patrolling; nbrPoints above 5 overruns patrouillePoints.
	 */
	public void initPatrouilleRandom(Vector2 centerPosition, int nbrPoints , int  marge){
		this.patrouilleSize = nbrPoints;
		for (int i = 0; i < (patrouilleSize); i++){
			 tempVector.set((float)(centerPosition.x - marge + marge*2*Math.random()),  (float)(centerPosition.y - marge + marge*2*Math.random()));
			 this.patrouillePoints[i].setSameAs(tempVector);
		}	
		this.initPatrouille();
	}
		
	private void getNextPatrouilleTarget(){
		this.isPousee = true;
		// An empty patrol falls back to random roaming targets 3000 units away.
		if (patrouilleSize == 0){
			getNewRandomTarget(3000);
		}else {
			// Cycles through the live points; with three points the index goes 0, 1, 2, 0.
			curPatrouilleIndex++;
			if (curPatrouilleIndex >= patrouilleSize){curPatrouilleIndex = 0;}
				fixedTarget.setSameAs(patrouillePoints[curPatrouilleIndex]);
		}
	}
	
	public void initPatrouille(){
		// Starting at -1 makes the first advance land on point 0.
		curPatrouilleIndex = -1;
		currentState = EnnemisState.TARGET_PATROUILLE;	
		getNextPatrouilleTarget(); 
	}
	 
}
