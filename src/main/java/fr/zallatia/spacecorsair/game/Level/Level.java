/*
 * Holds one level's live content in three lists: physics elements, draw-only elements and animated
 * drawables, each paired with pending add and delete lists. Game code queues changes into the
 * pending lists, and commitChanges applies them in one pass. commitChanges then performs any level
 * change requested through requestChangeLevel or requestLevelReinit, by recycling everything and
 * calling LevelBuilder.jumpToLevel. Other helpers find portals and stations by name, place the
 * player at an entry portal, spawn asteroids or missiles, clear space round a gate and toggle
 * portals.
 */
package fr.zallatia.spacecorsair.game.Level;

import android.util.FloatMath;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.factory.GamePools;
import fr.zallatia.spacecorsair.business.player.PlayerShip;
import fr.zallatia.spacecorsair.business.projectiles.Missile;
import fr.zallatia.spacecorsair.business.world.Asteroid;
import fr.zallatia.spacecorsair.business.world.Portal;
import fr.zallatia.spacecorsair.business.world.station.Station;
import fr.zallatia.spacecorsair.display.AnimatedDrawable;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.RemoveZone;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.game.Level.Builder.LevelBuilder;

import java.util.ArrayList;
import java.util.List;

public class Level {

    private static final int ASTEROID_CLEAR_RANGE = 2000;
    private static final int ENNEMIS_CLEAR_RANGE = 4000;

    /**
     * Supplied by the constructor and kept by reference, so the caller's list is the one that gets
     * changed.
     */
    public final List<Element> elements;
    /**
     * Pending deletions and additions, applied by commitChanges; queuing them lets code that is
     * looping over elements mark changes without altering the list mid-loop.
     */
    public List<Element> toDelete = new ArrayList<Element>(500);
    public List<Element> toAdd = new ArrayList<Element>(500);

    public final List<Element> drawOnlyElements = new ArrayList<Element>(500);
    public List<Element> toDeleteDrawOnly = new ArrayList<Element>(500);
    public List<Element> toAddDrawOnly = new ArrayList<Element>(500);

    public final List<AnimatedDrawable> animatedElements = new ArrayList<AnimatedDrawable>(500);
    public List<AnimatedDrawable> toDeleteAnimated = new ArrayList<AnimatedDrawable>(500);
    public List<AnimatedDrawable> toAddAnimated = new ArrayList<AnimatedDrawable>(500);


    public LevelId id;
    public final String name;
    /**
     * Set by both request methods; commitChanges acts on it once the pending changes are applied.
     */
    boolean changeLevelRequested = false;
    String nextLevelName;
    String nextLevelPortal;
    /**
     * Recorded by placeInitialPlayerPos so requestLevelReinit can re-enter through the same
     * portal; it is null until that method has run.
     */
    private String initialEnteringPortalName;
    public int recommandedMinLevel=0;
    public int recommandedMaxLevel=0;

    public LevelAnimator animator;

    public int musicResourceId=-1;

    /**
     * Scratch vector reused by addRandomAsteThatTargetPlayer, first for the spawn point and then
     * for the speed.
     */
    Vector2 tempVector=new Vector2(0,0);

    public Level(LevelId id,List<Element> elements,int recoMinLevel,int recoMaxLevel,LevelAnimator animator) {
        this.id=id;
        this.elements=elements;
        this.name=id.levelName;
        recommandedMaxLevel=recoMaxLevel;
        recommandedMinLevel=recoMinLevel;
        this.animator=animator;
    }



    public void requestChangeLevel(String targetLevel, String targetPortal) {
        nextLevelName = targetLevel;
        nextLevelPortal = targetPortal;
        changeLevelRequested = true;
    }
    /**
     * Reloads this same level through the portal used on entry; placeInitialPlayerPos must have
     * run first, or the portal name is null.
     */
    public void requestLevelReinit() {
        nextLevelName = name;
        nextLevelPortal = initialEnteringPortalName;
        changeLevelRequested = true;
    }

