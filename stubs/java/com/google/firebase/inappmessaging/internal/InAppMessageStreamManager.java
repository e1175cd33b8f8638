// Stand-in for com.google.firebase.inappmessaging.internal.InAppMessageStreamManager (Firebase In-App
// Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.CampaignProto;

public class InAppMessageStreamManager {
    // Logs whether a campaign's impression was already recorded.
    public static void u(CampaignProto.ThickContent content, Boolean impressed) {
        android.util.Log.i("FIAM", "Campaign impressed: " + impressed);
    }
}
