// Stand-in for com.crashlytics.android.answers.Answers (Fabric Answers, not served here): screen
// views go to the device log instead of being sent.
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers {

    private static final String TAG = "Answers";
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
        // Only logs the event; real Answers sends it to Fabric.
        Log.d(TAG, String.valueOf(event));
    }
}
