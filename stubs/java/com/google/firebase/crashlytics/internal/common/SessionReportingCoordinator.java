// Stand-in for com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
// (Firebase Crashlytics: the served library keeps these lambdas private, and its report server
// can't be had here). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

public class SessionReportingCoordinator {
    // Tells whether a report was sent.
    public static boolean isReportSent(SessionReportingCoordinator coordinator, Task<?> task) {
        return task.isSuccessful();
    }
}
