package fr.zallatia.spacecorsair.business;

import android.os.SystemClock;

import fr.zallatia.spacecorsair.business.ennemis.Albatros;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.loot.LootConfig;
import fr.zallatia.spacecorsair.business.loot.LootFactory;
import fr.zallatia.spacecorsair.business.mission.MissionObjectiveColor;
import fr.zallatia.spacecorsair.business.player.XpBuilder;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.projectiles.Projectile;
import fr.zallatia.spacecorsair.business.world.Asteroid;
import fr.zallatia.spacecorsair.business.world.Faction;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.hud.InfoBarEnnemis;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.PoolObject;
import fr.zallatia.spacecorsair.engine.PopPoint;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;

/**
 * Basic abstract class for all in-game elements
 * Include all necessary logic data
 */
public abstract class Element extends PoolObject implements Comparable<Element> {

    /**
     * Default for objectName.
     */
    public static final String DEFAULT_NAME = "Element";
    //Vector2 FOR DIST CALCULTIONS (OPTIMISATION)
    static Vector2 otherTemp = new Vector2();
    //Given position in GX,GY
    public Vector2 position = new Vector2(0, 0);
    //Given the number of GX,GY by 10ms
    public Vector2 speed = new Vector2(0, 0);
    //inner
    public Vector2 tempVector = new Vector2(0, 0);
    public int level = 0;
    /**
     * When true, projectile hits deal their raw damage with no level-based mitigation from
     * XpBuilder.
     */
    public boolean ignoreLevelOnDamage = false;
    //rotation and speed of spin
    public float spin = 0.1f, spinSpeed = 0;
    //Life
    public float life = 150, maxLife = 150, lifeInPourc = 100;
    //Does it show on radar
    public boolean drawOnRadar = false;
    //Size on radar (width)
    public float radarPointSize = 2;
    //internal
    public float radarColorR, radarColorG, radarColorB, distanceToPlayer = 0;
    //does it take any damage
    public boolean invincible = false;
    //does it move with camera
    public boolean cameraRelative = false;
    //if it's docked, it doesn't move
    public boolean isDocked = false;
    //physic, if element can be pushed
    public float mass = 1;
    //Physics, does element loose speed when moving
    public boolean hasSpeedDeperdition = false;
    /**
     * Divisor applied to speed on each applyMovement call when hasSpeedDeperdition is set; above 1
     * slows the element down.
     */
    public float speedDeperditionfactor = 1.004f;
    //if it's the player (special collision cases)
    public boolean isPlayer = false;
    //does it apear in radar while in asteroid field
    public boolean isMiniaturefixed = true;
    //does it show distance on radar
    public boolean drawDistanceOnMiniature = false;
    //does it colide
    public boolean doesColideWithOthers = true;
    //if collision is on grace delai
    public long collisionGraceEnd = -1;
    //if it should be destroyed/is  removed from level
    public boolean removed = false;
    //if it's a projectile, particule..
    public boolean isParticule = false;
    //Does it draw its life bar
    public boolean drawLifeBar = false;
    //Alpha, RGB for filter
    public float a = 1;
    public float r = 1;
    public float g = 1;
    public float b = 1;
    //debug name, default value= "Element"
    public String objectName = DEFAULT_NAME;
    //Does it show radar marker for misisons
    public boolean isMissionObjective = false;
    public MissionObjectiveColor missionObjectiveColor = MissionObjectiveColor.WHITE;
    //if element has a name to be show above action bar button, -1
    public String specificName = null;
    /**
     * Horizontal offset for specificName; reset() puts it back to -1.
     */
    public int specificNameDecalX = -1;
    //Faction for Navigation corsair
    public Faction faction = Faction.WORLD;
    //set when the element takes damage
    boolean hitFlag = false;
    //min and max bound on X axis
    public int minX, maxX;
    /**
     * Life bar widget attached to this element.
     */
    public InfoBarEnnemis lifeBar;

    //OVERRIDE TO REDUCE DRAW SURFACE
    public Vector2 getDimToTestIfVisibleOnScreen() {
        return getPhysicDimension();
    }

