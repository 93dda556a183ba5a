package fr.zallatia.spacecorsair.activity.input;

/**
 * Receives one reading, passed as separate x, y and z floats.
 */
public interface AccelerometerListener {

  /**
   * Use this method to create a new accelerometer event and fill it.
   * 
   * @param x The acceleration on the x axis.
   * @param y The acceleration on the y axis.
   * @param z The acceleration on the z axis.
   */
  void onAccelerationChanged(float x, float y, float z);

}
