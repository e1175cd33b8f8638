// Stand-in for com.google.firebase.inappmessaging.internal.CampaignCacheClient (Firebase In-App
// Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse;

public class CampaignCacheClient {
    // Keeps a fetched response for the cache when there is one.
    public static boolean c(CampaignCacheClient client, FetchEligibleCampaignsResponse response) {
        return response != null;
    }
}
