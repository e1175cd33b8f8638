/*
 * Receives the page's bridge events, which arrive on the WebView's bridge thread rather than the
 * main thread, and reposts each one to the UI thread before touching the activity or the host
 * listener. A show sets isActive to true; a close sets it to false, notifies the host and finishes
 * the activity.
 */
package com.alvarel.sdkone.offerwall

import com.alvarel.sdkone.offerwall.models.Reward
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** Handles the page's bridge events on the screen's thread and tells the host app. */
internal class InternalListener(private val activity: OfferWallActivity) {

    fun onOfferWallShowed() = activity.runOnUiThread {
        activity.isActive = true
        ConfigRepository.offerWallListener?.onOfferWallShowed()
    }

    fun onRewardClaimed(reward: Reward) = activity.runOnUiThread {
        ConfigRepository.offerWallListener?.onRewardClaimed(reward)
    }

    fun onClose() = activity.runOnUiThread {
        activity.isActive = false
        ConfigRepository.offerWallListener?.onOfferWallClosed()
        activity.finish()
    }
}
