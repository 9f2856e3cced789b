// Stand-in for the mediation SDK's placement: a plain value class.
package com.cyretro.mediationsdk.model;

public class Placement {
    private final int mPlacementId;
    private final String mPlacementName;
    private final String mRewardName;
    private final int mRewardAmount;

    public Placement(int placementId, String placementName, boolean isDefault, String rewardName, int rewardAmount) {
        mPlacementId = placementId;
        mPlacementName = placementName;
        mRewardName = rewardName;
        mRewardAmount = rewardAmount;
    }

    public int getPlacementId() {
        return mPlacementId;
    }

    public String getPlacementName() {
        return mPlacementName;
    }

    public String getRewardName() {
        return mRewardName;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }
}
