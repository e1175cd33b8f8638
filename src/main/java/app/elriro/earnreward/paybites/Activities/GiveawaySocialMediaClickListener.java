/*
 * Social media row handler for the giveaway screen; it opens the tapped item's URL through
 * PB_Common.openUrl.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_SocialMediaAdapter;
import app.elriro.earnreward.paybites.Utils.PB_Common;

class GiveawaySocialMediaClickListener implements PB_SocialMediaAdapter.ClickListener {
    /**
     * The position must be a valid index into activity.giveaway's social media list, or the list
     * lookup throws.
     */
    public final PB_GiveawayActivity activity;

    public GiveawaySocialMediaClickListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Position indexes the social media list that populateGiveaway stored on the activity.
        PB_Common.openUrl(this.activity, this.activity.giveaway.getSocialMedia().get(position).getUrl());
    }
}
