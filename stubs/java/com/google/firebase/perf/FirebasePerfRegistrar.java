// Stand-in for com.google.firebase.perf.FirebasePerfRegistrar (Firebase Performance Monitoring, not
// served). Only the member that the library glue (registrars/RegistrarFactory.java) calls: the
// factory of the component it registers.
package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;

public class FirebasePerfRegistrar {

    public static FirebasePerformance a(ComponentContainer container) {
        return new FirebasePerformance();
    }
}
