// Stand-in for com.google.firebase.perf.FirebasePerformance (Firebase Performance Monitoring, not
// served): the component its registrar builds, with no members called.
package com.google.firebase.perf;

public class FirebasePerformance {
}
