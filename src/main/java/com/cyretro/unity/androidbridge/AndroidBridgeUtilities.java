/*
 * Packs a Placement's id, name, reward amount and reward name into one JSON object string in which
 * every value is text, so the game side gets each placement as a single string.
 */
package com.cyretro.unity.androidbridge;

import com.cyretro.mediationsdk.model.Placement;

import java.util.HashMap;

import org.json.JSONObject;

public class AndroidBridgeUtilities {
    /**
     * Every value is sent as a string, with the keys that RewardCall sends.
     */
    public static String getPlacememtJson(Placement placement) {
        HashMap<String, String> parameters = new HashMap<>();
        // String.valueOf turns the ints into text, so a placement with id 1 and reward amount 1
        // gives "1" for both rather than JSON numbers.
        parameters.put("placement_id", String.valueOf(placement.getPlacementId()));
        parameters.put("placement_name", placement.getPlacementName());
        parameters.put("placement_reward_amount", String.valueOf(placement.getRewardAmount()));
        parameters.put("placement_reward_name", placement.getRewardName());
        return new JSONObject(parameters).toString();
    }
}
