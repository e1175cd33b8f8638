// Stand-in for com.google.firebase.messaging.FirebaseMessagingRegistrar (push service, see
// FirebaseMessaging.java). Only the member that the library glue (registrars/RegistrarFactory.java)
// calls: the factory of the component it registers.
package com.google.firebase.messaging;

import com.google.firebase.components.ComponentContainer;

public class FirebaseMessagingRegistrar {

    public static FirebaseMessaging a(ComponentContainer container) {
        return FirebaseMessaging.getInstance();
    }
}
