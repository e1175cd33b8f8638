// Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator (Firebase
// Crashlytics: the served library keeps these lambdas private, and its report server can't be had
// here). Only the members that R8-merged library code
// (androidx/core/view/inputmethod/TaggedCallback.kt, registrars/RegistrarFactory.java) calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    // Tells whether a report was sent.
    public static boolean a(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
