// Stand-in for com.google.firebase.inappmessaging.internal.AnalyticsEventsManager (Firebase In-App
// Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class AnalyticsEventsManager {
    // Would register the campaigns' analytics trigger events: no campaigns here.
    public void updateContextualTriggers(FetchEligibleCampaignsResponse response) {
    }
}
