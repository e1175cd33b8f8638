// Stand-in for com.google.firebase.datatransport.TransportRegistrar (Firebase datatransport: the
// served library keeps this factory private, and its upload backend can't be had here). Only the
// member that the library glue (registrars/RegistrarFactory.java) calls: the factory of the
// component it registers.
package com.google.firebase.datatransport;

import com.google.firebase.components.ComponentContainer;
import com.google.android.datatransport.TransportFactory;

public class TransportRegistrar {

    public static TransportFactory a(ComponentContainer container) {
        return new TransportFactory();
    }
}
