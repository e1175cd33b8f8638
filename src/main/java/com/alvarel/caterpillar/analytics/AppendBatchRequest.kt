/*
 * Gson request body carrying a job id, a list of event records and optional device, geo and app
 * context.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

internal data class AppendBatchRequest(
    @SerializedName("job_id")
    val jobId: String,
    @SerializedName("events")
    val payload: List<EventLog>,
    @SerializedName("device")
    val device: DeviceLog?,
    @SerializedName("geo")
    val geoLog: GeoLog?,
    @SerializedName("app")
    val appInfo: AppInfo?,
)
