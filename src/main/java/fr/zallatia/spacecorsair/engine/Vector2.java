/*
 * A mutable 2D float vector used for positions, speeds and sizes. Most arithmetic methods change
 * this instance and return it so calls can be chained, while copy, getRotatedElement and the
 * constructors produce new instances.
 */
package fr.zallatia.spacecorsair.engine;

import android.util.FloatMath;

public final class Vector2 {

	public float x;
	public float y;

	public Vector2() {
	}

	public Vector2(float xValue, float yValue) {
		set(xValue, yValue);
	}

	public Vector2(Vector2 other) {
		set(other);
	}

	public final Vector2 add(Vector2 other) {
		x += other.x;
		y += other.y;
		return this;
	}

	public final Vector2 add(float otherX, float otherY) {
		x += otherX;
		y += otherY;
		return this;
	}

	public final Vector2 subtract(Vector2 other) {
		x -= other.x;
		y -= other.y;
		return this;
	}

	public final Vector2 multiply(float magnitude) {
		x *= magnitude;
		y *= magnitude;
		return this;
	}

	/**
	 * Multiplies component by component; unlike the scalar overload it returns nothing, so it
	 * cannot be chained.
	 */
	public final void multiply(Vector2 other) {
		x *= other.x;
		y *= other.y;
	}

	public Vector2 divide(float magnitude) {
		// A zero divisor is skipped and leaves the vector unchanged.
		if (magnitude != 0f) {
			this.x = x / magnitude;
			this.y = y / magnitude;
		}
		return this;
	}

	public final Vector2 set(Vector2 other) {
		this.x = other.x;
		this.y = other.y;

		return this;
	}

	public final Vector2 set(float xValue, float yValue) {
		this.x = xValue;
		this.y = yValue;

		return this;
	}

	public final Vector2 copy() {
		return new Vector2(x, y);
	}

	public final void copyTo(Vector2 other) {
		other.x = x;
		other.y = y;
	}

	/**
	 * Differs from set only in ignoring a null argument, which leaves this vector as it was.
	 */
	public final Vector2 setSameAs(Vector2 other) {
		if (other != null) {
			this.x = other.x;
			this.y = other.y;
		}
		return this;
	}

	public final float dot(Vector2 other) {
		return x * other.x + y * other.y;
	}

	public final float length() {
		return FloatMath.sqrt(this.length2());
	}

	public final float length2() {
		return x * x + y * y;
	}

    public final float distance2(Vector2 other) {
        final float dx = x - other.x;
        final float dy = y - other.y;
        return dx * dx + dy * dy;
    }
 
    public final float distance(Vector2 other) {
        return FloatMath.sqrt(this.distance2(other));
    }
    
	/**
	 * Returns the length before scaling, and a zero vector stays zero and returns 0. Example:
	 * (3,4) becomes (0.6,0.8) and 5 is returned.
	 */
	public final float normalize() {
		float magnitude = this.length();
		if (magnitude != 0f) {
			x /= magnitude;
			y /= magnitude;
		}
		return magnitude;
	}
	
	public final void zero() {
		this.set(0, 0);
	}

	public final void flipHorizontal(float aboutWidth) {
		this.x = aboutWidth - x;
	}

	public final void flipVertical(float aboutHeight) {
		this.y = aboutHeight - y;
	}

	/**
	 * Angle from this point toward other, counterclockwise from +x with y pointing up, in (0, 2π].
	 * Example: other at (0,1) from the origin gives atan2(-1,0) = -π/2, returned as π/2; (0,-1)
	 * gives 3π/2; straight along +x gives 2π.
	 */
	public final double getAngularWithInRad(Vector2 other) {
		float dx = other.x - x;
		float dy = -(other.y - y);
		double inRads = Math.atan2(dy, dx);
		if (inRads < 0) {
		    inRads = Math.abs(inRads);
		} else {
		    inRads = 2 * Math.PI - inRads;
		}
		return inRads;
	}

	/**
	 * Rotates counterclockwise in place, computing in double and casting back; for example, (1,0)
	 * by π/2 gives about (0,1).
	 */
	public final Vector2 applyRotation(double angleInRads) {
		double ca = Math.cos(angleInRads), sa = Math.sin(angleInRads);
		double rotatedX = x * ca - y * sa;
		double rotatedY = y * ca + x * sa;
		this.x = (float) rotatedX;
		this.y = (float) rotatedY;

		return this;
	}

	public final Vector2 getRotatedElement(double angleInRads) {
		double ca = Math.cos(angleInRads), sa = Math.sin(angleInRads);
		double rotatedX = x * ca - y * sa;
		double rotatedY = y * ca + x * sa;
		return new Vector2((float) rotatedX, (float) rotatedY);
	}

	/**
	 * final fixes these references but not their x and y, so an in-place method called on one
	 * changes it for every reader.
	 */
	public static final Vector2 VECTOR_2 = new Vector2(2, 2);
	public static final Vector2 VECTOR_4 = new Vector2(4, 4);
	public static final Vector2 VECTOR_8 = new Vector2(8, 8);
	public static final Vector2 VECTOR_16 = new Vector2(16, 16);
	public static final Vector2 VECTOR_32 = new Vector2(32, 32);
	public static final Vector2 VECTOR_64 = new Vector2(64, 64);
	public static final Vector2 VECTOR_128 = new Vector2(128, 128);
	public static final Vector2 VECTOR_256 = new Vector2(256, 256);
	public static final Vector2 VECTOR_512 = new Vector2(512, 512);

	public static final Vector2 ZERO = new Vector2(0, 0);

	@Override
	public String toString() {
		return "x:" + x+" y:"+y;
	}
	
	
}
