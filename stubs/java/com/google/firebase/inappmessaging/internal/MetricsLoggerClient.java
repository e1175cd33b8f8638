// Stand-in for com.google.firebase.inappmessaging.internal.MetricsLoggerClient (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

public class MetricsLoggerClient {
    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] bytes);
    }
}