    //Reset the element state when taken from the pool
    @Override
    public void initializePoolObject() {
        // Only the fields listed in reset() are restored; life, mass, faction and the other flags
        // keep their previous values.
        reset();
    }

    //not in use yed
    @Override

    public void finalizePoolObject() {

    }

    /**
     * Apply a pop point (position, spin and speed) to the element
     *
     * @param pp
     * @return
     */
    public Element applyPopPoint(PopPoint pp) {
        // Goes through setPosition so the sweep-and-prune bounds follow the new position; returns
        // this so calls can be chained.
        setPosition(pp.position);
        spin = pp.spin;
        speed.setSameAs(pp.speed);
        return this;
    }

    /**
     * Wrapper
     */
    public void recycleToPool() {
        // Does nothing for an element that was not taken from a pool.
        if (myPool != null) {
            myPool.freeObject(this);
        }
    }

    public int getLevel() {
        return level;
    }

    /**
     * reset all variables used for collisions, movement..
     */
    public void reset() {
        speed.zero();
        position.zero();
        spin = 0;
        spinSpeed = 0;
        collisionGraceEnd = -1;
        removed = false;
        isDocked = false;
        level = 0;
        a = 1;
        r = 1;
        g = 1;
        b = 1;
        missionObjectiveColor = MissionObjectiveColor.WHITE;
        isMissionObjective = false;
        specificNameDecalX = -1;
        specificName = null;
    }

    /**
     * Its x is used as the diameter for collision tests and sweep-and-prune bounds.
     */
    public abstract Vector2 getPhysicDimension();

    /**
     * Estimate future element position
     *
     * @param futureInMs
     * @return
     */
    public Vector2 estimatedPosition(long futureInMs) {
        // Returns the shared tempVector, which the next call or applyRebound overwrites, so copy
        // the result before keeping it.
        tempVector.x = position.x;
        tempVector.y = position.y;
        // Speed is per 10 ms, so with speed.x = 2 and futureInMs = 500 the estimate moves x by
        // 100.
        tempVector.x += speed.x * futureInMs / 10;
        tempVector.y += speed.y * futureInMs / 10;
        return tempVector;
    }

    /**
     * Is it colidable
     *
     * @return
     */
    public boolean isColidable() {
        // Has a side effect: once the grace time has passed, collisionGraceEnd is cleared back to
        // -1.
        if (doesColideWithOthers) {
            //no grace periode
            if (collisionGraceEnd == -1) {
                return true;
            } else if (SystemClock.uptimeMillis() > collisionGraceEnd) {
                //end of grace periode
                collisionGraceEnd = -1;
                return true;
            } else {
                //grace periode currently
                return false;
            }
        } else {
            //no colide
            return false;
        }
    }

    /**
     * Update sweep and prune coordinates
     */
    void updateSapCoords() {
        // The dimension is cast to int before the halving, so with position.x = 10.7 and width 15
        // the bounds are 3 and 17.
        minX = (int) position.x - (int) getPhysicDimension().x / 2;
        maxX = (int) position.x + (int) getPhysicDimension().x / 2;
    }

    public void setPosition(Vector2 positionVector) {
        position.setSameAs(positionVector);
        updateSapCoords();
    }

    public void setSpeedVector(Vector2 speedVector) {
        speed.setSameAs(speedVector);
    }

    /**
     * Return coerced spin value
     *
     * @param spinToNorm
     * @return
     */
    public static float normalizeSpin(float spinToNorm) {
        // Java's % keeps the sign of the dividend, so -30 stays -30 and becomes 330; 725 becomes
        // 5.
        float rslt = spinToNorm % 360;
        return rslt < 0 ? rslt + 360 : rslt;
    }

