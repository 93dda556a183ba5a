package fr.zallatia.spacecorsair.view;

import android.content.Context;

import fr.zallatia.spacecorsair.engine.GLSurfaceView;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Game;

/**
 * The game's GL view. It hands itself to the game, which loads its textures through the view's
 * context, and to the registry.
 */
public class MainView extends GLSurfaceView {

    public MainView(Context context, Game game) {
        super(context);
        game.setView(this);
        ObjectRegistry.INSTANCE.mainView = this;
    }
}
