/*
 * Passes the name of a newly added package to the page's onPackageAdded function, if the page
 * defines one. The name is the scheme-specific part of the intent's package: URI. Without a data
 * URI or a webView in the activity's layout, nothing happens.
 */
package com.alvarel.sdkone.offerwall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity
import com.alvarel.sdkone.offerwall.ui.webview.CustomWebView
import org.json.JSONObject

/** An app was installed while the wall is open (an offer may ask for it): the page hears of it. */
internal class PackageAddedReceiver(private val activity: OfferWallActivity) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        val packageName = intent.data?.schemeSpecificPart ?: return
        val webView = activity.findViewById<CustomWebView>(R.id.webView) ?: return
        // quote escapes the name into a string literal, so it cannot break the script.
        CustomWebView.runJs(webView, "onPackageAdded", "onPackageAdded(${JSONObject.quote(packageName)})")
    }
}
