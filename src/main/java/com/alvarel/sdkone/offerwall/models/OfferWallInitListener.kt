/*
 * Init outcome callbacks; a failure carries no reason or message.
 */
package com.alvarel.sdkone.offerwall.models

/** Result of OfferWall.init. */
interface OfferWallInitListener {
    fun onInitSuccess()
    fun onInitFailed()
}
