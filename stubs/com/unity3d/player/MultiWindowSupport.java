// Stand-in for the Unity engine's multi-window helper (the engine is not rebuilt): it remembers
// whether the activity was in multi-window mode, where the game keeps running while paused.
package com.unity3d.player;

import android.app.Activity;

public class MultiWindowSupport {
    private static boolean sMultiWindowMode;

    public static void saveMultiWindowMode(Activity activity) {
        sMultiWindowMode = activity.isInMultiWindowMode();
    }

    public static boolean getAllowResizableWindow(Activity activity) {
        return sMultiWindowMode;
    }
}
