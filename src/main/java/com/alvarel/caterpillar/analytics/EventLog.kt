package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

/**
 * One analytics event; a batch sends a list of these under "events" (or as the JSON "payload" string).
 */
data class EventLog(
    @SerializedName("type")
    val type: String,
    @SerializedName("module")
    val module: String,
    @SerializedName("blob")
    val blob: Map<String, Any>,
)
