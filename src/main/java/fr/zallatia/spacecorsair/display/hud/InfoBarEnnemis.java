/*
 * A percentage bar whose vertices skip the base class's screenWidthY offset, so each Y is a local
 * offset minus centerPosition.y. Construction runs the overridden init, which builds the closed
 * border outline and calls setValue(100) to fill the bar. Later setValue calls rebuild only the
 * fill quad, in place. The factories then set the fill color for each use.
 */
package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class InfoBarEnnemis extends InfoBar {

	/**
	 * Centered on given postion
	 */
	public InfoBarEnnemis(Vector2 position, int width, int height) {
		// The base constructor calls init, so this override builds the geometry; base field
		// initializers such as centerPosition and valueVertices have already run by then.
		super(position, width, height);

	}

	@Override
	public void init(Vector2 position, int width, int height) {
		centerPosition.setSameAs(position);
		this.width = width;
		this.height = height;
		demiHeight = height / 2.0f;
		demiWidth = width / 2.0f;
		xPosition = -demiWidth + position.x;
		yPosition = GameRenderer.screenWidthY - centerPosition.y;

		// There are five corners with the first repeated at the end, so a line strip closes the
		// outline.
		float vertices[] = {

		// border
				-demiWidth + position.x, -demiHeight - centerPosition.y, 0f,
				demiWidth + position.x, -demiHeight - centerPosition.y, 0f,
				demiWidth + position.x, demiHeight - centerPosition.y, 0f,
				-demiWidth + position.x, demiHeight - centerPosition.y, 0f,
				-demiWidth + position.x, -demiHeight - centerPosition.y, 0f,

		};

		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBorderBuffer = bb.asFloatBuffer();
		vertexBorderBuffer.put(vertices);
		((Buffer) vertexBorderBuffer).position(0);

		// This buffer is sized for 15 floats, though setValue writes only 12.
		ByteBuffer bb2 = ByteBuffer.allocateDirect(vertices.length * 4);
		bb2.order(ByteOrder.nativeOrder());
		vertexValueBuffer = bb2.asFloatBuffer();

		setValue(100);
	}

	@Override
	public void setValue(float valueInPourcentage) {
		this.pourcentageValue = valueInPourcentage;

		float vZeroX = -demiWidth + centerPosition.x + bordersize;
		// The fill runs from one border inside the left edge to pourcentageValue percent of width,
		// less two borders. For width 100 centered at x 200, 50 percent gives X from 151 to 198,
		// and 100 percent reaches 248, inside the right edge at 250.
		float vAX = -demiWidth + centerPosition.x + pourcentageValue * width
				/ 100.0f - 2 * bordersize;

		// The vertex order is bottom-left, bottom-right, top-left, top-right, which is what a
		// 4-vertex triangle strip needs.
		valueVertices[0] = vZeroX; // X1
		valueVertices[1] = -demiHeight + bordersize - centerPosition.y; // Y1
		valueVertices[2] = 0; // Z1
		valueVertices[3] = vAX; // X3
		valueVertices[4] = -demiHeight + bordersize - centerPosition.y; // Y3
		valueVertices[5] = 0; // Z3
		valueVertices[6] = vZeroX; // X4
		valueVertices[7] = demiHeight - bordersize - centerPosition.y; // Y4
		valueVertices[8] = 0; // Z4
		valueVertices[9] = vAX; // X6
		valueVertices[10] = demiHeight - bordersize - centerPosition.y; // Y6
		valueVertices[11] = 0; // Z6

		// The write starts at the position reset at the end of the previous call, so each call
		// overwrites the same 12 floats.
		vertexValueBuffer.put(valueVertices);
		((Buffer) vertexValueBuffer).position(0);
	}

	public static InfoBarEnnemis newRed(Vector2 position, int width, int height) {
		InfoBarEnnemis ib = new InfoBarEnnemis(position, width, height);
		ib.fillA = 1;
		ib.fillR = 1;
		ib.fillG = 0;
		ib.fillB = 0;
		return ib;

	}

	/**
	 * Centered on given postion
	 */
	public static InfoBarEnnemis newGreen(Vector2 position, int width, int height) {
		InfoBarEnnemis ib = new InfoBarEnnemis(position, width, height);
		ib.fillA = 1;
		ib.fillR = 0;
		ib.fillG = 1f;
		ib.fillB = 0;
		return ib;

	}

	/**
	 * Centered on given postion
	 */
	public static InfoBarEnnemis newBlue(Vector2 position, int width, int height) {
		InfoBarEnnemis ib = new InfoBarEnnemis(position, width, height);
		ib.fillA = 1;
		ib.fillR = 0;
		ib.fillG = 0.58f;
		ib.fillB = 1;

		return ib;

	}

	/**
	 * Centered on given postion
	 */
	public static InfoBarEnnemis newTransparentWhite(Vector2 position,
			int width, int height) {
		InfoBarEnnemis ib = new InfoBarEnnemis(position, width, height);
		ib.fillA = 0.35f;
		ib.extA = 0.35f;
		ib.fillR = 1;
		ib.fillG = 1;
		ib.fillB = 1;
		return ib;

	}

}
