/*
 * Player-controlled ship: gear specs from the saved player info set its laser, missile, shield and
 * life values, and doPhysic runs it each frame. doPhysic steers spin toward targetAngle, lets the
 * base element move, fires lasers while isShooting, updates the Shield and counts down the missile
 * cooldown. Incoming damage goes through Shield.applyDamage first, and only the surplus reaches
 * the base life handling. The constructor registers the instance in ObjectRegistry, which is what
 * instance() and exists() read. The static texture setters must run before drawing, since the
 * drawables are built from them.
 */
package fr.zallatia.spacecorsair.business.player;

import android.os.SystemClock;
import android.util.Log;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.business.loot.stuff.laser.LaserSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsair.business.loot.stuff.shield.ShieldSpec;
import fr.zallatia.spacecorsair.business.projectiles.EnergyBullet;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.projectiles.Projectile;
import fr.zallatia.spacecorsair.business.world.Faction;
import fr.zallatia.spacecorsair.business.world.civil.CivilShip;
import fr.zallatia.spacecorsair.business.world.civil.CivilState;
import fr.zallatia.spacecorsair.business.world.station.DockPoint;
import fr.zallatia.spacecorsair.display.AnimatedDrawable;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.ParticuleFactory;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.display.text.XpTextMessage;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.GameThread;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

import java.util.List;

public class PlayerShip extends Element {
	/**
	 * Number of exhaust frames; setGazTextures builds exactly this many drawables, and the draw
	 * code wraps CUR_GAZ_TEXTURE back to 0 on reaching this value.
	 */
	public static final int GAZ_TEXTURE_COUNT = 5;

	public static Drawable miniDrawable ;
	
	public static Texture BASIC_TEXTURE = null;
	
	public static Texture SHIELD_TEXTURE = null;
	
	/**
	 * Collision box while the shield is down; getPhysicDimension switches to the larger
	 * physicDimensionWithShield whenever the shield holds any charge.
	 */
	public static Vector2 physicDimension = new Vector2(48, 48);

	public static Vector2 drawableDimension = new Vector2(64, 64);
	
	private static Drawable mainDrawable = null;
	
	private static Drawable[] gazDrawables = null;

	public static Vector2 shieldDimension = new Vector2(120, 120);
	public static Vector2 physicDimensionWithShield = new Vector2(100, 100);
	public static Drawable shieldDrawable = null;
	
	public static int CUR_GAZ_TEXTURE = 0;
	
	public boolean isPousee;
	public float curPouseePourcentage = 0f;
	/**
	 * Bullet colour handed to each EnergyBullet; applyGear replaces R, G and B from the laser spec
	 * and resets alpha to 1.
	 */
	public float bulletA = 1;
	
	public float bulletR = 1;
	
	public float bulletG = 1;
	
	public float bulletB = 1;

	boolean hasHit = false;

	public float maxPouseeForce = 0;
	public float curPouseeForce = 0;
	Vector2 accelVector = new Vector2(0, 0);
	public float bulletDamage = 10;
	public int bulletLifeTime = 3;
	/**
	 * Defaults only: applyGear, called from the constructor, overwrites the cooldown, precision
	 * and bullet speed from the equipped laser.
	 */
	public long milleSecBetweenShots = 300;
	public long milleSecBetweenMissileShots = 500;
	public long nextShootMissileAllowed = 0;
	public long nextShootAllowed = 0;
	/**
	 * Half-width in degrees of the random spread around spin; applyGear sets it to (100 -
	 * precision) / 2, so a laser precision of 90 gives plus or minus 5 degrees.
	 */
	public float shootPrecision = 98;
	public float shootSpeed = -8f;
	public boolean isShooting = false;
	public float maxTurnFactor = 3f;
	public int radarPortee = 3000;

	public int missileCount = 0;
	
	/**
	 * Mass saved by onDock so unDock can put it back.
	 */
	private float oldMassBeforeDock = 0f;

	public DockPoint dock;

	public MissileSpec missileSpec;
	
	public int targetAngle=0;
	
	public int nbrMissileOnMe = 0;
	
	/**
	 * These starting values are replaced by the shield spec when applyGear runs.
	 */
	public Shield shield = new Shield(1000, 80, 3000, true);
	
	public int nbrEnnemisOnMe = 0;
	
	public boolean accelDirty=false;
	
