/*
 * Acts as the Java side of a Unity ad-mediation plugin: one shared instance takes calls from the
 * game, stores the listeners the game registers, and answers most requests locally with fixed
 * results. Rewarded video and interstitial shows are handed to GameApi. The outcome of a rewarded
 * show becomes a fixed sequence of listener callbacks. Events for game scripts go through
 * sendUnityEvent to a single named Unity game object, and the many on... methods only map a
 * callback to an event name and a string payload. Banner state lives in mIsBannerLoaded, so only
 * one banner load runs until destroyBanner clears it.
 */
package com.cyretro.unity.androidbridge;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;

import celb.utils.MLog;

import com.cyretro.mediationsdk.model.Placement;
import com.unity3d.player.UnityPlayer;

import gamelib.GameApi;
import gamelib.api.IRewardCall;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The private constructor and the eagerly built mInstance make this a singleton, so every caller
 * shares the same listeners, handler and banner flag.
 */
public class AndroidBridge {

    private static final String GitHash = "6e4f83a";
    /**
     * Created when the class is initialised; getInstance hands back this same object.
     */
    public static final AndroidBridge mInstance = new AndroidBridge();
    private final int BANNER_POSITION_TOP = 1;
    /**
     * Target object for every UnitySendMessage call in sendUnityEvent, so the game needs a game
     * object with exactly this name to receive any of the events.
     */
    private final String IRONSOURCE_EVENT_GAMEOBJECT = "IronSourceEvents";
    private final String PLACEMENT_NAME = "placement_name";
    private final String REWARD_AMOUNT = "reward_amount";
    private final String REWARD_NAME = "reward_name";
    public FrameLayout mBannerContainer = null;
    /**
     * Set by the five-argument loadBanner and cleared by destroyBanner; the six-argument
     * loadBanner neither reads nor changes it.
     */
    public boolean mIsBannerLoaded = false;
    private boolean mIsInitBannerCalled = false;
    /**
     * Each listener stays null until its setter is called, and every place that fires one of these
     * listeners checks it for null first.
     */
    private UnityInitializationListener mUnityInitializationListener;
    private UnityRewardedVideoListener mUnityRewardedVideoListener;
    private UnityRewardedVideoManualListener mUnityRewardedVideoManualListener;
    private UnityInterstitialListener mUnityInterstitialListener;
    private UnityOfferwallListener mUnityOfferwallListener;
    private UnitySegmentListener mUnitySegmentListener;
    private UnityBannerListener mUnityBannerListener;
    private UnityLevelPlayBannerListener mUnityLevelPlayBannerListener;
    private UnityImpressionDataListener mUnityImpressionDataListener;
    /**
     * Bound to the main looper, so work posted here runs on the UI thread whatever thread posts
     * it.
     */
    public Handler mUIHandler = new Handler(Looper.getMainLooper());
    /**
     * These wrappers own the LevelPlay-style listeners; this class only forwards the setters to
     * them and never fires their callbacks itself.
     */
    private LevelPlayRewardedVideoWrapper mLevelPlayRewardedVideoWrapper = new LevelPlayRewardedVideoWrapper();
    private LevelPlayInterstitialWrapper mLevelPlayInterstitialWrapper = new LevelPlayInterstitialWrapper();

    /***********************************************************************************
     *
     * CONSTRUCTORS
     *
     ***********************************************************************************/
    private AndroidBridge() {
    }

    /***********************************************************************************
     *
     * LIFE CYCLE METHODS START
     *
     ***********************************************************************************/
    public void onPause() {
    }

    /**
     * Both lifecycle hooks are empty, so pausing or resuming the activity changes no state here.
     */
    public void onResume() {
    }

    /***********************************************************************************
     *
     * LIFE CYCLE METHODS END
     *
     ***********************************************************************************/


    /***********************************************************************************
     *
     * LISTENERS METHODS
     *
     ***********************************************************************************/
    public void setUnityInitializationListener(UnityInitializationListener unityInitializationListener) {
        // Replaces any earlier listener; passing null silences the initialization callback fired
        // by init and sendMessage.
        mUnityInitializationListener = unityInitializationListener;
    }

