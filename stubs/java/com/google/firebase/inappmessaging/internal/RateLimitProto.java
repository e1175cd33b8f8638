// Stand-in for com.google.firebase.inappmessaging.internal.RateLimitProto (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

public final class RateLimitProto {
    public static final class RateLimit {
    }
}
