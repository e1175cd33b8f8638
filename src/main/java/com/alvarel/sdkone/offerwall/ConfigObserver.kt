/*
 * Runs when the open wall's config data arrives. It logs the wall address from the view model,
 * sets the activity's loaderFinished flag and then asks the activity to check whether loading is
 * complete.
 */
package com.alvarel.sdkone.offerwall

import com.alvarel.sdkone.offerwall.models.OfferWallConfigData
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity

/** The open wall's config has arrived: the loader's part is done; the page may still be loading. */
internal class ConfigObserver(
    private val activity: OfferWallActivity,
    private val viewModel: OfferWallViewModel
) : (OfferWallConfigData) -> Unit {

    override fun invoke(configData: OfferWallConfigData) {
        DebugLogger.log(DebugLogger.getTag(this), "Config ready for ${viewModel.getOfferWallUrl()}")
        activity.loaderFinished = true
        activity.checkLoadComplete()
    }
}
