/*
 * Lifecycle callbacks of a shown wall; only rewards and failures carry data.
 */
package com.alvarel.sdkone.offerwall.models

/** Events of an open offer wall, handed to OfferWall.launch. */
interface OfferWallListener {
    fun onOfferWallShowed()
    fun onOfferWallClosed()
    fun onRewardClaimed(reward: Reward)
    fun onFailed(message: String)
}
