/*
 * Drives a civil ship each physics tick through a small state machine. In ACTIVITY it loops
 * through a scripted list of moves, waits and removals. Once the player's cumulative damage passes
 * a fifteenth of max life, it switches to attacking the player. When life drops below a
 * percentage, it flees toward an escape point. alignToPoint sets turn rate and thrust toward a
 * point, and applyAcceleration turns that thrust into speed along the heading. Destruction awards
 * level-mitigated XP.
 */
package fr.zallatia.spacecorsair.business.world.civil;

import android.util.Log;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.stuff.missile.MissileSpec;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.player.XpBuilder;
import fr.zallatia.spacecorsair.business.world.Faction;
import fr.zallatia.spacecorsair.display.text.XpTextMessage;
import fr.zallatia.spacecorsair.engine.GameThread;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

public abstract class CivilShip extends Element {

	
	
	protected CivilActivity[] activity;
	
	public Element chasseTarget;
	
	/**
	 * Distance in world units under which alignToPoint reports a point as reached, for both move
	 * steps and escape.
	 */
	public static final int PRECISIONTOTARGET = 150;
	
	public int xp;
	
	public LootConfig lootConfig;
	
	public float maxTurnFactor = 1;
	
	float targetAngle;
	
	public float bulletDamage = 5;
	public int bulletLifeTime = 4;
    public float distanceShoot = 500;
    public long milleSecBetweenShots = 150;
    public long nextShootAllowed = 0;
    
    public Vector2 accelVector = new Vector2(0, 0);
	public boolean isPousee = false;
	
	/**
	 * pouseeForce is the current thrust, recomputed by alignToPoint as a share of maxPouseeForce.
	 */
	public float pouseeForce = 0.1f,maxPouseeForce = 0.1f;
	
	public float shootPrecision = 10;
	
	public float bulletSpeed = 4;
	
    public int missileCount = 0;
    public long missileReloadTimeInMilli = 30000;//wait between 30 & 37 sec before reload missile ensemble
    public long currentMissileReload = 0;
    public long miniDistanceForMissile = 1000;// no shoot under this
    public MissileSpec missileSpec;
    
    public String levelStr = "";
    
    public CivilState curState;
    
    public int damageReceivedByPlayer = 0;	//if a player dmg it more than maxlife/15 the civil become agressive
    
    public int pourLifeToEscape = 25;	//when there is less than this % of life left the civil start to escape
    
    protected int activitySize = 0;
    public int curActivityIndex = 0;
    
    public int actWaitTime = 0;
    
	public CivilShip init(int levelNumber){
		// Pooled ships keep the previous spawn's fields, so per-spawn state is reset here; the
		// step index stays -1 until setActivity sets it to 0.
		this.level = levelNumber;
		isPousee = false;
		levelStr = levelNumber+"";
		this.spin = (float)(Math.random()*360);
		faction = Faction.CIVIL;
		hasSpeedDeperdition = true;
		activity = null;
		curActivityIndex = -1;
		chasseTarget = null;
		damageReceivedByPlayer = 0;
		actWaitTime = 0;
		pourLifeToEscape = 25;
		lifeBar.setValueColor(1, 0, 1,0);
		return this;
	}
	
	@Override
	public LootConfig getLootConfig(){
		return lootConfig;
	}
	
	public void doIa(long timeElapsed){
		switch (curState) {
		case ACTIVITY:
			doActivity(timeElapsed);
			break;
		case ATTACK_TARGET:
			doChasse(timeElapsed);
			break;
		// Escape still runs the subclass chase logic each tick, while doEscape steers toward
		// escapePoint and removes the ship once it is within PRECISIONTOTARGET.
		case ESCAPE:
			doChasse(timeElapsed);
			doEscape(timeElapsed);
			break;
		default:
			break;
		}
	}
	
	public abstract void doChasse(long timeElapsed);
	
	Vector2 escapePoint = new Vector2(0, 0);
	
	public void doEscape(long timeElapsed){
		if(alignToPoint(escapePoint)){
			doDiseapear();
		}
	}

	public void setEscapePoint(Vector2 escape){
		escapePoint.setSameAs(escape);
	}
	
