/*
 * Shared event state: a list that callers must guard with mutex, and a shared flow with no replay
 * or buffer, so an emit waits for its collectors and is dropped if there are none.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.sync.Mutex

/**
 * Batches are emitted to sharedFlow; collected events are kept in events, guarded by mutex.
 */
class EventStore2 {
    val mutex = Mutex()
    val events = mutableListOf<EventLog>()
    val sharedFlow = MutableSharedFlow<List<EventLog>>()
}
