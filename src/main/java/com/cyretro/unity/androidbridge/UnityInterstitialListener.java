/*
 * Callbacks for an interstitial becoming ready, then opening, then closing.
 */
package com.cyretro.unity.androidbridge;

public interface UnityInterstitialListener {
    void onInterstitialAdReady();

    void onInterstitialAdOpened();

    void onInterstitialAdClosed();
}
