package fr.zallatia.spacecorsair.textengine;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the GL text renderer, which is not rebuilt here. Lengths and heights are measured
 * with the asset font at the loaded size; nothing is drawn.
 */
public class GLText {

    private final AssetManager assets;
    private final Paint paint = new Paint();
    private float padX;
    private float padY;

    public GLText(GL10 gl, AssetManager assets) {
        this.assets = assets;
    }

    public boolean load(String file, int size, int padX, int padY) {
        paint.setTypeface(Typeface.createFromAsset(assets, file));
        paint.setTextSize(size);
        this.padX = padX;
        this.padY = padY;
        return true;
    }

    public float getLength(String text) {
        return paint.measureText(text) + padX * 2;
    }

    public float getCharHeight() {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent + padY * 2;
    }

    public void begin(float red, float green, float blue, float alpha) {
    }

    public void draw(String text, float x, float y, float z) {
    }

    public void end() {
    }
}