    /**
     * The flag is ignored, and no state changes.
     */
    public void setClientSideCallbacks(boolean useClientSide) {
    }

    public void setUnityRewardedVideoListener(UnityRewardedVideoListener unityRewardedVideoListener) {
        mUnityRewardedVideoListener = unityRewardedVideoListener;
    }

    public void setUnityRewardedVideoManualListener(UnityRewardedVideoManualListener unityRewardedVideoManualListener) {
        mUnityRewardedVideoManualListener = unityRewardedVideoManualListener;
    }

    public void setUnityRewardedVideoLevelPlayListener(UnityLevelPlayRewardedVideoListener listener) {
        // Stored in the wrapper, not in a field of this class, so the rewarded flows below never
        // reach it.
        mLevelPlayRewardedVideoWrapper.setLevelPlayRewardedVideoListener(listener);
    }

    public void setUnityRewardedVideoManualLevelPlayListener(UnityLevelPlayRewardedVideoManualListener listener) {
        mLevelPlayRewardedVideoWrapper.setLevelPlayManualRewardedVideoListener(listener);
    }

    public void setUnityInterstitialListener(UnityInterstitialListener unityInterstitialListener) {
        mUnityInterstitialListener = unityInterstitialListener;
    }

    public void setUnityInterstitialLevelPlayListener(UnityLevelPlayInterstitialListener listener) {
        mLevelPlayInterstitialWrapper.setInterstitialLevelPlaylistener(listener);
    }

    public void setUnityOfferwallListener(UnityOfferwallListener unityOfferwallListener) {
        mUnityOfferwallListener = unityOfferwallListener;
    }

    public void setUnitySegmentListener(UnitySegmentListener unitySegmentListener) {
        mUnitySegmentListener = unitySegmentListener;
    }

    public void setUnityBannerListener(UnityBannerListener unityBannerListener) {
        mUnityBannerListener = unityBannerListener;
    }

    public void setUnityBannerLevelPlayListener(UnityLevelPlayBannerListener listener) {
        mUnityLevelPlayBannerListener = listener;
    }

    public void setUnityImpressionDataListener(UnityImpressionDataListener listener) {
        mUnityImpressionDataListener = listener;
    }

    /***********************************************************************************
     *
     * LISTENERS METHODS
     *
     ***********************************************************************************/
    /***********************************************************************************
     *
     * IMPRESSION DATA KEYS
     *
     ***********************************************************************************/

    public static final String IMPRESSION_DATA_KEY_AUCTION_ID = "auctionId";
    public static final String IMPRESSION_DATA_KEY_AD_UNIT = "adUnit";
    public static final String IMPRESSION_DATA_KEY_COUNTRY = "country";
    public static final String IMPRESSION_DATA_KEY_ABTEST = "ab";
    public static final String IMPRESSION_DATA_KEY_SEGMENT_NAME = "segmentName";
    public static final String IMPRESSION_DATA_KEY_PLACEMENT = "placement";
    public static final String IMPRESSION_DATA_KEY_AD_NETWORK = "adNetwork";
    public static final String IMPRESSION_DATA_KEY_INSTANCE_NAME = "instanceName";
    public static final String IMPRESSION_DATA_KEY_INSTANCE_ID = "instanceId";
    public static final String IMPRESSION_DATA_KEY_PRECISION = "precision";
    public static final String IMPRESSION_DATA_KEY_ENCRYPTED_CPM = "encryptedCPM";
    public static final String IMPRESSION_DATA_KEY_LIFETIME_REVENUE = "lifetimeRevenue";
    public static final String IMPRESSION_DATA_KEY_REVENUE = "revenue";

    /***********************************************************************************
     *
     * SINGLETON
     *
     ***********************************************************************************/
    public static synchronized AndroidBridge getInstance() {
        // Returns the instance built at class initialisation, so the result is never null.
        return mInstance;
    }


    public Activity getUnityActivity() {
        // Null until Unity sets its current activity; sendUnityEvent checks the same field before
        // sending.
        return UnityPlayer.currentActivity;
    }

