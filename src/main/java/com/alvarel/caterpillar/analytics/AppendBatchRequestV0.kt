/*
 * Gson request body pairing a job id with one string payload field.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class AppendBatchRequestV0(
    @SerializedName("job_id")
    val jobId: String,
    @SerializedName("payload")
    val payload: String,
)
