/*
 * Tests whether an asteroid or an enemy overlaps a circular zone around a copied position, using a
 * separate size for each kind; any other element never touches.
 */
package fr.zallatia.spacecorsair.engine;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.ennemis.Ennemis;
import fr.zallatia.spacecorsair.business.world.Asteroid;

public class RemoveZone {

	public Vector2 position;
	public int asteroidRayon;
	public int ennemisRayon;

	public RemoveZone(Vector2 position, int asteroidRayon, int ennemisRayon) {
		this.position = new Vector2().setSameAs(position);
		this.asteroidRayon = asteroidRayon;
		this.ennemisRayon = ennemisRayon;
	}

	public boolean touch(Element otherElement) {
	    
		boolean touching = false;
		int rayon;

		if (otherElement instanceof Asteroid) {
			rayon = asteroidRayon;
		} else if (otherElement instanceof Ennemis) {
			rayon = ennemisRayon;
		} else {
			return touching;
		}
		
		double centerDistance = Math.sqrt(position.distance2(otherElement.position));
		// The size values act as diameters, since half of each is added, and rayon / 2 is integer
		// division. Example: zone size 100, element width 40, centres 60 apart gives 60 - (50 +
		// 20) = -10, so touching.
		double distanceBetweenBorder = centerDistance - ((rayon / 2) + (otherElement.getPhysicDimension().x / 2)) ;
		if (distanceBetweenBorder <= 0) {
			touching = true;
		}
		return touching;
	}
}
