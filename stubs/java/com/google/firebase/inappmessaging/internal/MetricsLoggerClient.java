// Stand-in for com.google.firebase.inappmessaging.internal.MetricsLoggerClient (Firebase In-App
// Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal;

public class MetricsLoggerClient {
    public interface EngagementMetricsLoggerInterface {
        void logEvent(byte[] bytes);
    }
}