    /***********************************************************************************
     *
     * BRIDGE METHODS
     *
     ***********************************************************************************/
    public void sendUnityEvent(String event) {
        // Sends the event with an empty payload.
        sendUnityEvent(event, "");
    }

    public void sendUnityEvent(String event, String params) {
        try {
            // With no current activity the event is skipped silently, and any exception from the
            // native send is printed rather than thrown, so callers never see a failure.
            if (UnityPlayer.currentActivity != null) {
                // A null or empty params becomes "", so Unity never receives a null payload.
                UnityPlayer.UnitySendMessage(IRONSOURCE_EVENT_GAMEOBJECT, event, TextUtils.isEmpty(params) ? "" : params);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String parseErrorToEvent() {
        // The no-argument form returns an empty string, while the two-argument form returns "{}".
        return "";
    }

    public void setPluginData(String pluginType, String pluginVersion, String pluginFrameworkVersion) {
        // Only logs the three values, concatenated with no separator.
        Log.e("ironads", "setPluginData + " + pluginType + pluginVersion + pluginFrameworkVersion);
    }

    public void setLanguage(String language) {

    }

    public void setGender(String gender) {

    }

    public String getAdvertiserId() {
        Log.e("ironads", "getAdvertiserId");
        // The id is empty; callers get "" rather than null.
        return "";
    }

    public void validateIntegration() {
        Log.e("ironads", "validateIntegration");
    }

    public void setAge(int age) {
    }

    public void shouldTrackNetworkState(boolean track) {
        Log.e("ironads", "shouldTrackNetworkState " + track);
    }

    public boolean setDynamicUserId(String dynamicUserId) {
        Log.e("ironads", "setDynamicUserId + " + dynamicUserId);
        // Reports success without storing the id.
        return true;
    }

    public void setAdaptersDebug(boolean adaptersDebug) {
        Log.e("ironads", "setAdaptersDebug + " + adaptersDebug);
    }

    public void setMediationSegment(String segment) {
        Log.e("ironads", "setMediationSegment + " + segment);
    }

    public void setUserId(String userId) {
        Log.e("ironads", "setUserId + " + userId);
    }

    public void init(String appKey) {
        // This overload reports completion synchronously on the caller's thread and sends no
        // impression or segment data, unlike the two-argument overload.
        Log.e("ironads", "init111 + " + appKey);
        mIsInitBannerCalled = true;
        if (mUnityInitializationListener != null) {
            mUnityInitializationListener.onSdkInitializationCompleted();
        }
    }

    public void init(String appKey, String[] adUnits) {
        // adUnits must be non-null for the loop; an empty array logs nothing but still schedules
        // the delayed completion.
        for (String adUnit : adUnits) {
            Log.e("ironads", "init + " + appKey + adUnit);
        }
        mIsInitBannerCalled = true;
        // Posted through mUIHandler, so this overload may be called from any thread. The completion
        // callback and the events in sendMessage arrive about 1000 ms later on the main thread,
        // while init(String) reports completion synchronously.
        mUIHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main thread once the delay has passed.
                sendMessage();
            }
        }, 1000);
    }

