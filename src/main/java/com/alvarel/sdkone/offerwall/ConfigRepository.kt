/*
 * Holds the SDK's process-wide state in a companion object: the config stored by init, the host
 * listener set by launch, and a LiveData of error messages that the open wall observes. Errors may
 * be posted from any thread and are set back to null once handled. The wall's base URL is read
 * from a classpath properties file on every call, and an absent setting raises
 * MissingConfigException rather than returning null.
 */
package com.alvarel.sdkone.offerwall

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alvarel.sdkone.offerwall.models.OfferWallListener
import com.alvarel.sdkone.offerwall.models.errors.MissingConfigException
import java.util.Properties

/**
 * Process-wide state of the SDK: the config from init, the host's listener of the open wall, the
 * errors of the open wall, and the wall's address from the build settings.
 */
internal class ConfigRepository {

    companion object ConfigRepositoryProvider {
        private const val SETTINGS = "build-settings.properties"
        private const val WALL_URL_KEY = "alvarel.offerwall_url"

        var config: OfferWallConfig? = null
        var offerWallListener: OfferWallListener? = null
        private val errorLiveData = MutableLiveData<String?>()

        fun getErrorLiveData(): LiveData<String?> = errorLiveData

        fun postError(message: String?) {
            // postValue may be called off the main thread and delivers later; of several quick
            // posts, observers may see only the last.
            errorLiveData.postValue(message)
        }

        fun clearError() {
            // Setting value directly must happen on the main thread and takes effect at once.
            errorLiveData.value = null
        }

        /** The wall page's address, a setting of this build. */
        @Throws(MissingConfigException::class)
        fun getOfferWallBaseUrl(): String {
            val settings = Properties()
            // A missing settings file leaves the Properties empty, so the lookup below throws
            // instead of failing here.
            ConfigRepository::class.java.classLoader?.getResourceAsStream(SETTINGS)?.use { settings.load(it) }
            return settings.getProperty(WALL_URL_KEY)
                ?: throw MissingConfigException("$WALL_URL_KEY is not set in $SETTINGS")
        }
    }
}
