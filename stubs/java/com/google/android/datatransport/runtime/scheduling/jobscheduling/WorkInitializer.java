// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
// (Google datatransport: the served runtime keeps these members private, and its upload backend
// can't be had here). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

public class WorkInitializer {
    public EventStore store;
    public WorkScheduler scheduler;
}
