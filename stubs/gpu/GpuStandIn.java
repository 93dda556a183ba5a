package gpu;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import fr.zallatia.spacecorsair.activity.Main;
import fr.zallatia.spacecorsair.engine.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

/**
 * Stand-in for the device's GPU and GL thread, which are not rebuilt here. The GL10 does nothing
 * but hand out texture names. The thread calls the renderer as Android does: onSurfaceCreated,
 * onSurfaceChanged, then onDrawFrame in a loop while Main is in front, and onSurfaceChanged again
 * each time Main comes back to the front.
 */
public class GpuStandIn extends Thread implements Application.ActivityLifecycleCallbacks {

    private final Application application;
    private final GLSurfaceView.Renderer renderer;
    private final int width;
    private final int height;
    private final AtomicInteger textureNames = new AtomicInteger();
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGenTextures")) {
                    int[] names = (int[]) args[1];
                    for (int i = 0; i < (Integer) args[0]; i++)
                        names[(Integer) args[2] + i] = textureNames.incrementAndGet();
                }
                Class<?> type = method.getReturnType();
                return type == int.class ? (Object) 0 : type == boolean.class ? (Object) false : null;
            });
    private volatile boolean running = true;
    private volatile boolean surfaceChanged = true;
    private volatile boolean mainPaused;
    public volatile int framesDrawn;

    public GpuStandIn(Application application, GLSurfaceView.Renderer renderer, int width, int height) {
        super("GLThread");
        this.application = application;
        this.renderer = renderer;
        this.width = width;
        this.height = height;
        setDaemon(true);
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void run() {
        renderer.onSurfaceCreated(gl, null);
        while (running) {
            if (surfaceChanged) {
                surfaceChanged = false;
                renderer.onSurfaceChanged(gl, width, height);
            }
            if (!mainPaused) {
                renderer.onDrawFrame(gl);
                framesDrawn++;
            }
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Ends the loop after the frame being drawn; a frame still waiting for something to draw ends
     * when the renderer is next released.
     */
    public void requestStop() {
        running = false;
        application.unregisterActivityLifecycleCallbacks(this);
        interrupt();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity instanceof Main) {
            surfaceChanged = true;
            mainPaused = false;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (activity instanceof Main)
            mainPaused = true;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
