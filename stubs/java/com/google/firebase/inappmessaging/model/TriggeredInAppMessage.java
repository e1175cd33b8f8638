// Stand-in for com.google.firebase.inappmessaging.model.TriggeredInAppMessage (Firebase In-App
// Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.model;

public class TriggeredInAppMessage {
}
