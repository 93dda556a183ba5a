package fr.zallatia.spacecorsair.activity.input;

import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * A poolable input object
 * 
 * 
 */
public class InputObject {

  public static final int INPUT_QUEUE_SIZE = 100;

  // Input type of this input object
  public static final byte EVENT_TYPE_KEY = 1;
  public static final byte EVENT_TYPE_TOUCH = 2;

  // Action of this input object
  public static final int ACTION_KEY_DOWN = 1;
  public static final int ACTION_KEY_UP = 2;
  public static final int ACTION_TOUCH_DOWN = 3;
  public static final int ACTION_TOUCH_MOVE = 4;
  public static final int ACTION_TOUCH_UP = 5;

  /**
   * Queue this object goes back to in returnToPool; it must be non-null before that call.
   */
  public ArrayBlockingQueue<InputObject> pool = null;

  // Type of this input object
  public byte eventType;

  // Action of this input object
  public int action;

  public int realEvent;

  // Additional data
  public int y, x;
  public int keyCode;
  public MotionEvent motionEvent;

  // Accelerometer data event
  public float accX;
  public float accY;
  public float accZ;

  public boolean isAccelEvent = false;

  // Common data
  public long time;

  public InputObject(ArrayBlockingQueue<InputObject> pool) {
    this.pool = pool;
  }

  /**
   * Fill the object with key event data
   * 
   * @param event
   */
  public void useEvent(KeyEvent event) {
    // Pooled objects are reused, so each filler resets this flag; x, y and motionEvent keep
    // earlier values.
    isAccelEvent = false;
    eventType = EVENT_TYPE_KEY;
    switch (event.getAction()) {
      case KeyEvent.ACTION_DOWN:
        action = ACTION_KEY_DOWN;
        break;
      case KeyEvent.ACTION_UP:
        action = ACTION_KEY_UP;
        break;
      default:
        // 0 matches no ACTION_ constant, for example for KeyEvent.ACTION_MULTIPLE.
        action = 0; // no event
    }
    this.time = event.getEventTime();
    this.keyCode = event.getKeyCode();
  }

  /**
   * Fill the object with touch event data
   * 
   * @param event
   */
  public void useEvent(MotionEvent event) {
    isAccelEvent = false;
    this.motionEvent = event;
    eventType = EVENT_TYPE_TOUCH;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        action = ACTION_TOUCH_DOWN;
        break;
      case MotionEvent.ACTION_MOVE:
        action = ACTION_TOUCH_MOVE;
        break;
      case MotionEvent.ACTION_UP:
        action = ACTION_TOUCH_UP;
        break;
      default:
        action = 0; // no event
    }
    x = (int) event.getX();
    y = (int) event.getY();
    this.time = event.getEventTime();
  }

  /**
   * Fill the object with touch historical event data
   * 
   * @param event The motion event
   * @param pos The position of the historical event
   */
  public void useEventHistory(MotionEvent event, int pos) {
    isAccelEvent = false;
    eventType = EVENT_TYPE_TOUCH;
    action = ACTION_TOUCH_MOVE;
    // pos must be below event.getHistorySize(); the cast truncates, so 12.7 becomes 12.
    x = (int) event.getHistoricalX(pos);
    y = (int) event.getHistoricalY(pos);
    this.motionEvent = event;
    this.time = event.getHistoricalEventTime(pos);
  }

  /**
   * Return the input object to the queue
   */
  public void returnToPool() {
    // ArrayBlockingQueue.add throws IllegalStateException when full, so return each object only
    // once.
    pool.add(this);
  }

  /**
   * Set the new acceleration event.
   * 
   * @param x
   * @param y
   * @param z
   */
  public void newAccel(final float x, final float y, final float z) {
    // Only the accel fields change; eventType, action and time keep their previous values.
    this.isAccelEvent = true;
    this.accX = x;
    this.accY = y;
    this.accZ = z;
  }
}
