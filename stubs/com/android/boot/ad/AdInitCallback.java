// Stand-in for the channel's ad framework: holds the ad manager, ready however the game starts.
package com.android.boot.ad;

public class AdInitCallback {
    public static AdManager adManagerInstance = new AdManager();
}
