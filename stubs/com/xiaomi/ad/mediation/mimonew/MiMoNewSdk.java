// Stand-in for Xiaomi's MiMo ad SDK (ads are not rebuilt): init keeps the application context,
// which the SDK's resource lookups (f4) read through z3.a(), and reports success.
package com.xiaomi.ad.mediation.mimonew;

import android.content.Context;

import com.miui.zeus.mimo.sdk.z3;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;

public class MiMoNewSdk {
    public static void init(Context context, String appId, String appName, MIMOAdSdkConfig config,
                            IMediationConfigInitListener listener) {
        z3.a(context.getApplicationContext());
        listener.onSuccess();
    }
}
