package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_SocialMediaAdapter;
import app.elriro.earnreward.paybites.Utils.PB_Common;

class PB_GiveawayActivity$9 implements PB_SocialMediaAdapter.ClickListener {
    public final PB_GiveawayActivity activity;

    public PB_GiveawayActivity$9(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(int position) {
        // Position indexes the social media list that populateGiveaway stored on the activity.
        PB_Common.openUrl(this.activity, this.activity.giveaway.getSocialMedia().get(position).getUrl());
    }
}
