/*
 * Floating experience label spawned beside a source element in a fixed gold colour. It moves at
 * half the source's velocity without jitter. It stays opaque for the first 1000 ms of its 3000 ms
 * default, then fades over the last 2000 ms and removes itself.
 */
package fr.zallatia.spacecorsair.display.text;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class XpTextMessage extends TextMessage {
    /**
     * Public and static, so changing it affects every message initialised afterwards, not ones
     * already running.
     */
    public static int lifetime = 3000;
    public int curLifetime;

    public XpTextMessage init(String value, Element source) {
        super.init(value);

        // Needs a source whose drawable is non-null.
        position.setSameAs(source.position).add(-4, (source.getDrawableObject().dimensions.y/2) + 5);
        speed.set(source.speed.x/2, (source.speed.y/2));

        r = 1f;
        g = 0.89f;
        b = 0.29f;
        a = 1.0f;

        curLifetime = lifetime;

        return this;
    }

    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);

        curLifetime-=elapsed;

        // At 500 ms left alpha is 500/2000 = 0.25.
        if (curLifetime<2000){
            a = (curLifetime/2000f);

            if (curLifetime<=0){
                remove();
            }
        }
    }

    @Override
    public void registerYourselfToDrawQueue() {
        ObjectRegistry.INSTANCE.renderQueue.addTextToTextWaitingQueue(position, false, value, r,g,b,a, TextSize.NORMAL);
    }
}
