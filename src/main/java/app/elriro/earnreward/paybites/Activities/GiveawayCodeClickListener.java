/*
 * Adapter callbacks for the giveaway screen's coupon list. Copy puts a row's coupon code on the
 * clipboard and shows a toast; share opens the row's screen number through PB_Common.openScreen.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import app.elriro.earnreward.paybites.Adapters.PB_GiveawayCodeAdapter;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Copy and share handlers for coupon rows. Position indexes the code list stored by
 * populateGiveaway, so that list must match what the adapter shows.
 */
class GiveawayCodeClickListener implements PB_GiveawayCodeAdapter.ClickListener {
    public final PB_GiveawayActivity activity;

    public GiveawayCodeClickListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }


    /**
     * Tapping a row itself does nothing.
     */
    @Override
    public final void onItemClick() {

    }

    @Override
    public final void onCopyClick(int position) {
        String setId = this.activity.giveaway.getGiveawayCodeList().get(position).getCouponCode();

        // A null code skips both the clipboard and the toast.
        if (setId != null) {
            ClipboardManager clipboard = (ClipboardManager) this.activity.getSystemService(Context.CLIPBOARD_SERVICE);
            // "Copied Text" is only the clip's label; the coupon code is the text that actually
            // gets pasted.
            ClipData clip = android.content.ClipData.newPlainText("Copied Text", setId);
            clipboard.setPrimaryClip(clip);
            PB_Common.showToast(this.activity, "Copied!");
        }
    }

    @Override
    public final void onShareClick(int position) {
        // Share uses the row's screen number, not its coupon code. What a null or unknown number
        // does is up to openScreen.
        String shareContent =  this.activity.giveaway.getGiveawayCodeList().get(position).getScreenNo();
        // Opens the row's screen number with every extra argument empty.
        PB_Common.openScreen(this.activity, shareContent, "", "", "", "", "");
    }
}
