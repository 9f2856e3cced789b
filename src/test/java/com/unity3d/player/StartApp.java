/*
 * Runs the app end to end inside Robolectric: accepts the consent dialog, follows each activity
 * the app starts until one starts nothing, prints that screen's view tree, then makes the calls
 * the game's ad scripts make on the bridge, with all Android log output echoed to standard output.
 */
package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.by.kgsy.mi.R;
import com.cyretro.unity.androidbridge.AndroidBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Robolectric hosts the app. Run as mvn -B test -Dtest=StartApp; the plain test run
 * leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Echoes every log call to the console as it happens, the ad and Unity lines included.
        ShadowLog.stream = System.out;
        Activity current = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_consent).performClick();

        // Android's part: start each activity that the app asked for, in turn.
        for (Intent next; (next = shadowOf(current).getNextStartedActivity()) != null; ) {
            // Looks up the class named in the intent; asSubclass fails with ClassCastException if
            // it is not an Activity.
            Class<? extends Activity> started = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            // Passing the intent gives the new activity the extras its starter put there.
            current = Robolectric.buildActivity(started, next).setup().get();
        }
        System.out.println("On screen: " + current.getClass().getName());
        print(current.findViewById(android.R.id.content), "  ");

        // The Unity game's part: its ad scripts call the bridge.
        AndroidBridge bridge = AndroidBridge.getInstance();
        // These run after the last activity is up, because the bridge passes events to the game
        // only while a Unity activity exists.
        bridge.init("appKey");
        bridge.showRewardedVideo();
        bridge.loadInterstitial();
        bridge.showInterstitial();
        bridge.loadBanner("BANNER", 1, 0, 0, "DefaultBanner");
    }

    /**
     * Prints depth first, two more spaces per level; an ImageView also shows the entry name of the
     * resource its drawable came from, such as shil.
     */
    private static void print(View view, String indent) {
        String image = view instanceof ImageView
                ? " " + view.getResources().getResourceEntryName(shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId())
                : "";
        System.out.println(indent + view.getClass().getName() + image);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
