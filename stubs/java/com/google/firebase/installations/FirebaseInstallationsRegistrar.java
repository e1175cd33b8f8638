// Stand-in for com.google.firebase.installations.FirebaseInstallationsRegistrar (Firebase
// Installations: the served library keeps this factory private, and its server can't be had here).
// Only the member that the library glue (registrars/RegistrarFactory.java) calls: the factory of
// the component it registers.
package com.google.firebase.installations;

import com.google.firebase.components.ComponentContainer;

public class FirebaseInstallationsRegistrar {

    public static FirebaseInstallations a(ComponentContainer container) {
        return new FirebaseInstallations();
    }
}
