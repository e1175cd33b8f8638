/*
 * Routes the wall page's navigation: http and https links stay in the WebView, and any other
 * scheme goes to whichever installed app opens it, with a log line when none does. Page-finished
 * events go to the PageLoadListener, and only errors of the main page, not of its images or
 * scripts, are posted to ConfigRepository.
 */
package com.alvarel.sdkone.offerwall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * Keeps the wall's web pages in the WebView, hands other links (e.g. market://) to the system, and reports the page load and main-page errors.
 */
internal class OfferWallWebViewClient(
    private val context: Context,
    private val pageLoadListener: PageLoadListener
) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            DebugLogger.log(DebugLogger.getTag(this), "No app for $uri")
        }
        // True either way, so the WebView never tries to load a non-web scheme itself.
        return true
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        pageLoadListener.onPageLoaded()
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        if (request.isForMainFrame) {
            ConfigRepository.postError(error.description.toString())
        }
    }
}
