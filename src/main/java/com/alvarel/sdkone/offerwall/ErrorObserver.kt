/*
 * Observer of the error LiveData. For a non-null message, while the activity isn't already
 * finishing, it logs the message, clears the error, reports it to the host listener if one is set
 * and finishes the wall.
 */
package com.alvarel.sdkone.offerwall

import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** An error of the open wall: the host hears of it and the wall closes. */
internal class ErrorObserver(private val activity: OfferWallActivity) : (String?) -> Unit {

    override fun invoke(message: String?) {
        if (message == null || activity.isFinishing) return
        DebugLogger.log(DebugLogger.getTag(this), "Offer wall error: $message")
        // Cleared first because LiveData hands its latest value to every new observer, and a stale
        // error would close the next wall at once; the null this sets is ignored by the check
        // above.
        ConfigRepository.clearError()
        ConfigRepository.offerWallListener?.onFailed(message)
        activity.finish()
    }
}
