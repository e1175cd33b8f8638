/*
 * Two orientation choices; a config has none set when its orientation is null.
 */
package com.alvarel.sdkone.offerwall.models

/** The orientation the offer wall screen is locked in. */
enum class Orientation {
    PORTRAIT,
    LANDSCAPE
}
