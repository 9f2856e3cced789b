/*
 * After a UnityPlayerActivity starts, asserts that resource names map to the app's R ids for a
 * drawable, layout, view id, string and style, and that unknown names give 0 or an empty array.
 */
package com.miui.zeus.mimo.sdk;

import static org.junit.Assert.assertEquals;

import com.by.kgsy.mi.R;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class F4Test {

    @Test
    public void findsTheAppResourcesByNameAfterTheGameStartedTheAdSdk() {
        Robolectric.buildActivity(UnityPlayerActivity.class).setup();

        assertEquals(R.drawable.shil, f4.d("shil"));
        assertEquals(R.layout.activity_protocol, f4.e("activity_protocol"));
        assertEquals(R.id.bt_consent, f4.f("bt_consent"));
        assertEquals(R.string.consent, f4.g("consent"));
        assertEquals(R.style.FullScreenDialog, f4.h("FullScreenDialog"));
        // Resource id 0 is never a valid id on Android, so it marks a name the app lacks.
        assertEquals(0, f4.d("no_such_drawable"));
        assertEquals(0, f4.a(RuntimeEnvironment.getApplication(), "NoSuchStyleable").length);
    }
}
