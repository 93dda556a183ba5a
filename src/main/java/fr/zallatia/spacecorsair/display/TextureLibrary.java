package fr.zallatia.spacecorsair.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * Turns drawable resources into GL textures, in the GL context of the gl passed in.
 */
public class TextureLibrary {

    public Texture loadTexture(Context context, GL10 gl, int resId) {
        return loadTexture(context, gl, resId, false);
    }

    /**
     * A repeated texture tiles when drawn past its edge, as the background layers are; any other
     * is clamped to its edge.
     */
    public Texture loadTexture(Context context, GL10 gl, int resId, boolean repeat) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        int[] names = new int[1];
        gl.glGenTextures(1, names, 0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, names[0]);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        int wrap = repeat ? GL10.GL_REPEAT : GL10.GL_CLAMP_TO_EDGE;
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, wrap);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, wrap);
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
        bitmap.recycle();
        return new Texture(names[0]);
    }
}
