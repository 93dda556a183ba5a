/*
 * A reusable render-queue entry that one of the setters turns into a sprite, point, text, info bar
 * or line. draw then dispatches on renderType to the matching drawer. Each setter writes only the
 * fields its kind uses. Fields a setter leaves alone keep whatever the previous use stored, so
 * callers that rely on them need reset or the fuller setter.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.display.hud.InfoBar;
import fr.zallatia.spacecorsair.engine.GameRenderer;
import fr.zallatia.spacecorsair.engine.Vector2;
import fr.zallatia.spacecorsair.textengine.TextSize;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds all the data needed to render one queued object: sprite, point, text, info bar or line.
 */
public class RenderElement {

    Vector2 position = new Vector2();
    /**
     * Stays NONE until a setter runs, and draw does nothing for NONE.
     */
    RenderElementType renderType = RenderElementType.NONE;
    float spin;
    public Drawable drawable;
    public boolean cameraRelative = false;
    InfoBar infoBar;
    /**
     * Allocated once per entry and reused; setLine rewrites its vertex buffer instead of creating
     * a new Line.
     */
    Line line = new Line();
    float a;
    float r;
    float g;
    float b;
    float pointSize;
    String text;
    TextSize textSize;
    boolean backgroundMode;
    boolean zoomInsensitive;

    /**
     * Tints opaque white. spin, zoomInsensitive and backgroundMode are not touched and keep their
     * previous values.
     */
    public void set(Drawable drawable, Vector2 position, boolean isCameraRelative) {
        this.renderType = RenderElementType.SPRITE;
        this.drawable = drawable;
        this.position.setSameAs(position);
        this.cameraRelative = isCameraRelative;
        this.infoBar = null;
        a = 1;
        r = 1;
        g = 1;
        b = 1;
    }

    /**
     * Tints white with the given alpha. backgroundMode is not touched.
     */
    public void set(Drawable drawable, Vector2 position, boolean isCameraRelative, float spin, float alpha, boolean zoomInsensitive) {
        this.renderType = RenderElementType.SPRITE;
        this.drawable = drawable;
        this.position.setSameAs(position);
        this.cameraRelative = isCameraRelative;
        this.zoomInsensitive = zoomInsensitive;
        this.spin = spin;
        this.a = alpha;
        this.infoBar = null;
        r = 1;
        g = 1;
        b = 1;
    }


    /**
     * The fullest sprite setter, the only one that writes backgroundMode. The eight-float overload
     * and setAsBackground delegate here.
     */
    public void set(Drawable drawable, Vector2 position, boolean isCameraRelative, float spin, float alpha, float r, float g, float b, boolean zoomInsensitive, boolean backgroundMode) {
        this.renderType = RenderElementType.SPRITE;
        this.drawable = drawable;
        this.position.setSameAs(position);
        this.cameraRelative = isCameraRelative;
        this.zoomInsensitive = zoomInsensitive;
        this.spin = spin;
        this.infoBar = null;
        this.a = alpha;
        this.r = r;
        this.g = g;
        this.b = b;
        this.backgroundMode = backgroundMode;
    }

    /**
     * Always passes zoomInsensitive false and backgroundMode false.
     */
    public void set(Drawable drawable, Vector2 position, boolean isCameraRelative, float spin, float alpha, float r, float g, float b) {
        set(drawable, position, isCameraRelative, spin, alpha, r, g, b, false, false);
    }

    /**
     * Same as the eight-argument set but with backgroundMode true and zoomInsensitive false.
     */
    public void setAsBackground(Drawable drawable, Vector2 position, boolean isCameraRelative, float spin, float alpha, float r, float g, float b) {
        set(drawable, position, isCameraRelative, spin, alpha, r, g, b, false, true);

    }

    /**
     * draw for INFOBAR uses only infoBar and position, so colour and cameraRelative are left as
     * they were.
     */
    public void set(Vector2 position, InfoBar infoBar) {
        this.drawable = null;
        this.renderType = RenderElementType.INFOBAR;
        this.infoBar = infoBar;
        this.position.setSameAs(position);
    }

    /**
     * position is not used; the line's buffer holds the endpoints. draw always passes ignoreZoom
     * false, so zoomInsensitive has no effect on lines.
     */
    public void setLine(Vector2 start, Vector2 end, boolean cameraRelative, float a, float r, float g, float b) {
        this.renderType = RenderElementType.LINE;
        this.line.setDimension(start, end);
        this.drawable = null;
        this.infoBar = null;
        this.cameraRelative = cameraRelative;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
    }

    /**
     * pointSize reaches glPointSize in PointDrawable.draw; zoomInsensitive is cleared.
     */
    public void setAsPoint(Vector2 position, boolean camRelative, float r, float g, float b, float a, float pointSize) {
        this.renderType = RenderElementType.POINT;
        this.position.setSameAs(position);
        this.infoBar = null;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
        this.pointSize = pointSize;
        this.cameraRelative = camRelative;
        this.zoomInsensitive = false;
    }

    /**
     * The position is truncated to int when drawn, so 10.9 renders at 10. size must be set for the
     * text drawer.
     */
    public void setAsText(Vector2 position, final String text, boolean camRelative, float r, float g, float b, float a, final TextSize size) {
        this.renderType = RenderElementType.TEXT;
        this.position.setSameAs(position);
        this.infoBar = null;
        this.r = r;
        this.b = b;
        this.g = g;
        this.a = a;
        this.text = text;
        this.cameraRelative = camRelative;
        this.textSize = size;
        this.zoomInsensitive = false;
    }

    /**
     * Colour, textSize and the line's buffer are not cleared. Every setter except set(Vector2,
     * InfoBar) writes colour again.
     */
    public void reset() {
        renderType = RenderElementType.NONE;
        infoBar = null;
        drawable = null;
        position.x = 0;
        position.y = 0;
        this.spin = 0f;
        this.pointSize = 0f;
        cameraRelative = false;
        this.text = null;
        this.zoomInsensitive = false;
        this.backgroundMode = false;
    }

    public void draw(GL10 gl) {
        switch (renderType) {
            case SPRITE:
                // A sprite entry with a null drawable is skipped without drawing anything.
                if (drawable != null) {
                    drawable.draw(gl, position, spin, cameraRelative,
                            a,
                            r,
                            g,
                            b,
                            zoomInsensitive,
                            backgroundMode);
                }
                break;
            case POINT:
                // Points are drawn with a fixed single-vertex buffer, translated to position.
                PointDrawable.draw(gl, position.x, position.y, a, r, g, b, cameraRelative, pointSize);
                break;
            case TEXT:
                // Text goes to the renderer's shared text drawer rather than through a Drawable.
                GameRenderer.drawText(gl, text, (int) position.x, (int) position.y, a, r, g, b, cameraRelative, textSize);
                break;
            case INFOBAR:
                if (infoBar != null) {
                    // Info bars are always drawn camera-relative, whatever cameraRelative holds.
                    infoBar.drawCameraRelative(gl, position);
                }
                break;
            case LINE:
                if (line != null) {
                    line.draw(gl, cameraRelative, a, r, g, b, false);
                }
                break;
            case NONE:
            default:
                break;
        }
    }

}
