// Stand-in for
// com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse (Firebase
// In-App Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public final class FetchEligibleCampaignsResponse {
}
