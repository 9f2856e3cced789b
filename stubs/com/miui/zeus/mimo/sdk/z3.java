// Stand-in for Xiaomi's MiMo ad SDK: holds the context that MiMoNewSdk.init keeps.
package com.miui.zeus.mimo.sdk;

import android.content.Context;

public class z3 {
    private static Context sContext;

    public static void a(Context context) {
        sContext = context;
    }

    public static Context a() {
        return sContext;
    }
}
