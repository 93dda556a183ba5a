package fr.zallatia.spacecorsair.display.hud;

import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Bar with a one-pixel outline and a fill whose width follows a percentage. Positions are in
 * screen pixels with y measured from the top.
 */
public class InfoBar {

	public static final int bordersize = 1;

	protected FloatBuffer vertexValueBuffer;
	protected FloatBuffer vertexBorderBuffer;
	public Vector2 centerPosition = new Vector2(0, 0);
	public float demiWidth;
	public float demiHeight;
	public float width;
	public float height;
	public float xPosition;
	public float yPosition;

	public float extA = 1f, extR = 1f, extG = 1f, extB = 1f;
	public float fillA, fillR, fillG, fillB;
	public float pourcentageValue;
	/**
	 * Fill quad: 4 vertices of x, y, z. setValue rewrites it in place.
	 */
	float[] valueVertices = new float[12];

	/**
	 * Centered on given postion
	 */
	public InfoBar(Vector2 position, int width, int height) {
		// init is overridable and runs from this constructor, so an override must not depend on
		// subclass field initializers, which have not run yet.
		init(position, width, height);
	}

	public void setValue(float valueInPourcentage) {
		this.pourcentageValue = valueInPourcentage;

		// The fill starts one pixel inside the left border and ends two pixels short of the
		// full-width point. Width 100, center x 50: vZeroX = 1; at 50% vAX = 48, at 100% vAX = 98.
		float vZeroX = -demiWidth + centerPosition.x + bordersize;
		float vAX = -demiWidth + centerPosition.x + pourcentageValue * width
				/ 100.0f - 2 * bordersize;

		// Vertex order is bottom-left, bottom-right, top-left, top-right, which is what
		// GL_TRIANGLE_STRIP needs to cover the quad with two triangles.
		valueVertices[0] = vZeroX; // X1
		valueVertices[1] = -demiHeight + bordersize
				+ GameRenderer.screenWidthY - centerPosition.y; // Y1
		valueVertices[2] = 0; // Z1
		valueVertices[3] = vAX; // X3
		valueVertices[4] = -demiHeight + bordersize
				+ GameRenderer.screenWidthY - centerPosition.y; // Y3
		valueVertices[5] = 0; // Z3
		valueVertices[6] = vZeroX; // X4
		valueVertices[7] = demiHeight - bordersize + GameRenderer.screenWidthY
				- centerPosition.y; // Y4
		valueVertices[8] = 0; // Z4
		valueVertices[9] = vAX; // X6
		valueVertices[10] = demiHeight - bordersize + GameRenderer.screenWidthY
				- centerPosition.y; // Y6
		valueVertices[11] = 0; // Z6

		// put advances the position, so it is reset to 0 for glVertexPointer and for the next
		// setValue. The cast makes the call bind to Buffer.position(int).
		vertexValueBuffer.put(valueVertices);
		((Buffer) vertexValueBuffer).position(0);
	}

	/**
	 * Must run before setValue, because it creates vertexValueBuffer.
	 */
	public void init(Vector2 position, int width, int height) {
		centerPosition.setSameAs(position);
		this.width = width;
		this.height = height;
		demiHeight = height / 2.0f;
		demiWidth = width / 2.0f;
		xPosition = -demiWidth + position.x;
		// Flips y: screenWidthY minus a top-down y gives the bottom-up value GL uses.
		yPosition = GameRenderer.screenWidthY - centerPosition.y;

		// Five corners, with the last repeating the first, so the GL_LINE_STRIP of 5 vertices
		// closes the rectangle.
		float vertices[] = {

		// border
				-demiWidth + position.x,
				-demiHeight + GameRenderer.screenWidthY - centerPosition.y, 0f,
				demiWidth + position.x,
				-demiHeight + GameRenderer.screenWidthY - centerPosition.y, 0f,
				demiWidth + position.x,
				demiHeight + GameRenderer.screenWidthY - centerPosition.y, 0f,
				-demiWidth + position.x,
				demiHeight + GameRenderer.screenWidthY - centerPosition.y, 0f,
				-demiWidth + position.x,
				-demiHeight + GameRenderer.screenWidthY - centerPosition.y, 0f,

		};

		// GL reads client arrays from direct buffers in native byte order: 15 floats * 4 bytes =
		// 60 bytes.
		ByteBuffer bb = ByteBuffer.allocateDirect(vertices.length * 4);
		bb.order(ByteOrder.nativeOrder());
		vertexBorderBuffer = bb.asFloatBuffer();
		vertexBorderBuffer.put(vertices);
		((Buffer) vertexBorderBuffer).position(0);

		// Sized like the border buffer, but only its first 12 floats are written and drawn.
		ByteBuffer bb2 = ByteBuffer.allocateDirect(vertices.length * 4);
		bb2.order(ByteOrder.nativeOrder());
		vertexValueBuffer = bb2.asFloatBuffer();

		// A new bar starts full.
		setValue(100);
	}

