// Stand-in for the channel's ad framework: the rewarded ad's result listener.
package com.android.boot.ad;

public interface RewardCallback {
    void onReward();

    void onFailed();
}
