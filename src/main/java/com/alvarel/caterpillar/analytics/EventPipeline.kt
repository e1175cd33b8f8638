/*
 * Runs event processors with bounded concurrency: each processor taken from the output queue must
 * first take a token from input, and returns it when done, so at most workerCount run at once.
 */
package com.alvarel.caterpillar.analytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

internal class EventPipeline(
    private val jobScope: CoroutineScope,
    workerCount: Int,
    channel: Channel<JobResult>?
) {
    /**
     * Capacity workerCount lets every token sit queued.
     */
    private val input = Channel<EventSource>(workerCount)
    private val output = Channel<EventProcessor>(Channel.UNLIMITED)
    private val workers = mutableListOf<Job>()

    init {
        jobScope.launch {
            // Fill the pool with one token per worker
            repeat(workerCount) {
                jobScope.launch { input.send(EventSource()) }
            }
            while (true) {
                val processor = output.receive()
                val source = input.receive()
                val job = launch {
                    val result = processor.execute()
                    // Sending and returning the token in separate launches keeps a full or slow
                    // results channel from holding the token.
                    jobScope.launch { channel?.send(result) }
                    // Hand the token back so another task can run
                    jobScope.launch { input.send(source) }
                }
                workers.add(job)
            }
        }
    }
}
