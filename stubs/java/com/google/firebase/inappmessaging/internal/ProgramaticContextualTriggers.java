// Stand-in for com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers (Firebase In-
// App Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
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