	public PlayerShip() {
		super();
		mass = 250;
		this.hasSpeedDeperdition = true;
		// Registered before applyGear and initLife run, so anything reading
		// ObjectRegistry.playerShip from here on sees this ship.
		ObjectRegistry.INSTANCE.playerShip = this;
		speedDeperditionfactor = 1.01f;
		this.maxPouseeForce = 0.35f;
		life = 500;
		maxLife = 500;
		faction = Faction.PLAYER;
		isPlayer = true;
		spin = 180;
		targetAngle = 180;
		dock = null;
		isShooting = false;
		// applyGear sets maxLife, so it must run before initLife clamps the saved life against it.
		applyGear();
		initLife();
	}
	
	/**
	 * Restores the saved life, clamped to the range 1 to maxLife: a saved 0 becomes 1, and with
	 * maxLife 500 a life of 250 gives lifeInPourc 50.
	 */
	public void initLife()
	{
		life = ObjectRegistry.INSTANCE.game.playerInfo.curlife;
		if (life > maxLife)life = maxLife;
		if (life < 1)life = 1;
		lifeInPourc = life * 100 / maxLife;
	}
	
	/**
	 * Copies the equipped shield, laser and missile specs into this ship's fields, then trims the
	 * missile inventory to the spec's maximum before reading the count back.
	 */
	public void applyGear() {
		PlayerGear gear = ObjectRegistry.INSTANCE.game.playerInfo.playerGear;
		
		ShieldSpec shieldSpec = (ShieldSpec) gear.shield.getGearSpec();
		this.shield.capacity = shieldSpec.capacity;
		this.shield.reloadUnitBySec = shieldSpec.reloadBySec;
		this.shield.reloadTime = shieldSpec.deadTime;
		
		this.shield.r = shieldSpec.r; this.shield.g = shieldSpec.g;  this.shield.b = shieldSpec.b;
		
		this.maxLife = ObjectRegistry.INSTANCE.game.playerInfo.playerMaxLife;
		if (this.life > this.maxLife)this.life = this.maxLife;
		Log.d("JDE", "Curent player shild is " + gear.shield.name());
		
		LaserSpec laserSpec = (LaserSpec) gear.laser.getGearSpec();
		this.bulletDamage = laserSpec.damage;
		this.milleSecBetweenShots = laserSpec.reload;
		this.shootPrecision = (100 - laserSpec.precision) / 2f;
		this.shootSpeed = laserSpec.bulletSpeed;
		this.bulletA = 1;
		this.bulletR = laserSpec.r; this.bulletG = laserSpec.g;  this.bulletB = laserSpec.b;
		Log.d("JDE", "Curent player laser is " + gear.laser.name());
		this.maxLife = XpBuilder.PLAYER_SHIP_LIFE[this.level];
		this.missileSpec = (MissileSpec) gear.missile.getGearSpec();
		this.milleSecBetweenMissileShots = this.missileSpec.reloadSpeedInMilli;
		// Runs before updateRemainingMissiles so missileCount is read from the already trimmed
		// inventory.
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.ensureMissileCountInferiorTo(missileSpec.maxCountInventory);
		updateRemainingMissiles();
		Log.d("JDE", "Curent player missile is " + gear.missile.name() +" count :"+missileCount);
	}
	
	/**
	 * The inventory holds the real count; missileCount is re-read from it after each shot rather
	 * than decremented here.
	 */
	private void removeOneMissileAndUpdate(){
		ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.removeOne(SpaceObjectType.missile);
		updateRemainingMissiles();
	}

	public void updateRemainingMissiles() {
		this.missileCount = ObjectRegistry.INSTANCE.game.playerCurrentShipInventory.getMissileCount();
	}

	
	@Override
	public Drawable getMiniDrawableObject() {
		return miniDrawable;
	}
	
	public static boolean exists() {
		return ObjectRegistry.INSTANCE.playerShip != null;
	}

	public static PlayerShip instance() {
		return ObjectRegistry.INSTANCE.playerShip;

	}
	
	/**
	 * Must be called before the ship is drawn: mainDrawable and miniDrawable stay null until then.
	 */
	public static void setBasicTexture(Texture basicTexture)
	{
		BASIC_TEXTURE = basicTexture;
		mainDrawable = new Drawable(drawableDimension , BASIC_TEXTURE);
		miniDrawable = new Drawable(Vector2.VECTOR_16 , basicTexture);
	}
	
