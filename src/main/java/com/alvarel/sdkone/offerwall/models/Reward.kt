package com.alvarel.sdkone.offerwall.models

/** A reward the offer wall page reports for a completed offer. */
data class Reward(
    val offerId: String,
    val offerName: String,
    val amount: Double
)
