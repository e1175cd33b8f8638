// Stand-in for com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
// (Firebase In-App Messaging, not served). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.inappmessaging.internal.injection.modules;

import com.google.android.datatransport.Transport;

public class TransportClientModule {
    // Would send the engagement metric through the transport: there is no backend here.
    public static void b(Transport transport, byte[] bytes) {
        android.util.Log.i("FIAM", "Engagement metric of " + bytes.length + " bytes not sent");
    }
}
