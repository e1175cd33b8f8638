/*
 * Contract for one suspending task whose outcome is a JobResult.
 */
package com.alvarel.caterpillar.analytics

/**
 * A task run by EventPipeline once a worker token is free.
 */
interface EventProcessor {
    suspend fun execute(): JobResult
}
