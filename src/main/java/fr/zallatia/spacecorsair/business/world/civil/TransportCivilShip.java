/*
 * Runs a civil transport with two turrets that, while chasing, both fire at the chase target
 * alongside its missiles, and hovers near 900 units from that target. Each frame it queues its
 * hull, both turrets, thrust flame, level text, life bar and optional name. Shared static
 * drawables come from setTexture and setGazTextures. initLevelConfig loads an EnnemisSpec and
 * resets state. Each doChasse tick then updates both cannons in the same order, counts down the
 * missile reload, and picks between thrust, hold and flight from distanceToPlayer.
 */
package fr.zallatia.spacecorsair.business.world.civil;

import fr.zallatia.spacecorsair.business.Util;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisCanon;
import fr.zallatia.spacecorsair.business.ennemis.EnnemisSpec;
import fr.zallatia.spacecorsair.business.factory.GamePools;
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

public class TransportCivilShip extends CivilShip {
    /**
     * Flame frame count; cur_gaz_texture cycles below it.
     */
    public static final int GAZ_TEXTURE_COUNT = 3;

    public static Drawable drawable;
    public static Drawable drawableTourelle;

    public static final int maxDistanceToTarget = 900;
    /**
     * Paired with maxDistanceToTarget to leave a one-unit open hold band (899, 900) in doChasse.
     */
    public static final int minDistanceToTarget = maxDistanceToTarget - 1;

    /**
     * Hit box size; the sprite uses the larger drawableDim.
     */
    public static Vector2 physicalDim = new Vector2(150, 150);
    public static Vector2 drawableDim = new Vector2(200, 200);

    public static Vector2 drawableGazDimension = new Vector2(130, 130);

    /**
     * Position relative du canon sur le vaisseau.
     */
    private static final Vector2 tourellePoupePos = new Vector2(0, -20);
    /**
     * Second turret offset; the first is (0, -20), so the two sit 60 units apart on the ship's
     * long axis.
     */
    private static final Vector2 tourelleProuePos = new Vector2(0, 40);
    /**
     * Filled by setGazTextures; drawing reads it only while isPousee is true and fails if it is
     * still null.
     */
    private static Drawable[] gazDrawables = null;
    /**
     * Each cannon keeps its own aim and reload state but shares this ship as host.
     */
    public EnnemisCanon canonPoupe = new EnnemisCanon(tourellePoupePos, this);
    public EnnemisCanon canonProue = new EnnemisCanon(tourelleProuePos, this);
    /**
     * Guards the one-time turret targeting and missile reload halving at the start of a chase.
     */
    boolean chasing = false;
    /**
     * Stays true until the hold band is reached, so the same flee point is reused across separate
     * approaches.
     */
    boolean escaping = false;
    Vector2 fixedEscapedTarget = new Vector2(0, 0);
    public int cur_gaz_texture = 0;

    public TransportCivilShip() {
        // With drawableDim 200 the arguments become offset (10, -135) and 180.
        lifeBar = InfoBarEnnemis.newGreen(new Vector2(10, -drawableDim.y / 2f - 35), (int) drawableDim.x - 20, 8);
        lifeBar.extR = 0.75f;
        lifeBar.extG = 0.75f;
        lifeBar.extB = 0.75f;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return null;
    }

    /**
     * Static, so every transport picks up these textures; drawing needs them set first.
     */
    public static void setTexture(Texture texture, Texture tourelle) {
        drawable = new Drawable(drawableDim, texture);
        drawableTourelle = new Drawable(Vector2.VECTOR_64, tourelle);
    }


    /**
     * Three frames, indexed 0 to 2 by cur_gaz_texture.
     */
    public static void setGazTextures(Texture g1, Texture g2, Texture g3) {
        gazDrawables = new Drawable[]{new Drawable(drawableGazDimension, g1), new Drawable(drawableGazDimension, g2), new Drawable(drawableGazDimension, g3)};
    }

    @Override
    public Drawable getDrawableObject() {
        return drawable;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDim;
    }

