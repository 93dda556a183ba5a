/*
 * A tintable image button. setTexture builds its Drawable from imageDim, draw renders it at
 * imagePos with the a, r, g, b values, and doesTouche hit-tests a touch against a square of
 * half-size demiDim around imagePos.
 */
package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.display.Drawable;
import fr.zallatia.spacecorsair.display.Texture;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.Vector2;

import javax.microedition.khronos.opengles.GL10;

public class Button {

	public Drawable imageDrawable;
	public Vector2 imagePos = new Vector2(0, 0);
	public Vector2 imageDim = new Vector2(100, 100);
	public int demiDim;

	public float b = 1;
	public float g = 1;
	public float r = 1;
	public float a = 1;

	public void initImagePos(float x, float y) {
		imagePos.set(x, y);
	}

	public void setTexture(Texture texture) {
		imageDrawable = new Drawable(imageDim, texture);
	}

	/**
	 * imageDrawable stays null until setTexture runs, so call setTexture before the first draw.
	 */
	public void draw(GL10 gl) {

		imageDrawable.draw(gl, imagePos, 180, true, a, r, g, b,
				true, false);

	}

	/**
	 * The touch y is flipped against screenWidthY into drawing coordinates, and all four edges are
	 * exclusive.
	 */
	public boolean doesTouche(final int x, final int yInverted) {
		int y = GameRenderer.screenWidthY - yInverted;

		return x > imagePos.x - demiDim && x < imagePos.x + demiDim
				&& y < imagePos.y + demiDim && y > imagePos.y - demiDim;
	}

}
