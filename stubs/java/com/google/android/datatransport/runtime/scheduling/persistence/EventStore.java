// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStore (Google
// datatransport: the served runtime keeps these members private, and its upload backend can't be
// had here). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;

public interface EventStore {
    int cleanUp();

    Iterable<TransportContext> loadActiveContexts();
}
