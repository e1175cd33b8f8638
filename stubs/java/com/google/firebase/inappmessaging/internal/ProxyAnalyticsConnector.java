// Stand-in for com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

import com.google.firebase.inject.Provider;

public class ProxyAnalyticsConnector {
    Object delegate;

    // Hands on the analytics connector once it is available.
    public static void setDelegate(ProxyAnalyticsConnector connector, Provider<?> provider) {
        connector.delegate = provider.get();
    }
}