	public static void setGazTextures(Texture gaz1, Texture gaz2, Texture gaz3, Texture gaz4, Texture gaz5)
	{
		gazDrawables = new Drawable[]
				{
				new Drawable(drawableDimension , gaz1),
				new Drawable(drawableDimension , gaz2),
				new Drawable(drawableDimension , gaz3),
				new Drawable(drawableDimension , gaz4),
				new Drawable(drawableDimension , gaz5)
			};
	
	}
	
	public static void setShieldTexture(Texture shieldTexture)
	{
		SHIELD_TEXTURE = shieldTexture;
		shieldDrawable = new Drawable(shieldDimension  , shieldTexture);
	}
	
	@Override
	public int getLevel() {
		return ObjectRegistry.INSTANCE.game.playerInfo.level;
	}

	/**
	 * Spawns one pooled laser bullet. The offset is rotated by the randomized spin and added to
	 * the ship position. The velocity is (0, shootSpeed) rotated the same way plus the ship's own
	 * speed, so bullets carry the ship's motion. With spin 180 and shootPrecision 5, the angle is
	 * uniform between 175 and 185.
	 */
	private void shootEnergyBullet(float xOffset, float yOffset, long now, float extraSpinAngle) {
		tempVector.x = xOffset;
		tempVector.y = yOffset;

		float spinWithRandom = spin;

		spinWithRandom -= shootPrecision;
		spinWithRandom += shootPrecision * 2 * Math.random();
		

		double spinInRadFinal = Math.toRadians(spinWithRandom);

		EnergyBullet bullet = GamePools.newEnergyBullet();
		bullet.init(this.bulletDamage, this.bulletLifeTime, this, this.bulletA, bulletR, bulletG, bulletB);

		tempVector.applyRotation(spinInRadFinal);

		bullet.position.setSameAs(position).add(tempVector);

		bullet.speed.set(0, shootSpeed);// set speed straight up
		bullet.speed.applyRotation(spinInRadFinal);
		bullet.speed.add(speed);
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(bullet);
	}
	
	/**
	 * Picks the hostile element with the lowest score, where score is distance plus ten times the
	 * angle between elem's spin and the bearing to it. Only Ennemis and CivilShips in
	 * ATTACK_TARGET or ESCAPE count, and only within radarRange; the result is null when none
	 * qualifies. Example: a target 500 away and 30 degrees off scores 800 and beats one 200 away
	 * and 90 degrees off, which scores 1100.
	 */
	public static Element fetchEnnemisTarget(Element elem, long radarRange)
	{
			
		
		float minScore = 10000000;
		Element outElem = null;
		float distance = 0;
		float targetAngle = 0;
		float score = 0;
		
		int deltaAngleAbs = 0; 
		List<Element> elems = ObjectRegistry.INSTANCE.game.currentLevel.elements;
		int maxElements=elems.size();
		Element curElem = null;
		for (int i=0;i<maxElements;i++)
		{
			
			curElem = elems.get(i);
			boolean fightingCivilian = curElem instanceof CivilShip && (
					((CivilShip)curElem).curState.equals(CivilState.ATTACK_TARGET)
					|| ((CivilShip)curElem).curState.equals(CivilState.ESCAPE)
					);
			if (curElem instanceof Ennemis || fightingCivilian)
			{
				distance = curElem.position.distance(elem.position);
				if (distance < radarRange)
				{
					// Bearing from elem to the candidate in degrees, shifted by 90 and normalized
					// before it is compared with elem.spin.
					targetAngle = (float) Math.toDegrees(elem.position.getAngularWithInRad(curElem.position)) % 360f + 90;
					
					targetAngle = normalizeSpin(targetAngle);
					deltaAngleAbs = Math.abs((int)(targetAngle-(elem.spin)));
					// Takes the shorter way round: spin 350 against a bearing of 10 gives 340,
					// folded to 20.
					if (deltaAngleAbs > 180) deltaAngleAbs = 360 - deltaAngleAbs;
					// closest target roughly in front of the ship wins
					score = distance + deltaAngleAbs * 10;
					
					if (score < minScore)
					{
						
						minScore = score;
						outElem = curElem;
					}
				}	
			}
		}
		return outElem;
	}
	
