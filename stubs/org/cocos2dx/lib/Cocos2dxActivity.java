/*
 * Stand-in for the cocos2d-x engine's activity. The engine (its GL view, renderer and native code)
 * is not rebuilt here: this is a plain Activity, and as there is no GL thread, runOnGLThread runs
 * the task at once on the calling thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {

    public void runOnGLThread(Runnable runnable) {
        runnable.run();
    }
}