    /**
     * Apply speed and spin on element (physic)
     *
     * @param elapsed
     */
    public void applyMovement(Long elapsed) {
        if (!isDocked) {
            // elapsed is in ms and speed per 10 ms, so both are divided by 10; a null elapsed
            // throws on unboxing.
            position.x += speed.x * elapsed / 10;
            position.y += speed.y * elapsed / 10;
            spin += spinSpeed * elapsed / 10;
            spin = normalizeSpin(spin);
            if (hasSpeedDeperdition) {
                // With factor 1.004 and elapsed 16 the divisor is 1.004 + 0.0004 = 1.0044; the
                // 1.004 part applies once per call, whatever elapsed is.
                float timeDepred = (speedDeperditionfactor - 1) * elapsed / 160;
                speed.divide(speedDeperditionfactor + timeDepred);
                if (Math.random() < .1) {
                }
            }
            updateSapCoords();
        }
    }

    /**
     * Apply elements own acceleration value to movement elapsed
     * <p>
     * Do nothing when called on base
     *
     * @param elapsed
     */
    public void applyAcceleration(Long elapsed) {

    }

    /**
     * Apply physic (Acceleration + move)
     *
     * @param elapsed
     */
    public void doPhysic(Long elapsed) {
        // Movement uses the current speed, and the acceleration only affects the next frame.
        applyMovement(elapsed);
        applyAcceleration(elapsed);
    }

    /**
     * Say if collision phase is acurate enougth that we dont have to be tested
     *
     * @param eTested
     * @return
     */
    public boolean pruneColide(Element eTested) {
        // Both elements must return true for testColide to report a hit, so either side can veto
        // it.
        return true;
    }

    /**
     * Test if two entity colide with one another
     * Return 1 if they don't colide, otherwise the overlap distance minus one (negative)
     *
     * @param eTested
     * @return
     */
    public int testColide(Element eTested) {
        //Special logic for projectiles/missiles
        if (this instanceof Projectile && eTested instanceof Projectile) {//test 2 projectiles
            // Needs sender to be set on both projectiles; missiles only hit projectiles from the
            // other side (player vs non-player).
            if (this instanceof Missile || eTested instanceof Missile) {//at least one missile, check if same origin
                if (((Projectile) this).sender.isPlayer == ((Projectile) eTested).sender.isPlayer) {//same origin-> no collision
                    return 1;
                }
                //not same origin->continue
            } else {//2 basic projectile, dont test
                // Two plain projectiles never collide.
                return 1;
            }
        }
        //Albatros only colides with projectiles
        if (this instanceof Albatros && !(eTested instanceof Projectile)) {
            return 1;
        } else if (!(this instanceof Projectile) && eTested instanceof Albatros) {
            return 1;
        }

        // Distance between centres, compared with the sum of the half widths below.
        double distToTested = Math.sqrt(this.position.distance2(eTested.position));

        double returnValue = distToTested;
        returnValue -= this.getPhysicDimension().x / 2 + eTested.getPhysicDimension().x / 2;
        // The result is negative only when they collide. Centres 18 apart with widths 20 and 20
        // give -2, returned as -3. Exact contact gives -1, so a hit is never 0 or 1.
        return (returnValue <= 0) && this.pruneColide(eTested) && eTested.pruneColide(this) ? (int) returnValue - 1 : 1;

    }

    /**
     * Apply collision logic between two colided elements (rebound + damage)
     *
     * @param eTested
     * @param offsetPx If not 0, move elements using the offset
     */
    public void applyColide(Element eTested, int offsetPx) {
        //Special logic for projectiles/missiles
        if (this instanceof Projectile && eTested instanceof Projectile) {//test 2 projectiles
            //MISSILE IS ALWAYS APPLIED
            if (this instanceof Missile) {
                // The missile is the one receiving applyProjectileHit, so its own impact logic
                // runs. Without a missile the other projectile takes the hit.
                applyProjectileHit((Projectile) eTested);
            } else {
                eTested.applyProjectileHit((Projectile) this);
            }
            //Projectiles/MISSILE HIT
        } else if (this instanceof Projectile) {
            eTested.applyProjectileHit((Projectile) this);
        } else if (eTested instanceof Projectile) {
            applyProjectileHit((Projectile) eTested);
        } else {
            //Apply rebound
            float impactSpeed = applyRebound(eTested, offsetPx);
            // The rebound is computed once; two asteroids damage each other.
            if (this instanceof Asteroid) {
                eTested.applyAsteroidCollision(impactSpeed);
            }
            if (eTested instanceof Asteroid) {
                applyAsteroidCollision(impactSpeed);
            }
        }
    }