	/**
	 * Launches a green homing missile aimed at the given enemy missile. Unlike shootMissile, it
	 * takes nothing from the inventory and does not touch nextShootMissileAllowed, so how often it
	 * fires is up to the caller.
	 */
	public void shootAntiMissile(Missile ennemisMissile){
		Element target = ennemisMissile;
			Missile missile = GamePools.newMissile().init(ObjectRegistry.INSTANCE.game.playerInfo.level, 800,25,this,target);
			missile.b =0;missile.r =0;missile.g=1;
			missile.alumedMaxTurnFactor = 1;
			
			tempVector.set(0, -25);
			
			double spinInRadFinal = Math.toRadians(spin);   
			
			tempVector.applyRotation(spinInRadFinal);
			
			missile.position.setSameAs(position).add(tempVector);
			
			/*BONUS Missile specificities */
			missile.pouseeForce = 6;
			missile.speedDeperditionFactorPostAlumed = 1.14f;
			missile.alumedMaxTurnFactor = 5;
			missile.timeAllume = 400;
			
			missile.speed.set(0,-1.4f);//set speed straight up
			missile.speed.applyRotation(Math.toRadians(spin));
			missile.speed.add(speed);
			missile.spin = ObjectRegistry.INSTANCE.playerShip.spin;
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
	}

	/**
	 * Builds a missile from missileSpec. Only when the spec is not sendAndForget does it lock the
	 * best target within 3000 units and tell that target it is tracked. The missile launches 25
	 * units ahead along spin with forward speed 1.8 added to the ship's speed, then one inventory
	 * missile is spent.
	 */
	private void shootMissile() {
		Missile missile = GamePools.newMissile().initWithSpecs(missileSpec, this,null);
		 
		Element target = null;
		
		if (!missileSpec.sendAndForget){
			long startRange = 3000;
			

			target = fetchEnnemisTarget(this,startRange);
	
			if (target != null) {
				 
				target.onMissileLockedOnMe(missile);
			}
		}
		
		missile.target = target;
		tempVector.set(0, -25);
		
		
		double spinInRadFinal = Math.toRadians(spin);   
		
		tempVector.applyRotation(spinInRadFinal);
		
		missile.position.setSameAs(position).add(tempVector);
		
		missile.speed.set(0,-1.8f);//set speed straight up
		missile.speed.applyRotation(Math.toRadians(spin));
		missile.speed.add(speed);
		missile.spin = ObjectRegistry.INSTANCE.playerShip.spin;
		ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
		removeOneMissileAndUpdate();
		AchievementEventListener.onPlayerMissileShoot();
	}
	
	/**
	 * nextShootMissileAllowed is a countdown in ms reduced in doPhysic, unlike nextShootAllowed,
	 * which is an absolute uptime timestamp.
	 */
	public void requestMissileShoot(){
		// Cooldown expired, ship not removed and a missile spec equipped must all hold; the
		// cooldown restarts only when a missile actually leaves.
		if (nextShootMissileAllowed <=0 && !this.removed && this.missileSpec != null){
			if (missileCount > 0)
			{
				shootMissile();
				nextShootMissileAllowed = milleSecBetweenMissileShots ;
			}
		}
	}
	
	public void shoot() {
		long now = SystemClock.uptimeMillis();
		// Strictly greater: with a 300 ms reload, a shot at uptime 1000 allows the next one from
		// 1301.
		if (now > nextShootAllowed) {
			// Two bullets side by side, 16 units either side of the ship's axis, sharing one
			// cooldown and one sound.
			shootEnergyBullet(16f, 7, now, 0);
			shootEnergyBullet(-16f, 7, now, 0);

			nextShootAllowed = milleSecBetweenShots + now;
			ObjectRegistry.INSTANCE.soundManager.playPlayerLaser();
		}
	}
	
	/**
	 * removed is checked after the base handling, so an impact that ends the ship also reports the
	 * asteroid kill.
	 */
	@Override
	public void applyAsteroidCollision(float deltaSpeed) {
		super.applyAsteroidCollision(deltaSpeed);
		ParticuleFactory.addYellow(this, 4,false);
		ObjectRegistry.INSTANCE.soundManager.playImpactAstero();
		AchievementEventListener.onAsteroidImpact(deltaSpeed);
		if (this.removed) {
			AchievementEventListener.onKilledByAsteroid(deltaSpeed);
		}
	}

