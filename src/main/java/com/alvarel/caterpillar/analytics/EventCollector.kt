/*
 * Flow collector appending each emitted event to the store's event list.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

internal class EventCollector<T>(private val store: EventStore2) : FlowCollector<EventLog> {
    private suspend fun addEvent(event: EventLog) {
        // The store mutex serialises this append with other lockers.
        store.mutex.withLock { store.events.add(event) }
    }

    override suspend fun emit(value: EventLog) {
        addEvent(value)
    }
}
