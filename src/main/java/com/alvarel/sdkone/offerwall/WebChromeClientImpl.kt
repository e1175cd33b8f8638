/*
 * Forwards each console line of the wall page to DebugLogger under the activity's tag. Returning
 * true marks the message as handled, so the WebView does not log it itself.
 */
package com.alvarel.sdkone.offerwall

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** Passes the wall page's console lines to the SDK log. */
internal class WebChromeClientImpl(private val activity: OfferWallActivity) : WebChromeClient() {

    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        DebugLogger.log(DebugLogger.getTag(activity), "Page: ${consoleMessage.message()}")
        return true
    }
}
