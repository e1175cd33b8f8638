// Stand-in for com.google.internal.firebase.inappmessaging.v1.CampaignProto (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.internal.firebase.inappmessaging.v1;

public final class CampaignProto {
    /**
     * Empty, unlike the generated protobuf message it imitates.
     */
    public static final class ThickContent {
    }
}
