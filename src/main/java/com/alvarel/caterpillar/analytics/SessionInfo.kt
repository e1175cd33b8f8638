/*
 * Gson session record tying a session id and module to device, geo and app context, all non-null.
 */
package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

data class SessionInfo(
    @SerializedName("session_id")
    val sessionId: String,
    @SerializedName("module")
    val module: String,
    @SerializedName("device")
    val deviceLog: DeviceLog,
    @SerializedName("geo")
    val geoLog: GeoLog,
    @SerializedName("app")
    val appInfo: AppInfo
) {
    companion object
}
