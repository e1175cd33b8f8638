// Stand-in for com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
// (Firebase Crashlytics: the served library keeps these lambdas private, and its report server
// can't be had here). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.crashlytics.internal;

import com.google.firebase.inject.Provider;

import java.util.concurrent.atomic.AtomicReference;

public class CrashlyticsNativeComponentDeferredProxy {
    final AtomicReference<Object> availableNativeComponent = new AtomicReference<>();

    // Takes the native crash component once it is available.
    public static void setNativeComponent(CrashlyticsNativeComponentDeferredProxy proxy, Provider<?> provider) {
        proxy.availableNativeComponent.set(provider.get());
    }
}
