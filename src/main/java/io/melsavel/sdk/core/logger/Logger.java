/*
 * Writes SDK messages to the Android log under one fixed tag. A single static level is shared by
 * every caller and filters each kind of message.
 */
package io.melsavel.sdk.core.logger;

import android.util.Log;

public class Logger {

    private static LogLevel level = LogLevel.VERBOSE;

    /**
     * Although this is an instance method, it changes the static level, so the new level applies
     * to all logging.
     */
    public void setLogLevel(LogLevel level) {
        Logger.level = level;
    }

    public static void info(String message) {
        // Info shows only at VERBOSE or INFO; at WARNING, ERROR or NONE it is dropped.
        if (level == LogLevel.VERBOSE || level == LogLevel.INFO) {
            Log.i("MELSAVEL", message);
        }
    }

    public static void warn(String message) {
        if (level != LogLevel.NONE && level != LogLevel.ERROR) {
            Log.w("MELSAVEL", message);
        }
    }

    public static void error(String message) {
        if (level != LogLevel.NONE) {
            Log.e("MELSAVEL", message);
        }
    }

    /**
     * Logs at info priority whatever the level is, even at NONE.
     */
    public static void print(String message) {
        Log.i("MELSAVEL", message);
    }

}
