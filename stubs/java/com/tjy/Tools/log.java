// Stand-in for com.tjy.Tools.log, a logging helper that no registry serves.
// Written from the app's call sites only.
package com.tjy.Tools;

import android.util.Log;

/**
 * Stand-in for the tjy logging helper: error-level messages to logcat.
 */
public class log {
    private static final String TAG = "log";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