    /**
     * Apply acutal rebound speed vector between two elements
     * Return impact speeds
     *
     * @param eTested
     * @param offsetPx 0= dont pull objects away from each other
     */
    protected float applyRebound(Element eTested, int offsetPx) {
        //Equate collision direction
        this.tempVector.x = this.position.x - eTested.position.x;
        this.tempVector.y = this.position.y - eTested.position.y;
        float distance = this.tempVector.length();
        // Coincident centres would divide by zero; an arbitrary x-axis normal is used instead.
        if (distance == 0) {
            this.tempVector.set(1, 0);
            distance = 1;
        }
        this.tempVector.divide(distance);
        //Equate collision vector component speed and rebound
        float aci = this.speed.dot(this.tempVector);
        float bci = eTested.speed.dot(this.tempVector);
        // One-dimensional elastic collision along the normal. Equal masses with speeds 2 and 0
        // swap to 0 and 2. The two masses must not sum to zero.
        float acf = ((this.mass - eTested.mass) * aci + 2 * eTested.mass * bci) / (eTested.mass + this.mass);
        float bcf = ((eTested.mass - this.mass) * bci + 2 * this.mass * aci) / (eTested.mass + this.mass);
        //Set new vectors
        if (!this.removed) {
            this.speed.x += this.tempVector.x * (acf - aci);
            this.speed.y += this.tempVector.y * (acf - aci);
        }
        if (!eTested.removed) {
            eTested.speed.x += this.tempVector.x * (bcf - bci);
            eTested.speed.y += this.tempVector.y * (bcf - bci);
        }
        //return impact speed for acending damage
        otherTemp.setSameAs(this.tempVector);
        // tempVector is a unit vector, so this is |aci - bci|. otherTemp is used so tempVector
        // stays intact for the separation below.
        float impactSpeed = otherTemp.multiply(aci - bci).length();

        //Move elements to avoid staying overlapped
        if (!eTested.removed && !this.removed && offsetPx != 0) {
            Element toMove;
            toMove = this;
            int sens = 1;
            // The lighter element is pushed, or this one when masses are equal. sens flips the
            // direction because the normal points from eTested towards this.
            if (this.mass > eTested.mass) {
                toMove = eTested;
                sens = -1;
            }
            toMove.position.x += this.tempVector.x * offsetPx * sens;
            toMove.position.y += this.tempVector.y * offsetPx * sens;
            // Only this element gets the 30 ms grace, even when eTested was the one moved.
            this.disableCollisionDuring(30);
        }
        return impactSpeed;
    }

    /**
     * On collision, remove for lengthInMs of natural collision
     *
     * @param lengthInMs
     */
    private void disableCollisionDuring(long lengthInMs) {
        collisionGraceEnd = SystemClock.uptimeMillis() + lengthInMs;
    }

    /**
     * Given impact speed, apply asteroid collision damage
     *
     * @param impactSpeed
     */
    public void applyAsteroidCollision(float impactSpeed) {
        // An impact speed of 2 gives 50 damage. A null sender means it never counts as a player
        // kill and drops no loot.
        applyDamage(impactSpeed * 25, null);
    }

    /**
     * Make the element being touched by a projectile
     *
     * @param projectile
     */
    public void applyProjectileHit(fr.zallatia.spacecorsair.business.projectiles.Projectile projectile) {
        // Enemies are not hurt by enemy projectiles, and nothing is hit by its own projectile.
        if (!(projectile.sender instanceof Ennemis && this instanceof Ennemis) && projectile.sender != this) {
            projectile.onImpactWithElement(this);
            if (projectile.destroyedOnImpact) {// projectile have been destroyed
                projectile.onDestroyed(false);
            }
            // Offset 1 separates the two and starts this element's collision grace.
            this.applyRebound(projectile, 1);
            float damageWithLevelConsideration = projectile.damage;
            //if not consider level
            if (!ignoreLevelOnDamage) {
                damageWithLevelConsideration =
                        XpBuilder.getMitigedDamage(projectile.getLevel(), this.getLevel(), projectile.damage);
            }
            // Requires a non-null sender; damage is credited to achievements as a truncated int.
            if (projectile.sender.isPlayer) {
                if (projectile instanceof Missile) {
                    AchievementEventListener.onPlayerMissileHitSomething();
                }
                AchievementEventListener.addDamageMadeByPlayer((int) damageWithLevelConsideration);
            }
            this.applyDamage(damageWithLevelConsideration, projectile.sender);
        }
    }

