// Stand-in for com.google.firebase.abt.component.AbtRegistrar (Firebase A/B testing, not served).
// Only the member that the library glue (registrars/RegistrarFactory.java) calls: the factory of
// the component it registers.
package com.google.firebase.abt.component;

import com.google.firebase.components.ComponentContainer;

public class AbtRegistrar {

    public static AbtComponent a(ComponentContainer container) {
        return new AbtComponent();
    }
}
