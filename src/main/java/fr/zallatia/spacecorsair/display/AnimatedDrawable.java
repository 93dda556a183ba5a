/*
 * A pooled sprite animation. A subclass supplies the frames and each frame's end time relative to
 * the start. init turns those into absolute uptime deadlines, and updateCurrentSprite moves
 * currentSprite forward as each deadline passes. After the last deadline the animation either
 * restarts with fresh deadlines or marks itself finished and queues itself for removal from the
 * current level.
 */
package fr.zallatia.spacecorsair.display;

import android.os.SystemClock;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.PoolObject;
import fr.zallatia.spacecorsair.engine.Vector2;

public abstract class AnimatedDrawable extends PoolObject {
    public Vector2 position = new Vector2(0, 0);
    public float spin;
    public boolean cameraRelative = false;
    public int currentSprite;
    /**
     * Absolute deadlines, one per frame; allocated on the first initTimeRef and reused after that.
     */
    public long[] animTime;
    boolean finished;
    boolean repeatable;

    abstract public Drawable[] getDrawables();

    abstract public long[] getRefAnimTime();

    public AnimatedDrawable init(Vector2 position) {
        this.position.setSameAs(position);
        initTimeRef();
        currentSprite = 0;
        finished = false;
        repeatable = false;
        spin = 0;
        return this;
    }

    /**
     * Reference times {50, 100, 150} at uptime 10000 become {10050, 10100, 10150}. The array is
     * only allocated while null, so the reference length must stay the same afterwards.
     */
    private void initTimeRef() {
        long sysUpTime = SystemClock.uptimeMillis();
        if (animTime == null)
            animTime = new long[getRefAnimTime().length];
        for (int i = 0; i < getRefAnimTime().length; i++) {
            animTime[i] = getRefAnimTime()[i] + sysUpTime;
        }
    }

    /**
     * The search starts at currentSprite, so frames never step back within a cycle. At 10120
     * against the deadlines above, it settles on frame 2.
     */
    public void updateCurrentSprite(long currentMillis) {
        for (int i = currentSprite; i < animTime.length; i++) {
            if (currentMillis < animTime[i]) {
                currentSprite = i;
                return;
            }
        }
        //animation finished it !
        if (repeatable) {
            currentSprite = 0;
            initTimeRef();//reset time!
        } else {
            finished = true;
            // Only queues the object in toDeleteAnimated; the level does the actual deletion.
            remove();
        }
    }

    public Drawable getDrawable() {
        return getDrawables()[currentSprite];
    }


    /**
     * initFluidArray(3, 50) returns {50, 100, 150}, an even interval per frame.
     */
    public static long[] initFluidArray(int size, int interval) {
        long[] result = new long[size];
        for (int i = 0; i < size; i++) {
            result[i] = (i + 1) * interval;
        }
        return result;
    }


    public void reset() {
    }

    @Override
    public void initializePoolObject() {
        reset();
    }

    @Override
    public void finalizePoolObject() {
    }


    /**
     * Does nothing when the object was not taken from a pool.
     */
    public void recycleToPool() {
        if (myPool != null) {
            myPool.freeObject(this);
        }
    }

    //remove it from level
    public void remove() {
        ObjectRegistry.INSTANCE.game.currentLevel.toDeleteAnimated.add(this);
    }
}