	@Override
	public void applyAcceleration(Long elapsedMilli) {
		if (isPousee)
		{
			// Any thrust breaks a dock first.
			if (this.isDocked)unDock();
			// Impulse scales with frame time: force 0.35 over 20 ms adds 0.07 to speed, along spin
			// minus 90 degrees.
			accelVector.x = curPouseeForce * elapsedMilli / 100f; 
			accelVector.y = 0;
			accelVector.applyRotation(Math.toRadians(spin - 90));
			speed.add(accelVector);
		}
	}

	@Override
	public void applyProjectileHit(Projectile projectile) {
		super.applyProjectileHit(projectile);
		
		// Own projectiles get no impact particles; others show blue sparks while the shield is up
		// and yellow ones otherwise.
		if (projectile.sender != this )
		{
			if (this.shield.isUp()){
				ParticuleFactory.addLightBlue(this, 3,false);
			}else {
				ParticuleFactory.addYellow(this, 4,false);
			}
		  	
		}
	}
	
	@Override
	public Drawable getDrawableObject() {	 
		return mainDrawable;
	}
	
	/**
	 * Larger collision box whenever the shield holds any charge.
	 */
	@Override
	public Vector2 getPhysicDimension() {
		return this.shield.isUp() ? physicDimensionWithShield : physicDimension;
	}
	
	@Override
	public void applyColide(Element otherElement, int offsetPx) {
		super.applyColide(otherElement, offsetPx);
		hasHit = true;

	}
	
	/**
	 * Turns device tilt into spinSpeed, with a gain that grows with tilt and a dead zone. With
	 * curAccelY 3 the gain is 0.55, giving 1.65 and spinSpeed -1.65. With 1.5 the gain is 0.425,
	 * giving about 0.64, which is under 1 and stops the turn. The result is clamped to plus or
	 * minus maxTurnFactor.
	 */
	public void calcSpinTurnFactorWithAccel()
	{
			float sensorFactor = 0.3f + Math.abs(GameThread.curAccelY) /12f;
			float mitigedY = GameThread.curAccelY * sensorFactor;
			if (Math.abs(mitigedY) < 1.0f)spinSpeed = 0;
			else spinSpeed = -mitigedY; 
			if (spinSpeed > maxTurnFactor)spinSpeed = maxTurnFactor;
			if (spinSpeed < -maxTurnFactor)spinSpeed = -maxTurnFactor;
			accelDirty=false;
	}
	
	@Override
	public void doPhysic(Long elapsedMilli) {
		
		// Runs before super.doPhysic so the spinSpeed chosen from targetAngle is in place for that
		// call.
		alignToTargetAngle();
		super.doPhysic(elapsedMilli);
		if (isShooting)shoot();
		
		this.shield.doPhysic(elapsedMilli);
		
		// The countdown may go below zero; requestMissileShoot treats any value at or under zero
		// as ready.
		if (nextShootMissileAllowed>0)nextShootMissileAllowed -= elapsedMilli; 
	}

	/**
	 * instantFullRegen also clears the shield's regeneration lockout.
	 */
	public void setFullLifeAndShieldUp() {
		life =maxLife;
		lifeInPourc = 100;
		shield.instantFullRegen();
	}

	@Override
	public void onDestroyed(boolean loot) {
		// Stops the death sequence from running again for a ship already removed.
		if (this.removed)return;
		
		if (ObjectRegistry.INSTANCE.currentMission != null)
		{
			ObjectRegistry.INSTANCE.currentMission.missionEngine.onPlayerDeath();
		}

		AnimatedDrawable playerExplode = GamePools.newExplosionAnimated1().init(this.position);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(playerExplode);
		ParticuleFactory.addRed(this, 10,false);
		ParticuleFactory.addWhite(this, 20,false);
		ParticuleFactory.addYellow(this, 5,false);
		
		ObjectRegistry.INSTANCE.game.gameThread.onPlayerDead();
		int penality = XpBuilder.getDeathMoneyPenality();
		XpTextMessage penalityMessage = GamePools.newXpMessage().init("-"+penality+" Credit",this);
		penalityMessage.speed.set(-0.1f, 0.3f);
		penalityMessage.r=1; penalityMessage.g=0.2f; penalityMessage.b=0.2f;
		ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(penalityMessage);
		AchievementEventListener.onPlayerDead(penality);
		// Passes false, so the player ship drops no loot whatever the caller asked.
		super.onDestroyed(false);
	}
	
