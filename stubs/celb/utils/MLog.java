// Stand-in for the channel's log helper: writes to the Android log.
package celb.utils;

import android.util.Log;

public class MLog {
    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
