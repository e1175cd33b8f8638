/*
 * Contract for delivering one batch request under a job id, suspending until its JobResult is
 * known.
 */
package com.alvarel.caterpillar.analytics

interface EventSender {
    suspend fun send(jobId: String, request: AppendBatchRequestV0): JobResult
}
