/*
 * Submit handler for the giveaway code field. It hides the keyboard, asks for login if needed,
 * rejects a blank code with a toast, and otherwise creates PB_SaveGiveaway_Async with the trimmed
 * code. Each failed check shows one message and stops there.
 */
package app.elriro.earnreward.paybites.Activities;

import android.view.View;
import android.widget.Toast;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveGiveaway_Async;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;

/**
 * Submit button handler. It needs a login and a non-blank code.
 */
class GiveawaySubmitClickListener implements View.OnClickListener {
    public final PB_GiveawayActivity activity;

    public GiveawaySubmitClickListener(PB_GiveawayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The keyboard is hidden first, whatever the outcome.
        PB_Common.hideKeyboard(activity, activity.binding.btnSubmit);
        if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
            // A code of only whitespace counts as empty. The trimmed code is what gets sent.
            if (activity.binding.etGiveawayCode.getText().toString().trim().length() > 0) {

                // Repeats the onCreate device check at submit time.
                if (CommonUtilities.isDeveloperModeEnabled(activity) && CommonRootChecker.isDeviceRooted()) {
                    Toast.makeText(activity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                    // finishAffinity closes every activity in the task, so the code is never sent.
                    activity.finishAffinity();
                } else {
                    // Nothing else is called on the object, so creating it is the whole submit
                    // step here.
                    new PB_SaveGiveaway_Async(activity, activity.binding.etGiveawayCode.getText().toString().trim());
                }

            } else {
                PB_Common.showToast(activity, "Enter giveaway code");
            }
        } else {
            PB_Common.showLoginDialog(activity);
        }
    }
}
