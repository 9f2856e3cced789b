// Stand-in for Xiaomi's game-center SDK (sign-in is not rebuilt): sign-in always fails with no
// account, and the exit dialog is a plain AlertDialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.util.Log;

public class MiCommplatform {
    private static final MiCommplatform sInstance = new MiCommplatform();

    public static MiCommplatform getInstance() {
        return sInstance;
    }

    public void onUserAgreed(Activity activity) {
        Log.d("MiCommplatform", "onUserAgreed");
    }

    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        Log.d("MiCommplatform", "miLogin: sign-in is not available here");
        listener.finishLoginProcess(-1, null);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏?")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(10001))
                .setNegativeButton("取消", (dialog, which) -> listener.onExit(10000))
                .show();
    }
}
