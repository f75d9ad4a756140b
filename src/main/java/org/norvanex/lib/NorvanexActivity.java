package org.norvanex.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The engine's base activity. The renderer is not part of this project: the game thread is a
 * plain HandlerThread standing in for the GL thread.
 */
public class NorvanexActivity extends Activity {
    private static Activity sContext;

    private boolean mEnableVirtualButton = true;
    private Handler mGLHandler;

    public static Context getContext() {
        return sContext;
    }

    public void setEnableVirtualButton(boolean value) {
        mEnableVirtualButton = value;
    }

    public void runOnGLThread(Runnable runnable) {
        // mGLHandler is set in onCreate, so this needs onCreate first. Runnables run one at a time
        // on one thread, in post order.
        mGLHandler.post(runnable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the task root becomes the context that the jni entry points use.
        if (isTaskRoot()) {
            sContext = this;
        }
        // Read only here, so setEnableVirtualButton(false) hides the navigation bar only if called
        // before super.onCreate.
        if (!mEnableVirtualButton) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(new FrameLayout(this));

        HandlerThread glThread = new HandlerThread("GLThread");
        glThread.start();
        mGLHandler = new Handler(glThread.getLooper());
    }
}
