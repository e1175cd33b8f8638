// Stand-in for com.google.android.datatransport.TransportFactory (Google datatransport, see
// com/google/firebase/datatransport/TransportRegistrar.java): the component its registrar builds, with
// no members called.
package com.google.android.datatransport;

public class TransportFactory {
}
