/*
 * Shows a short-lived text above an Element. It drifts with a fraction of that Element's speed and
 * fades out before removing itself. It is drawn through the text queue rather than as a sprite.
 */
package fr.zallatia.spacecorsair.display;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.display.text.TextMessage;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class GoldTextMessage extends TextMessage {
    public static int lifetime = 3000; // in ms
    public int curLifetime;

    public GoldTextMessage init(final String value, final Element source) {
        super.init(value);
        // Starts 4 units left of the source. Vertically it is offset by minus half the source
        // drawable's height, plus 10; for a height of 40 that gives -10. The source must have a
        // non-null drawable.
        this.position.setSameAs(source.position).add(-4, -source.getDrawableObject().dimensions.y / 2 + 10);
        // Keeps a quarter of the source's x speed and a third of its y speed, plus 0.5 upward
        // drift.
        this.speed.set(source.speed.x / 4, source.speed.y / 3 + .5f);
        this.r = 0x5E / 255f;
        this.g = 0xD6 / 255f;
        this.b = 0xff / 255f;
        this.a = 1;
        curLifetime = lifetime;

        return this;
    }

    @Override
    public void doPhysic(final Long elapsedTime) {
        super.doPhysic(elapsedTime);

        curLifetime -= elapsedTime;
        // Alpha stays full for the first 1000 ms of the 3000 ms lifetime and then falls linearly;
        // at 1000 ms left, a is 0.5. The message is removed once the remaining time reaches 0 or
        // less.
        if (curLifetime < 2000) {
            a = curLifetime / 2000f;
            if (curLifetime <= 0) {
                remove();
            }
        }
    }

    @Override
    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(position, false, value, r, g, b, a,
                TextSize.NORMAL);
    }
}
