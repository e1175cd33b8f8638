/*
 * Publishes one batch of events to the store's shared flow for collectors.
 */
package com.alvarel.caterpillar.analytics

suspend fun emitEvents(store: EventStore2, events: List<EventLog>) {
    store.sharedFlow.emit(events)
}
