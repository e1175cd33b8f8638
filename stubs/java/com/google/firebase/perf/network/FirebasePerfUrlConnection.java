// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (performance monitoring
// service, not served): no traces are recorded, the connection is handed back as it is.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
