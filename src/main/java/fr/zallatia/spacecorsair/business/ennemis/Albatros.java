/*
 * Drives a large enemy ship with three turrets and a missile launcher. While alive, doPhysic ticks
 * the turrets and missile reload, and doIa runs an idle/chasing state machine. A chase fires
 * turrets in range, launches paired missiles at long range, holds a distance band and flees toward
 * random points when too close. Destruction is deferred: onDestroyed starts timed explosions at
 * random hull points, and only realDestroy hands the kill to the parent. Four ship-local circles
 * rotated by spin serve both hit tests and explosion placement.
 */
package fr.zallatia.spacecorsair.business.ennemis;

import android.util.Log;

import fr.zallatia.spacecorsair.business.Element;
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
import fr.zallatia.spacecorsair.engine.ColidePoint;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class Albatros extends Ennemis {
    // type d'objet
    public static final String OBJECT_NAME = "Albatros";
    private static final String TAG = "JDE";
    public static Drawable drawable,miniDrawable,drawableTourelle ;
    public static Vector2 physicalDim = new Vector2(512,512);
    public static Vector2 drawableDim = new Vector2(512,512);
    public static Vector2 drawableGazDimension = new Vector2(150,150);

    public static int COLIDE_POINT_COUNT = 4;
    /**
     * Circles in ship-local coordinates along the y axis from bow (negative y) to stern, each with
     * its radius in size; they are rotated by spin and offset by position before use.
     */
    public static ColidePoint[] colidePoints = new ColidePoint[COLIDE_POINT_COUNT];
    static {
        colidePoints[0] = new ColidePoint(new Vector2(0,-180),70);
        colidePoints[1] = new ColidePoint(new Vector2(0,-60),70);
        colidePoints[2] = new ColidePoint(new Vector2(0,30),70);
        colidePoints[3] = new ColidePoint(new Vector2(0,145),150);
    }


    /**
     * Turret mounts in ship-local coordinates, rotated by the ship's spin when drawn.
     */
    private static final Vector2 tourelleCenterPos = new Vector2(0,6);
    private static final Vector2 tourelleProuePos = new Vector2(0,-115);
    private static final Vector2 tourellePoupePos = new Vector2(0,115);

    public int antiMissileCount=0;
    private static final String DESENGAGE_MESSAGE = "Basic enemis change to state Idle";

    public EnnemisCanon canonCenter=new EnnemisCanon(tourelleCenterPos,this);
    public EnnemisCanon canonProue=new EnnemisCanon(tourelleProuePos,this);
    public EnnemisCanon canonPoupe=new EnnemisCanon(tourellePoupePos,this);
    public MissileSpec missileSpec;
    public int  missileCount=0;
    /**
     * Defaults only; initLevelConfig overwrites the reload and minimum missile distance from the
     * enemy spec.
     */
    public long missileReloadTimeInMilli = 30000,
                currentMissileReload =  0,
                miniDistanceForMissile=1000;

    public static final int  GAZ_TEXTURE_COUNT = 3;
    /**
     * Stays null until setGazTextures runs, which must happen before any thrusting frame is drawn
     * since the exhaust indexes this array.
     */
    private static Drawable gazDrawables[]=null;
    public boolean isDestroyAnimation;
    private boolean killedByPlayer;


    // Trajectoire de fuite
    public static final int  minDistanceToTarget = 1000;
    public static final int  maxDistanceToTarget = 1600;

    /**
     * At one explosion every 200 ms over a 6000 ms destruction, the sequence spawns about thirty
     * explosions.
     */
    public static final int  timeBetweenExplodesInMilli = 200 ;
    public static final int  timeDestroyInMilli = 6000 ;
    public static final int PRECISIONTOTARGET = 150;




    /**
     * Replaces pouseeForce once life drops below 15 percent; initLevelConfig sets it to 0.04
     * against a healthy 0.1.
     */
    public float pouseeForceAbimed = 0.25f;
    public Vector2 fixedTarget = new Vector2(0,0);
    boolean escaping = false;

    public int curNextExplodeTime = -1,remainingDestroytime=0;
    public int cur_gaz_texture = 0;

    public Albatros(){
        objectName = OBJECT_NAME;
        // The bar spans the sprite width minus 40, i.e. 472 units for a 512 sprite.
        lifeBar = InfoBarEnnemis.newRed(new Vector2(0, -drawableDim.y/2-5),(int)drawableDim.x-40,15);
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return miniDrawable;
    }

    /**
     * These drawables are static and shared by every Albatros, so textures must be set before any
     * instance is drawn.
     */
    public static void setTexture(Texture albatrosTexture,Texture tourelleTexture) {

        drawable = new Drawable(drawableDim, albatrosTexture);
        drawableTourelle = new Drawable(Vector2.VECTOR_64,tourelleTexture);
    }
    public static void setGazTextures(Texture gaz1,Texture gaz2,Texture gaz3) {

        gazDrawables = new Drawable[]{
                new Drawable(drawableGazDimension,gaz1),
                new Drawable(drawableGazDimension,gaz2),
                new Drawable(drawableGazDimension,gaz3)
        };

    }




    @Override
    public Drawable getDrawableObject() {return drawable;}

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDim;
    }


    public Albatros initLevelConfig(EnnemisSpec ennemisSpec,int newLevel) {
        // Parent state is initialised first, then overridden by spec values and fixed tuning
        // constants; returning this lets the call be chained.
        super.init(newLevel);


        maxLife = ennemisSpec.life;
        life = ennemisSpec.life;
        xp = ennemisSpec.xp;
        milleSecBetweenShots = ennemisSpec.shootReload;
        bulletDamage = ennemisSpec.shootDamage;
        missileCount = ennemisSpec.missileCount;
        missileReloadTimeInMilli = ennemisSpec.missileReloadTime;
        // Starting the reload full means the first missile salvo waits one whole reload.
        currentMissileReload = ennemisSpec.missileReloadTime;
        miniDistanceForMissile = ennemisSpec.missileMinDistance;
        lootConfig = ennemisSpec.lootConfig;
        maxTurnFactor = ennemisSpec.maxTurnFactor;
        antiMissileCount = ennemisSpec.antiMissileCount;
        missileSpec = ennemisSpec.missileSpec;

        distanceShoot = 4000;
        mass = 850;
        pouseeForce = 0.1f;
        speedDeperditionfactor = 1.01f;
        pouseeForceAbimed = 0.04f;
        detectionDistance = 2500;
        desengagementDistance = 8000;
        shootPrecision = 8;
        currentState = EnnemisState.IDLE;
        isDestroyAnimation = false;
        lifeBar.setValue(100);
        drawOnRadar = true;
        radarPointSize = 6;
        // 15000 exceeds detectionDistance (2500), so the ship stays idle until distanceToPlayer is
        // brought below that.
        distanceToPlayer = 15000; // joueur considéré hors de portée au départ

        canonCenter.init(ennemisSpec.shootReload,ennemisSpec.shootDamage,5,13,0.5f,5,3);
        canonProue.init(ennemisSpec.shootReload,ennemisSpec.shootDamage,5,13,0.5f,5,3);
        canonPoupe.init(ennemisSpec.shootReload,ennemisSpec.shootDamage,5,13,0.5f,5,3);


        return this;
    }


    @Override
    public void onMissileLockedOnMe(Missile missilePourSuivi) {

        // An anti-missile is launched first when any remain, then the centre turret, or failing
        // that the bow turret, is told to track the incoming missile; the stern turret is not used
        // for this.
        shootAntiMissile(missilePourSuivi);

        if(!canonCenter.inMissileMode){
            canonCenter.lockMissile(missilePourSuivi);
        }
        else if(!canonProue.inMissileMode){
            canonProue.lockMissile(missilePourSuivi);
        }
    }

    public void shootAntiMissile(Missile pourSuivi){

        if(antiMissileCount>0){

            // Anti-missile aimed at the incoming missile itself, with no blast radius.
            Missile missileTir = GamePools.newMissile().init(level, // level
                    250, //  damage
                    25, //   TTLSec
                    this, // source
                    pourSuivi ); // target
            missileTir.radiusDamage = 0;
            missileTir.b = 0.8f;
            missileTir.r = 1;
            missileTir.g = 0.8f;
            missileTir.alumedMaxTurnFactor = 1;

            // Spawn point 25 units ahead of the hull centre, rotated to the current heading;
            // negative y is forward in ship-local space.
            tempVector.set(0, -25); // position de départ de l'anti-missile
            double radSpin = Math.toRadians(spin);
            tempVector.applyRotation(radSpin);

            missileTir.position.setSameAs(position).add(tempVector);
            missileTir.pouseeForce = 6;
            missileTir.speedDeperditionFactorPostAlumed = 1.14f;
            missileTir.alumedMaxTurnFactor = 5;
            missileTir.timeAllume = 400;
            missileTir.speed.set(0, -1.4f);
            missileTir.speed.applyRotation(Math.toRadians(spin));
            // Adding the ship's velocity makes the launch speed relative to the moving ship; the
            // projectile is queued in toAdd rather than inserted into the level directly.
            missileTir.speed.add(speed);
            missileTir.spin = spin;
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missileTir);

            antiMissileCount--;
        }
    }

    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);

        // While dying, both countdowns run; when the total reaches zero realDestroy finishes the
        // kill, and an explosion spawns each time the 200 ms timer goes negative.
        if(isDestroyAnimation){
            curNextExplodeTime -= elapsed;
            remainingDestroytime -= elapsed;
            if(remainingDestroytime <= 0){
                isDestroyAnimation=false;
                realDestroy();
            }
            if(curNextExplodeTime < 0){
                addRandomExplode();
                curNextExplodeTime=timeBetweenExplodesInMilli;
            }
        }
        else{
            // Turrets only simulate while the ship is intact.
            canonCenter.doPhysic(elapsed);
            canonProue.doPhysic(elapsed);
            canonPoupe.doPhysic(elapsed);
        }

        // Counting stops once negative: from 50 with 16 ms frames it goes 34, 18, 2, -14 and stays
        // there.
        if(currentMissileReload >= 0 ){
            currentMissileReload-= elapsed;
        }
    }

    private void shootMissile(final int decalSpin){
        if(missileCount > 0){
            // Missiles home on the player ship and take their tuning from missileSpec.
            Missile missileTir =    GamePools.newMissile().initWithSpecs(missileSpec,this, PlayerShip.instance());

            // Both missiles of a salvo spawn at the same point 200 units ahead; only their speed
            // and spin are tilted by decalSpin.
            tempVector.set(0, -200); // pour calculer la position du missile
            double radSpin = Math.toRadians(spin);
            tempVector.applyRotation(radSpin);

            missileTir.position.setSameAs(position).add(tempVector);
            missileTir.speed.set(0, -3); // vitesse initiale du missile
            missileTir.timeAllume = 1200;
            missileTir.speed.applyRotation(Math.toRadians(spin+decalSpin));
            missileTir.speed.add(speed);
            missileTir.spin = spin+decalSpin;
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missileTir);

            // Every launch restarts the reload and missileCount caps the total, so with one
            // missile left the second launch of a salvo does nothing.
            currentMissileReload = missileReloadTimeInMilli;
            missileCount--;
        }
    }
    private void requestMissileShot(){
        if(currentMissileReload <= 0){
            // A salvo is two missiles angled 30 degrees to each side of the heading.
            shootMissile(30);
            shootMissile(-30);
        }
    }

    @Override
    public void doIa(Long elapsed) {

        // A dying ship neither aims nor changes state.
        if(isDestroyAnimation){
            return;
        }

        canonCenter.doIa();
        canonProue.doIa();
        canonPoupe.doIa();

        PlayerShip playerShip = ObjectRegistry.INSTANCE.playerShip; // raccourci vers ce que l'on doit checker

        // Only IDLE and CHASING are handled; any other state leaves the ship passive here.
        switch (currentState){
            case IDLE :

                if(distanceToPlayer < detectionDistance){ // ennemis a portée, on le suit
                    initChase(playerShip);
                }
                break;
            case CHASING :
                doChasse(playerShip,distanceToPlayer);
                // With detection at 2500 and disengagement at 8000, a chased player must get well
                // beyond the detection range before the chase stops.
                if(distanceToPlayer > desengagementDistance){ // trop loin, on arrête la chasse
                    initDesengage();
                }
                break;
        }
    }
    private void initDesengage() {
        Log.d(TAG, DESENGAGE_MESSAGE);
        currentState = EnnemisState.IDLE;
        // Resetting the turrets and cutting thrust return the ship to a passive idle.
        canonCenter.initReset();
        canonProue.initReset();
        canonPoupe.initReset();
        isPousee = false;
    }
    public void initChase(PlayerShip playerShip){

        currentState = EnnemisState.CHASING;

        canonProue.initChasseTarget(playerShip);
        canonCenter.initChasseTarget(playerShip);
        canonPoupe.initChasseTarget(playerShip);

        // Each new chase restarts the missile timer, so the first salvo waits a full reload.
        currentMissileReload = missileReloadTimeInMilli; // reset du timer


    }

    @Override
    public void applyAsteroidCollision(float impactSpeed) {
        // on ne subit pas les collisions astéroïdes
    }

    @Override
    public void applyDamage(float damage,Element source) {

        super.applyDamage(damage,source);
        lifeBar.setValue(lifeInPourc);

        // The weaker thrust stays until initLevelConfig sets pouseeForce back to 0.1.
        if(lifeInPourc < 15){
            pouseeForce = pouseeForceAbimed;
        }

    }

    private boolean alignToPoint(Vector2 point) {

        // The bearing to the point is converted to degrees, shifted by 90 and normalised before it
        // is compared with spin; the difference is truncated to whole degrees.
        float spinToTarget = (float) Math.toDegrees(position.getAngularWithInRad(point));
        spinToTarget = Element.normalizeSpin(spinToTarget%360+90);
        int diff = (int)(spinToTarget - spin);

        int diffFromShipToTarget = Math.abs(diff);
        // Under 5 degrees of difference the ship stops turning.
        if(diffFromShipToTarget < 5){ // 5deg tolérance, on ne bouge plus
            spinSpeed = 0f;
        }
        else if(diffFromShipToTarget <= 180 ){ // on dois tourner à droite
            // For a gap up to 180 degrees it turns directly toward the target.
            if(spin > spinToTarget){
                spinSpeed = -maxTurnFactor;
            }
            else{ // ou left ?
                spinSpeed =  maxTurnFactor;
            }
        }
        else{  // on tourne par l'autre coté
            // à G ou D ?
            if(spin < spinToTarget){
                // Past 180 degrees the shorter way wraps through 0/360: with spin 10 and target
                // 350 the diff is 340 and spin is smaller, so it turns negative, from 10 down
                // through 0 to 350.
                spinSpeed = -maxTurnFactor;
            }
            else{ // ou left ?
                spinSpeed = maxTurnFactor;
            }
        }
        // Also reports whether the point lies within 150 units.
        return position.distance(point) < PRECISIONTOTARGET;
    }

    protected void doChasse(PlayerShip playerShip, float dist) {

        // distance, tir !!!
        if(dist < distanceShoot){

            // Turrets fire when the player is within distanceShoot, 4000 once configured.
            canonProue.requestShoot();
            canonCenter.requestShoot();
            canonPoupe.requestShoot();

        }

        // Missiles are requested only when the player is farther than miniDistanceForMissile.
        if(dist > miniDistanceForMissile){
            requestMissileShot();
        }

        // deplacement
        if(distanceToPlayer > minDistanceToTarget && distanceToPlayer < maxDistanceToTarget){
            // ennemis dans notre zone, on économise

            escaping = false;
            // Inside the 1000 to 1600 band thrust is cut and the escape flag clears; outside it
            // thrust is on.
            isPousee = false;
        }
        else{
            // ennemis trop proche, on s'en vas touteallure
            isPousee = true;
        }

        // si on est trop proche
        if(this.distanceToPlayer < minDistanceToTarget ){ // trop proche
            // et on se barre dans une direction randomisée.
            if(!escaping){
                // The first close frame only picks a random point 3000 units away; later frames
                // steer toward it. Because escaping clears only inside the band, a new point is
                // drawn only after the ship has passed through the band.
                escaping = true;
                getNewRandomTarget(3000);
            }
            else{
                alignToPoint(fixedTarget);
            }
        }

        if(this.distanceToPlayer > maxDistanceToTarget ){ // trop loin on se rapproche full speed

            // Farther than 1600, the ship turns toward the player's current position while
            // thrusting.
            alignToPoint(PlayerShip.instance().position);
        }
    }

    /**
     * Place fixedTarget sur un point aléatoire à distance de la position actuelle
     * @param decal
     */
    private void getNewRandomTarget(long decal) {
        // Random whole-degree angle; with decal 3000 and angle 0 the target lies 3000 units along
        // +x from the current position.
        int angle = (int)(Math.random() * 360);

        double angleInRad = Math.toRadians(angle);
        double coordX = Math.cos(angleInRad);
        double coordY = Math.sin(angleInRad);

        fixedTarget.setSameAs(position);
        fixedTarget.x += decal * coordX;
        fixedTarget.y += decal * coordY;
    }

    @Override
    public void onDestroyed(boolean killedByPlayer) {

        // Repeated calls during the animation are ignored; killedByPlayer is kept for realDestroy,
        // where the parent's destruction actually runs.
        if(!isDestroyAnimation){

            this.killedByPlayer = killedByPlayer;
            isPousee=false;
            remainingDestroytime = timeDestroyInMilli;
            curNextExplodeTime = timeBetweenExplodesInMilli;
            isDestroyAnimation=true;
            // An opening explosion and particle burst mark the start of the sequence.
            Explosion1Animated explose = GamePools.newExplosionAnimated1().init(position, this);
            ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explose);
            ParticuleFactory.addWhite(this,10);
            ParticuleFactory.addRed(this,4);
            ParticuleFactory.addYellow(this,3);
        }
    }

    public void addRandomExplode() {

        // Picks one of the four hull circles and jitters around its centre by up to 70 percent of
        // its size: for the stern circle of size 150, posXY is 105 and each axis moves by -105 to
        // under 105.
        int cPoint =  (int)(Math.random() * COLIDE_POINT_COUNT);
        int posXY = (int) (colidePoints[cPoint].size * 0.7);
        tempVector.setSameAs(colidePoints[cPoint].point);

        tempVector.x += -posXY + Math.random() * 2 * posXY;
        tempVector.y += -posXY + Math.random() * 2 * posXY;

        double radSpin = Math.toRadians(spin);

        tempVector.applyRotation(radSpin);
        tempVector.add(position);
        Explosion1Animated explose = GamePools.newExplosionAnimated1().init(tempVector,this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explose);

    }

    public void realDestroy() {
        // Calls the parent implementation directly, bypassing this class's delayed override, with
        // the flag captured when destruction began.
        super.onDestroyed(killedByPlayer);

        ParticuleFactory.addWhite(this,15);
        ParticuleFactory.addRed(this,9);
        ParticuleFactory.addYellow(this,9);
    }


    @Override
    public boolean pruneColide(Element other) {
        double radSpin = Math.toRadians(spin); // orientation precalculé

        boolean collide = false;
        for(int i = 0 ; i < COLIDE_POINT_COUNT;i++){

            tempVector.setSameAs(colidePoints[i].point);

            tempVector.applyRotation(radSpin);

            tempVector.add(position);

            // A hit needs the centre distance to be at most the circle's size plus half the other
            // element's x dimension; the first hit ends the search.
            double dist = Math.sqrt(tempVector.distance2(other.position)) ;

            if(dist - (colidePoints[i].size + other.getPhysicDimension().x/2) <=0){
                collide = true;
                break;
            }
        }
        return collide;
    }

    @Override
    public void registerYourselfToDrawQueue() {

        super.registerYourselfToDrawQueue();

        double radSpin = Math.toRadians(spin);

        // Each turret is drawn at its rotated mount, turned by the ship spin minus that turret's
        // own offset from the hull.
        tempVector.setSameAs(canonCenter.shipPosition);
        tempVector.applyRotation(radSpin);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,
                this.cameraRelative,
                drawableTourelle,
                this.spin-canonCenter.currentDeltaSpinWithShip,
                this.a,
                1f,0.7f,0.7f);

        tempVector.setSameAs(canonProue.shipPosition);
        tempVector.applyRotation(radSpin);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,
                this.cameraRelative,
                drawableTourelle,
                this.spin-canonProue.currentDeltaSpinWithShip,
                this.a,1f,0.7f,0.7f);

        tempVector.setSameAs(canonPoupe.shipPosition);
        tempVector.applyRotation(radSpin);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,
                this.cameraRelative,
                drawableTourelle,
                this.spin-canonPoupe.currentDeltaSpinWithShip,
                this.a,
                1f,0.7f,0.7f);


        if(isPousee){

            // The exhaust frame advances on every drawn frame while thrusting, cycling 0, 1, 2.
            cur_gaz_texture++;
            if(cur_gaz_texture == GAZ_TEXTURE_COUNT){
                cur_gaz_texture = 0;
            }

            float a = 1f;

            // Two plumes 230 units behind the centre, 15 units to either side, each angled 2
            // degrees off the heading.
            tempVector.set(-15,230);
            tempVector.applyRotation(Math.toRadians(spin));
            tempVector.add(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,false, gazDrawables[cur_gaz_texture],spin + 2,a,false);

            tempVector.set(15,230);
            tempVector.applyRotation(Math.toRadians(spin));
            tempVector.add(position);
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,false, gazDrawables[cur_gaz_texture],spin - 2,a,false);

        }


        tempVector.setSameAs(position);
        // Level text starts at the sprite's left edge, offset along y by half the sprite height
        // plus 24.
        tempVector.add(-drawable.dimensions.x/2,drawable.dimensions.y/2+24);

        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, 1f, 1f, 1f, 0.8f, TextSize.NORMAL);

        tempVector.setSameAs(position);
        tempVector.add(15,30);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector,lifeBar);


        if(specificName!=null){

            // comme on raméne à l'origine, on doit recalculer le centrage du texte à chaque fois
            if(specificNameDecalX ==-1 ){
                // -1 marks the half-width as not yet measured; it is computed once with the medium
                // font and reused for centring.
                specificNameDecalX = (int) (GameRenderer.glTextMedium.getLength(specificName) / 2f);
            }

            tempVector.setSameAs(position);
            // The name is centred on the ship, offset along y by half the sprite height plus 42,
            // beyond the level text.
            tempVector.add(-specificNameDecalX,drawable.dimensions.y/2+42);


            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName, MissionObjectiveColor.ORANGE.r, MissionObjectiveColor.ORANGE.g, MissionObjectiveColor.ORANGE.b, MissionObjectiveColor.ORANGE.a, TextSize.MEDIUM);
        }

    }
}