    /**
     * Fires three notifications in a fixed order: initialization complete, then an impression-data
     * JSON, then a segment with an empty name. Each listener is skipped if it is unset.
     */
    public void sendMessage() {
        if (mUnityInitializationListener != null) {
            mUnityInitializationListener.onSdkInitializationCompleted();
        }
        try {
            JSONObject impressionData = new JSONObject();
            // With Android's org.json, putting a null value removes the key instead of storing it,
            // so after these thirteen puts the object is still empty and toString gives "{}".
            impressionData.put(IMPRESSION_DATA_KEY_AUCTION_ID, null);
            impressionData.put(IMPRESSION_DATA_KEY_AD_UNIT, null);
            impressionData.put(IMPRESSION_DATA_KEY_COUNTRY, null);
            impressionData.put(IMPRESSION_DATA_KEY_ABTEST, null);
            impressionData.put(IMPRESSION_DATA_KEY_SEGMENT_NAME, null);
            impressionData.put(IMPRESSION_DATA_KEY_PLACEMENT, null);
            impressionData.put(IMPRESSION_DATA_KEY_AD_NETWORK, null);
            impressionData.put(IMPRESSION_DATA_KEY_INSTANCE_NAME, null);
            impressionData.put(IMPRESSION_DATA_KEY_INSTANCE_ID, null);
            impressionData.put(IMPRESSION_DATA_KEY_PRECISION, null);
            impressionData.put(IMPRESSION_DATA_KEY_ENCRYPTED_CPM, null);
            impressionData.put(IMPRESSION_DATA_KEY_LIFETIME_REVENUE, null);
            impressionData.put(IMPRESSION_DATA_KEY_REVENUE, null);

            // The impression listener therefore receives "{}". Any exception while building the
            // JSON is swallowed, and the segment callback below still runs.
            if (mUnityImpressionDataListener != null) {
                mUnityImpressionDataListener.onImpressionSuccess(impressionData.toString());
            }
        } catch (Exception e) {
        }
        if (mUnitySegmentListener != null) {
            // The segment name passed on is always empty.
            mUnitySegmentListener.onSegmentRecieved("");
        }
    }

    /**
     * Ignores size, position, offsets, placement and the adaptive flag. It tells only the banner
     * listener that a banner loaded, sends no Unity event, and does not set mIsBannerLoaded.
     */
    public void loadBanner(String bannerSize, int bannerPosition, int offsetY, int offsetX, String placementName, boolean adaptive) {
        if (mUnityBannerListener != null) {
            mUnityBannerListener.onBannerAdLoaded();
        }
    }

    /**
     * Only logs; no listener or Unity event is fired.
     */
    public void initISDemandOnly(String appKey, String[] adUnits) {
        Log.e("ironads", "initISDemandOnly + " + appKey);
    }

    /**
     * Before the show result is known, this tells Unity that rewarded video is available and sends
     * onRewardedVideoAdRewarded with "{}". The listener sequence below runs only after GameApi
     * calls back.
     */
    public void showRewardedVideo() {
        sendUnityEvent("onRewardedVideoAvailabilityChanged", String.valueOf(true));
        Log.e("ironads", "showRewardedVideo");

        // An empty HashMap serialises to "{}".
        sendUnityEvent("onRewardedVideoAdRewarded", new JSONObject(new HashMap()).toString());

        // GameApi receives the literal string "placementName" as its placement, not a value from
        // the caller.
        GameApi.postShowVideo(new IRewardCall() {
            @Override
            public void onReward(boolean b, String s) {
                if (mUnityRewardedVideoListener != null) {
                    // Listener order here is started, then rewarded or show-failed, then ended,
                    // then closed. The placement JSON is built from fixed values with an empty
                    // name.
                    mUnityRewardedVideoListener.onRewardedVideoAdStarted();
                    String placementStr = AndroidBridgeUtilities.getPlacememtJson(new Placement(1,
                            "", true, "amount", 1));
                    // Only the boolean decides between rewarded and show-failed; the message
                    // string s is ignored.
                    if(b){
                        mUnityRewardedVideoListener.onRewardedVideoAdRewarded(placementStr);
                    } else {
                        mUnityRewardedVideoListener.onRewardedVideoAdShowFailed(placementStr);
                    }
                    mUnityRewardedVideoListener.onRewardedVideoAdEnded();
                    mUnityRewardedVideoListener.onRewardedVideoAdClosed();
                }
            }
        }, "placementName");
    }

    /**
     * Unlike the no-argument overload, this sends no Unity events directly. The listener gets
     * ended before rewarded or show-failed, and placementId is used both in the placement JSON and
     * as GameApi's placement.
     */
    public void showRewardedVideo(final String placementId) {
        Log.e("ironads", "showRewardedVideo + " + placementId);
        // Logs fixed text; the actual id appears only in the Log.e line above.
        MLog.info("", "showRewardedVideo placementId: < showRewardedVideo>");

        GameApi.postShowVideo(new IRewardCall() {
            @Override
            public void onReward(boolean b, String s) {
                if (mUnityRewardedVideoListener != null) {
                    mUnityRewardedVideoListener.onRewardedVideoAdStarted();
                    mUnityRewardedVideoListener.onRewardedVideoAdEnded();
                    String placementStr = AndroidBridgeUtilities.getPlacememtJson(new Placement(1,
                            placementId, true, "amount", 1));
                    if(b){
                        mUnityRewardedVideoListener.onRewardedVideoAdRewarded(placementStr);
                    } else {
                        mUnityRewardedVideoListener.onRewardedVideoAdShowFailed(placementStr);
                    }
                    mUnityRewardedVideoListener.onRewardedVideoAdClosed();
                }
            }
        }, placementId);
    }

