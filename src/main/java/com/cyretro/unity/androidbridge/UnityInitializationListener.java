/*
 * Callback telling the game side that the SDK finished initializing.
 */
package com.cyretro.unity.androidbridge;

public interface UnityInitializationListener {
    void onSdkInitializationCompleted();
}
