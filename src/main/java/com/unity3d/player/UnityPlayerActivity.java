/*
 * Hosts the Unity game: onCreate wraps a UnityPlayer view in a full-screen FrameLayout, overlays a
 * privacy-policy button and a rating icon, and starts the game-center login and the ad SDK. It
 * also registers a receiver that turns "AdTest" broadcasts into ad calls, made by reflection on an
 * ad manager object. After that the activity mostly forwards input, configuration, memory and
 * lifecycle events to mUnityPlayer. The back key is diverted to the SDK's exit dialog, which can
 * kill the process.
 */
package com.unity3d.player;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.boot.Logger;
import com.android.boot.ad.AdInitCallback;
import com.android.boot.ad.RewardCallback;
import com.android.boot.ad.proxy.RefInvoke;
import com.by.kgsy.mi.R;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.Objects;

public class UnityPlayerActivity extends Activity
        implements IUnityPlayerLifecycleEvents {

    /**
     * Created in onCreate and never reassigned. Some callbacks null-check it, while onResume and
     * the input handlers rely on onCreate having set it already.
     */
    protected UnityPlayer mUnityPlayer;
    private ImageView ageRatingIcon;
    /**
     * Shared singleton that onPause dereferences, so it has to be assigned at the end of onCreate
     * before the first pause.
     */
    private GameSoundManager soundManager;
    private BroadcastReceiver adReceiver;

    // 定义图标大小（dp）
    private static final int AGE_RATING_ICON_SIZE_DP = 60;
    // 定义图标距离底部和右侧的边距（dp）
    private static final int AGE_RATING_ICON_MARGIN_DP = 16;

    /**
     * Only a back-key press takes the normal dispatch path, which lets onKeyDown open the exit
     * dialog. Every other key event, including the back key's release, goes straight to Unity
     * without reaching onKeyDown or onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        return (event.getAction() == KeyEvent.ACTION_DOWN &&
                event.getKeyCode() == KeyEvent.KEYCODE_BACK) ? super.dispatchKeyEvent(event) : mUnityPlayer.injectEvent(event);
    }

    /**
     * Only logs; neither overload uses its argument or calls the SDK.
     */
    public void doLogin(MiAccountInfo miAccountInfo){
        Log.d("XiaoMiSDK", "doLogin called with MiAccountInfo");
    }

    public void doLogin(OnLoginProcessListener onLoginProcessListener){
        Log.d("XiaoMiSDK", "doLogin called with OnLoginProcessListener");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    /**
     * Posts one launch of this activity per argument on the main looper, each after its own delay
     * in milliseconds. For example, (0, 1000) starts it immediately and again one second later,
     * and a call with no arguments posts nothing.
     */
    public void backToCurrentActivity(long... delayTime) {
        // 创建 Handler 并指定要在主线程上执行任务
        Handler handler = new Handler(Looper.getMainLooper());

        for (long currentDelay : delayTime) {
            // 使用 postDelayed 方法延迟执行 Runnable 任务
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 在指定的延迟时间后，启动 UnityPlayerActivity
                    startActivity(new Intent(UnityPlayerActivity.this, UnityPlayerActivity.class));
                }
            }, currentDelay);
        }
    }

    /**
     * Despite its name this does not use a WebView: it hands the URL to whichever app handles
     * ACTION_VIEW. If no app can, the exception from startActivity is caught and only logged.
     */
    private void openWebView(String url) {
        Log.d("WebView", "Attempting to open URL: " + url);

        // Opens the URL in an external browser
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        try {
            startActivity(browserIntent);
        } catch (Exception e) {
            Log.e("WebView", "Failed to open URL: " + url, e);
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        // requestWindowFeature must run before any content is set, which is why it comes ahead of
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // The "unity" extra is passed through the override hook and written back before
        // UnityPlayer is constructed, so any change a subclass makes is already in the intent when
        // the player is created.
        getIntent().putExtra("unity", updateUnityCommandLineArguments(getIntent().getStringExtra("unity")));
        // This activity is both the context and the lifecycle listener, which is how
        // onUnityPlayerQuitted and onUnityPlayerUnloaded get called back here.
        mUnityPlayer = new UnityPlayer(this, this);

        FrameLayout rootLayout = new FrameLayout(this); // Create a new FrameLayout
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )); // Set LayoutParams for the root layout (full screen)

        // Add UnityPlayer to the root layout
        rootLayout.addView(mUnityPlayer, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        )); // UnityPlayer should fill the root layout

        // Set the root layout as the content view
        setContentView(rootLayout);

        mUnityPlayer.requestFocus(); // Request focus for UnityPlayer

        // Privacy policy button
        ImageView hxPrivacyButton = new ImageView(this);
        hxPrivacyButton.setImageResource(R.drawable.hx_privacy);
        // 70 by 70 is in raw pixels, so the button's physical size depends on screen density.
        FrameLayout.LayoutParams privacyButtonParams = new FrameLayout.LayoutParams(70, 70);
        privacyButtonParams.gravity = Gravity.BOTTOM | Gravity.LEFT; // Position it at bottom left
        hxPrivacyButton.setLayoutParams(privacyButtonParams);
        // Added to the player view rather than to rootLayout; as its last child it is drawn over
        // the game.
        mUnityPlayer.addView(hxPrivacyButton); // Add it on top of the Unity player

       hxPrivacyButton.setOnClickListener(v -> {
           openWebView("http://203.0.113.10:8080/index.html");
      });

        // Setup age rating icon after other UI elements
        setupAgeRatingIcon(rootLayout); // Pass rootLayout to setupAgeRatingIcon

        // Both the login result code here and the ad SDK's init outcome below are only logged.
        // Nothing waits for or checks them before the game runs or before the ad receiver makes
        // its calls.
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int i, MiAccountInfo miAccountInfo) {
                Logger.log("登录 => " + i);
            }
        });

        // AD
        MiMoNewSdk.init(this, "YOUR_MIMO_APP_ID", "极速冲锋",new MIMOAdSdkConfig(false,false), new IMediationConfigInitListener() {
            @Override
            public void onFailed(int i) {
                Logger.log("MiMoNewSdk init onFailed"+i);
            }
            @Override
            public void onSuccess() {
                Logger.log("MiMoNewSdk init onSuccess");
            }
        });

        // Reads the string extra "ID" and maps each of "0" through "7" to a call on
        // AdInitCallback.adManagerInstance made through RefInvoke, mostly naming a static field of
        // com.android.boot.ad.AdManager as the ad kind. A missing ID returns at once, and any
        // other value matches no case and is ignored.
        adReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String id = intent.getStringExtra("ID");
                if (id == null) {
                    return;
                }
                switch (id) {
                    case "0":
                        // The reward callbacks are empty, so a completed or failed reward has no
                        // effect here.
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "showReward", new RewardCallback() {
                            @Override
                            public void onReward() {
                            }

                            @Override
                            public void onFailed() {
                            }
                        });
                        break;
                    case "1":
                        // Cases "1", "6" and "7" pass 3000 and cases "2", "3" and "5" pass 4000 to
                        // sendMessage, always followed by false and the looked-up ad kind.
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 3000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "Interstitial"));
                        break;
                    case "2":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 4000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateA"));
                        break;
                    case "3":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 4000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateB"));
                        break;
                    case "4":
                        // The lambda reads adManagerInstance and its containerTemplateC field only
                        // when it runs, 300 ms later on the main looper, not when the broadcast
                        // arrives.
                        new Handler(Looper.getMainLooper()).postDelayed(() -> RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "showNative",
                                RefInvoke.getFieldObj(AdInitCallback.adManagerInstance, "containerTemplateC"),
                                RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateC"), false), 300);
                        break;
                    case "5":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 4000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "TemplateD"));
                        break;
                    case "6":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 3000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "FullInterstitial"));
                        break;
                    case "7":
                        RefInvoke.invokeMethod(AdInitCallback.adManagerInstance, "sendMessage", 3000, false, RefInvoke.getStaticFieldObj("com.android.boot.ad.AdManager", "Banner"));
                        break;
                }
            }
        };
        IntentFilter adFilter = new IntentFilter("AdTest");
        // From API 33 the receiver is registered with RECEIVER_NOT_EXPORTED, so it takes
        // broadcasts only from within the app; older versions have no such flag and use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(adReceiver, adFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(adReceiver, adFilter);
        }

        // 获取游戏声音管理器实例
        soundManager = GameSoundManager.getInstance();
    }

    /**
     * The early returns mean repeated calls do not stack icons: a null root, an icon already
     * attached, or a missing drawable leaves the layout unchanged. In the last case ageRatingIcon
     * is reset to null, so a later call tries again.
     */
    private void setupAgeRatingIcon(FrameLayout rootLayout) {
        if (rootLayout == null) {
            Log.e("AgeRating", "Root layout is null! Cannot add age rating icon.");
            return;
        }

        if (ageRatingIcon != null && ageRatingIcon.getParent() != null) {
            // Icon is already attached, no need to re-add
            return;
        }

        ageRatingIcon = new ImageView(this);
        try {
            ageRatingIcon.setImageResource(R.drawable.shil);
        } catch (Resources.NotFoundException e) {
            ageRatingIcon = null; // Mark as failed to load
            return;
        }

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        float density = dm.density;
        int iconSizePx = 70;
        int marginPx = 70;

        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(
                iconSizePx, iconSizePx
        );

        iconParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
        iconParams.bottomMargin = marginPx;
        iconParams.rightMargin = marginPx;

        ageRatingIcon.setLayoutParams(iconParams);

        // Add to the root layout, which is then set as the content view
        rootLayout.addView(ageRatingIcon);

        // Neither clickable nor focusable, so touches on it are not consumed and fall through to
        // the game view beneath, and it never takes key focus.
        ageRatingIcon.setClickable(false);
        ageRatingIcon.setFocusable(false);

        Log.d("AgeRating", "Age rating icon added to bottom-right.");
    }

    /**
     * Shows the SDK's exit dialog. Code 10001 kills this process at once, skipping onPause and
     * onDestroy, while any other code only logs and leaves the game running.
     */
    private void triggerXiaomiExitDialog() {
        Log.d("XiaomiExit", "Triggering Xiaomi Exit Dialog.");
        MiCommplatform.getInstance().miAppExit(this, new OnExitListner() {
            @Override
            public void onExit(int code) {
                Log.d("XiaomiExit", "Xiaomi SDK onExit callback, code: " + code);
                if (code == 10001) {
                    // User chose to exit from the Xiaomi dialog
                    Log.d("XiaomiExit", "User selected exit via Xiaomi SDK. Killing process.");
                    android.os.Process.killProcess(android.os.Process.myPid());
                } else {
                    Log.d("XiaomiExit", "User cancelled exit or other code: " + code);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        Log.d("Lifecycle", "onDestroy");
        // Unregistered first, matching the registration in onCreate, so no ad broadcast is handled
        // while the player is being torn down; the player is then destroyed before
        // super.onDestroy.
        unregisterReceiver(adReceiver);
        if (mUnityPlayer != null) mUnityPlayer.destroy();
        super.onDestroy();
    }

    @Override
    public boolean onGenericMotionEvent(MotionEvent motionEvent) {
        return mUnityPlayer.injectEvent(motionEvent);
    }


    /**
     * Consuming the back press prevents the default finish; the game keeps running unless the exit
     * dialog's callback kills the process.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Check if the back button was pressed (ACTION_DOWN)
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("XiaomiExit", "Back button pressed. Triggering Xiaomi Exit Dialog.");
            triggerXiaomiExitDialog(); // Call the method to trigger the Xiaomi Exit Dialog

            // Consume the event so the default back behavior doesn't also fire.
            return true;
        }
        // For all other key events, pass them to the UnityPlayer
        return mUnityPlayer.injectEvent(event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return mUnityPlayer.injectEvent(event);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mUnityPlayer != null) mUnityPlayer.lowMemory();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the launch one, and
        // Unity receives the same intent.
        setIntent(intent);
        if (mUnityPlayer != null) mUnityPlayer.newIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("Lifecycle", "onPause");
        MultiWindowSupport.saveMultiWindowMode(this);
        // When resizable windows are allowed, the player keeps running while paused but still
        // visible, and onStop pauses it instead; in that case the sound flag is left untouched as
        // well.
        if (MultiWindowSupport.getAllowResizableWindow(this)) return;

        if (mUnityPlayer != null) mUnityPlayer.pause();

        // 根据 Activity 状态暂停或停止声音
        if (isFinishing()) {
            // A finishing activity is leaving for good, so the flag is stopped rather than paused;
            // both calls only clear the GameSoundManager flag.
            soundManager.stopSound(); // Activity 销毁时停止声音
        } else {
            soundManager.pauseSound(); // Activity 暂停时暂停声音
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("Lifecycle", "onResume");
        mUnityPlayer.resume();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("Lifecycle", "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("Lifecycle", "onStop");
        // Counterpart to the early return in onPause: with resizable windows the player is paused
        // only once the activity is no longer visible.
        if (MultiWindowSupport.getAllowResizableWindow(this) && mUnityPlayer != null) mUnityPlayer.pause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return mUnityPlayer.injectEvent(event);
    }


    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        if (level == TRIM_MEMORY_RUNNING_CRITICAL)
            if (mUnityPlayer != null) mUnityPlayer.lowMemory();
    }

    @Override
    public void onUnityPlayerQuitted() {
        Log.d("Lifecycle", "onUnityPlayerQuitted");
    }

    @Override
    public void onUnityPlayerUnloaded() {
        Log.d("Lifecycle", "onUnityPlayerUnloaded");
        // When Unity unloads, the task is sent to the background instead of finishing, so this
        // activity stays alive.
        moveTaskToBack(true);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (mUnityPlayer != null) mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Hook for subclasses to adjust the Unity command line arguments
    protected String updateUnityCommandLineArguments(String baseArguments) {
        // The default returns its argument unchanged, which is null when the launch intent has no
        // "unity" extra.
        return baseArguments;
    }

    private void ShowLog(String msg) {
        Log.d("UnityPlayerActivity", msg);
    }
}
