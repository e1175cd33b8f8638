// Stand-in for com.google.firebase.inappmessaging.FirebaseInAppMessaging (in-app messaging service,
// not served): its campaign server can't be had here, so no campaign matches an event and no
// message is shown. Only the members called (the app's triggerEvent; displayTriggeredMessage(...)
// by the library glue (androidx/core/view/inputmethod/TaggedCallback.kt)).
package com.google.firebase.inappmessaging;

import android.util.Log;

import com.google.firebase.inappmessaging.model.TriggeredInAppMessage;

public class FirebaseInAppMessaging {

    private static FirebaseInAppMessaging instance;

    FirebaseInAppMessaging() {
    }

    public static synchronized FirebaseInAppMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseInAppMessaging();
        }
        return instance;
    }

    public void triggerEvent(String eventName) {
        Log.i("FIAM", "Event triggered, no campaigns to match: " + eventName);
    }

    // Displays a triggered message: there is no message display here.
    public static void displayTriggeredMessage(FirebaseInAppMessaging inAppMessaging, TriggeredInAppMessage message) {
        Log.i("FIAM", "No display for a triggered message");
    }
}
