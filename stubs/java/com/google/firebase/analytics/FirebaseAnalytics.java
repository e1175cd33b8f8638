// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (analytics service): Google
// Analytics for Firebase needs Google's servers, which can't be had here. Only the members the app
// calls: events are checked by the service's naming rules and written to the log.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FirebaseAnalytics {

    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /**
     * Names with the reserved prefixes firebase_, google_ or ga_ pass this stub's check, unlike
     * Firebase, which rejects them.
     */
    public void logEvent(String name, Bundle params) {
        // Event names are 1 to 40 letters, digits or underscores, starting with a letter; others
        // are dropped.
        if (name == null || !name.matches("[A-Za-z][A-Za-z0-9_]{0,39}")) {
            Log.w(TAG, "Event dropped, invalid name: " + name);
            return;
        }
        Log.i(TAG, "Logging event: " + name + (params != null ? " " + params : ""));
    }
}
