// Stand-in for
// com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
// (Firebase In-App Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

/**
 * Empty, unlike the generated protobuf response it imitates.
 */
public final class FetchEligibleCampaignsResponse {
}
