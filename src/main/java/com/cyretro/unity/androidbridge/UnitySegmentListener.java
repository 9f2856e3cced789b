/*
 * Callback that gets the user segment as text, possibly empty.
 */
package com.cyretro.unity.androidbridge;

public interface UnitySegmentListener {
    void onSegmentRecieved(String segment);
}
