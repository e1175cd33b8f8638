/*
 * Reads and writes one string under device_id in the private caterpillar_analytics preferences; a
 * read gives "" when nothing is stored, and apply() writes asynchronously.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context

/**
 * Keeps the locally made device id in the app's preferences; an empty string means none is stored yet.
 */
class DeviceIdStore(context: Context) {
    private val prefs = context.getSharedPreferences("caterpillar_analytics", Context.MODE_PRIVATE)

    fun deviceId(): String = prefs.getString("device_id", "") ?: ""

    fun saveDeviceId(id: String) {
        prefs.edit().putString("device_id", id).apply()
    }
}
