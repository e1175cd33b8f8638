/*
 * Outcome of a send or job, carrying the job id whether it succeeded or failed.
 */
package com.alvarel.caterpillar.analytics

sealed class JobResult(val jobId: String) {
    class Success(jobId: String) : JobResult(jobId)
    class Failure(jobId: String) : JobResult(jobId)
}
