// Stand-in for com.google.firebase.inappmessaging.internal.RateLimitProto (Firebase In-App Messaging,
// not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal;

public final class RateLimitProto {
    public static final class RateLimit {
    }
}
