// Stand-in for the channel framework's logger: writes to the Android log.
package com.android.boot;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("Logger", msg);
    }
}