    /**
     * Copies the level spec into the ship, resets movement, radar and chase state, and arms both
     * cannons with the same reload and damage; returns this.
     */
    public TransportCivilShip initLevelConfig(EnnemisSpec ennemisSpec, int currentLevel) {
        super.init(currentLevel);
        this.maxLife = ennemisSpec.life;
        this.life = ennemisSpec.life;
        this.xp = ennemisSpec.xp;
        this.milleSecBetweenShots = ennemisSpec.shootReload;
        this.bulletDamage = ennemisSpec.shootDamage;
        this.missileCount = ennemisSpec.missileCount;
        this.missileReloadTimeInMilli = ennemisSpec.missileReloadTime;
        this.currentMissileReload = ennemisSpec.missileReloadTime;
        this.miniDistanceForMissile = ennemisSpec.missileMinDistance;
        this.lootConfig = ennemisSpec.lootConfig;
        maxTurnFactor = ennemisSpec.maxTurnFactor;
        this.missileSpec = ennemisSpec.missileSpec;
        // Range 4000 and mass 380 do not come from the spec.
        distanceShoot = 4000;
        //verifier valeurs divers
        mass = 380;
        // Half the squid's thrust and a smaller speed loss factor, 1.015.
        maxPouseeForce = 0.2f;
        pouseeForce = 0.2f;
        speedDeperditionfactor = 1.015f;
        lifeBar.setValue(100);

        shootPrecision = 8;
        curState = CivilState.IDLE;
        drawOnRadar = true;
        radarPointSize = 2;
        radarColorG = 1f;
        radarColorR = 0.4f;
        radarColorB = 0.4f;
        // 15000 puts the ship outside both cannon range and the hold band.
        distanceToPlayer = 15000;

        // Starts thrusting with no chase set up, so the first doChasse runs its setup block.
        isPousee = true;
        chasing = false;
        escaping = false;
        //canon défini a la construction
        canonPoupe.maxSpinSpeed = 1.3f;
        canonProue.maxSpinSpeed = 1.3f;

        canonPoupe.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, 1f, 5, 2);
        canonProue.init(ennemisSpec.shootReload, ennemisSpec.shootDamage, 5, 13, 1f, 5, 2);
        return this;
    }

    @Override
    public void doChasse(long delta) {
        if (!chasing) {
            canonPoupe.initChasseTarget(chasseTarget);
            canonProue.initChasseTarget(chasseTarget);
            // Halved first reload: a 6000 ms reload fires the first missile after 3000 ms.
            currentMissileReload = missileReloadTimeInMilli / 2;
            chasing = true;
        }
        // Both cannons are stepped before any fire request below.
        canonPoupe.doPhysic(delta);
        canonPoupe.doIa();
        canonProue.doPhysic(delta);
        canonProue.doIa();

        // Decrements only while non-negative, so the value settles just under zero until a missile
        // resets it.
        if (currentMissileReload >= 0) {
            currentMissileReload -= delta;
        }

        // Both turrets request fire inside 4000 units; their own reloads decide whether a shot
        // happens.
        if (distanceToPlayer < distanceShoot) {
            canonPoupe.requestShoot();
            canonProue.requestShoot();

        }
        // Missile launch needs the target beyond miniDistanceForMissile and the countdown at or
        // below zero.
        if (distanceToPlayer > miniDistanceForMissile) {
            requestMissileShot();
        }
        // ESCAPE state skips thrust and steering choices; turrets and missiles keep running.
        if (curState != CivilState.ESCAPE) {
            // At distance 899.5 the ship coasts with spin speed zero; at exactly 899 or 900 it
            // thrusts without turning.
            if (distanceToPlayer > minDistanceToTarget && distanceToPlayer < maxDistanceToTarget) {
                escaping = false;
                isPousee = false;
                spinSpeed = 0;
            } else {
                isPousee = true;
            }

            // Below 899 the first tick only fills fixedEscapedTarget; steering toward it starts on
            // the next tick.
            if (distanceToPlayer < minDistanceToTarget) {
                if (!escaping) {
                    escaping = true;
                    //générer une cible aléatoire pour la fuite
                    Util.getNewRandomTarget(maxDistanceToTarget, position, fixedEscapedTarget);
                } else {
                    alignToPoint(fixedEscapedTarget);
                }
            }
            // Beyond 900, the ship turns toward the target's current position each tick.
            if (distanceToPlayer > maxDistanceToTarget) {
                super.alignToPoint(chasseTarget.position);
            }

        }
    }

    private void requestMissileShot() {
        // With no missiles left, shootMissile does nothing and the countdown stays at or below
        // zero.
        if (currentMissileReload <= 0) {
            shootMissile(0);
        }
    }

    /**
     * decalSpin is in degrees. It turns only the missile heading, not the 50-unit spawn
     * offset ahead of the nose.
     */
    private void shootMissile(int decalSpin) {
        // An empty missileCount makes the whole launch a no-op, leaving the reload unchanged.
        if (missileCount > 0) {
            Missile missile = GamePools.newMissile().initWithSpecs(missileSpec, this, PlayerShip.instance());
            tempVector.set(0, -50);
            double rad = Math.toRadians(spin);
            tempVector.applyRotation(rad);
            missile.position.setSameAs(position).add(tempVector);
            missile.speed.set(0, -2);
            missile.timeAllume = 1200;
            missile.speed.applyRotation(Math.toRadians(spin + decalSpin));
            missile.speed.add(speed);
            missile.spin = spin + decalSpin;

            // The reload restarts only after a missile is actually queued.
            ObjectRegistry.INSTANCE.game.currentLevel.toAdd.add(missile);
            currentMissileReload = missileReloadTimeInMilli;
            missileCount--;
        }
    }

    @Override
    public void onDestroyed(boolean lootable) {
        // Effects are queued before the base class runs its destruction and loot handling.
        Explosion1Animated explode = GamePools.newExplosionAnimated1().init(position, this);
        ObjectRegistry.INSTANCE.game.currentLevel.toAddAnimated.add(explode);

        ParticuleFactory.addWhite(this, 12);
        ParticuleFactory.addRed(this, 8);
        ParticuleFactory.addYellow(this, 9);

        super.onDestroyed(lootable);
    }

    @Override
    public void registerYourselfToDrawQueue() {
        super.registerYourselfToDrawQueue();

        // The same rotation angle places both turrets; tempVector is rebuilt from each cannon's
        // offset before queuing.
        double rad = Math.toRadians(spin);
        tempVector.setSameAs(canonPoupe.shipPosition);
        tempVector.applyRotation(rad);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonPoupe.currentDeltaSpinWithShip, a, 1, 1, 1);
        // Second turret, drawn with its own spin offset from the hull.
        tempVector.setSameAs(canonProue.shipPosition);
        tempVector.applyRotation(rad);
        tempVector.add(position);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, cameraRelative, drawableTourelle, spin - canonProue.currentDeltaSpinWithShip, a, 1, 1, 1);

        if (isPousee) {
            // Cycles flame frames 0, 1, 2 on successive draw calls.
            cur_gaz_texture++;
            if (cur_gaz_texture == GAZ_TEXTURE_COUNT) {
                cur_gaz_texture = 0;
            }
            // Flame sits 100 units from the centre, opposite the nose.
            tempVector.set(0, 100).applyRotation(Math.toRadians(spin)).add(position);
            // Equals 1 with the 0.2 / 0.2 values from initLevelConfig.
            float percent = pouseeForce / maxPouseeForce;
            ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, false, gazDrawables[cur_gaz_texture], spin, percent, false);
        }

        tempVector.setSameAs(position);
        // For the 200-unit drawable the level text sits at offset (-100, 124).
        tempVector.add(-drawable.dimensions.x / 2f, drawable.dimensions.y / 2f + 24);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, levelStr, 1, 1, 1, 0.8f, TextSize.LITTLE);

        tempVector.setSameAs(position);
        tempVector.add(5, 0);
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, lifeBar);


        if (specificName != null) {
            // Name width is measured once; -1 means not yet measured, and half the length centres
            // the text.
            if (specificNameDecalX == -1) {
                specificNameDecalX = (int) (GameRenderer.glTextNormal.getLength(specificName) / 2f);
            }
            // Name goes 155 units off centre for the 200-unit drawable, further out than the level
            // text.
            tempVector.setSameAs(position).add(-specificNameDecalX, drawable.dimensions.y / 2f + 55);
            ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(tempVector, false, specificName,
                    MissionObjectiveColor.GREEN.r, MissionObjectiveColor.GREEN.g, MissionObjectiveColor.GREEN.b, MissionObjectiveColor.GREEN.a, TextSize.NORMAL);
        }

    }


}
