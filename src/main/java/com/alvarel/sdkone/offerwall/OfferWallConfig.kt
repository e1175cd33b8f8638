/*
 * Settings the host app passes to init, made only through Builder because the constructor is
 * private; walletBalance is the one field the SDK changes afterwards. Builder keeps the
 * application context, collects optional values through chained setters, and build rejects a blank
 * app token.
 */
package com.alvarel.sdkone.offerwall

import android.content.Context
import android.graphics.Bitmap
import com.alvarel.sdkone.offerwall.models.errors.MissingConfigException

/** What the host app gives OfferWall.init, made with [Builder]. */
class OfferWallConfig private constructor(
    val context: Context,
    val appToken: String,
    val uniqueId: String?,
    val loaderBackgroundBitmap: Bitmap?,
    val loaderForegroundBitmap: Bitmap?,
    val isFullScreen: Boolean
) {
    internal var walletBalance: Double? = null

    class Builder(context: Context, private val appToken: String) {
        /**
         * The application context is kept so that a config held process-wide doesn't retain the
         * caller's Activity; the given context is used only if that is null.
         */
        private val context: Context = context.applicationContext ?: context
        private var uniqueId: String? = null
        private var loaderBackgroundBitmap: Bitmap? = null
        private var loaderForegroundBitmap: Bitmap? = null
        private var fullscreenEnabled = false

        fun setUniqueId(uniqueId: String) = apply { this.uniqueId = uniqueId }

        fun setLoaderBackgroundBitmap(bitmap: Bitmap) = apply { loaderBackgroundBitmap = bitmap }

        fun setLoaderForegroundBitmap(bitmap: Bitmap) = apply { loaderForegroundBitmap = bitmap }

        fun setFullscreenEnabled(enabled: Boolean) = apply { fullscreenEnabled = enabled }

        /** The app token names the host app to the offer wall; without it there is no wall. */
        @Throws(MissingConfigException::class)
        fun build(): OfferWallConfig {
            // isBlank also rejects whitespace, so a token of only spaces fails like an empty one.
            if (appToken.isBlank()) {
                throw MissingConfigException("The app token is missing")
            }
            return OfferWallConfig(
                context,
                appToken,
                uniqueId,
                loaderBackgroundBitmap,
                loaderForegroundBitmap,
                fullscreenEnabled
            )
        }
    }
}