	@Override
	public void applyDamage(float damage, Element sender) {
		if (removed)return;
		
		// Captured before damage lands: the one-shot achievement fires only when a single hit
		// kills the ship from full shield and full life.
		boolean fullStatsOnHit = this.shield.currentValue == this.shield.capacity && this.life == this.maxLife;
		
		super.applyDamage(this.shield.applyDamage(damage), sender);
		if (this.removed) {
			AchievementEventListener.onPlayerKilledBy(sender);
			if (fullStatsOnHit)AchievementEventListener.onPlayerOneShoot();
		}
		long durr = 20;
		// Uses the raw hit before shield absorption: with maxLife 500, damage over 250 vibrates
		// for 150 ms instead of 20.
		if (damage > maxLife / 2)durr = 150;
		ObjectRegistry.INSTANCE.vibrate(durr);
	}
	
	@Override
	public void registerYourselfToDrawQueue() {
		// In map mode the ship and shield are drawn at the position saved before map mode, without
		// exhaust; otherwise the ship is drawn at the screen centre.
		if (ObjectRegistry.INSTANCE.game.mapMode) {

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(ObjectRegistry.INSTANCE.game.beforeMapModePlayerPos, false,
					getDrawableObject(), spin);

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(ObjectRegistry.INSTANCE.game.beforeMapModePlayerPos, false,
					shieldDrawable, spin , ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc / 100f, shield.r, shield.g, shield.b);

		} else {

			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(GameRenderer.screenCenter, true,
					getDrawableObject(), spin );

			if (this.isPousee)
			{
				// Static frame counter, cycling 0 to 4 on every drawn thrusting frame.
				CUR_GAZ_TEXTURE ++;
				if (CUR_GAZ_TEXTURE == GAZ_TEXTURE_COUNT)CUR_GAZ_TEXTURE = 0;
				// Exhaust placed at the offset (0, 20) rotated by spin, from the screen centre
				// where the ship is drawn.
				tempVector.set(0, 20).applyRotation(Math.toRadians(this.spin)).add(GameRenderer.screenCenter);
				// Exhaust alpha runs from 0.1 at no thrust to 1.0 at full; 50 percent gives 0.55.
				float gazA = 0.1f + curPouseePourcentage * 0.9f / 100f;
				
				ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, true,
						gazDrawables[CUR_GAZ_TEXTURE], spin,  gazA , false);
			}
			
			// Shield alpha follows its charge, reaching 0 when the shield is empty.
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(GameRenderer.screenCenter, true,
					shieldDrawable, spin, ObjectRegistry.INSTANCE.playerShip.shield.valueInPourc / 100f, shield.r, shield.g, shield.b);
		}
	}
	
	@Override
	public  void recycleToPool() {}

	/**
	 * Saves the current mass for unDock, then sets a very large mass while docked.
	 */
	public void onDock(DockPoint stationDeck) {
		dock = stationDeck;
		isDocked = true;
		oldMassBeforeDock = mass;
		mass  = 100000000000f;
	}
	
	public void unDock()
	{
		// Only the branch without a DockPoint clears isDocked here; with a dock, the mass is
		// restored after dock.undock().
		if (isDocked){
			if (dock != null){
				dock.undock();
				mass = oldMassBeforeDock;
			}else {this.isDocked=false;}
		}
	}
	

	/**
	 * Stored as an int, so fractional degrees are dropped after normalizing.
	 */
	public void setTargetAngle(float target)
	{ 
		 targetAngle = (int) normalizeSpin(target);
	}
	
	
	/**
	 * Turns at full maxTurnFactor toward targetAngle by the shorter way, stopping within one
	 * degree. Spin 10 with target 350 differs by 340 and turns with negative speed; spin 350 with
	 * target 10 turns with positive speed.
	 */
	public void alignToTargetAngle()
	{
		int deltaAngle = (int)(targetAngle-spin);
		int deltaAngleAbs = Math.abs(deltaAngle);

		if (deltaAngleAbs < 1){
			spinSpeed=0;
		}else if (deltaAngleAbs <= 180){
			if (spin > targetAngle)
				spinSpeed = -maxTurnFactor;
			else
				spinSpeed = maxTurnFactor;
		}else{
			if (spin < targetAngle)
				spinSpeed = -maxTurnFactor;
			else
				spinSpeed = maxTurnFactor;
		}
		
	}
}
