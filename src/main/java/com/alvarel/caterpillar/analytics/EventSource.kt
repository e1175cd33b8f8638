package com.alvarel.caterpillar.analytics

/**
 * A worker token of EventPipeline's pool.
 */
internal class EventSource
