package fr.zallatia.spacecorsair.engine;

/**
 * Holds a Vector2 point by reference together with an integer size.
 */
public class ColidePoint {
    public int size = 0;
    public Vector2 point = null;

    public ColidePoint(Vector2 point, int size) {
        this.size = size;
        this.point = point;
    }
}
