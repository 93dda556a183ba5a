/*
 * Floating label that names a looted object. It is spawned beside its source element and tinted
 * with the loot rarity's colour resource. It drifts at half the source's velocity plus random
 * jitter. It stays opaque until 2000 ms remain, then fades linearly and removes itself when its
 * rarity-based lifetime runs out.
 */
package fr.zallatia.spacecorsair.display.text;

import android.graphics.Color;

import fr.zallatia.spacecorsair.business.Element;
import fr.zallatia.spacecorsair.business.loot.LootRarety;
import fr.zallatia.spacecorsair.business.loot.SpaceObjectType;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.textengine.TextSize;

public class LootTextMessage extends TextMessage {
    public static int lifetime = 3000;
    public int curLifetime;

    public static int getLifetime(LootRarety rarety){
        // A null rarety makes this switch throw NullPointerException; any rarity not listed falls
        // through to 2000, so its label starts fading at once.
        switch (rarety){
            case FINE:
                return 3000;
            case RARE:
                return 5000;
            case EXCEPTIONAL:
                return 6000;
            case LEGENDARY:
                return 10000;
        }

        return 2000;
    }

    public LootTextMessage init(SpaceObjectType sot, Element source) {
        super.init(sot.getLocalizedLabel());

        // Source must have a drawable, so another text message cannot be a source; the label sits
        // 4 left and half the source's height plus 5 along y.
        position.setSameAs(source.position).add(-4, (source.getDrawableObject().dimensions.y/2) + 5);
        // Each axis gets a random offset in [-1.5, 1.5) so labels from one source spread apart.
        speed.set((source.speed.x/2) - 1.5f + (float) (Math.random()*3), (source.speed.y/2) - 1.5f + (float) (Math.random()*3));

        int color = ObjectRegistry.INSTANCE.game.context.getResources().getColor(sot.getRarety().getColor());
        r = Color.red(color) / 255.0f;
        g = Color.green(color) / 255.0f;
        b = Color.blue(color) / 255.0f;
        // Alpha is forced to 1, ignoring the alpha of the colour resource.
        a = 1.0f;

        curLifetime = getLifetime(sot.getRarety());

        return this;
    }

    @Override
    public void doPhysic(Long elapsed) {
        super.doPhysic(elapsed);

        curLifetime-=elapsed;

        // For RARE (5000 ms) the label stays opaque for 3000 ms; with 1000 ms left alpha is 0.5.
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
