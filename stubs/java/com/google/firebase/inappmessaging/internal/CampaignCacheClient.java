// Stand-in for com.google.firebase.inappmessaging.internal.CampaignCacheClient (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class CampaignCacheClient {
    // Keeps a fetched response for the cache when there is one.
    public static boolean isCacheable(CampaignCacheClient client, FetchEligibleCampaignsResponse response) {
        return response != null;
    }
}