	public void setActivity(CivilActivity[] activity){
		this.activity = activity;
		this.activitySize = activity.length;
		curActivityIndex = 0;
		curState = CivilState.ACTIVITY;
	}
	
	public void doActivity(long timeElapsed){
		
		// Without a script the ship drops to IDLE, which doIa ignores.
		if(activity==null){
			curState = CivilState.IDLE;
			return;
		}
		
		if(curActivityIndex>=activitySize){
			return;
		}
		
		CivilActivity curAct = activity[curActivityIndex];
		
		switch (curAct.kind) {
		case moove:
			doMoove(curAct,timeElapsed);
			break;
		case wait:
			doWait(curAct,timeElapsed);
			break;
		case diseapear:
			doDiseapear();
			break;
		default:
			break;
		}
	}
	
	public void doWait(CivilActivity act,long timeElapsed){
		isPousee = false;
		spinSpeed = 0;
		
		actWaitTime+=timeElapsed;
		// Elapsed milliseconds accumulate across ticks: a 1500 ms wait with 16 ms ticks ends on
		// the 94th tick (1504 ms), and the counter resets for the next wait.
		if(actWaitTime>=act.waitTime){
			actWaitTime = 0;
			setNextActivity();
		}
	}
	
	public void doMoove(CivilActivity act,long timeElapsed){
		
		tempVector.set(act.posX, act.posY);
		
		if(alignToPoint(tempVector)){
			setNextActivity();
		}
		
		
	}
	
	public void doDiseapear(){
		remove();
	}
	
	public void setNextActivity(){
		// Wraps to 0 after the last step, so a script without a diseapear step repeats
		// indefinitely; with three steps the index runs 0, 1, 2, 0.
		curActivityIndex++;
		if(curActivityIndex>=activitySize){
			curActivityIndex =0;
		}
	}
	
	
	@Override
	public void doPhysic(Long timeElapsed) {
		super.doPhysic(timeElapsed);
		doIa(timeElapsed);
	}
	
    @Override
    public void applyDamage(float realDamage,Element shooter) {
    	super.applyDamage(realDamage, shooter);
    	lifeBar.setValue(lifeInPourc);
    	// An asteroid hit has no shooter.
    	if(shooter != null && shooter.isPlayer){
    		damageReceivedByPlayer+=realDamage;
    		// With maxLife 300 the player must deal over 20 cumulative damage; ships already
    		// attacking or escaping keep their state.
    		if(this.damageReceivedByPlayer>this.maxLife/15f
    		&& curState!=CivilState.ESCAPE
    		&& curState!=CivilState.ATTACK_TARGET){
    			setAttackPlayerMode();
    		}
    	}
    	
    	// Escape can start from any other state, including ATTACK_TARGET, and the ESCAPE check
    	// keeps the boosts in initEscape from stacking on later hits.
    	if(this.lifeInPourc<pourLifeToEscape
    	&& curState!=CivilState.ESCAPE){
    		initEscape();
    	}
    	
    }
    
    private void initEscape(){
    	// Fleeing raises the thrust ceiling by 60% and the turn rate by 40%.
    	maxPouseeForce = maxPouseeForce*1.6f;
    	maxTurnFactor = maxTurnFactor*1.4f;
    	curState = CivilState.ESCAPE;
    	Log.d("JDE","Set escape");
    }
	
	public void attackPlayerIfItNotTheCaseAlready(){
		if(curState!=CivilState.ATTACK_TARGET){
			setAttackPlayerMode();
		}
	}
	
	public void setAttackPlayerMode(){
    	curState = CivilState.ATTACK_TARGET;
    	chasseTarget = PlayerShip.instance();
    	radarColorR = 1;
    	radarColorG = 0;
    	radarColorB = 0;
    	lifeBar.setValueColor(1, 1, 0,0);
    	// Adds a random 0 to 7 seconds to the current missile reload time on each switch into
    	// attack mode.
    	missileReloadTimeInMilli+=7000*Math.random();
    	ObjectRegistry.INSTANCE.game.currentLevel.animator.onCivilAttackedByPlayer();
	}

