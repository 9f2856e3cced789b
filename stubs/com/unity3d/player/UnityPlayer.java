// Stand-in for the Unity engine's player view (the engine is not rebuilt): a plain FrameLayout
// that logs, under the tag "Unity", each call the game activity makes and each message that would
// reach the game's scripts.
package com.unity3d.player;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;
    private final IUnityPlayerLifecycleEvents mLifecycleEvents;

    public UnityPlayer(Activity activity, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(activity);
        currentActivity = activity;
        mLifecycleEvents = lifecycleEvents;
    }

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", "UnitySendMessage " + gameObject + "." + methodName + "(" + message + ")");
    }

    public boolean injectEvent(InputEvent event) {
        Log.d("Unity", "injectEvent " + event);
        return true;
    }

    public void configurationChanged(Configuration newConfig) {
        Log.d("Unity", "configurationChanged");
    }

    public void destroy() {
        Log.d("Unity", "destroy");
    }

    public void lowMemory() {
        Log.d("Unity", "lowMemory");
    }

    public void newIntent(Intent intent) {
        Log.d("Unity", "newIntent");
    }

    public void pause() {
        Log.d("Unity", "pause");
    }

    public void resume() {
        Log.d("Unity", "resume");
    }

    public void windowFocusChanged(boolean hasFocus) {
        Log.d("Unity", "windowFocusChanged " + hasFocus);
    }
}
