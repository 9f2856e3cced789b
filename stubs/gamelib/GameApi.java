// Stand-in for the channel's ad SDK (ads are not rebuilt): a video counts as watched to the end,
// an interstitial is only logged.
package gamelib;

import android.util.Log;

import gamelib.api.IRewardCall;

public class GameApi {
    public static void postShowVideo(IRewardCall call, String placement) {
        Log.d("GameApi", "postShowVideo " + placement);
        call.onReward(true, placement);
    }

    public static void postShowInter() {
        Log.d("GameApi", "postShowInter");
    }
}
