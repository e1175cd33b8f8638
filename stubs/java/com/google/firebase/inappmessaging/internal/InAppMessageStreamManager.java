// Stand-in for com.google.firebase.inappmessaging.internal.InAppMessageStreamManager (Firebase
// In-App Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

public class InAppMessageStreamManager {
    // Logs whether a campaign's impression was already recorded.
    public static void logImpressionState(CampaignProto.ThickContent content, Boolean impressed) {
        android.util.Log.i("FIAM", "Campaign impressed: " + impressed);
    }
}
