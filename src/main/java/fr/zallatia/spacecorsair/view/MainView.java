package fr.zallatia.spacecorsair.view;

import android.content.Context;

import fr.zallatia.spacecorsair.engine.GLSurfaceView;
import fr.zallatia.spacecorsair.engine.ObjectRegistry;
import fr.zallatia.spacecorsair.game.Game;

/**
 * The game's GL view. It hands itself to the game, which loads its textures through the view's
 * context, and to the registry. When it pauses, the game pauses first; the game resumes once the
 * surface is ready again (Game.onSurfaceReady).
 */
public class MainView extends GLSurfaceView {

    private final Game game;

    public MainView(Context context, Game game) {
        super(context);
        this.game = game;
        game.setView(this);
        ObjectRegistry.INSTANCE.mainView = this;
    }

    @Override
    public void onPause() {
        game.pause();
        super.onPause();
    }
}
