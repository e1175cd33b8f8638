/*
 * Drives the SDK's lifecycle. initialize checks that the wall's base URL is configured, then
 * stores the config and loader bitmaps in the shared holders. launch stores the host listener and
 * starts OfferWallActivity with the config as extras, and destroy clears all of it. initState goes
 * from NOT_INITIALIZED through INITIALIZING to INITIALIZED, and launch refuses to run unless it is
 * INITIALIZED with a stored config.
 */
package com.alvarel.sdkone.offerwall

import android.app.Activity
import android.content.Intent
import com.alvarel.sdkone.offerwall.models.InitState
import com.alvarel.sdkone.offerwall.models.OfferWallInitListener
import com.alvarel.sdkone.offerwall.models.OfferWallListener
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** The SDK behind [OfferWall]: keeps the config from init and opens the wall screen with it. */
internal class OfferWallImpl {

    companion object {
        const val EXTRA_APP_TOKEN = "com.alvarel.sdkone.offerwall.APP_TOKEN"
        const val EXTRA_UNIQUE_ID = "com.alvarel.sdkone.offerwall.UNIQUE_ID"
        const val EXTRA_FULLSCREEN = "com.alvarel.sdkone.offerwall.FULLSCREEN"
        const val EXTRA_WALLET_BALANCE = "com.alvarel.sdkone.offerwall.WALLET_BALANCE"
    }

    private var initState = InitState.NOT_INITIALIZED

    fun initialize(offerWallConfig: OfferWallConfig, offerWallInitListener: OfferWallInitListener?) {
        initState = InitState.INITIALIZING
        try {
            // The wall can't be shown without its address
            ConfigRepository.getOfferWallBaseUrl()
        } catch (e: Exception) {
            DebugLogger.log(DebugLogger.getTag(this), "Init failed: ${e.message}")
            // A failed check returns before ConfigRepository or ImageCache is touched; only the
            // state drops back, so launch refuses.
            initState = InitState.NOT_INITIALIZED
            offerWallInitListener?.onInitFailed()
            return
        }
        ConfigRepository.config = offerWallConfig
        ImageCache.put(offerWallConfig.loaderBackgroundBitmap, offerWallConfig.loaderForegroundBitmap)
        initState = InitState.INITIALIZED
        offerWallInitListener?.onInitSuccess()
    }

    fun destroy() {
        ConfigRepository.config = null
        ConfigRepository.offerWallListener = null
        ImageCache.put(null, null)
        initState = InitState.NOT_INITIALIZED
    }

    fun getInitState(): InitState = initState

    fun launch(activity: Activity, offerWallListener: OfferWallListener?) {
        val config = ConfigRepository.config
        if (initState != InitState.INITIALIZED || config == null) {
            offerWallListener?.onFailed("The offer wall is not initialized")
            return
        }
        // Stored before the activity starts, so the wall's callbacks and observers can reach it
        // through ConfigRepository; a null argument replaces any earlier listener.
        ConfigRepository.offerWallListener = offerWallListener
        val intent = Intent(activity, OfferWallActivity::class.java)
            .putExtra(EXTRA_APP_TOKEN, config.appToken)
            .putExtra(EXTRA_UNIQUE_ID, config.uniqueId)
            .putExtra(EXTRA_FULLSCREEN, config.isFullScreen)
        // The balance extra is added only once a balance has been set, so its absence means no
        // balance is known.
        config.walletBalance?.let { intent.putExtra(EXTRA_WALLET_BALANCE, it) }
        activity.startActivity(intent)
    }

    fun updateCurrentWalletBalance(amount: Double) {
        // Before init the config is null and this does nothing; the new value reaches only
        // launches started after it.
        ConfigRepository.config?.walletBalance = amount
    }
}
