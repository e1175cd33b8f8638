package com.alvarel.caterpillar.analytics

import com.google.gson.annotations.SerializedName

/**
 * Sent under the "app" key by SessionInfo and AppendBatchRequest.
 */
data class AppInfo(
    @SerializedName("version_code")
    val versionCode: Int,
    @SerializedName("version_name")
    val versionName: String?,
    @SerializedName("package_name")
    val packageName: String,
)
