package com.alvarel.sdkone.offerwall

import android.app.Activity
import android.content.Context
import com.alvarel.sdkone.offerwall.models.InitState
import com.alvarel.sdkone.offerwall.models.OfferWallInitListener
import com.alvarel.sdkone.offerwall.models.OfferWallListener

/**
 * Process-wide entry point. Every call goes to one OfferWallImpl, created on first access, so all
 * callers share the same SDK state.
 */
object OfferWall {

    /**
     * Holds a reference to the application’s [Context] once [OfferWall.init]
     * is called.  Marked `internal` so only this SDK module can access it.
     */
    internal lateinit var applicationContext: Context

    /**
     * Lazy wrapper that instantiates the real implementation
     * ([OfferWallImpl]) only when the first SDK call is made.
     */
    private val offerWallImpl: OfferWallImpl by lazy { OfferWallImpl() }

    /**
     * Initialises the Offer Wall SDK.
     *
     * @param offerWallConfig Configuration object containing the app context
     * as well as any other settings required by the SDK.
     */
    @JvmStatic
    fun init(offerWallConfig: OfferWallConfig) {
        // The Java-friendly overload without a listener passes null for the initialisation
        // callback.
        init(offerWallConfig, null)
    }

    /**
     * Initialises the Offer Wall SDK.
     *
     * @param offerWallConfig Configuration needed for initialisation.
     * @param offerWallInitListener Optional initialisation callback.
     */
    @JvmStatic
    fun init(
        offerWallConfig: OfferWallConfig,
        offerWallInitListener: OfferWallInitListener?
    ) {
        // Set before initialize so the context is already available while the implementation
        // starts up. Reading applicationContext before any init call throws
        // UninitializedPropertyAccessException.
        applicationContext = offerWallConfig.context
        offerWallImpl.initialize(offerWallConfig, offerWallInitListener)
    }

    /**
     * Destroys the Offer Wall SDK.
     */
    @JvmStatic
    fun destroy() {
        // If nothing has touched the implementation yet, this first access creates it, because the
        // lazy delegate runs on first use.
        offerWallImpl.destroy()
    }

    /** Convenience check used by the host application. */
    @JvmStatic
    val isSDKInitialized: Boolean
        get() = offerWallImpl.getInitState() == InitState.INITIALIZED

    /** Convenience check used by the host application. */
    @JvmStatic
    val isSDKInitializing: Boolean
        get() = offerWallImpl.getInitState() == InitState.INITIALIZING

    /**
     * Launches the Offer Wall for the current user.
     *
     * @param activity            Host activity from which the Offer Wall UI is launched.
     * @param offerWallListener   Callback for Offer Wall events (optional).
     */
    @JvmStatic
    fun launch(activity: Activity, offerWallListener: OfferWallListener?) {
        // Only init assigns applicationContext; launch does not set it.
        offerWallImpl.launch(activity, offerWallListener)
    }

    /**
     * Updates the current wallet balance.
     *
     * @param amount The new wallet balance.
     */
    @JvmStatic
    fun updateCurrentWalletBalance(amount: Double) {
        offerWallImpl.updateCurrentWalletBalance(amount)
    }

}
