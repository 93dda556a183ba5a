package fr.zallatia.spacecorsair.engine;

import android.content.Context;

import fr.zallatia.spacecorsair.display.TextureLibrary;

import javax.microedition.khronos.opengles.GL10;

/**
 * The platform GL view, whose renderer is also told when its textures are to be loaded or flushed
 * and when the surface is lost.
 */
public class GLSurfaceView extends android.opengl.GLSurfaceView {

    public interface Renderer extends android.opengl.GLSurfaceView.Renderer {
        void loadTextures(GL10 gl, TextureLibrary textureLibrary);

        void flushTextures(GL10 gl, TextureLibrary textureLibrary);

        void onSurfaceLost();
    }

    public GLSurfaceView(Context context) {
        super(context);
    }
}
