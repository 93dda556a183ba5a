package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.engine.Vector2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Parallax layers drawn behind the scene: stars always, fog only outside map mode.
 */
public class Background {

    public Texture myStarsTexture;
    public Texture myFogTexture;
    public Texture mySquareTexture;
    private float[] vertices = null;
    /**
     * Coordinates run 0 to 16, so the texture tiles 16 times across the quad. This only tiles if
     * the texture wraps by repeat.
     */
    private float texture_stars[] = {
            0, 0,
            factor, 0.0f,
            0.0f, factor,
            factor, factor
    };
    public static final int TEXTURE_SIZE = 512;
    public static final float factor = 16f;
    private FloatBuffer vertexBufferStars;
    private FloatBuffer textureBufferStars;
    /**
     * Fraction of the player's movement that each layer follows. At 0.1 the stars shift a tenth as
     * far as the ship, so they look farthest away.
     */
    public float decalStars = 0.1f;//big texture ^^ // these are pourcentage!
    public float decalFog = 0.8f;//big texture ^^ // these are pourcentage!
    public float decalGrid = 0.58f;//big texture ^^ // these are pourcentage!

    public Vector2 defaultVector2Pos = new Vector2(0, 0);

    public Background(Vector2 dimensions, Texture myStarsTexture, Texture myFogTexture, Texture squareTexture) {
        this.myStarsTexture = myStarsTexture;
        this.myFogTexture = myFogTexture;
        this.mySquareTexture = squareTexture;
        // The quad spans from -dim to +dim, so it is twice the given dimensions.
        vertices = new float[]{
                -dimensions.x, -dimensions.y, 0.0f,
                dimensions.x, -dimensions.y, 0.0f,
                -dimensions.x, dimensions.y, 0.0f,
                dimensions.x, dimensions.y, 0.0f
        };

        // Four bytes per float. GL pointer calls need a direct buffer in native byte order.
        ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());    // use the device hardware's native byte order
        vertexBufferStars = vbb.asFloatBuffer();    // create a floating point buffer from the ByteBuffer
        vertexBufferStars.put(vertices);    // add the coordinates to the FloatBuffer
        vertexBufferStars.position(0);

        // a float is 4 bytes, therefore we multiply the number if
        // vertices with 4.
        vbb = ByteBuffer.allocateDirect(texture_stars.length * 4);
        vbb.order(ByteOrder.nativeOrder());    // use the device hardware's native byte order
        textureBufferStars = vbb.asFloatBuffer();    // create a floating point buffer from the ByteBuffer
        textureBufferStars.put(texture_stars);    // add the coordinates to the FloatBuffer
        textureBufferStars.position(0);
    }


    private void drawStars(GL10 gl) {
    }

    private void drawDecal(GL10 gl, Texture texture, float decal, float z, float r, float g, float b, float a, boolean ignoreZoom) {
        // One shared vector is reused every frame. If the camera is null it keeps its last value.
        Vector2 backPos = defaultVector2Pos;

        if (ObjectRegistry.INSTANCE.camera != null) {
            //edge case camera =null
            backPos.x = -GameRenderer.screenMidWidthX + (ObjectRegistry.INSTANCE.playerShip.position.x * decal) % 1024;//we can loop thanks to %
            backPos.y = -GameRenderer.screenMidWidthY + (ObjectRegistry.INSTANCE.playerShip.position.y * decal) % 1024;//we can loop thanks to %
        }

        // bind the previously generated texture
        gl.glEnable(GL10.GL_TEXTURE_2D);// Texture Mapping
        gl.glBindTexture(GL10.GL_TEXTURE_2D, texture.name);
        gl.glLoadIdentity(); //init matrix
        // ignoreZoom layers stay at depth -10. The others follow Zindex and half the camera zoom
        // offset, so they zoom less than sprites do. This branch needs a non-null camera.
        if (ignoreZoom) {
            gl.glTranslatef(-backPos.x, -backPos.y, -10.0f);
        } else {
            gl.glTranslatef(-backPos.x, -backPos.y, -ObjectRegistry.INSTANCE.config.Zindex - 10.0f - (ObjectRegistry.INSTANCE.camera.curZDecal / 2));
        }

        // Point to our vertex buffer
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);


        gl.glColor4f(r, g, b, a);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBufferStars);
        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBufferStars);

        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);

        //reset color!
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        //reset to refault
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        // Disable texture mapping
        gl.glDisable(GL10.GL_TEXTURE_2D);
    }


    public void draw(GL10 gl) {
        // Stars go first so the fog is drawn over them.
        drawDecal(gl, myStarsTexture, decalStars, 1f, 1f, 1f, 1f, 1f, true);

        if (!ObjectRegistry.INSTANCE.game.mapMode) {
            drawDecal(gl, myFogTexture, decalFog, 1f, 1f, 1f, 1f, 1f, false);
        }
    }
}