    public boolean isRewardedVideoPlacementCapped(String placementName) {
        Log.e("ironads", "isRewardedVideoPlacementCapped");

        // No placement is capped, whatever name is passed.
        return false;
    }

    public String getPlacementInfo(String placementName) {
        Log.e("ironads", "getPlacementInfo");
        // Returns null, so callers must handle a missing placement description.
        return null;
    }

    public boolean isRewardedVideoAvailable() {
        // Reports availability unconditionally, with no load step needed first.
        return true;
    }

    public void setRewardedVideoServerParams(String parameters) {
        Log.e("ironads", "setRewardedVideoServerParams");
    }

    public void clearRewardedVideoServerParams() {
        Log.e("ironads", "clearRewardedVideoServerParams");
    }

    public void showISDemandOnlyRewardedVideo(String instanceId) {
        Log.e("ironads", "showISDemandOnlyRewardedVideo");
    }

    public void loadISDemandOnlyRewardedVideo(String instanceId) {
        Log.e("ironads", "loadISDemandOnlyRewardedVideo");
        if (mUnityRewardedVideoListener != null) {
            // The instance id itself is passed as the availability argument to the listener.
            mUnityRewardedVideoListener.onRewardedVideoAvailabilityChanged(instanceId);
        }
    }

    public boolean isISDemandOnlyRewardedVideoAvailable(String instanceId) {
        Log.e("ironads", "isISDemandOnlyRewardedVideoAvailable");

        // Always true for any instance id.
        return true;
    }

    public void loadInterstitial() {
        Log.e("ironads", "loadInterstitial");
        if (mUnityInterstitialListener != null) {
            // Readiness is reported immediately, with nothing loaded.
            mUnityInterstitialListener.onInterstitialAdReady();
        }
    }

    public void showInterstitial() {
        Log.e("ironads", "showInterstitial");
        // GameApi is asked to show first. The opened and closed notifications then follow at once
        // on this thread, without waiting for any completion from GameApi.
        GameApi.postShowInter();
        if (mUnityInterstitialListener != null) {
            // The listener and the Unity game object are both notified, each with opened followed
            // by closed.
            mUnityInterstitialListener.onInterstitialAdOpened();
            mUnityInterstitialListener.onInterstitialAdClosed();
        }
        onInterstitialAdOpened();
        onInterstitialAdClosed();
    }

    /**
     * This overload never calls the interstitial listener and ignores placementName. It sends
     * Unity a rewarded-video availability of true, a demand-only rewarded load success for
     * instance "1", then interstitial opened and closed.
     */
    public void showInterstitial(String placementName) {
        Log.e("ironads", "showInterstitial 111");
        GameApi.postShowInter();
        sendUnityEvent("onRewardedVideoAvailabilityChanged", String.valueOf(true));
        onRewardedVideoAdLoadSuccess("1");
        onInterstitialAdOpened();
        onInterstitialAdClosed();
    }

    public boolean isInterstitialReady() {
        // Always true, so the game never waits on an interstitial load.
        return true;
    }

    public boolean isInterstitialPlacementCapped(String placementName) {
        Log.e("ironads", "isInterstitialPlacementCapped");

        // No interstitial placement is ever reported as capped.
        return false;
    }

    public void loadISDemandOnlyInterstitial(String instanceId) {
        // Only logs; no ready or failed event follows.
        Log.e("ironads", "loadISDemandOnlyInterstitial");

    }

