// Stand-in for com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
// (Firebase In-App Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.android.datatransport.Transport;

public class TransportClientModule {
    // Would send the engagement metric through the transport: there is no backend here.
    public static void sendEngagementMetric(Transport transport, byte[] bytes) {
        android.util.Log.i("FIAM", "Engagement metric of " + bytes.length + " bytes not sent");
    }
}
