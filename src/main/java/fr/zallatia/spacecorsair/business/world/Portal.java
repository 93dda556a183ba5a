/*
 * Level gate that stays in place, pulls the player in when close, and sends them to another level
 * once they hold still inside its jump radius for a full countdown. Each physics step zeroes its
 * speed, applies the pull, winds the spin down until the portal becomes enabled, and runs the
 * countdown that ends in jump(). jump() asks the current level to load jumpLevelName at
 * jumpPortalName. Drawing adds the sprite, tinted red when the portal is unusable, plus its name
 * label.
 */
package fr.zallatia.spacecorsair.business.world;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class Portal extends Element {
    /**
     * Countdown length, in the same unit as elapsed. doPhysic compares jumpCountDown against this
     * exact value to play the loading sound once per approach.
     */
    public static final int JUMP_COUNTDOWN_TIME = 4000;

    public static Texture MAIN_TEXTURE;
    public static Texture MINI_TEXTURE;

    public static final String OBJECT_NAME = "Portal";
    private static Drawable mainDrawable;
    private static Drawable miniDrawable;

    public static Vector2 drawableDimension = new Vector2(600, 600);
    /**
     * The radii nest: jump at 100, attraction at 150, enabling at 250.
     */
    public static float JUMP_DISTANCE = 100f;
    public static float ENABLING_DISTANCE = 250f;
    public static float ATTRACTING_DISTANCE = 150f;

    public boolean isEnabled;
    public int jumpCountDown;
    public boolean canBeUsed = true;
    /**
     * Half the label's text width, measured on first draw and then cached; -1 means it has not
     * been measured yet.
     */
    public float textDecal = -1;
    public boolean textInit = false;
    public Vector2 textPos = new Vector2(0, 0);

    /**
     * init leaves these two untouched, so they must be assigned separately, otherwise the level
     * change request receives null.
     */
    public String jumpLevelName = null;
    public String jumpPortalName = null;

    public Vector2 initialPlayerSpeed = new Vector2(0, 0);
    public float initialPlayerSpin = 0;

    public String portalName = "";

    public static void setTexture(Texture texture) {
        MAIN_TEXTURE = texture;
        mainDrawable = new Drawable(drawableDimension, texture);
    }

    public static void setMiniTexture(Texture texture) {
        MINI_TEXTURE = texture;
        miniDrawable = new Drawable(new Vector2(50, 50), texture);
    }

    /**
     * Leaves jumpLevelName, jumpPortalName and jumpCountDown as they were. spinSpeed ends at 1.7
     * because the later assignment wins, and doPhysic then winds it down. textDecal returns to -1
     * so a new name gets measured again.
     */
    public Portal init(String portalName) {
        this.reset();
        this.doesColideWithOthers = false;
        this.life = 150000;
        this.mass = 1000;

        this.spinSpeed = 0.3f;
        this.setPosition(position);
        this.setSpeedVector(Vector2.ZERO);

        this.drawOnRadar = true;
        this.radarColorB = 1;
        this.radarColorG = 0.58f;
        this.radarColorR = 0;

        this.isEnabled = false;
        this.portalName = portalName;
        this.spinSpeed = 1.7f;

        this.radarPointSize = 3;
        this.isMiniaturefixed = false;
        this.drawDistanceOnMiniature = false;
        this.canBeUsed = true;

        this.textDecal = -1;
        return this;
    }

    @Override
    public Drawable getDrawableObject() {
        return mainDrawable;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return miniDrawable;
    }

    /**
     * The collision size is the same 600x600 as the drawn size.
     */
    @Override
    public Vector2 getPhysicDimension() {
        return drawableDimension;
    }

    @Override
    public void doPhysic(Long elapsed) {
        // Clearing the speed before the parent step keeps the portal from moving.
        speed.set(0, 0);
        super.doPhysic(elapsed);

        if (canBeUsed) {
            applyAttractionOnPlayer(elapsed);
            if (!isEnabled) {
                // Spin drops by 1.5 for every 4000 of elapsed time and is clamped at 0.2, so from
                // the initial 1.7 it reaches the floor after 4000. Enabling also needs the player
                // beyond ENABLING_DISTANCE, so a player arriving right next to the portal must
                // first move away.
                spinSpeed -= (elapsed * 1.5f) / 4000f;
                if (spinSpeed < 0.2f)
                    spinSpeed = 0.2f;
                if (distanceToPlayer > ENABLING_DISTANCE && spinSpeed == 0.2f)
                    isEnabled = true;
            } else
                spinSpeed = 0.2f;


            // The countdown depends only on canBeUsed, not on isEnabled. The player must be within
            // JUMP_DISTANCE with a ship speed under 1, and any step that breaks this restores the
            // full countdown.
            if (distanceToPlayer < JUMP_DISTANCE && ObjectRegistry.INSTANCE.playerShip.speed.length() < 1) {//On passe la porte
                if (jumpCountDown == JUMP_COUNTDOWN_TIME)
                    ObjectRegistry.INSTANCE.soundManager.playGateLoad();

                jumpCountDown -= elapsed;
                // Spin ramps linearly from 0.2 to 1.7 across the countdown; with 2000 left it is
                // 2000*1.5/4000+0.2 = 0.95.
                spinSpeed = (JUMP_COUNTDOWN_TIME - jumpCountDown) * 1.5f / JUMP_COUNTDOWN_TIME + 0.2f;

                if (jumpCountDown <= 0)
                    jump();

            } else jumpCountDown = JUMP_COUNTDOWN_TIME;

        }
    }

    private void applyAttractionOnPlayer(Long elapsed) {
        PlayerShip player = PlayerShip.instance();

        if (distanceToPlayer < ATTRACTING_DISTANCE) {
            // The angle from the portal to the player, in degrees and offset by 90, sets the
            // direction of the push vector built below.
            float teta = (float) Math.toDegrees(this.position.getAngularWithInRad(player.position)) % 360;
            teta = normalizeSpin(teta + 90);

            // The force grows as the player gets closer and with frame time: elapsed 16 at
            // distance 50 gives 0.04*16/150 ≈ 0.0043, added to the player's speed.
            float force = 0.04f * elapsed / (distanceToPlayer + 100);
            tempVector.set(0, force);
            tempVector.applyRotation(Math.toRadians(teta));

            player.speed.add(tempVector);
        }
    }

    @Override
    public void registerYourselfToDrawQueue() {
        float na = this.a;
        float nr = this.r;
        float ng = this.g;
        float nb = this.b;

        // An unusable portal is drawn fully opaque with a red tint (1, 0.6, 0.6) in place of its
        // own colour.
        if (!canBeUsed) {
            na = 1;
            nr = 1;
            ng = .6f;
            nb = .6f;

        }

        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(this.position, this.cameraRelative, this.getDrawableObject(), spin, na, nr, ng, nb);

        if (textDecal == -1)
            textDecal = GameRenderer.glTextMedium.getLength(portalName) / 2f;
        textPos.setSameAs(position);
        // Shifting left by half the text width centres the label horizontally; the y offset places
        // it half the sprite height minus 30 from the centre.
        textPos.add(-textDecal, this.drawableDimension.y / 2f - 30);

        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(this.textPos, false, portalName, 1f, 0.89f, 0.29f, 1, TextSize.MEDIUM);
    }

    /**
     * Plays the zap sound, requests the level change toward the stored level and portal names,
     * then reports the gate use to the achievement listener.
     */
    public void jump() {
        ObjectRegistry.INSTANCE.soundManager.playGateZap();
        ObjectRegistry.INSTANCE.game.currentLevel.requestChangeLevel(jumpLevelName, jumpPortalName);

        AchievementEventListener.onPlayerUseSpaceGate();
    }
}
