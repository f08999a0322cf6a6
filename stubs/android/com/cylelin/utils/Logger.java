/*
 * Stand-in for the CyleLin ad SDK's logger (com.cylelin.utils.Logger): to the Android log.
 */
package com.cylelin.utils;

import android.util.Log;

public final class Logger {

    private Logger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
