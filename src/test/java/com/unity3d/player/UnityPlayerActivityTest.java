/*
 * Robolectric tests of the game activity, each on a fresh activity built through setup: its view
 * layout and privacy link, the "AdTest" broadcast that picks an ad by ID, the back-key exit
 * dialog, forwarding of input and lifecycle calls to the UnityPlayer, sound on pause, and delayed
 * restarts. Results are read from the log tags written by UnityPlayer, AdManager and Logger, and
 * from Robolectric's record of started activities.
 */
package com.unity3d.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.by.kgsy.mi.R;

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {
    /**
     * Kept so tests can drive single lifecycle steps after setup.
     */
    private ActivityController<UnityPlayerActivity> controller;
    private UnityPlayerActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        activity = controller.get();
    }

    private static List<String> messages(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due in that span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Consumes the intent it reads, so two calls check two separate starts.
     */
    private String nextStartedClass() {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gameScreenShowsUnityViewPrivacyButtonAndAgeRatingIcon() {
        // The root FrameLayout holds the UnityPlayer at index 0 and the age rating icon at index
        // 1; the privacy button lies inside the UnityPlayer view.
        FrameLayout root = (FrameLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertSame(activity.mUnityPlayer, root.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.mUnityPlayer.getLayoutParams().height);
        ImageView privacyButton = (ImageView) activity.mUnityPlayer.getChildAt(0);
        assertEquals(R.drawable.hx_privacy, shadowOf(privacyButton.getDrawable()).getCreatedFromResId());
        ImageView ageRatingIcon = (ImageView) root.getChildAt(1);
        assertEquals(R.drawable.shil, shadowOf(ageRatingIcon.getDrawable()).getCreatedFromResId());

        // The click opens the privacy page in a browser through an ACTION_VIEW intent.
        privacyButton.performClick();
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://203.0.113.10:8080/index.html", browser.getDataString());

        // Exactly these two Logger lines, in this order, come from the activity's start.
        assertEquals(List.of("登录 => -1", "MiMoNewSdk init onSuccess"), messages("Logger"));
    }

    @Test
    public void adTestBroadcastShowsTheAdItNames() {
        // Entry i is the one AdManager line expected for the extra ID i; ID "1", for example,
        // schedules the Interstitial with a 3000 ms delay.
        String[] shown = {"showReward", "sendMessage Interstitial in 3000 ms", "sendMessage TemplateA in 4000 ms",
                "sendMessage TemplateB in 4000 ms", "showNative TemplateC", "sendMessage TemplateD in 4000 ms",
                "sendMessage FullInterstitial in 3000 ms", "sendMessage Banner in 3000 ms"};
        for (int id = 0; id < shown.length; id++) {
            ShadowLog.clear();
            activity.sendBroadcast(new Intent("AdTest").putExtra("ID", String.valueOf(id)));
            // Runs what the broadcast posted to the main thread; most IDs log at once.
            shadowOf(Looper.getMainLooper()).idle();
            // ID 4, the native TemplateC, logs nothing at first and shows up only after 300 more
            // ms.
            if (id == 4) {
                assertEquals(List.of(), messages("AdManager"));
                idleFor(300);
            }
            assertEquals(List.of(shown[id]), messages("AdManager"));
        }
        ShadowLog.clear();
        // Without an ID extra nothing is shown, even after 300 ms.
        activity.sendBroadcast(new Intent("AdTest"));
        idleFor(300);
        assertEquals(List.of(), messages("AdManager"));
    }

    @Test
    public void backKeyAsksToExitAndOnlyExitKillsTheProcess() {
        // Key down of back opens the exit dialog; the negative button closes it and leaves the
        // process alive, the positive one kills it.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void otherKeysTouchesAndMotionGoToUnity() {
        ShadowLog.clear();
        // Neither another key nor back's key up opens the dialog; both go to Unity.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        activity.onTouchEvent(touch);
        activity.onGenericMotionEvent(touch);

        // The two keys, the touch and the generic motion give four injectEvent lines.
        assertEquals(4, messages("Unity").stream().filter(msg -> msg.startsWith("injectEvent")).count());
        // Null means no exit dialog was shown in this test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void lifecycleReachesUnityAndPauseSilencesTheSound() {
        // Pausing stops sound that was playing.
        GameSoundManager.getInstance().playSound();
        ShadowLog.clear();
        controller.pause();
        assertFalse(GameSoundManager.getInstance().isSoundPlaying());
        controller.resume();
        // In multi-window mode, pause and stop together give Unity one pause, and restart and
        // resume one resume, as the expected list shows.
        shadowOf(activity).setInMultiWindowMode(true);
        controller.pause().stop();
        shadowOf(activity).setInMultiWindowMode(false);
        controller.restart().resume();
        activity.onWindowFocusChanged(false);
        activity.onConfigurationChanged(new Configuration());
        controller.newIntent(new Intent());
        // onLowMemory and the RUNNING_CRITICAL trim each give lowMemory; the UI_HIDDEN trim gives
        // nothing, hence two lowMemory lines.
        activity.onLowMemory();
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        activity.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        GameSoundManager.getInstance().playSound();
        // Finishing and then tearing down gives Unity a pause and a destroy, and leaves the sound
        // stopped though it was playing.
        activity.finish();
        controller.pause().stop().destroy();

        assertFalse(GameSoundManager.getInstance().isSoundPlaying());
        assertEquals(List.of("pause", "resume", "pause", "resume", "windowFocusChanged false", "configurationChanged",
                "newIntent", "lowMemory", "lowMemory", "pause", "destroy"), messages("Unity"));
    }

    @Test
    public void backToCurrentActivityStartsTheGameAfterEachDelay() {
        // Each delay counts from this call: one start at 100 ms, none more until 500 ms, then a
        // second.
        activity.backToCurrentActivity(100, 500);
        idleFor(100);
        assertEquals(UnityPlayerActivity.class.getName(), nextStartedClass());
        assertNull(shadowOf(activity).getNextStartedActivity());
        idleFor(400);
        assertEquals(UnityPlayerActivity.class.getName(), nextStartedClass());
    }
}
