/*
 * A static on-screen joystick. initPosition sizes it from screen width and places it near the
 * origin corner, and doesTouche tests whether a touch is inside its square.
 * getAccelInPourcAndAngle turns a touch into a thrust percentage and a heading. Both thresholds
 * scale with the size, and initTexture and initPosition can run in either order thanks to the null
 * check.
 */
package fr.zallatia.spacecorsair.display.hud;

import android.util.FloatMath;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Joystick {

	public static Texture texture;
	public static Drawable drawable;
	public static Vector2 dimensions = new Vector2(300, 300);
	public static int DEMI_DIM = (int) dimensions.x / 2;
	public static int POSX = 0;
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2();
	public static int MIN_DISTANCE = 30;
	public static int MIN_GAZ_DISTANCE = 60;
	public static int decalFromBorder = 50;

	public static void initTexture(Texture texture) {
		Joystick.texture = texture;
		drawable = new Drawable(dimensions, texture);
	}

	public static void initPosition() {
		// With integer division, a 1200-wide screen gives a margin of 50 and a size of 300, and an
		// 800-wide screen gives 33 and 200.
		decalFromBorder = GameRenderer.screenWidthX * 50 / 1200;
		if (decalFromBorder > 50) {
			decalFromBorder = 50;
		}
		int dim = GameRenderer.screenWidthX * 300 / 1200;
		if (dim > 350) {
			dim = 350;
		}
		// The configured size replaces the capped value, so the 350 cap does not apply to it.
		if(ObjectRegistry.INSTANCE.config.overrideJoysickSize) {
			dim = ObjectRegistry.INSTANCE.config.joystickSize;
		}
		// The dead zone and the no-thrust radius keep their 30 and 60 out of 300 ratios.
		MIN_GAZ_DISTANCE = dim * 60 / 300;
		MIN_DISTANCE = dim * 30 / 300;
		dimensions.set(dim, dim);
		drawPosition.set(dim / 2 + decalFromBorder, dim / 2 + decalFromBorder);
		POSX = POSY = dim / 2 + decalFromBorder;
		DEMI_DIM = (int) (dimensions.x / 2);
		if (drawable != null) {
			drawable.setDimension(dimensions);
		}
	}

	public static void draw(GL10 gl) {
		drawable.draw(gl, drawPosition, 0, true, 1, true);
	}

	public static boolean doesTouche(final int x, final int yInverted) {
		int y = GameRenderer.screenWidthY - yInverted;
		return x > POSX - DEMI_DIM && x < POSX + DEMI_DIM
				&& y < POSY + DEMI_DIM && y > POSY - DEMI_DIM;
	}

	public static Vector2 temp = new Vector2(0, 0);

	public static void getAccelInPourcAndAngle(final int x, final int yInverted,
			Vector2 resultHolder) {
		int y = GameRenderer.screenWidthY - yInverted;
		int xDistance = POSX - x;
		int yDistance = POSY - y;

		float distance = FloatMath.sqrt(xDistance * xDistance
				+ yDistance * yDistance);
		if (distance < MIN_DISTANCE) {
			resultHolder.set(-1, -1);
			return;
		}
		if (distance > DEMI_DIM) {
			distance = DEMI_DIM;
		}

		// Thrust rises linearly from 0 at MIN_GAZ_DISTANCE to 100 at the clamped edge. With size
		// 300, a touch 105 out gives (105-60)*100/90 = 50.
		float pourAccel = (distance - MIN_GAZ_DISTANCE) * 100.0f
				/ (DEMI_DIM - MIN_GAZ_DISTANCE);
		if (distance < MIN_GAZ_DISTANCE) {
			pourAccel = 0;
		}
		temp.set(x, y);
		// The heading is the degree angle from the joystick center to the touch, taken modulo 360
		// and shifted by 90 before normalizeSpin.
		float spin = Element.normalizeSpin((float) Math.toDegrees(drawPosition
				.getAngularWithInRad(temp)) % 360 + 90);
		resultHolder.set(pourAccel, spin);
	}

}
