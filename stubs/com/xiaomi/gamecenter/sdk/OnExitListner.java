// Stand-in for Xiaomi's game-center SDK: the exit dialog's listener, spelt as the SDK names it.
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