    public void showISDemandOnlyInterstitial(String instanceId) {
        Log.e("ironads", "showISDemandOnlyInterstitial");

    }

    public boolean isISDemandOnlyInterstitialReady(String instanceId) {
        Log.e("ironads", "isISDemandOnlyInterstitialReady");

        // Returns true for any instance id, even one never loaded.
        return true;
    }

    public void showOfferwall() {
        // Both showOfferwall overloads only log; no offerwall events are sent.
        Log.e("ironads", "showOfferwall");

    }

    public void showOfferwall(String placementName) {
        Log.e("ironads", "showOfferwall 111");

    }

    public void setRewardedVideoCustomParams(String parameters) {
    }

    public void setOfferwallCustomParams(String parameters) {
    }

    public boolean isOfferwallAvailable() {
        Log.e("ironads", "isOfferwallAvailable");

        // Reports the offerwall as available even though showing it sends no events.
        return true;
    }

    public void getOfferwallCredits() {
        // Only logs; onOfferwallAdCredited is not triggered from here.
        Log.e("ironads", "getOfferwallCredits");
    }

    public void loadBanner(String size, int position, int verticalOffset, int horizontalOffset, String placementName) {
        Log.e("ironads", "loadBanner");
        // A second call while the flag is set returns without sending any event, until
        // destroyBanner clears the flag.
        if (mIsBannerLoaded) {
            //Only one banner is allowed
            return;
        }

        // The flag is set before the load runs, so a repeat call made during the load also returns
        // early.
        mIsBannerLoaded = true;

        loadAndShowBanner(size, position, verticalOffset, horizontalOffset, placementName);
    }

    private void loadAndShowBanner(String size, int position, int verticalOffset, int horizontalOffset, String placementName) {
        Log.e("ironads", "loadAndShowBanner");
        // Loaded and presented are sent back to back with empty payloads; size, position, offsets
        // and placement are ignored.
        sendUnityEvent("onBannerAdLoaded");
        sendUnityEvent("onBannerAdScreenPresented");
    }

    public void destroyBanner() {
        // Clearing the flag lets the next five-argument loadBanner run again; no event is sent to
        // Unity.
        mIsBannerLoaded = false;
        Log.e("ironads", "destroyBanner");
    }

    public void displayBanner() {
        Log.e("ironads", "displayBanner");
    }

    /**
     * Hiding changes no state, and mIsBannerLoaded stays as it is.
     */
    public void hideBanner() {
    }

    public boolean isBannerPlacementCapped(String placementName) {
        Log.e("ironads", "isBannerPlacementCapped");

        // Banner placements are never reported as capped.
        return false;
    }

    public void setSegment(String segment) {
        Log.e("ironads", "setSegment " + segment);
    }

    public void setConsent(boolean consent) {
        Log.e("ironads", "setConsent " + consent);
    }

    public void onRewardedVideoAdOpened() {
        Log.e("ironads", "onRewardedVideoAdOpened");
        // The on... methods from here on each forward one callback to Unity as an event of the
        // same or similar name. The first group sends empty or "{}" payloads.
        sendUnityEvent("onRewardedVideoAdOpened", "");
    }

    public void onRewardedVideoAdClosed() {
        Log.e("ironads", "onRewardedVideoAdClosed");
        sendUnityEvent("onRewardedVideoAdClosed", "");
    }

    public void onRewardedVideoAvailabilityChanged(boolean available) {
        Log.e("ironads", "onRewardedVideoAvailabilityChanged");
        // The boolean is sent as the text "true" or "false".
        sendUnityEvent("onRewardedVideoAvailabilityChanged", String.valueOf(available));
    }

    public void onRewardedVideoAdStarted() {
        Log.e("ironads", "onRewardedVideoAdStarted");
        sendUnityEvent("onRewardedVideoAdStarted", "");
    }

    public void onRewardedVideoAdEnded() {
        Log.e("ironads", "onRewardedVideoAdEnded");
        sendUnityEvent("onRewardedVideoAdEnded", "");
    }

