// Stand-in for com.google.firebase.inappmessaging.internal.RateLimiterClient (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

public class RateLimiterClient {
    // Maps the stored limits on: they are handed on as they are.
    public static Object mapRateLimit(RateLimiterClient client, RateLimitProto.RateLimit rateLimit) {
        return rateLimit;
    }
}
