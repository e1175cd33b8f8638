/*
 * Reads one offer wall's settings from its launch intent in handleIntent, which must run before
 * getOfferWallUrl, and keeps them for getConfigData and for observers of getConfigLiveData. A
 * blank or missing app token is posted to ConfigRepository as an error and never reaches the
 * LiveData, so observers only see configs with a token. The page address is the repository's base
 * URL with app_token and, when there is one, user_id appended.
 */
package com.alvarel.sdkone.offerwall

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alvarel.sdkone.offerwall.models.OfferWallConfigData
import com.alvarel.sdkone.offerwall.models.errors.MissingConfigException

/** The open wall's settings, read from its launch intent, and the page address made from them. */
internal class OfferWallViewModel : ViewModel() {

    /**
     * Placeholder until handleIntent runs: no token, no user id, not full screen and no balance.
     */
    private var configData = OfferWallConfigData(null, null, false, null)
    private val configLiveData = MutableLiveData<OfferWallConfigData>()

    fun handleIntent(intent: Intent) {
        ConfigRepository.clearError()
        configData = OfferWallConfigData(
            appToken = intent.getStringExtra(OfferWallImpl.EXTRA_APP_TOKEN),
            uniqueId = intent.getStringExtra(OfferWallImpl.EXTRA_UNIQUE_ID),
            isFullScreen = intent.getBooleanExtra(OfferWallImpl.EXTRA_FULLSCREEN, false),
            walletBalance = if (intent.hasExtra(OfferWallImpl.EXTRA_WALLET_BALANCE)) {
                // hasExtra keeps an absent balance null, so a sent 0.0 stays distinct from no
                // balance.
                intent.getDoubleExtra(OfferWallImpl.EXTRA_WALLET_BALANCE, 0.0)
            } else null
        )
        if (configData.appToken.isNullOrBlank()) {
            ConfigRepository.postError(MissingConfigException("The app token is missing").message)
        } else {
            configLiveData.value = configData
        }
    }

    fun getConfigData(): OfferWallConfigData = configData

    fun getConfigLiveData(): LiveData<OfferWallConfigData> = configLiveData

    fun getOfferWallUrl(): String {
        val builder = Uri.parse(ConfigRepository.getOfferWallBaseUrl()).buildUpon()
            .appendQueryParameter("app_token", configData.appToken.orEmpty())
        configData.uniqueId?.let { builder.appendQueryParameter("user_id", it) }
        return builder.build().toString()
    }
}