	public void setValueColor(float a, float r, float g, float b) {
		fillA = a;
		fillB = b;
		fillG = g;
		fillR = r;
	}

	public static InfoBar newRed(Vector2 position, int width, int height) {
		InfoBar ib = new InfoBar(position, width, height);
		ib.fillA = 1;
		ib.fillR = 1;
		ib.fillG = 0;
		ib.fillB = 0;
		return ib;

	}

	/**
	 * Centered on given postion
	 */
	public static InfoBar newBlue(Vector2 position, int width, int height) {
		InfoBar ib = new InfoBar(position, width, height);
		ib.fillA = 1;
		ib.fillR = 0;
		ib.fillG = 0.58f;
		ib.fillB = 1;

		return ib;

	}

	/**
	 * Centered on given postion
	 */
	public static InfoBar newTransparentWhite(Vector2 position, int width,
			int height) {
		// extA is lowered too, so the border is as translucent as the fill.
		InfoBar ib = new InfoBar(position, width, height);
		ib.fillA = 0.35f;
		ib.extA = 0.35f;
		ib.fillR = 1;
		ib.fillG = 1;
		ib.fillB = 1;
		return ib;

	}

	/**
	 * Resets the modelview with glLoadIdentity so earlier transforms don't move the bar.
	 */
	public void draw(GL10 gl) {

		// Similate Ortho mode
		gl.glLoadIdentity();
		gl.glTranslatef(-GameRenderer.screenMidWidthX,
				-GameRenderer.screenMidWidthY,
				-ObjectRegistry.INSTANCE.config.Zindex);

		// Value Fill

		if (pourcentageValue > 0) {

			// Enabled the vertex buffer for writing and to be used during
			// rendering.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			// Set the fill color.
			gl.glColor4f(fillR, fillG, fillB, fillA);

			// Specifies the location and data format for an array of vertex
			// coordinates to use when rendering.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexValueBuffer);

			// Render the vertexBuffer contents.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

			// Disable the vertices buffer.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		}

		// Border

		// Enabled the vertex buffer for writing and to be used during
		// rendering.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Set the border color.
		gl.glColor4f(extR, extG, extB, extA);

		// Specifies the location and data format for an array of vertex
		// coordinates to use when rendering.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBorderBuffer);

		// Render the vertexBuffer contents.
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);

		// Disable the vertices buffer.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		// Colour is global GL state, so it is reset to opaque white for whatever is drawn next.
		gl.glColor4f(1, 1, 1, 1);

	}

	/**
	 * Same drawing as draw, but translated by the given position minus the camera center, and
	 * pushed back by the camera's Z offset.
	 */
	public void drawCameraRelative(GL10 gl, Vector2 position) {

		// Similate Ortho mode
		gl.glLoadIdentity();
		gl.glTranslatef(position.x
				- ObjectRegistry.INSTANCE.camera.centerPosition.x, position.y
				- ObjectRegistry.INSTANCE.camera.centerPosition.y,
				-ObjectRegistry.INSTANCE.config.Zindex
						- ObjectRegistry.INSTANCE.camera.curZDecal);

		// Value Fill

		if (pourcentageValue > 0) {

			// Enabled the vertex buffer for writing and to be used during
			// rendering.
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

			// Set the fill color.
			gl.glColor4f(fillR, fillG, fillB, fillA);

			// Specifies the location and data format for an array of vertex
			// coordinates to use when rendering.
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexValueBuffer);

			// Render the vertexBuffer contents.
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

			// Disable the vertices buffer.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		}

		// Border

		// Enabled the vertex buffer for writing and to be used during
		// rendering.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		// Set the border color.
		gl.glColor4f(extR, extG, extB, extA);

		// Specifies the location and data format for an array of vertex
		// coordinates to use when rendering.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBorderBuffer);

		// Render the vertexBuffer contents.
		gl.glDrawArrays(GL10.GL_LINE_STRIP, 0, 5);

		// Disable the vertices buffer.
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glColor4f(1, 1, 1, 1);

	}

}
