// Stand-in for com.google.firebase.platforminfo.DefaultUserAgentPublisher (Firebase user-agent
// publisher, part of firebase-common: stood in with the other Firebase parts, since the served one
// needs a FirebaseApp). Only the member that the library glue (registrars/RegistrarFactory.java)
// calls: the factory of the component it registers.
package com.google.firebase.platforminfo;

import com.google.firebase.components.ComponentContainer;

public class DefaultUserAgentPublisher {

    public static DefaultUserAgentPublisher a(ComponentContainer container) {
        return new DefaultUserAgentPublisher();
    }
}
