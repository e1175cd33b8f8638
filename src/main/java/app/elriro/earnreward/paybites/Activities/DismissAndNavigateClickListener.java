/*
 * Click listener that closes a dialog and then opens another screen through PB_Common.openScreen.
 * Its two constructors fix the branch: the giveaway one sets caseId 0 and keeps a PB_GiveawayModel
 * as payload, and the scan-and-pay one sets caseId 1 and keeps an activity as payload.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.elriro.earnreward.paybites.Models.PB_GiveawayModel;
import app.elriro.earnreward.paybites.Utils.PB_Common;

public final class DismissAndNavigateClickListener implements View.OnClickListener {

    public final int caseId;
    public final AppCompatActivity activity;
    public final Dialog dialog;
    // A PB_GiveawayModel for the giveaway screen, the calling activity for the scan and pay screen
    public final Object payload;

    public DismissAndNavigateClickListener(PB_GiveawayActivity activity, Dialog dialog, PB_GiveawayModel payload) {
        this.caseId = 0;
        this.activity = activity;
        this.dialog = dialog;
        this.payload = payload;
    }

    /**
     * The argument order differs from the giveaway constructor (activity, payload, then dialog),
     * and the payload must be an Activity because the default branch casts it to one.
     */
    public DismissAndNavigateClickListener(PB_ScanAndPayActivity activity, PB_ScanAndPayActivity payload, Dialog dialog) {
        this.caseId = 1;
        this.activity = activity;
        this.payload = payload;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (caseId) {
            // Giveaway: close the dialog and open the giveaway's screen
            case 0: {
                PB_GiveawayActivity pbGiveawayActivity = (PB_GiveawayActivity) activity;
                PB_GiveawayModel pbGiveawayModel = (PB_GiveawayModel) payload;

                try {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // The screen opens only when the model's screen number is non-empty per
                    // PB_Common.isEmpty; a null model, or any failure while opening, is caught and
                    // printed.
                    if (!PB_Common.isEmpty(pbGiveawayModel.getScreenNo())) {
                        PB_Common.openScreen(pbGiveawayActivity, pbGiveawayModel.getScreenNo(), "", "", "", "", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            // Scan and pay: close the dialog, open the "not enough points" screen and finish
            default: {
                PB_ScanAndPayActivity pbScanAndPayActivity = (PB_ScanAndPayActivity) activity;
                Activity mActivityContext = (Activity) payload;
                // The dialog is dismissed only while the payload activity is not finishing, but
                // the next screen opens and the scan-and-pay activity finishes in either case.
                if (!mActivityContext.isFinishing()) {
                    dialog.dismiss();
                }
                // Extras are passed as null here, where the giveaway branch passes empty strings.
                PB_Common.openScreen(mActivityContext, pbScanAndPayActivity.homeData.getNotenoughpointscreenno(), null, null, null, null, null);
                pbScanAndPayActivity.finish();
                break;
            }
        }
    }
}