    /**
     * Apply damage of damage to this element
     *
     * @param damage
     */
    public void applyDamage(float damage, Element sender) {
        // Set even when the element is invincible.
        hitFlag = true;
        // Always false for the player, so only non-player elements can count as one-shot.
        boolean wasFullLife = !(isPlayer || life != maxLife);
        boolean wasAlive = life > 0;
        if (!invincible) {
            life -= damage;
        }
        if (life < 0) {
            life = 0;
        }
        // maxLife must be non-zero; 30 life of 150 gives 20.
        lifeInPourc = life * 100 / maxLife;
        //Destruction logic
        if (life <= 0) {
            boolean killedByPlayer = sender != null && sender.isPlayer;
            //On destruction by player
            if (sender != null && sender.isPlayer) {
                // Several hits in one frame can reach zero life, and an element that blows up
                // slowly takes hits at zero life; only the hit that took the last life credits the
                // player kill.
                if (!this.removed && wasAlive) {//Make sure we dont have multipel projectile for one element
                    //Achievements
                    AchievementEventListener.onElementDestroyedByPlayer(this);
                    //Missions
                    if (ObjectRegistry.INSTANCE.currentMission != null) {
                        ObjectRegistry.INSTANCE.currentMission.missionEngine.onElementDestroyedByPlayer(this);
                    }
                    if (wasFullLife && this instanceof Ennemis) {
                        AchievementEventListener.onEnnemisOneShotByPlayer((Ennemis) this);
                    }
                }
            }
            // A hit landing after the destruction in the same frame destroys nothing more.
            if (!this.removed) {
                onDestroyed(killedByPlayer);
            }
        }
    }

    /**
     * Execute when element is destroyed, used to generate loot
     * plyaerDestroyed= true if element destroyed by player
     * Use remove elsewhere
     *
     * @param playerDestroyed
     */
    public void onDestroyed(boolean playerDestroyed) {
        // The mission is told of every destruction, but loot is generated only for player kills;
        // remove() comes last.
        if (ObjectRegistry.INSTANCE.currentMission != null)
            ObjectRegistry.INSTANCE.currentMission.missionEngine.onElementDestroyed(this);
        if (playerDestroyed) {
            LootFactory.GenerateLoots(getLootConfig(), this);
        }
        remove();
    }

    /**
     * Remove the element from level
     */
    public void remove() {
        // Idempotent; deletion is deferred through the level's toDelete list.
        if (!removed) {
            ObjectRegistry.INSTANCE.game.currentLevel.toDelete.add(this);
            removed = true;
        }
    }

    @Override
    public int compareTo(Element another) {
        // Orders by minX for sweep and prune, so it is only meaningful after updateSapCoords.
        // Equal minX gives 0 even for different elements.
        if (this.minX > another.minX) {
            return 1;
        }
        if (this.minX < another.minX) {
            return -1;
        }
        return 0;
    }

    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(this.position, this.cameraRelative, this.getDrawableObject(), this.spin, this.a, this.r, this.g, this.b);
    }

    //---------------------
    //------  THE 3 METHOD TO OVERLOAD IN EACH ELEMENT INSTANCE
    //---------------------

    //get element RAW drawable elment
    public abstract Drawable getDrawableObject();

    //get miniaturre as drawebale
    public abstract Drawable getMiniDrawableObject();

    //game engine calls
    public LootConfig getLootConfig() {
        // Default: no loot configuration is passed to LootFactory.
        return null;
    }

    public void onMissileLockedOnMe(Missile missile) {

    }
}
