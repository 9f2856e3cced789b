/*
 * Callbacks for a rewarded video's start, end, close and reward, plus failure and availability;
 * placements and availability arrive as strings, placements as JSON text.
 */
package com.cyretro.unity.androidbridge;

public interface UnityRewardedVideoListener {
    void onRewardedVideoAdStarted();

    void onRewardedVideoAdEnded();

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdRewarded(String placement);

    void onRewardedVideoAdShowFailed(String placement);

    void onRewardedVideoAvailabilityChanged(String available);
}
