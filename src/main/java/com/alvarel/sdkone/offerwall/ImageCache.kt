/*
 * Process-wide holder of two nullable bitmaps, replaced together by put; put(null, null) drops
 * both references, and the getters return whatever the last put stored.
 */
package com.alvarel.sdkone.offerwall

import android.graphics.Bitmap

/** Keeps the loader bitmaps from the config for the offer wall screen (bitmaps don't go in intents). */
internal object ImageCache {
    private var backgroundBitmap: Bitmap? = null
    private var appIconBitmap: Bitmap? = null

    fun put(background: Bitmap?, appIcon: Bitmap?) {
        backgroundBitmap = background
        appIconBitmap = appIcon
    }

    fun getBackgroundBitmap(): Bitmap? = backgroundBitmap

    fun getAppIconBitmap(): Bitmap? = appIconBitmap
}
