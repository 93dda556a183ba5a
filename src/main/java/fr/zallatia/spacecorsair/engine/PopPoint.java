/*
 * Describes a spawn point made of a start position, a velocity and a spin value. The factory
 * methods copy the given position and pair it with one of four fixed speeds of length 10, pointing
 * left, right, up or down, each with its own spin.
 */
package fr.zallatia.spacecorsair.engine;

public class PopPoint {
	public static final Vector2 leftPop =   new Vector2(-10,0), 
								rightPop =  new Vector2(10,0), 
								topPop =    new Vector2(0,10), 
								bottomPop = new Vector2(0,-10);
	
	public Vector2 position = new Vector2(), speed = new Vector2();
	public float spin = 0;

	public PopPoint(float posX, float posY, float speedX, float speedY, float spin) {
		position.set(posX, posY);
		speed.set(speedX, speedY);
		this.spin = spin;
	}

	/**
	 * Copies both vectors through setSameAs, so later changes to the arguments or to the shared
	 * static speeds do not reach this point; a null argument leaves the zero vector.
	 */
	public PopPoint(Vector2 position, Vector2 speed, float spin) {
		this.position.setSameAs(position);
		this.speed.setSameAs(speed);
		this.spin = spin;
	}

	public static PopPoint newLeft(Vector2 position) {
		return new PopPoint(position, leftPop, -90);
	}

	public static PopPoint newRight(Vector2 position) {
		return new PopPoint(position, rightPop, 90);
	}

	public static PopPoint newTop(Vector2 position) {
		return new PopPoint(position, topPop, -180);
	}

	public static PopPoint newBottom(Vector2 position) {
		return new PopPoint(position, bottomPop, 0);
	}
}
