/*
 * A static radar panel inset 10 from the far corner at (screenWidthX, screenWidthY). initPosition
 * scales it to screen width and sets both its draw center and its hit-test center. draw switches
 * to explicit color values while the game is in map mode.
 */
package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Radar {

	public static Texture texture;
	public static Drawable drawable;
	public static Vector2 dimensions = new Vector2(250, 250);
	public static int POSX = 0;
	public static int POSY = 0;
	public static Vector2 drawPosition = new Vector2();
	public static int DEMI_DIM = (int) dimensions.x / 2;
	public static int decalFromBorder = 10;

	public static void initTexture(Texture texture) {
		Radar.texture = texture;
		drawable = new Drawable(dimensions, texture);
		DEMI_DIM = (int) (dimensions.x / 2);
	}

	public static void initPosition() {
		// For a 1200-wide screen the size is 250, so the center sits 135 in from both far edges.
		int dim = GameRenderer.screenWidthX * 250 / 1200;
		if (dim > 350) {
			dim = 350;
		}
		dimensions.set(dim, dim);
		drawPosition.set(
				GameRenderer.screenWidthX - (dim / 2 + decalFromBorder),
				GameRenderer.screenWidthY - (dim / 2 + decalFromBorder));
		POSX = POSY = dim / 2 + decalFromBorder;
		DEMI_DIM = (int) (dimensions.x / 2);
		if (drawable != null) {
			drawable.setDimension(dimensions);
		}
		// The hit-test center ends up equal to the draw position, replacing the value assigned
		// just above.
		POSX = (int) drawPosition.x;
		POSY = (int) drawPosition.y;

	}

	public static void draw(GL10 gl) {

		if (ObjectRegistry.INSTANCE.game.mapMode) {
			// Map mode passes the explicit color values 1, 1, 0.1, 0.1; otherwise the plain call
			// is used.
			drawable.draw(gl, drawPosition, 0, true, 1, 1, 0.1f, 0.1f, true, false);
		} else {
			drawable.draw(gl, drawPosition, 0, true, 1, true);

		}
	}

	public static boolean doesTouche(final int x, final int yInverted) {
		int y = GameRenderer.screenWidthY - yInverted;
		return x > POSX - DEMI_DIM && x < POSX + DEMI_DIM
				&& y < POSY + DEMI_DIM && y > POSY - DEMI_DIM;
	}

}