    public void onRewardedVideoAdRewarded() {
        Log.e("ironads", "onRewardedVideoAdRewarded");

        try {
            // The payload is "{}", built from an empty map.
            sendUnityEvent("onRewardedVideoAdRewarded", new JSONObject(new HashMap()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRewardedVideoAdShowFailed() {
        Log.e("ironads", "onRewardedVideoAdShowFailed");
        sendUnityEvent("onRewardedVideoAdShowFailed", "");
    }

    public void onRewardedVideoAdClicked() {
        Log.e("ironads", "onRewardedVideoAdClicked");
        try {
            sendUnityEvent("onRewardedVideoAdClicked", new JSONObject(new HashMap()).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onRewardedVideoAdLoadSuccess(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdLoadSuccess");
        // Demand-only variants add the suffix "DemandOnly" to the event name and pass the instance
        // id as the payload.
        sendUnityEvent("onRewardedVideoAdLoadedDemandOnly", instanceId);
    }

    public void onRewardedVideoAdLoadFailed(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdLoadFailed");
        // Failure payloads pair the id with an empty error text through Arrays.toString, so id
        // "abc" gives "[abc, ]".
        sendUnityEvent("onRewardedVideoAdLoadFailedDemandOnly", Arrays.toString(new String[]{instanceId, ""}));
    }

    public void onRewardedVideoAdOpened(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdOpened");
        sendUnityEvent("onRewardedVideoAdOpenedDemandOnly", instanceId);
    }

    public void onRewardedVideoAdClosed(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdClosed");
        sendUnityEvent("onRewardedVideoAdClosedDemandOnly", instanceId);
    }

    public void onRewardedVideoAdRewarded(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdRewarded");
        sendUnityEvent("onRewardedVideoAdRewardedDemandOnly", instanceId);
    }

    public void onRewardedVideoAdShowFailed(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdShowFailed");
        // Same payload shape as the load failure: "abc" gives "[abc, ]".
        sendUnityEvent("onRewardedVideoAdShowFailedDemandOnly", Arrays.toString(new String[]{instanceId, ""}));
    }

    public void onRewardedVideoAdClicked(String instanceId) {
        Log.e("ironads", "onRewardedVideoAdClicked");
        sendUnityEvent("onRewardedVideoAdClickedDemandOnly", instanceId);
    }

    public void onInterstitialAdReady() {
        // The interstitial events below mirror the rewarded ones: plain forms send "", and
        // demand-only forms send the id s.
        sendUnityEvent("onInterstitialAdReady", "");
    }

    public void onInterstitialAdLoadFailed() {
        sendUnityEvent("onInterstitialAdLoadFailed", "");
    }

    public void onInterstitialAdOpened() {
        sendUnityEvent("onInterstitialAdOpened", "");
    }

    public void onInterstitialAdClosed() {
        sendUnityEvent("onInterstitialAdClosed", "");
    }

    public void onInterstitialAdShowSucceeded() {
        sendUnityEvent("onInterstitialAdShowSucceeded", "");
    }

    public void onInterstitialAdShowFailed() {
        sendUnityEvent("onInterstitialAdShowFailed", "");
    }

    public void onInterstitialAdClicked() {
        sendUnityEvent("onInterstitialAdClicked", "");
    }

    public void onInterstitialAdReady(String s) {
        sendUnityEvent("onInterstitialAdReadyDemandOnly", s);
    }

    public void onInterstitialAdLoadFailed(String s) {
        // For s = "7" the payload is "[7, ]".
        sendUnityEvent("onInterstitialAdLoadFailedDemandOnly", Arrays.toString(new String[]{s, ""}));
    }

    public void onInterstitialAdOpened(String s) {
        sendUnityEvent("onInterstitialAdOpenedDemandOnly", s);
    }

    public void onInterstitialAdClosed(String s) {
        sendUnityEvent("onInterstitialAdClosedDemandOnly", s);
    }

    public void onInterstitialAdShowFailed(String s) {
        // Same "[id, ]" payload shape as the load failure above.
        sendUnityEvent("onInterstitialAdShowFailedDemandOnly", Arrays.toString(new String[]{s, ""}));
    }

    public void onInterstitialAdClicked(String s) {
        sendUnityEvent("onInterstitialAdClickedDemandOnly", s);
    }

    public void onInterstitialAdRewarded() {
        sendUnityEvent("onInterstitialAdRewarded", "");
    }

    public void onOfferwallAvailable(boolean available) {
        // The flag becomes "true" or "false".
        sendUnityEvent("onOfferwallAvailable", String.valueOf(available));
    }

    public void onOfferwallOpened() {
        sendUnityEvent("onOfferwallOpened", "");
    }

    public void onOfferwallShowFailed() {
        sendUnityEvent("onOfferwallShowFailed", "");
    }

    public boolean onOfferwallAdCredited(int credits, int totalCredits, boolean totalCreditsFlag) {
        // All three values are sent as strings. For example, 5, 20, false gives
        // {"credits":"5","totalCredits":"20","totalCreditsFlag":"false"}, with key order set by
        // the HashMap.
        HashMap<String, String> parameters = new HashMap<>();
        try {
            parameters.put("credits", String.valueOf(credits));
            parameters.put("totalCredits", String.valueOf(totalCredits));
            parameters.put("totalCreditsFlag", String.valueOf(totalCreditsFlag));

            sendUnityEvent("onOfferwallAdCredited", new JSONObject(parameters).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns true even if building or sending the event failed.
        return true;
    }

    public void onGetOfferwallCreditsFailed() {
        sendUnityEvent("onGetOfferwallCreditsFailed", "");
    }

    public void onOfferwallClosed() {
        sendUnityEvent("onOfferwallClosed", "");
    }

    /***********************************************************************************
     *
     * BRIDGE METHODS
     *
     ***********************************************************************************/

    public HashMap<String, String> getHashMapFromJsonString(String jsonString) {
        // Invalid JSON prints the error and yields an empty map. Values are read with getString,
        // so a nested value such as {"a":{"b":1}} stores "a" mapped to the text {"b":1}.
        HashMap<String, String> map = new HashMap<>();
        try {
            JSONObject jObject = new JSONObject(jsonString);
            Iterator<?> keys = jObject.keys();

            while( keys.hasNext() ){
                // A failure partway through the loop keeps the entries already copied, because the
                // map is returned after the catch.
                String key = (String) keys.next();
                String value = jObject.getString(key);
                map.put(key, value);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
    /**
     * Both arguments are ignored; the result is the serialised empty map "{}".
     */
    public String parseErrorToEvent(int errorCode, String errorDescription) {
        try {
            HashMap<String, String> err = new HashMap<>();
            return new JSONObject(err).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public void setMetaData(String key, String value) {
        // Only logs the pair; nothing is stored.
        MLog.info("setMetaData: " + key, value);
    }

    /**
     * Reward callback that reports success to Unity through the singleton. typeId is kept from the
     * constructor but is not read by onReward.
     */
    static class RewardCall implements IRewardCall {

        String typeId;

        public RewardCall(String id) {
            typeId = id;
        }

        @Override
        public void onReward(boolean b, String mess) {
            // A false result sends nothing, so Unity gets neither a reward nor a closed event in
            // that case.
            if (b) {
                HashMap<String, String> parameters = new HashMap<>();
                try {
                    // Every reward uses fixed values, giving a payload with placement_id "111",
                    // placement_name "reward", placement_reward_amount "10" and
                    // placement_reward_name "reward".
                    parameters.put("placement_id", String.valueOf(111));
                    parameters.put("placement_name", "reward");
                    parameters.put("placement_reward_amount", String.valueOf(10));
                    parameters.put("placement_reward_name", "reward");

                    // The call goes through getInstance because this static nested class has no
                    // enclosing instance; rewarded is sent before closed.
                    AndroidBridge.getInstance().sendUnityEvent("onRewardedVideoAdRewarded", new JSONObject(parameters).toString());
                    AndroidBridge.getInstance().sendUnityEvent("onRewardedVideoAdClosed", "");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void onSegmentReceived(String segmentName) {
        // A null or empty segment name reaches Unity as "", through sendUnityEvent.
        sendUnityEvent("onSegmentReceived", segmentName);
    }
}
