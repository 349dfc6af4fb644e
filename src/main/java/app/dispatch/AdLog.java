/*
 * Sends ad client messages to logcat under tag Ads at error or warning level; defaultHandler is a
 * shared static slot.
 */
package app.dispatch;

import android.util.Log;

/** Logger of the ad client. */
public final class AdLog {
    private static final String TAG = "Ads";
    public static TaggedHandler defaultHandler;

    public static void error(String message) {
        Log.e(TAG, message);
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
