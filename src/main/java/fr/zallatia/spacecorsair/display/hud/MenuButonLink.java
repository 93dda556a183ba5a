/*
 * A static menu button placed 50 in from the origin-side x edge and from screenWidthY.
 * initPosition sets its center, draw renders the 40-pixel image there, and doesTouche tests
 * touches around that same center.
 */
package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class MenuButonLink {

	public static Texture texture;
	public static Drawable drawable;
	public static Vector2 dimensions = new Vector2(70, 70);
	public static Vector2 drawDimension = new Vector2(40, 40);

	/**
	 * The hit area uses the 70-pixel dimension, so touches count within 35 of the center, wider
	 * than the 40-pixel drawn image.
	 */
	public static final int DEMI_DIM = (int) dimensions.x / 2;
	public static int POSX = 0;
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2();

	public static void initTexture(Texture texture) {
		MenuButonLink.texture = texture;
		drawable = new Drawable(drawDimension, texture);
	}

	public static void initPosition() {
		drawPosition.x = 50;
		drawPosition.y = GameRenderer.screenWidthY - 50;
		POSX = (int) drawPosition.x;
		POSY = (int) drawPosition.y;
	}

	public static void draw(GL10 gl) {
		drawable.draw(gl, drawPosition, 180, true, 1, true);
	}

	public static boolean doesTouche(final int x, final int yInverted) {
		// The touch y is flipped against screenWidthY into drawing coordinates.
		int y = GameRenderer.screenWidthY - yInverted;
		return x > POSX - DEMI_DIM && x < POSX + DEMI_DIM
				&& y < POSY + DEMI_DIM && y > POSY - DEMI_DIM;
	}

}
