/*
 * Exposes the methods the wall page's JavaScript calls. getConfig hands the page its settings as
 * JSON; JSONObject.put with a null value removes the key, so a missing user id, orientation or
 * balance is left out rather than sent as null. The event methods forward to the InternalListener
 * attached after construction, which moves the work to the UI thread. Events that arrive before a
 * listener is attached are dropped.
 */
package com.alvarel.sdkone.offerwall

import android.webkit.JavascriptInterface
import com.alvarel.sdkone.offerwall.models.OfferWallConfigData
import com.alvarel.sdkone.offerwall.models.Reward
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity
import org.json.JSONException
import org.json.JSONObject

/** The bridge the wall page calls as `Android`. Its events go to the attached [InternalListener]. */
internal class OfferWallJsInterface(
    private val activity: OfferWallActivity,
    private val offerWallConfigData: OfferWallConfigData
) {
    private var internalListener: InternalListener? = null

    fun attachOfferWallInternalListener(listener: InternalListener) {
        internalListener = listener
    }

    /** The wall's settings for the page, as JSON. */
    @JavascriptInterface
    fun getConfig(): String = JSONObject()
        .put("appToken", offerWallConfigData.appToken)
        .put("userId", offerWallConfigData.uniqueId)
        .put("fullscreen", offerWallConfigData.isFullScreen)
        .put("orientation", offerWallConfigData.orientation?.name)
        .put("walletBalance", offerWallConfigData.walletBalance)
        .toString()

    @JavascriptInterface
    fun onOfferWallShowed() {
        internalListener?.onOfferWallShowed()
    }

    /** A reward the page has claimed, as JSON: offerId, offerName, amount. */
    @JavascriptInterface
    fun onRewardClaimed(rewardJson: String) {
        val reward = try {
            val json = JSONObject(rewardJson)
            // offerId and amount are required, since getString and getDouble throw JSONException
            // when they are missing, while optString gives an empty offerName; e.g.
            // {"offerId":"a1","amount":5} becomes Reward("a1", "", 5.0).
            Reward(json.getString("offerId"), json.optString("offerName"), json.getDouble("amount"))
        } catch (e: JSONException) {
            DebugLogger.log(DebugLogger.getTag(activity), "Bad reward from the page: $rewardJson")
            // A malformed reward is logged and dropped, and the host is not told.
            return
        }
        internalListener?.onRewardClaimed(reward)
    }

    @JavascriptInterface
    fun closeOfferWall() {
        internalListener?.onClose()
    }
}
