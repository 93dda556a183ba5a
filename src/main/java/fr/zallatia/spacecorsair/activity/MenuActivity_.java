/*
 * onCreate sets the gamemenu layout, and each setContentView overload then attaches click handlers
 * to five buttons by id. Each handler calls the MenuActivity method of the same name.
 * startInventory, startMission and startAchievements are overridden so that the parent's code runs
 * on the BackgroundExecutor. These three therefore return before their work is done, and any
 * RuntimeException they raise is only logged.
 */
package fr.zallatia.spacecorsair.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.googlecode.androidannotations.api.BackgroundExecutor;

import fr.zallatia.spacecorsair.R;

/**
 * Subclass that is started in place of MenuActivity. It sets the gamemenu layout, binds each
 * button to the method of the same name and runs the @Background starts on the background
 * executor.
 */
public final class MenuActivity_ extends MenuActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamemenu);
    }

    private void init_(Bundle savedInstanceState) {
    }

    /**
     * Each block binds one id. A null view means the layout has no such button, and it is left
     * unbound. Another setContentView call replaces the listeners.
     */
    private void afterSetContentView_() {
        {
            View view = findViewById(R.id.backToGame);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        // Inside the anonymous listener, this is the listener, so the activity is
                        // reached through MenuActivity_.this.
                        MenuActivity_.this.backToGame();
                    }

                });
            }
        }
        {
            View view = findViewById(R.id.missions);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        MenuActivity_.this.missions();
                    }

                });
            }
        }
        {
            View view = findViewById(R.id.inventory);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        MenuActivity_.this.inventory();
                    }

                });
            }
        }
        {
            View view = findViewById(R.id.settings);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        MenuActivity_.this.settings();
                    }

                });
            }
        }
        {
            View view = findViewById(R.id.achievements);
            if (view!= null) {
                view.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View view) {
                        MenuActivity_.this.achievements();
                    }

                });
            }
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        afterSetContentView_();
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        afterSetContentView_();
    }

    /**
     * The object is a MenuActivity_, so any call to startInventory from MenuActivity's own methods
     * lands here, not on the parent's body.
     */
    @Override
    public void startInventory() {
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Calling startInventory() directly would requeue this override without end;
                    // super reaches MenuActivity's code.
                    MenuActivity_.super.startInventory();
                } catch (RuntimeException e) {
                    // The error is logged and dropped; the caller has already returned and never
                    // sees it.
                    Log.e("MenuActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void startMission() {
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // This runs on the executor's thread, not the main thread.
                    MenuActivity_.super.startMission();
                } catch (RuntimeException e) {
                    Log.e("MenuActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

    @Override
    public void startAchievements() {
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // This follows the same pattern as the two above: the parent's body runs in
                    // the background, and runtime errors are only logged.
                    MenuActivity_.super.startAchievements();
                } catch (RuntimeException e) {
                    Log.e("MenuActivity_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

}
