// Stand-in for the channel's ad SDK: the rewarded video's result listener.
package gamelib.api;

public interface IRewardCall {
    void onReward(boolean b, String mess);
}
