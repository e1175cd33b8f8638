/*
 * Handles the confirm tap in the withdraw dialog. After a one-second debounce it checks the
 * entered text, stores the chosen position on the activity, closes the dialog and creates a
 * PB_FinalWithdraw_Async with the item's id, title and type and the trimmed input. When the
 * launching intent's "type" extra is "1", the input must be exactly ten characters and match
 * PB_Common.phonePattern. Otherwise it must match the item's own getRegxPatten() expression. A
 * device reporting both developer mode and root gets a toast, and the whole task is finished
 * instead of sending the request.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_FinalWithdraw_Async;
import app.elriro.earnreward.paybites.Models.PB_RedeemTypeItems;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;

import java.util.ArrayList;
import java.util.regex.Pattern;

public final class WithdrawConfirmListener implements View.OnClickListener {
    public final PB_WithdrawSubTypeActivity activity;
    public final EditText inputField;
    /**
     * Index into activity.redeemItems of the item this dialog was opened for.
     */
    public final int position;
    public final Dialog dialog;

    public WithdrawConfirmListener(PB_WithdrawSubTypeActivity activity, EditText inputField, int position, Dialog dialog) {
        this.activity = activity;
        this.inputField = inputField;
        this.position = position;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        PB_WithdrawSubTypeActivity activity = this.activity;
        try {
            // Ignore repeated taps within one second
            if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
                return;
            }
            // lastClickTime lives on the activity, so the one-second window is shared by every
            // listener bound to that activity, not just this one.
            activity.lastClickTime = SystemClock.elapsedRealtime();
            // A missing "type" extra throws a NullPointerException here, which the catch below
            // only logs, so the tap does nothing beyond resetting the debounce time.
            boolean isPhoneRedemption = activity.getIntent().getStringExtra("type").equals("1");
            
            ArrayList items = activity.redeemItems;
            EditText input = inputField;
            int pos = position;
            
            // Length is measured after trimming: " 9876543210 " passes on to the pattern check,
            // while a nine-character entry skips straight to the error branch below.
            if (isPhoneRedemption && input.getText().toString().trim().length() == 10) {
                String phone = input.getText().toString().trim();
                if (PB_Common.phonePattern.matcher(phone).matches()) {
                    activity.selectedPosition = pos;
                    // The dialog is dismissed before the device check, so it closes in both
                    // outcomes.
                    dialog.dismiss();
                    // Both conditions must hold; developer mode alone, or root alone, still lets
                    // the withdrawal go ahead.
                    if (CommonUtilities.isDeveloperModeEnabled(activity) && CommonRootChecker.isDeviceRooted()) {
                        Toast.makeText(activity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                        activity.finishAffinity();
                    } else {
                        // The async object is constructed but not kept; constructing it is the
                        // only call made on it here.
                        new PB_FinalWithdraw_Async(activity, ((PB_RedeemTypeItems) items.get(pos)).getId(), ((PB_RedeemTypeItems) items.get(pos)).getTitle(), ((PB_RedeemTypeItems) items.get(pos)).getType(), input.getText().toString().trim());
                    }
                    return;
                }
            }

            // Other redeem types are validated against the item's own pattern
            if (activity.getIntent().getStringExtra("type").equals("1") || !Pattern.matches(((PB_RedeemTypeItems) items.get(pos)).getRegxPatten(), input.getText().toString().trim())) {
                // Reached for type "1" whenever the phone check above failed, and for other types
                // on a pattern mismatch; the message reads "<hint name> is Invalid!".
                PB_Common.showAlertDialog(activity, activity.getString(R.string.error), ((PB_RedeemTypeItems) items.get(pos)).getHintName() + " is Invalid!", false);
            } else {
                activity.selectedPosition = pos;
                dialog.dismiss();
                if (CommonUtilities.isDeveloperModeEnabled(activity) && CommonRootChecker.isDeviceRooted()) {
                    Toast.makeText(activity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                    activity.finishAffinity();
                } else {
                    new PB_FinalWithdraw_Async(activity, ((PB_RedeemTypeItems) items.get(pos)).getId(), ((PB_RedeemTypeItems) items.get(pos)).getTitle(), ((PB_RedeemTypeItems) items.get(pos)).getType(), input.getText().toString().trim());
                }
            }
        } catch (Exception e) {
            // Any failure, such as a null extra, an out-of-range position or an invalid item
            // pattern, is only logged.
            e.printStackTrace();
        }
    }
}
