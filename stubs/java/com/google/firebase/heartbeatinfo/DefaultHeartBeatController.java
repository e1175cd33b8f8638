// Stand-in for com.google.firebase.heartbeatinfo.DefaultHeartBeatController (Firebase heartbeat,
// part of firebase-common: stood in with the other Firebase parts, since the served one needs a
// FirebaseApp). Only the member that the library glue (registrars/RegistrarFactory.java) calls: the
// factory of the component it registers.
package com.google.firebase.heartbeatinfo;

import com.google.firebase.components.ComponentContainer;

public class DefaultHeartBeatController {

    public static DefaultHeartBeatController b(ComponentContainer container) {
        return new DefaultHeartBeatController();
    }
}
