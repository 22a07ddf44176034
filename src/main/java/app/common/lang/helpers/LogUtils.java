/*
 * Small logging and text helpers: print sends one debug line to the given tag as the message, a
 * colon and the value.
 */
package app.common.lang.helpers;

import android.util.Log;

public class LogUtils {
    public static void print(String message, int value, String tag) {
        Log.d(tag, message + ": " + value);
    }

    public static StringBuilder newBuilder(String prefix) {
        return new StringBuilder(prefix).append(' ');
    }
}
