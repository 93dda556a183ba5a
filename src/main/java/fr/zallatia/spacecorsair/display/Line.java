/*
 * Draws a single line segment from a direct, native-order float buffer. setDimension loads the two
 * endpoints into the buffer. draw renders them with the given colour, either in screen space or
 * shifted by the camera.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Line {
    private float[] vertices;
    private FloatBuffer vertexBuffer;

    public Line() {
        this.vertices = new float[6];

        // Holds 6 floats of 4 bytes each, two xyz vertices. The buffer is direct and in native
        // byte order so GL can read it as a vertex pointer.
        ByteBuffer byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
        byteBuf.order(ByteOrder.nativeOrder());
        this.vertexBuffer = byteBuf.asFloatBuffer();
    }

    public void setDimension(Vector2 startPoint, Vector2 endPoint) {
        this.vertices[0] = startPoint.x;
        this.vertices[1] = startPoint.y;
        this.vertices[2] = 0;

        this.vertices[3] = endPoint.x;
        this.vertices[4] = endPoint.y;
        this.vertices[5] = 0;
        // Rewinds before the put so the buffer is overwritten from the start. Rewinds again after
        // it, because put advances the position and GL reads from the current position.
        vertexBuffer.position(0);
        vertexBuffer.put(this.vertices);
        vertexBuffer.position(0);
    }


    public void draw(GL10 gl, boolean cameraRelative, float a, float r, float g, float b, boolean ignoreZoom)
    {
        gl.glLoadIdentity();

        // When cameraRelative is true only the identity transform applies. Otherwise the negated
        // camera centre maps world coordinates to the view. Z is pushed back by Zindex plus
        // curZDecal, or left at 0 when ignoreZoom is set.
        if (!cameraRelative) {
            gl.glTranslatef(-ObjectRegistry.INSTANCE.camera.centerPosition.x,
                    -ObjectRegistry.INSTANCE.camera.centerPosition.y,
                    ignoreZoom  ? 0 : -ObjectRegistry.INSTANCE.config.Zindex - ObjectRegistry.INSTANCE.camera.curZDecal);
        }

        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glColor4f(r, g, b, a);

        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glDrawArrays(GL10.GL_LINES, 0, 2);

        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        // Resets the colour to opaque white so later draws that set no colour of their own are not
        // tinted.
        gl.glColor4f(1f, 1f, 1f, 1f);
    }
}
