package com.alvarel.sdkone.offerwall.models

/** The settings of one opened offer wall, as its launch intent carries them. */
data class OfferWallConfigData(
    val appToken: String?,
    val uniqueId: String?,
    val isFullScreen: Boolean,
    val walletBalance: Double?,
    var orientation: Orientation? = null
)
