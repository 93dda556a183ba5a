/*
 * Moves Main.saveContext off the calling thread: the override queues the parent's save on the
 * AndroidAnnotations BackgroundExecutor and returns at once.
 */
package fr.zallatia.spacecorsair.activity;

import android.os.Bundle;
import android.util.Log;

import com.googlecode.androidannotations.api.BackgroundExecutor;

/**
 * Subclass that is started in place of Main. It runs the @Background save on the background
 * executor.
 */
public final class Main_ extends Main {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    private void init_(Bundle savedInstanceState) {
    }

    @Override
    public void saveContext() {
        // The save may still be running when saveContext returns.
        BackgroundExecutor.execute(new Runnable() {

            @Override
            public void run() {
                try {
                    // Calling saveContext() here would only queue itself again; super runs Main's
                    // body.
                    Main_.super.saveContext();
                } catch (RuntimeException e) {
                    // A RuntimeException from the save is logged under "Main_" and goes no
                    // further.
                    Log.e("Main_", "A runtime exception was thrown while executing code in a runnable", e);
                }
            }

        });
    }

}
