/*
 * Keeps whichever UnityLevelPlayInterstitialListener was passed last; each call to the setter
 * replaces the previous one.
 */
package com.cyretro.unity.androidbridge;

public class LevelPlayInterstitialWrapper {
    private UnityLevelPlayInterstitialListener mLevelPlayInterstitialListener;

    public void setInterstitialLevelPlaylistener(UnityLevelPlayInterstitialListener listener) {
        mLevelPlayInterstitialListener = listener;
    }
}