    /**
     * In each group, deletions run before additions, and each deleted item is recycled before it
     * is removed; List.remove drops only the first equal entry.
     */
    public void commitChanges() {
        //element
        final int elemSize = toDelete.size();
        for (int i = 0; i < elemSize; i++) {
            Element elem = toDelete.get(i);
            elem.recycleToPool();
            elements.remove(elem);
        }
        toDelete.clear();

        final int elemSize2 = toAdd.size();
        for (int i = 0; i < elemSize2; i++) {
            elements.add(toAdd.get(i));
        }
        toAdd.clear();

        //animated
        final int toDeleteAnimatedSize = toDeleteAnimated.size();
        for (int i = 0; i < toDeleteAnimatedSize; i++) {
            AnimatedDrawable animDraw = toDeleteAnimated.get(i);
            animDraw.recycleToPool();
            animatedElements.remove(animDraw);
        }
        toDeleteAnimated.clear();

        final int toAddAnimatedSize = toAddAnimated.size();
        for (int i = 0; i < toAddAnimatedSize; i++) {
            animatedElements.add(toAddAnimated.get(i));
        }
        toAddAnimated.clear();

        //drawonly
        final int elemDrawOnlySize = toDeleteDrawOnly.size();
        for (int i = 0; i < elemDrawOnlySize; i++) {
            Element elem = toDeleteDrawOnly.get(i);
            elem.recycleToPool();
            drawOnlyElements.remove(elem);
        }
        toDeleteDrawOnly.clear();

        final int elemDrawOnlySize2 = toAddDrawOnly.size();
        for (int i = 0; i < elemDrawOnlySize2; i++) {
            drawOnlyElements.add(toAddDrawOnly.get(i));
        }
        toAddDrawOnly.clear();


        // A pending level change happens only after the queues are applied. reset recycles every
        // item, and the player's life is truncated to int and saved into playerInfo.curlife.
        // LevelBuilder then loads the target level.
        if (changeLevelRequested) {
            reset();
            ObjectRegistry.INSTANCE.game.playerInfo.curlife = (int) PlayerShip.instance().life;
            LevelBuilder.jumpToLevel(nextLevelName, nextLevelPortal);
        }
    }



    public void addRandomAsteThatTargetPlayer(){

        // A whole-degree angle in 0..359 picks a spawn point 3000 units from the player; angle 0
        // puts it at player x + 3000, same y.
        final int angle=(int)(Math.random()*360);
        double angleInRad = Math.toRadians(angle);
        final float cosX = FloatMath.cos((float) angleInRad);
        final float sinY = FloatMath.sin((float) angleInRad);

        tempVector.setSameAs(ObjectRegistry.INSTANCE.playerShip.position);
        tempVector.x=tempVector.x+3000*cosX;
        tempVector.y=tempVector.y+3000*sinY;

        // The start point needs its own vector because tempVector is overwritten with the speed
        // next.
        Vector2 startPos=new Vector2();
        startPos.setSameAs(tempVector);

        float newasteSpeed=3.2f;

        // The speed points back along the same angle with magnitude 3.2, aimed where the player
        // was at spawn time: angle 0 gives (-3.2, 0).
        tempVector.x=-cosX*newasteSpeed;
        tempVector.y=-sinY*newasteSpeed;

        // The last argument is a random value in [-1, 1); the asteroid is queued and joins
        // elements at the next commitChanges.
        Asteroid newaste=GamePools.newAsteroid().init(startPos, tempVector,(float) (-1+Math.random()*2));
        toAdd.add(newaste);
    }

    public void addMissileFrom(float x, float y) {
        final Missile missile = GamePools.newMissile().init(10, 800, 60, null, ObjectRegistry.INSTANCE.playerShip);
        missile.position.set(x, y);
        // Starts from the unit vector (0, -1) and rotates it by the player ship's spin, converted
        // from degrees to radians, so the direction follows that spin angle.
        missile.speed.set(0, -1);
        missile.speed.applyRotation(Math.toRadians(ObjectRegistry.INSTANCE.playerShip.spin));
        missile.spin=ObjectRegistry.INSTANCE.playerShip.spin;
        toAdd.add(missile);
    }
    /**
     * Scans elements only, not pending additions, and returns the first portal whose portalName
     * equals name; it returns null for a null name or when nothing matches.
     */
    public Portal findPortalByName(String name) {

        if(name==null){return null;}

        final int size = elements.size();
        for (int i = 0; i < size; i++) {
            Element curElement=elements.get(i);
            if (curElement instanceof Portal) {
                Portal portal = (Portal) curElement;
                if (portal.portalName.equals(name)) {
                    return portal;
                }
            }
        }
        return null;
    }

    /**
     * Works the same way as findPortalByName, but matches on Station.name.
     */
    public Station findStationByName(String stationName) {
        if(stationName==null){return null;}

        final int size = elements.size();
        for (int i = 0; i < size; i++) {
            Element curElement=elements.get(i);
            if (curElement instanceof Station) {
                Station station = (Station) curElement;
                if (station.name.equals(stationName)) {
                    return station;
                }
            }
        }
        return null;
    }


