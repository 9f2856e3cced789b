/*
 * Empty interface: a holder can store such a listener but call nothing.
 */
package com.cyretro.unity.androidbridge;

public interface UnityLevelPlayInterstitialListener {
}
