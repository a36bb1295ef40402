/*
 * Stand-in for the Cocos2d-x engine's bridge to the game's scripts, which are not part of this
 * project: it logs each script it is given, which is how a run shows what the scripts were sent.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
