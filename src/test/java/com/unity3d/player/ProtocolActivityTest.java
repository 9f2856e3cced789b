/*
 * Tests the consent screen that opens the app: on first start a dialog shows the privacy page in a
 * web view; consent saves "agree" as true in the "aa" preferences, logs the agreement, starts
 * MyMainActivity and finishes; a stored consent skips the dialog; refusal ends the process with
 * status 0 and starts nothing.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.webkit.WebView;

import com.by.kgsy.mi.R;
import com.yyxx.buin.activity.MyMainActivity;

import java.security.Permission;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ProtocolActivityTest {

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so a second call sees the
     * next start, or null.
     */
    private static String startedClass(ProtocolActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstStartShowsPrivacyPageAndConsentGoesOn() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Robolectric clears dialog state between tests, so this is the dialog from this test's
        // own start.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.wv_privacy_content);
        assertEquals("http://203.0.113.10:8080/index.html", shadowOf(webView).getLastLoadedUrl());

        dialog.findViewById(R.id.bt_consent).performClick();

        // Consent is stored before the next activity opens, so a later start finds it, as
        // laterStartWithConsentStoredGoesStraightOn relies on.
        assertTrue(activity.getSharedPreferences("aa", Context.MODE_PRIVATE).getBoolean("agree", false));
        assertEquals("onUserAgreed", ShadowLog.getLogsForTag("MiCommplatform").get(0).msg);
        assertEquals(MyMainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterStartWithConsentStoredGoesStraightOn() {
        // commit writes synchronously, so the value is there when the activity reads it during
        // setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("aa", Context.MODE_PRIVATE)
                .edit().putBoolean("agree", true).commit();
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();

        // Null means no dialog was shown during this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MyMainActivity.class.getName(), startedClass(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refuseEndsTheApp() {
        ProtocolActivity activity = Robolectric.buildActivity(ProtocolActivity.class).setup().get();
        // Kept so the finally block can put it back; a manager left in place would keep blocking
        // exits in later tests.
        SecurityManager previous = System.getSecurityManager();
        // System.exit would end the test JVM: the exit is turned into an exception here.
        System.setSecurityManager(new SecurityManager() {
            // Allowing every other permission means only the exit is intercepted.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The status goes into the message so the test can check that the app exits with
                // 0.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.bt_refuse).performClick();
            // Reached only if the click returned without trying to exit.
            fail("refuse did not end the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(previous);
        }
        // Refusal starts no further activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
