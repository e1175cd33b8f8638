// Stand-in for com.google.firebase.inappmessaging.model.TriggeredInAppMessage (Firebase In-App
// Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.model;

public class TriggeredInAppMessage {
}
