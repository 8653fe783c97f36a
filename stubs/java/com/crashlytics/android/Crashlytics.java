// Stand-in for com.crashlytics.android.Crashlytics (Fabric Crashlytics, not served here): a kit
// whose log lines go to the device log instead of a crash report.
package com.crashlytics.android;

import android.util.Log;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {

    private static final String TAG = "Crashlytics";

    public static void log(String msg) {
        // Only writes to the device log; real Crashlytics keeps the line for the next crash
        // report.
        Log.d(TAG, msg);
    }
}