	@Override
	public void applyAcceleration(Long timeElapsed) {
		if(isPousee){
			// Thrust scales with elapsed time: force 0.1 over 16 ms adds 0.016 to speed. The
			// vector is built along x and rotated by spin-90 degrees, so a spin of 90 pushes along
			// x.
			accelVector.x = pouseeForce*timeElapsed/100;
			accelVector.y = 0;
			
			accelVector.applyRotation(Math.toRadians(spin-90));
			
			speed.add(accelVector);
		}
	}
	
    @Override
	public void applyAsteroidCollision(float impactSpeed) {
		// Only attacking civils take asteroid damage, at half the impact; in other states the
		// collision is ignored.
		if(curState.equals(CivilState.ATTACK_TARGET)){
			super.applyAsteroidCollision(impactSpeed/2f);
		}
    }
    
    @Override
    public void onDestroyed(boolean dropLoot) {
    	if(dropLoot){
    		int mitigedXp = (int)XpBuilder.getMitigedXp(this.getLevel(),xp);
	    	ObjectRegistry.INSTANCE.game.playerInfo.addXp(mitigedXp);
	    	XpTextMessage message;
	    	if(GameThread.isElementVisible(this)){
	    		message = GamePools.newXpMessage().init("+"+mitigedXp+" xp", this);
	    	}else{
	    		message = GamePools.newXpMessage().init("+"+mitigedXp+" xp", ObjectRegistry.INSTANCE.playerShip);
	    	}
	    	
	    	ObjectRegistry.INSTANCE.game.currentLevel.toAddDrawOnly.add(message);
	    	// Whether loot drops is decided from the ship's level, replacing the caller's true.
	    	dropLoot = XpBuilder.canLootFromEnnemisWithLevel(this.getLevel());
    	}
    	
		super.onDestroyed(dropLoot);
	}
	
	protected boolean alignToPoint(Vector2 targetPoint){
		boolean ret = true;
		isPousee = true;
		//---Basically set spinSpeed and pouseeForce---
		
		//Angle to target point
		targetAngle = Element.normalizeSpin((float)Math.toDegrees(position.getAngularWithInRad(targetPoint))%360.0f + 90);
		
		int deltaAngle = (int)(targetAngle - spin);
		int deltaAngleAbs =  Math.abs(deltaAngle);
		
		
		// The turn stops within 5 degrees either side, including differences above 355 that are
		// small gaps across the wrap. Beyond 180 the shorter way crosses 0, so the direction
		// flips. For example, spin 10 and target 350 give a difference of 340 with spin below
		// target, so spinSpeed goes negative and the ship turns down through 0.
		if (deltaAngleAbs < 5 || deltaAngleAbs > 355) {
	        spinSpeed = 0;
	    } else if (deltaAngleAbs <= 180) {
	    	if (spin > targetAngle) {
	    		spinSpeed = -maxTurnFactor;
	        }else {
	        	spinSpeed = maxTurnFactor;
	        }
	    }else {
	        if (spin < targetAngle) {
	        	spinSpeed = -maxTurnFactor;
	        }else {
	        	spinSpeed = maxTurnFactor;
	        }
	    }
				
		// Thrust falls with misalignment: for the shortest gap g, the force is (360-g)/360 of the
		// maximum. Facing the target gives full force, a 90 degree gap gives 0.75, and facing away
		// gives half.
		pouseeForce = (360 - Math.min(deltaAngleAbs, 360 - deltaAngleAbs))*maxPouseeForce/360.0f;
		
		// Steering is applied every call; the result only reports whether the ship is close enough
		// for the caller to treat the point as reached.
		if(position.distance(targetPoint)<PRECISIONTOTARGET){
			ret = true;
		}else{
			ret = false;
		}
		
		return ret;
	}
	
	public static CivilShip getCivilByType(CivilType type,int minLevel,int maxLevel){
		// Returns null for a type with no case.
		CivilShip ship = null;
		switch (type) {
		case TURTULE:
			ship = CivilFactory.newTurtuleCivil(minLevel, maxLevel);
			break;
		case SQUID:
			ship = CivilFactory.newSquidCivil(minLevel, maxLevel);
			break;
		case TRANSPORTEUR:
			ship = CivilFactory.newTransporteur(minLevel, maxLevel);
			break;
		default:
			break;
		}
		return ship;
	}
	
}
