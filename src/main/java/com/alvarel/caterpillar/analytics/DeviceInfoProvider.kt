/*
 * Assembles a SessionInfo describing the running app and device. It combines the package name, a
 * device log, the default time zone's display name and the app's version data, and tags them with
 * a fresh random session id on every call. The device id is the advertising id when collection is
 * allowed and the lookup succeeds. Otherwise it is a UUID kept in the supplied DeviceIdStore.
 */
package com.alvarel.caterpillar.analytics

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.ads.identifier.AdvertisingIdClient
import androidx.work.await
import java.util.TimeZone
import java.util.UUID

object DeviceInfoProvider {
    suspend fun buildSnapshot(context: Context, canCollectAdvID: Boolean, idStore: DeviceIdStore): SessionInfo {
        val module = context.packageName
        val deviceLog = buildDeviceLog(context, canCollectAdvID, idStore)
        val geoLog = GeoLog(TimeZone.getDefault().displayName)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_ACTIVITIES)
        val appInfo = AppInfo(packageInfo.versionCode, packageInfo.versionName, context.packageName)

        return SessionInfo(
            sessionId = UUID.randomUUID().toString(),
            module = module,
            deviceLog = deviceLog,
            geoLog = geoLog,
            appInfo = appInfo
        )
    }

    suspend fun buildDeviceLog(context: Context, canCollectAdvID: Boolean, idStore: DeviceIdStore): DeviceLog {
        // Any failure while reading the advertising id falls back to the locally stored id
        val deviceId: String = if (canCollectAdvID) {
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context).await().id
            } catch (e: Throwable) {
                storedDeviceId(idStore)
            }
        } else {
            storedDeviceId(idStore)
        }

        // The SDK level is stored as a float, so level 33 becomes 33.0. Vendor joins manufacturer
        // and model with a hyphen, for example "Acme" and "X1" give "Acme-X1".
        return DeviceLog(
            sdkLevel = Build.VERSION.SDK_INT.toFloat(),
            deviceId = deviceId,
            vendor = "${Build.MANUFACTURER}-${Build.MODEL}",
            manufacturer = Build.MANUFACTURER
        )
    }

    /**
     * Creates and saves a random UUID only when the store holds an empty id. Later calls return
     * that same stored value. It reads back from the store instead of returning the new UUID, so
     * the caller always gets what was actually persisted.
     */
    private fun storedDeviceId(idStore: DeviceIdStore): String {
        if (idStore.deviceId().isEmpty()) {
            idStore.saveDeviceId(UUID.randomUUID().toString())
        }
        return idStore.deviceId()
    }
}
