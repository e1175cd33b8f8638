// Stand-in for com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers (Firebase
// In-App Messaging, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.inappmessaging.internal;

public class ProgramaticContextualTriggers {
    public interface Listener {
        void onEventTrigger(String trigger);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
