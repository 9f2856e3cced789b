/*
 * Keeps one automatic and one manual rewarded-video listener in separate fields; each setter
 * replaces only its own field, so setting one kind leaves the other as it was.
 */
package com.cyretro.unity.androidbridge;

public class LevelPlayRewardedVideoWrapper {
    private UnityLevelPlayRewardedVideoListener mLevelPlayRewardedVideoListener;
    private UnityLevelPlayRewardedVideoManualListener mLevelPlayManualRewardedVideoListener;

    public void setLevelPlayRewardedVideoListener(UnityLevelPlayRewardedVideoListener listener) {
        mLevelPlayRewardedVideoListener = listener;
    }

    public void setLevelPlayManualRewardedVideoListener(UnityLevelPlayRewardedVideoManualListener listener) {
        mLevelPlayManualRewardedVideoListener = listener;
    }
}
