/*
 * Builds a one-item event list reporting a job's duration and outcome, serializes it with Gson,
 * and sends it through HoneyCombSender under the fixed id "event_health_report_job".
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.Gson

class EventHealthReportJob(
    private val repo: HoneyCombSender,
    private val jobId: String,
    private val durationMs: Long,
    private val result: JobResult?
) : EventProcessor {
    override suspend fun execute(): JobResult {
        val map: Map<String, String> = mapOf(
            Pair("duration", durationMs.toString()),
            Pair("result", if (result is JobResult.Success) "success" else "failure")
        )
        val json = Gson().toJson(listOf(EventLog(
            type = "event_health_report",
            module = "",
            blob = map
        )))
        val reportReq = AppendBatchRequestV0(jobId = jobId, payload = json)

        return repo.send("event_health_report_job", reportReq)
    }
}
