/*
 * Marks the activity's web page as loaded and has it check whether all loading is done.
 */
package com.alvarel.sdkone.offerwall

import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** The wall page has loaded in the WebView. */
internal class PageLoadListener(private val activity: OfferWallActivity) {

    fun onPageLoaded() {
        activity.webPageLoaded = true
        activity.checkLoadComplete()
    }
}
