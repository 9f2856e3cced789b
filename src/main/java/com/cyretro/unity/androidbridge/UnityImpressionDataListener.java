/*
 * Callback that gets impression data as one string, such as "{}".
 */
package com.cyretro.unity.androidbridge;

public interface UnityImpressionDataListener {
    void onImpressionSuccess(String impressionData);
}
