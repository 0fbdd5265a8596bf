/*
 * Sends diagnostic text to the Android log under one fixed tag, warnings at warn level and other
 * lines at debug level.
 */
package com.aspose.barcode.internal.numeric;

import android.util.Log;

/**
 * Writes diagnostic messages to the Android log.
 */
public final class DebugLog {
    private static final String TAG = "BarCode";

    private DebugLog() {
    }

    public static void warning(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void writeLine(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
