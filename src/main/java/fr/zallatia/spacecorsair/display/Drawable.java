/*
 * A textured quad centred on its own origin. Its vertex and texture coordinates live in direct,
 * native-order float buffers that are handed to GL10 pointers. Each draw translates the quad,
 * either in screen terms or relative to the camera centre, sets its depth from the configured
 * Zindex and, unless told to ignore it, the camera's zoom offset. It then rotates by spin, draws a
 * four-vertex triangle strip, and resets colour and client state.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Drawable {

    public Texture myTexture;
    public Vector2 dimensions = new Vector2(0, 0);
    private float[] vertices = null;
    /**
     * Covers the whole texture once, matching the vertex order bottom-left, bottom-right,
     * top-left, top-right that the strip needs.
     */
    private float texture[] = {
            0, 0,
            1f, 0.0f,
            0.0f, 1,
            1f, 1f
    };
    private FloatBuffer vertexBuffer;
    private FloatBuffer textureBuffer;
    private int[] mCrop = new int[4];


    public Drawable(Vector2 dimension, Texture myTexture) {
        this.myTexture = myTexture;
        dimensions.setSameAs(dimension);
        // Half extents centre the quad: a 600 by 600 drawable spans -300 to 300 on each axis.
        float x2 = dimension.x / 2;
        float y2 = dimension.y / 2;
        vertices = new float[]{
                -x2, -y2, 0.0f,
                x2, -y2, 0.0f,
                -x2, y2, 0.0f,
                x2, y2, 0.0f
        };

        // 12 floats take 48 bytes. Native order is used because GL reads the buffer directly, and
        // position(0) rewinds it so drawing starts at the first vertex.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());    // use the device hardware's native byte order
        vertexBuffer = vbb.asFloatBuffer();    // create a floating point buffer from the ByteBuffer
        vertexBuffer.put(vertices);    // add the coordinates to the FloatBuffer
        vertexBuffer.position(0);

        // a float is 4 bytes, therefore we multiply the number if
        // vertices with 4.
        vbb = ByteBuffer.allocateDirect(texture.length * 4);
        vbb.order(ByteOrder.nativeOrder());    // use the device hardware's native byte order
        textureBuffer = vbb.asFloatBuffer();    // create a floating point buffer from the ByteBuffer
        textureBuffer.put(texture);    // add the coordinates to the FloatBuffer
        textureBuffer.position(0);
    }


    /**
     * Stores the caller's vector itself rather than copying it, then rewrites the vertex buffer in
     * place. Rewinding before put writes from the start, and rewinding after lets GL read from the
     * start.
     */
    public void setDimension(Vector2 dimensions) {
        this.dimensions = dimensions;
        float x2 = dimensions.x / 2;
        float y2 = dimensions.y / 2;
        vertices[0] = -x2;
        vertices[1] = -y2;
        vertices[2] = 0.0f;
        vertices[3] = x2;
        vertices[4] = -y2;
        vertices[5] = 0.0f;
        vertices[6] = -x2;
        vertices[7] = y2;
        vertices[8] = 0.0f;
        vertices[9] = x2;
        vertices[10] = y2;
        vertices[11] = 0.0f;

        vertexBuffer.position(0);
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
    }

    /**
     * Draws white-tinted, leaving the zoom choice to the caller.
     */
    public void draw(GL10 gl, Vector2 position, float spin, boolean cameraRelative, float alpha, boolean ignoreCameraZoom) {
        draw(gl, position, spin, cameraRelative, alpha, 1f, 1f, 1f, ignoreCameraZoom, false);
    }

    public void draw(GL10 gl, Vector2 position, float spin, boolean cameraRelative, float alpha) {
        //hot path budy
        draw(gl, position, spin, cameraRelative, alpha, 1f, 1f, 1f);
    }


    public void draw(GL10 gl, Vector2 position, float spin, boolean cameraRelative, float alpha, float r, float g, float b, boolean ignoreCameraZoom, boolean backGroundMode) {
        // bind the previously generated texture
        gl.glEnable(GL10.GL_TEXTURE_2D);// Texture Mapping
        gl.glBindTexture(GL10.GL_TEXTURE_2D, myTexture.name);
        gl.glLoadIdentity(); //init matrix
        // Without ignoreCameraZoom, the camera's curZDecal pushes the quad deeper, so it scales
        // with zoom; with it, depth stays at -Zindex.
        float zIndexTranslate = -ObjectRegistry.INSTANCE.config.Zindex - (ignoreCameraZoom ? 0 : ObjectRegistry.INSTANCE.camera.curZDecal);
        // Camera-relative positions are screen coordinates shifted by half the screen; otherwise
        // world coordinates are offset by the camera centre.
        if (cameraRelative) {
            gl.glTranslatef(position.x - GameRenderer.screenMidWidthX, position.y - GameRenderer.screenMidWidthY, zIndexTranslate);
        } else {
            gl.glTranslatef(position.x - ObjectRegistry.INSTANCE.camera.centerPosition.x, position.y - ObjectRegistry.INSTANCE.camera.centerPosition.y, zIndexTranslate);
        }

        // Point to our vertex buffer
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);


        // The tint applies to this draw only and is reset to opaque white afterwards, so later
        // draws are not tinted.
        gl.glColor4f(r, g, b, alpha);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
        // Rotating after translating turns the quad about its own centre rather than about the
        // view origin.
        gl.glRotatef(spin, 0, 0, 1.0f);
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

        //reset color!
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        //reset to refault
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Disable texture mapping
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }

    public void draw(GL10 gl, Vector2 position, float spin, boolean cameraRelative, float alpha, float r, float g, float b) {
        //hot path buddy
        draw(gl, position, spin, cameraRelative, alpha, r, g, b, false, false);
    }

    public void setCrop(int left, int bottom, int width, int height) {
        mCrop[0] = left;
        mCrop[1] = bottom;
        mCrop[2] = width;
        mCrop[3] = -height;
    }
}
