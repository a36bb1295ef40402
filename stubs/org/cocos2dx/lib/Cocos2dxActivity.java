/*
 * Stand-in for the Cocos2d-x engine's activity, which this project does not hold. onCreate shows
 * the view that onCreateView builds, and the main looper stands in for the engine's GL thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public abstract class Cocos2dxActivity extends Activity {
    private final Handler glThread = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();

    /** Runs the runnable after the current work, in the order of the calls. */
    public void runOnGLThread(Runnable runnable) {
        glThread.post(runnable);
    }
}
