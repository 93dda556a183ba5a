/*
 * Shared static HUD images: a heart Drawable sized 20 and a shield Drawable sized 18, plus the
 * missile and laser Buttons. Each set*Texture call must run before its draw* method, because
 * drawing uses the Drawable it creates.
 */
package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class HudImages {

	public static Drawable heartDrawable;
	public static Vector2 heartDim = new Vector2(20, 20);
	/**
	 * Heart and shield positions start at the origin until callers move them.
	 */
	public static Vector2 heartPos = new Vector2(0, 0);

	public static Drawable shieldDrawable;
	public static Vector2 shieldDim = new Vector2(18, 18);
	public static Vector2 shieldPos = new Vector2(0, 0);

	/**
	 * Both Buttons are created eagerly, so callers can texture and position them directly.
	 */
	public static Button missileButon = new Button();
	public static Button laserButon = new Button();

	public static void setHeartTexture(Texture texture) {
		heartDrawable = new Drawable(heartDim, texture);
	}

	public static void drawHeart(GL10 gl) {
		heartDrawable.draw(gl, heartPos, 180, true, 1, true);
	}

	// SHIELD

	public static void setShieldTexture(Texture texture) {
		shieldDrawable = new Drawable(shieldDim, texture);
	}

	public static void drawShield(GL10 gl) {
		shieldDrawable.draw(gl, shieldPos, 180, true, 1, true);

	}
}
