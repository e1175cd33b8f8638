// Stand-in for com.google.firebase.remoteconfig.RemoteConfigRegistrar (Firebase Remote Config, not
// served). Only the member that the library glue (registrars/RegistrarFactory.java) calls: the
// factory of the component it registers.
package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;

public class RemoteConfigRegistrar {

    public static RemoteConfigComponent a(ComponentContainer container) {
        return new RemoteConfigComponent();
    }
}
