// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
// (Google datatransport: the served runtime keeps these members private, and its upload backend
// can't be had here). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.android.datatransport.runtime.synchronization;

public interface SynchronizationGuard {
    interface CriticalSection<T> {
        T execute();
    }
}
