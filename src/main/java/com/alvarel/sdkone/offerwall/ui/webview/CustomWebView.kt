/*
 * Turns on JavaScript and DOM storage for the wall page. runJs posts the call to the view's thread
 * and wraps it in a typeof check. For example, runJs(v, "f", "f(1)") runs "if (typeof f ===
 * 'function') { f(1) }", so a page without f skips the call instead of throwing.
 */
package com.alvarel.sdkone.offerwall.ui.webview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/** The wall's WebView: scripts on (the page talks to the `Android` bridge). */
@SuppressLint("SetJavaScriptEnabled")
class CustomWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    /** The side of the bridge that calls into the page. */
    class JsBridge(val webView: WebView)

    val jsBridge = JsBridge(this)

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
    }

    companion object {
        /** Calls [script] in the page if the page defines the function [name]. */
        fun runJs(webView: WebView, name: String, script: String) {
            webView.post {
                webView.evaluateJavascript("if (typeof $name === 'function') { $script }", null)
            }
        }
    }
}
