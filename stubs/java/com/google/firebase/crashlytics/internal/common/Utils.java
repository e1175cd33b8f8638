// Stand-in for com.google.firebase.crashlytics.internal.common.Utils (Firebase Crashlytics: the
// served library keeps these lambdas private, and its report server can't be had here). Only the
// members that the library glue (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.crashlytics.internal.common;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.CountDownLatch;

public final class Utils {
    // Releases the thread waiting for the task.
    public static Object releaseLatch(CountDownLatch latch, Task<?> task) {
        latch.countDown();
        return null;
    }
}
