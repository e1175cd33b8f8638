/*
 * Back-press handler, enabled from construction by passing true. It closes the wall the same way
 * the page's close event does: it marks the activity inactive, tells the host listener if one is
 * set, then finishes.
 */
package com.alvarel.sdkone.offerwall

import androidx.activity.OnBackPressedCallback
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** Back closes the offer wall. */
internal class BackPressedCallback(private val activity: OfferWallActivity) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.isActive = false
        ConfigRepository.offerWallListener?.onOfferWallClosed()
        activity.finish()
    }
}
