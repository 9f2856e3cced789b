/*
 * Callback through which the game side hears that a banner ad loaded.
 */
package com.cyretro.unity.androidbridge;

public interface UnityBannerListener {
    void onBannerAdLoaded();
}