    /**
     * Throws RuntimeException when the portal is missing. Otherwise it copies the portal's
     * position and initialPlayerSpeed into the player ship and records the portal for
     * requestLevelReinit.
     */
    public void placeInitialPlayerPos(String portalName) {
        Portal foundPortal = findPortalByName(portalName);
        if (foundPortal == null) {
            throw new RuntimeException("Gate " + portalName + " not found on level " + name);
        }
        PlayerShip player = ObjectRegistry.INSTANCE.playerShip;
        player.position.setSameAs(foundPortal.position);
        player.speed.setSameAs(foundPortal.initialPlayerSpeed);
        initialEnteringPortalName = portalName;
    }

    /**
     * Recycles the contents of all nine lists and then clears them, leaving the level empty;
     * commitChanges calls it before a level jump.
     */
    public void reset(){
        final int size = elements.size();
        for (int i = 0; i < size; i++) {
            Element curElement=elements.get(i);
            curElement.recycleToPool();
        }
        final int sizeD = toDelete.size();
        for (int i = 0; i < sizeD; i++) {
            Element curElement=toDelete.get(i);
            curElement.recycleToPool();
        }
        final int sizeA= toAdd.size();
        for (int i = 0; i < sizeA; i++) {
            Element curElement=toAdd.get(i);
            curElement.recycleToPool();
        }

        final int sizeAD= toAddDrawOnly.size();
        for (int i = 0; i < sizeAD; i++) {
            Element curElement=toAddDrawOnly.get(i);
            curElement.recycleToPool();
        }
        final int sizeDD= toDeleteDrawOnly.size();
        for (int i = 0; i < sizeDD; i++) {
            Element curElement=toDeleteDrawOnly.get(i);
            curElement.recycleToPool();
        }
        final int sizeDA= drawOnlyElements.size();
        for (int i = 0; i < sizeDA; i++) {
            Element curElement=drawOnlyElements.get(i);
            curElement.recycleToPool();
        }
        final int sizeAA= toAddAnimated.size();
        for (int i = 0; i < sizeAA; i++) {
            AnimatedDrawable curElement=toAddAnimated.get(i);
            curElement.recycleToPool();
        }
        final int sizeDDA= toDeleteAnimated.size();
        for (int i = 0; i < sizeDDA; i++) {
            AnimatedDrawable curElement=toDeleteAnimated.get(i);
            curElement.recycleToPool();
        }
        final int sizeLA= animatedElements.size();
        for (int i = 0; i < sizeLA; i++) {
            AnimatedDrawable curElement=animatedElements.get(i);
            curElement.recycleToPool();
        }

        toAdd.clear();
        toDelete.clear();
        toDeleteAnimated.clear();
        toAddAnimated.clear();
        toDeleteDrawOnly.clear();
        drawOnlyElements.clear();

        elements.clear();
        toAddDrawOnly.clear();
        animatedElements.clear();
    }


    /**
     * Does nothing if the gate is unknown. Matching elements are gathered first and removed
     * afterwards, so the index loop never sees the list shrink. They are dropped from elements
     * directly, without recycleToPool or the toDelete queue.
     */
    public void cleanDoors(String gateName) {
        Portal portal = findPortalByName(gateName);
        if(portal==null){
            return;
        }
        Vector2 gatePos = portal.position;
        List<Element> elementsToRemove=new ArrayList<Element>();
        RemoveZone removeZone = new RemoveZone(gatePos, ASTEROID_CLEAR_RANGE, ENNEMIS_CLEAR_RANGE);
        final int listSize = elements.size();
        for (int i = 0; i < listSize; i++) {
            Element curElem = elements.get(i);
            if(removeZone.touch(curElem)){
                elementsToRemove.add(curElem);
            }
        }
        for (Element elem : elementsToRemove) {
            elements.remove(elem);
        }
    }


    public void disableAllPortals() {
        togglePortal(false);
    }

    public void enableAllPortals() {
        togglePortal(true);
    }

    /**
     * Returns true when no Ennemis in elements is still unremoved, which includes when there are
     * none; pending additions are not checked.
     */
    public boolean isZoneEnnemyCleaned(){
        final int size = elements.size();
        for (int i = 0; i < size; i++) {
            Element curElement=elements.get(i);
            if (curElement instanceof Ennemis) {
                if(!curElement.removed){
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sets canBeUsed to mode on every Portal in elements.
     */
    private void togglePortal(boolean mode) {
        final int size = elements.size();
        for (int i = 0; i < size; i++) {
            Element curElement=elements.get(i);
            if (curElement instanceof Portal) {
                ((Portal) curElement).canBeUsed=mode;
            }
        }
    }
}
