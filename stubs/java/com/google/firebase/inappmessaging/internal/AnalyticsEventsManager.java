// Stand-in for com.google.firebase.inappmessaging.internal.AnalyticsEventsManager (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class AnalyticsEventsManager {
    // Would register the campaigns' analytics trigger events: no campaigns here.
    public void updateContextualTriggers(FetchEligibleCampaignsResponse response) {
    }
}
