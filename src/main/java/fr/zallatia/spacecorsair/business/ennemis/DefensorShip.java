/*
 * Implements an enemy gunship that keeps a distance band around the player and fires a rotating
 * turret and a limited stock of missiles. On each tick, Ennemis.doPhysic runs the inherited
 * physics and then doIa. doIa advances the turret AI and switches between IDLE and CHASING by
 * distance. DefensorShip.doPhysic then advances the turret rotation and the missile reload timer.
 * doChasse decides shooting and steering, alignToPoint turns the hull, and
 * registerYourselfToDrawQueue draws the hull, turret, thrust flame, level and name. The static
 * drawables are shared by all instances and must be set through setTexture and setGazTextures
 * before any ship is drawn.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import android.util.Log;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.Util;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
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

public class DefensorShip  extends Ennemis {

	public static Drawable drawable;
	public static Drawable drawableTourelle;
	
	public static final String OBJECT_NAME="Defensor";
	/**
	 * distance minimale au joueur pour tirer un missile.
	 * */
	public long miniDistanceForMissile=1000;
	/**
	 * Escape point chosen when the player comes closer than minDistanceToTarget, reused on later
	 * ticks while escaping stays true.
	 */
	public Vector2 fixedTarget = new Vector2(0, 0) ;
	/**
	 * True while the ship flies to fixedTarget; a new point is picked only on the tick this flips
	 * from false to true.
	 */
	boolean escaping = false;
	
	public float alignToPlayerMaxTurnFactor;
	private static final String TAG = "JDE";
	private static final String DESENGAGE_MESSAGE = "Basic enemis change to state Idle";
	public static Vector2 physicalDim =new Vector2(70.0f,70.0f); 
	public static Vector2 drawableDim =new Vector2(128.0f,128.0f);
	public static Vector2 drawableGazDimension =new Vector2(100f,100f);
	public EnnemisCanon canonCenter ;
	/**
	 * Turret offset from the hull centre; the canon keeps this very vector, so every
	 * DefensorShip's turret reads the same static instance.
	 */
	private static final Vector2 tourelleCenterPos =new Vector2(0,0);
	
	/**
	 * Thrust used once life falls below 20 percent, see applyDamage.
	 */
	public float pouseeForceAbimed = 0.25f;
	
	public MissileSpec missileSpec;
	/**Nombre de missiles disponible */
	public int missileCount=0;
	/**Temps en milisec pour recharger le missile*/
	public long missileReloadTimeInMilli=30*1000;
	/**Temps en milisec jusqu'a chargement du nouveau missile*/
	public long currentMissileReload=0;
	private static Drawable[] gazDrawables = null;
	/**
	 * Keeps the spec's turn rate, because doChasse overwrites maxTurnFactor while closing in.
	 */
	public float normalTurnFactor;
	
	public static final int minDistanceToTarget=400;
	public static final int maxDistanceToTarget=1000;
	public static final int PRECISIONTOTARGET=250;
	
	public static final int GAZ_TEXTURE_COUNT=3;
	/**
	 * Index into gazDrawables, advanced once per draw while thrusting and wrapping 0, 1, 2, 0.
	 */
	public int cur_gaz_texture=0; 
	
	public DefensorShip () {
		super();
		this.objectName=OBJECT_NAME;
		this.canonCenter = new EnnemisCanon(tourelleCenterPos,this);
		// Life bar offset is (0, -69), from -128/2 - 5, and its width is 93, from 128 - 35.
		lifeBar=InfoBarEnnemis.newRed (new Vector2(0,-drawableDim.y/2-5) , (int)drawableDim.x-35,6 );
		lifeBar.extR=0.75f;
		lifeBar.extG=0.75f;
		lifeBar.extB=0.75f;
	}

	@Override
	public Drawable getMiniDrawableObject() {
		return null;
	}
	public static void setTexture (Texture t,Texture tourelle) {
		drawable =new Drawable(drawableDim, t);
		drawableTourelle = new Drawable(Vector2.VECTOR_64, tourelle);
	}
	/**
	 * defini les textures a utiliser pour l'animation des gaz.
	 * Elles sont affichees a tour de role tant que le vaisseau pousse.
	 * */
	public static void setGazTextures (Texture gazOk,Texture gazPartClign,Texture gazBroken) {
		gazDrawables = new Drawable[GAZ_TEXTURE_COUNT];
		gazDrawables[0]=new Drawable(drawableGazDimension, gazOk);
		gazDrawables[1]=  new Drawable(drawableGazDimension , gazPartClign);
		gazDrawables[2]=new Drawable(drawableGazDimension, gazBroken);
	}

	
	@Override
	public Drawable getDrawableObject() {
		return drawable;
	}
	@Override
	public  Vector2 getPhysicDimension () {
		return physicalDim;
	}
	

	

	/**
	 * Must run before the ship is used: super.init resets the state, level and heading, then the
	 * spec values are copied. currentMissileReload starts at the full reload, so no missile fires
	 * until that time has elapsed. distanceToPlayer starts at 15000, beyond the 1700 detection
	 * range, so the ship stays IDLE until a real distance is set.
	 */
	public DefensorShip initLevelConfig (EnnemisSpec spec, int level) {
		super.init (level);
		this.maxLife=spec.life;
		life=spec.life;
		this.xp = spec.xp;
		this.milleSecBetweenShots=spec.shootReload;
		this.bulletDamage=spec.shootDamage;
		
		this.missileCount = spec.missileCount;
		this.missileReloadTimeInMilli = spec.missileReloadTime;
		this.currentMissileReload = spec.missileReloadTime;
		this.miniDistanceForMissile = spec.missileMinDistance;
		this.lootConfig=spec.lootConfig;
		this.maxTurnFactor = spec.maxTurnFactor;
		this.normalTurnFactor=spec.maxTurnFactor;
		this.missileSpec = spec.missileSpec;
		this.alignToPlayerMaxTurnFactor=1f;
		
		this.distanceShoot = 4000;
		this.mass=550f;
		this.pouseeForce = 0.45f;
		this.speedDeperditionfactor = 1.012f;
		this.pouseeForceAbimed = 0.2f;
		this.lifeBar.setValue(100);
		
		this.detectionDistance= 1700;
		this.desengagementDistance= 4500;
		this.shootPrecision=8;
		this.currentState=EnnemisState.IDLE;
		this.drawOnRadar=true;
		this.radarPointSize=3f;
		this.distanceToPlayer=15000;
		
		this.canonCenter.maxSpinSpeed=1.3f;
		// Arguments in order: reload, damage, bullet lifetime 5, bullet speed 13, turret turn
		// speed 0.5, spread 5 degrees, burst of 3 shots.
		this.canonCenter.init (spec.shootReload, spec.shootDamage, 5, 13f,0.5f,5,3);
		return this;
	}
	
	


	@Override
	public void doPhysic (Long elapsed) {
		super.doPhysic(elapsed);
		canonCenter.doPhysic(elapsed);
		if (this.currentMissileReload>=0)
			this.currentMissileReload -= elapsed;
	}
	
	/**
	 * Launches one missile at the player if any remain; with none left it does nothing and the
	 * reload timer is not reset. The missile starts 50 units ahead of the hull along its heading.
	 * Its speed is 2 along spin + decalSpin, plus the ship's own velocity. Passing it through
	 * toAdd queues it for the level rather than inserting it at once.
	 */
	private void shootMissile (int decalSpin) {
		if (this.missileCount>0) {
			Missile miss = GamePools.newMissile().initWithSpecs(missileSpec,this,PlayerShip.instance());
			tempVector.set(0,-50);
			double radAngToParent = Math.toRadians(this.spin);
			tempVector.applyRotation(radAngToParent);
			miss.position.setSameAs(this.position).add(tempVector);
			miss.speed.set(0, -2);
			miss.timeAllume=1200;
			miss.speed.applyRotation(Math.toRadians(this.spin+decalSpin));
			miss.speed.add(this.speed);
			miss.spin = this.spin+decalSpin;
			ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(miss);
			this.currentMissileReload = this.missileReloadTimeInMilli;
			this.missileCount--;
		}
		
	}
	
	/**
	 * Fires straight ahead, with no angular offset, once the reload timer has reached zero.
	 */
	private void requestMissileShot () {
		if (this.currentMissileReload<=0) {
			shootMissile (0);
			
		}
	}
	
	@Override
	public void doIa(Long elapsed) {
		
		// The turret aims on every tick, whatever the hull state.
		this.canonCenter.doIa();
		PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
		// Only IDLE and CHASING are handled; any other state leaves the hull untouched.
		switch (this.currentState) {
			case IDLE : 
				if (this.distanceToPlayer<  this.detectionDistance) 
					initChase (player);
				break;
			case CHASING : 
				
					doChasse (player,distanceToPlayer);
					// Disengaging is checked after doChasse, so that tick's shooting and steering
					// have already happened.
					if (distanceToPlayer > this.desengagementDistance) {
						initDesengage ();
					}
			break;
		}
	}

	private void initDesengage () {
		Log.d(TAG,DESENGAGE_MESSAGE);
		this.currentState = EnnemisState.IDLE;
		this.canonCenter.initReset();
		this.isPousee=false;
		
	}

	/**
	 * Also restarts the missile reload, so the first missile comes a full missileReloadTimeInMilli
	 * after engagement.
	 */
	public DefensorShip initChase (PlayerShip ship) {
		this.currentState = EnnemisState.CHASING;
		this.canonCenter.initChasseTarget(ship);
		this.currentMissileReload = this.missileReloadTimeInMilli;
		return this;
	}

	@Override
	public void applyDamage(float damage, Element source) {
		super.applyDamage(damage, source);
		this.lifeBar.setValue(lifeInPourc);
		// Below 20 percent life, thrust drops to pouseeForceAbimed; only initLevelConfig sets
		// pouseeForce back.
		if (lifeInPourc<20 ) {

			pouseeForce=pouseeForceAbimed;
		}
	}

	/**
	 * Turns the hull toward pos at maxTurnFactor and returns whether pos lies within
	 * PRECISIONTOTARGET (250). The +90 puts the angle from getAngularWithInRad into the same frame
	 * as spin.
	 */
	private boolean alignToPoint (Vector2 pos) {
		float wantedSpin = normalizeSpin((float)Math.toDegrees(this.position.getAngularWithInRad(pos))%360+ 90);
		int diffSpin = (int)(wantedSpin - this.spin);
		// Within 5 degrees the hull stops turning. Above 180 the direct direction would be the
		// long way round, so the sign flips. With spin 350 and wanted 10, diff is -340, and the
		// hull turns 20 degrees through 360 instead of 340 back.
		int absDiff=Math.abs (diffSpin);
		if (absDiff<5) {
			this.spinSpeed =0;
		}  else if (absDiff<=180) {
			if (this.spin > wantedSpin) {
				this.spinSpeed = -this.maxTurnFactor;
			}  else {
				this.spinSpeed = this.maxTurnFactor;
			}
		}  else {
			if (this.spin < wantedSpin) {
				this.spinSpeed = -this.maxTurnFactor;
			}  else {
				this.spinSpeed = this.maxTurnFactor;
			}
		}
		
		return this.position.distance(pos) <PRECISIONTOTARGET;
		
	}
	
	// garde ses distances : s'eloigne sous minDistanceToTarget, se rapproche au-dela de maxDistanceToTarget
	protected void doChasse(PlayerShip player,float distance) {
		
		// This only requests a shot; the canon fires only when it is also reloaded and aligned.
		if (distance<this.distanceShoot) {
			this.canonCenter.requestShoot();
		}
		// Missiles are kept for targets farther than miniDistanceForMissile.
		if (distance > this.miniDistanceForMissile ) {
			this.requestMissileShot();
		}
		
		// Inside the open band (400, 1000) the hull drifts with no thrust and no turning, and its
		// turn rate is reset. At exactly 400 or 1000 neither steering branch below runs, so the
		// ship thrusts on its current heading.
		if ((this.distanceToPlayer > minDistanceToTarget ) && (this.distanceToPlayer < maxDistanceToTarget ) ) {
			this.maxTurnFactor = normalTurnFactor;
			escaping = false;
			this.isPousee=false;
			this.spinSpeed = 0;
		}  else {
			this.isPousee=true;
		}
		
		if (this.distanceToPlayer < minDistanceToTarget ) {
			this.maxTurnFactor = this.normalTurnFactor;
			// The escape point is picked on the first tick only; later ticks steer toward it with
			// thrust on, until the player is back inside the band.
			if (escaping==false) {
				escaping = true;
				Util.getNewRandomTarget(maxDistanceToTarget,position,this.fixedTarget);
			}  else {
				this.alignToPoint(this.fixedTarget);
			}
		}
		
		
		if ( this.distanceToPlayer > maxDistanceToTarget ) {
			// Closing in turns at alignToPlayerMaxTurnFactor (1); the band and escape branches
			// restore normalTurnFactor.
			this.maxTurnFactor=alignToPlayerMaxTurnFactor;
			this.alignToPoint(PlayerShip.instance().position);	
		}
		
		
	}

	@Override
	public void registerYourselfToDrawQueue () {
		super.registerYourselfToDrawQueue ();
		
		// The turret's world position is its hull-frame offset rotated by spin plus position, as
		// EnnemisCanon computes for shots. Its drawn angle, spin - currentDeltaSpinWithShip,
		// matches the firing direction.
		double radAngToParent = Math.toRadians(this.spin);
		tempVector.setSameAs(this.canonCenter.shipPosition);
		tempVector.applyRotation(radAngToParent);
		tempVector.add(this.position);
		
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue (tempVector,this.cameraRelative, drawableTourelle,
				(this.spin)-this.canonCenter.currentDeltaSpinWithShip, 
				a, 1.0f, 1.0f, 1.0f );
		
		// The flame cycles through the three gaz drawables, one per draw, placed 30 units behind
		// the hull centre; this requires setGazTextures to have been called.
		if (this.isPousee) {
			
			cur_gaz_texture++;
			if (cur_gaz_texture==GAZ_TEXTURE_COUNT)
				cur_gaz_texture=0;
			
			ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue (tempVector.set(0,30).applyRotation(Math.toRadians(spin)).add(position) ,
				 false, gazDrawables[cur_gaz_texture],
				this.spin , 1f, false);
		}
		
		
		tempVector.setSameAs(this.position);
		// Level text sits at x - 64, y + 49 for the 128-unit sprite.
		tempVector.add(-drawable.dimensions.x/2, drawable.dimensions.y/2 - 15);
		ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, 1f, 1f,1f,0.8f, 
				TextSize.LITTLE);
		
		tempVector.setSameAs(this.position);
		tempVector.add(5,-10 );
		ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);
		
		
		if (specificName!=null) {
			// -1 means not measured yet. Half the text width is computed once and cached, so a
			// later name change keeps the old centring.
			if (specificNameDecalX==-1) {
				specificNameDecalX=  (int)(GameRenderer.glTextLittle.getLength(specificName)/2.0f) ;
			}
			
			tempVector.setSameAs(this.position).add(-specificNameDecalX, drawable.dimensions.y/2+10);
			ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, 
				MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.LITTLE);
		}
		
	}

	@Override
	public void onDestroyed(boolean playerLootCompatible) {
		super.onDestroyed(playerLootCompatible);
		// Inherited handling (xp, loot) runs first. Then the explosion animation is queued, and
		// ParticuleFactory is called with counts 2, 4 and 7.
		Explosion1Animated explode = GamePools.newExplosionAnimated1().init(position, this);
		ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);
		
		ParticuleFactory.addWhite(this, 2);
		ParticuleFactory.addRed(this, 4);
		ParticuleFactory.addYellow(this, 7);
	}
	
	
}
