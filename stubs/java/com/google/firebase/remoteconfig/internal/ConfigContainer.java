// Stand-in for com.google.firebase.remoteconfig.internal.ConfigContainer (Firebase Remote Config,
// not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.remoteconfig.internal;

/**
 * Empty, unlike the SDK's holder of fetched configs.
 */
public class ConfigContainer {
}
