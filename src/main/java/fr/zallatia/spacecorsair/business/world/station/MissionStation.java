/*
 * A two-dock station whose texture, drawables and dimensions are static and so shared by every
 * instance. setTexture and setMiniTexture must run before any instance is drawn, because
 * getDrawableObject and getMiniDrawableObject return the drawables those setters build. After
 * construction, init places the station and lays out both docks. registerYourselfToDrawQueue then
 * queues the hull, two markers for each dock that is docking, and a centred name label. While the
 * player is within range, doPhysic steps the dock points, and docking opens the mission menu
 * instead of the station menu.
 */
package fr.zallatia.spacecorsair.business.world.station;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.achievements.AchievementEventListener;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class MissionStation extends Station {

    public static Texture MAIN_TEXTURE;
    public static Texture MINI_TEXTURE;
    /**
     * Stays null until setTexture runs, so drawing before that hands a null drawable to the render
     * queue.
     */
    private static Drawable mainDrawable;
    protected static Drawable miniDrawable;
    public static Vector2 physicalDimension = new Vector2(230, 230);
    public static Vector2 drawableDimension = new Vector2(600, 600);
    public static final int nbrDocks = 2;
    public static final int DECK_DETECTION_START = 250;
    public static final int STATION_DETECTION_START = 1000;

    /**
     * Filled once in the constructor; init only reconfigures these DockPoint objects, so it can
     * run again without allocating new ones.
     */
    protected DockPoint docks[] = new DockPoint[nbrDocks];

    public static void setTexture(Texture texture) {
        MAIN_TEXTURE = texture;
        mainDrawable = new Drawable(drawableDimension, texture);
    }

    public static void setMiniTexture(Texture texture) {
        MINI_TEXTURE = texture;
        miniDrawable = new Drawable(new Vector2(50, 50), texture);
    }

    /**
     * Replaces Station.onPlayerDock without calling it, so no mission hook or price update runs
     * here, only the mission menu and the achievement event.
     */
    public void onPlayerDock() {
        ObjectRegistry.INSTANCE.game.gameThread.showMissionMenu();
        AchievementEventListener.onPlayerDock();
    }

    public MissionStation() {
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

    public MissionStation init(Vector2 position, String name) {
        super.init(position, name);
        this.spinSpeed = 0;


        // The docks sit symmetrically 129 * 2 = 258 units left and right of the centre and 8 units
        // up.
        float factor = 2;
        docks[0].init(this, new Vector2(129 * factor, 8), DECK_DETECTION_START);
        docks[1].init(this, new Vector2(-129 * factor, 8), DECK_DETECTION_START);

        return this;
    }

    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(position, cameraRelative, getDrawableObject(), spin, a, r, g, b);
        //rendering yourself

        //ok rendering docks
        if (enableDocking) {
            for (int i = 0; i < nbrDocks; i++) {
                if (docks[i].docking) {
                    // Each dock that is docking gets two markers, 60 units below and 60 units
                    // above its dock point, tinted grey at 0.9 alpha.
                    tempVector.setSameAs(position).add(docks[i].positionRelative).add(0, -60);
                    ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.9f, 0.62f, 0.62f, 0.62f);
                    tempVector.setSameAs(position).add(docks[i].positionRelative).add(0, 60);
                    ObjectRegistry.INSTANCE.renderQueue.addToWaitingQueue(tempVector, ObjectRegistry.INSTANCE.playerShip.position, false, 0.9f, 0.62f, 0.62f, 0.62f);
                }
            }
        }

        //ok rendering text
        if (textDecal == -1) {
            // -1 is the "not computed" mark set by Station.init, so the width is measured once per
            // init; a name 200 units wide gives an offset of 100, which centres it.
            textDecal = GameRenderer.glTextMedium.getLength(name) / 2;
        }
        textPos.setSameAs(position);
        // Puts the label's left edge textDecal left of centre and 600 / 2 - 30 = 270 units above
        // it, inside the top of the sprite.
        textPos.add(-textDecal, drawableDimension.y / 2 - 30);
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(textPos, false, name, 1f, 0.89f, 0.29f, 1f, TextSize.MEDIUM);
    }


    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);

        // Station.init seeds distanceToPlayer at 5000, so the docks stay idle until it drops under
        // 1000.
        if (distanceToPlayer < STATION_DETECTION_START) {


            handleDockingIa(elapsed);

        }
    }

    /**
     * With enableDocking false the dock points are not stepped at all, so no docking can be
     * detected.
     */
    public void handleDockingIa(Long elapsed) {
        //not detecting player because !enableDocking

        if (enableDocking) {
            for (int i = 0; i < docks.length; i++) {
                docks[i].doPhysic(elapsed);
            }
        }

    }
}
