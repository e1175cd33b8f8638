/*
 * Debug-level logging with tags made of OfferWall/ and the caller's simple class name, e.g.
 * OfferWall/ErrorObserver.
 */
package com.alvarel.sdkone.offerwall

import android.util.Log

/** The SDK's log lines. */
internal object DebugLogger {
    fun log(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun getTag(any: Any): String = "OfferWall/" + any.javaClass.simpleName
}
