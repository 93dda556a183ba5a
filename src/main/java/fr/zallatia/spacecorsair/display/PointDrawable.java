package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws one GL point from a shared one-vertex buffer at the origin, translated to the target
 * position on each call.
 */
public class PointDrawable {

	// A single vertex at the origin, translated to the point position when drawn.
	static final float[] coords = {
			0, 0, 0
	};
    static final short[] icoords = {
            0
    };

	// Our vertex buffer.
	private static final FloatBuffer mVertexBuffer = makeFloatBuffer(coords);
	private static final ShortBuffer mIndexBuffer = makeShortBuffer(icoords);

	/** Convert a float array into a buffer, ready for OpenGL rendering. */
	private static java.nio.FloatBuffer makeFloatBuffer(float[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		// Rewound so GL reads from the first vertex.
		fb.position(0);
		return fb;
	}
	
	/** Convert a short array into a buffer, ready for OpenGL rendering. */
	private static java.nio.ShortBuffer makeShortBuffer(short[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		ShortBuffer ib = bb.asShortBuffer();
		ib.put(arr);
		ib.position(0);
		return ib;
	}

	private PointDrawable() {
	}
 
	public static void draw(GL10 gl, float x, float y, float a,  float r, float g, float b, boolean cameraRelative, float pointSize) {
		// Identity first so the translation is not stacked on the previous draw's.
		gl.glLoadIdentity();

		//Point to our buffers
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		if (cameraRelative) {
			// Camera-relative points are placed against the screen midpoint. World points are
			// placed against the camera centre, with the extra zoom depth curZDecal.
			gl.glTranslatef(x - GameRenderer.screenMidWidthX, y - GameRenderer.screenMidWidthY, -ObjectRegistry.INSTANCE.config.Zindex);
		} else {
			gl.glTranslatef(x - ObjectRegistry.INSTANCE.camera.centerPosition.x, y - ObjectRegistry.INSTANCE.camera.centerPosition.y, -ObjectRegistry.INSTANCE.config.Zindex - ObjectRegistry.INSTANCE.camera.curZDecal);
		}
		
		// Point size in pixels is set on every call because GL keeps it between draws.
		gl.glPointSize(pointSize);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);
		gl.glColor4f(r, g, b, a);
		// Draw the vertex as a point
		gl.glDrawArrays(GL10.GL_POINTS, 0, 1);
		

		//Disable the client state before leaving
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		// remove the color.
		gl.glColor4f(1f, 1f, 1f, 1f);
	}


}
