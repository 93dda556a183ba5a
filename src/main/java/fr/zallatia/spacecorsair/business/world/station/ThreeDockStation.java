/*
 * A three-dock station built on the same pattern as the two-dock one: static textures and
 * dimensions shared by all instances, and docks allocated once and laid out by init. Each dock has
 * two anchor offsets that set where its markers are drawn while it is docking. The sprite is held
 * at a fixed -180 spin. When the player is under 1000 units away, doPhysic steps every dock. There
 * is no enableDocking check in either the drawing or the stepping.
 */
package fr.zallatia.spacecorsair.business.world.station;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class ThreeDockStation extends Station {


    public static final int nbrDocks = 3;
    public static Texture MAIN_TEXTURE;
    public static Texture MINI_TEXTURE;
    private static Drawable mainDrawable;
    protected static Drawable miniDrawable;
    public static Vector2 physicalDimension = new Vector2(230 , 230);
    public static Vector2 drawableDimension = new Vector2(600, 600);
    public static final int DECK_DETECTION_START = 250;
    public static final int STATION_DETECTION_START = 1000;


    /**
     * Sized by nbrDocks (3); init addresses indices 0 to 2 directly, so changing the count means
     * changing init as well.
     */
    protected DockPoint docks[] = new DockPoint[nbrDocks];


    public ThreeDockStation() {
        for (int i = 0; i < nbrDocks; i++) {
            docks[i] = new DockPoint();
        }
    }

    @Override
    public Drawable getDrawableObject() {
        return mainDrawable;
    }

    @Override
    public Drawable getMiniDrawableObject() {
        return miniDrawable;
    }

    @Override
    public Vector2 getPhysicDimension() {
        return physicalDimension;
    }

    @Override
    public Vector2 getDimToTestIfVisibleOnScreen() {
        return drawableDimension;
    }

    public static void setTexture(Texture texture) {
        MAIN_TEXTURE = texture;
        mainDrawable = new Drawable(drawableDimension, texture);
    }


    public static void setMiniTexture(Texture texture) {
        MINI_TEXTURE = texture;
        miniDrawable = new Drawable(new Vector2(50, 50), texture);
    }

    public ThreeDockStation init(Vector2 position, String name) {
        super.init(position, name);
        this.spinSpeed = 0;
        // With spinSpeed at 0 the sprite stays fixed at -180 rather than rotating.
        this.spin = -180;


        // The docks sit at (210, 156), (-210, 158) and (0, -200) from the centre. Each dock's two
        // anchors are offsets from that dock and are used as marker positions.
        float factor = 2;
        docks[0].init(this, new Vector2(105 * factor, 78 * factor), DECK_DETECTION_START);
        docks[0].anchorPoint1.set(83, -55);
        docks[0].anchorPoint2.set(-10, 105);
        docks[1].init(this, new Vector2(-105 * factor, 79 * factor), DECK_DETECTION_START);
        docks[1].anchorPoint1.set(-85, -62);
        docks[1].anchorPoint2.set(10, 108);
        docks[2].init(this, new Vector2(0, -100 * factor), DECK_DETECTION_START);
        docks[2].anchorPoint1.set(-92, -40);
        docks[2].anchorPoint2.set(90, -40);

        return this;
    }

    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
        //rendering yourself

        //ok rendering docks
        for (int i = 0; i < nbrDocks; i++) {
            // Markers go at station position + dock offset + anchor. With the init offset (0,
            // -200), dock 2's markers land at (-92, -240) and (90, -240) from the station centre.
            if (docks[i].docking) {
                //render p1
                tempVector.setSameAs(position).add(docks[i].positionRelative).add(docks[i].anchorPoint1);
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
                //render p2
                tempVector.setSameAs(position).add(docks[i].positionRelative).add(docks[i].anchorPoint2);
                ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.8f, 0.48f, 1f, 0.33f);
            }
        }

        //ok rendering text
        if (textDecal == -1) {
            // Measured once per init, because Station.init resets textDecal to -1; half the text
            // width centres the name.
            textDecal = GameRenderer.glTextMedium.getLength(name) / 2;
        }
        textPos.setSameAs(position);
        // The label's left edge sits textDecal left of centre and 270 units above it (600 / 2 -
        // 30).
        textPos.add(-textDecal, drawableDimension.y / 2 - 30);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1f, 0.89f, 0.29f, 1f, TextSize.MEDIUM);
    }


    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);
        // 1000 is the range within which the docks are stepped; beyond it they are not updated at
        // all.
        if (distanceToPlayer < STATION_DETECTION_START) {
            handleDockingIa(elapsed);
        }
    }

    /**
     * Iterates docks.length, which equals nbrDocks, so every dock is stepped.
     */
    public void handleDockingIa(Long elapsed) {
        for (int i = 0; i < docks.length; i++) {
            docks[i].doPhysic(elapsed);
        }
    }
}
