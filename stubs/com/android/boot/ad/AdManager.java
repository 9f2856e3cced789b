// Stand-in for the channel's ad framework (ads are not rebuilt): each call logs which ad it
// would show.
package com.android.boot.ad;

import android.util.Log;
import android.view.ViewGroup;

public class AdManager {
    public static final String Interstitial = "Interstitial";
    public static final String TemplateA = "TemplateA";
    public static final String TemplateB = "TemplateB";
    public static final String TemplateC = "TemplateC";
    public static final String TemplateD = "TemplateD";
    public static final String FullInterstitial = "FullInterstitial";
    public static final String Banner = "Banner";

    public ViewGroup containerTemplateC;

    public void showReward(RewardCallback callback) {
        Log.d("AdManager", "showReward");
    }

    public void sendMessage(int delay, boolean repeat, String adType) {
        Log.d("AdManager", "sendMessage " + adType + " in " + delay + " ms");
    }

    public void showNative(ViewGroup container, String adType, boolean repeat) {
        Log.d("AdManager", "showNative " + adType);
    }
}
