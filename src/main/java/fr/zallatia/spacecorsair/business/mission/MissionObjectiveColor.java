/*
 * Colours for mission objective markers, each holding alpha, then red, green and blue, as floats
 * between 0 and 1.
 */
package fr.zallatia.spacecorsair.business.mission;

public enum MissionObjectiveColor {
	RED(1.0f, 1.0f, 0.2f, 0.2f), ORANGE(1.0f, 1.0f, 201.0f / 255.0f, 56.0f / 255.0f), 
	WHITE(1.0f, 1.0f, 1.0f, 1.0f), GREEN(1.0f, 0.2f, 1.0f, 0.2f);
	
	public final float a;
	public final float r;
	public final float g;
	public final float b;

	MissionObjectiveColor(float a, float r, float g, float b) {
		this.a = a;
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
