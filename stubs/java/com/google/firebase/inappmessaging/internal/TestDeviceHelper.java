// Stand-in for com.google.firebase.inappmessaging.internal.TestDeviceHelper (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class TestDeviceHelper {
    // Would mark the device as a test device from the fetch: no campaign fetch here.
    public void processCampaignFetch(FetchEligibleCampaignsResponse response) {
    }
}
