package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

/**
 * Sent under the "device" key by SessionInfo and AppendBatchRequest.
 */
data class DeviceLog(
    @SerializedName("sdk_level")
    val sdkLevel: Float,
    @SerializedName("device_id")
    val deviceId: String,
    @SerializedName("vendor")
    val vendor: String,
    @SerializedName("manufacturer")
    val manufacturer: String,
)
