/*
 * Holds one shared mutable scratch Vector2 that callers reuse instead of allocating a new one.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.engine.Vector2;

public class Util {

    public static Vector2 tempVector = new Vector2();

}
