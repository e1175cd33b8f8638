/*
 * Routes a click to one of five screen-specific actions chosen by caseId, and the payload's type
 * depends on the case: a CheckBox for login, a Dialog for the main screen and for scan and pay, a
 * PB_OfferDetailResponseModel for offer details, and an Activity for withdraw sub type. Each
 * branch casts activity and payload to those types, so a mismatched pair throws ClassCastException
 * on click. Branches read and change the owning activity's public fields (binding, sign-in
 * launcher, click timer, response models) in place.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_ScanAndPay_Async;
import app.elriro.earnreward.paybites.Models.PB_OfferDetailResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;

/**
 * Click listener shared by several screens; the case id selects the screen's action.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    public final int caseId;
    public final AppCompatActivity activity;
    public final Object payload;

    /**
     * flag becomes caseId; ids other than 0 to 3 all take the withdraw sub type branch.
     */
    public MultiActionClickListener(AppCompatActivity activity, Object payload, int flag) {
        this.caseId = flag;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            // Login: check the referral code and start Google sign-in
            case 0: {
                PB_LoginActivity pbLoginActivity = (PB_LoginActivity) activity;
                CheckBox checkBox = (CheckBox) payload;
                // The privacy checkbox must be ticked before anything else runs; otherwise only a
                // toast is shown.
                if (checkBox.isChecked()) {
                    PB_Common.disableViewTemporarily(pbLoginActivity, view);
                    // An empty referral code is allowed and skips validation; a non-empty one,
                    // after trimming, must be 6 to 10 characters long.
                    if (pbLoginActivity.binding.referCodeInput.getText().toString().trim().length() > 0) {
                        if (pbLoginActivity.binding.referCodeInput.getText().toString().trim().length() >= 6 && pbLoginActivity.binding.referCodeInput.getText().toString().trim().length() <= 10) {
                            String input = pbLoginActivity.binding.referCodeInput.getText().toString().trim();
                            boolean containsSpecialChar = false;
                            // Every character must be a digit or an uppercase letter: "AB12CD"
                            // passes, while "ab12cd" or "AB-12C" stop at the first offending
                            // character and show the alert. Character.isDigit and isUpperCase are
                            // Unicode-aware, so non-Latin digits and capitals also pass.
                            for (int i = 0; i < input.length(); i++) {
                                if (!Character.isDigit(input.charAt(i)) && !Character.isUpperCase(input.charAt(i))) {
                                    containsSpecialChar = true;
                                    break;
                                }
                            }
                            if (containsSpecialChar) {
                                PB_Common.showAlertDialog(pbLoginActivity, pbLoginActivity.getString(R.string.attention), "Please enter valid referral code", false);
                                return;
                            }
                        } else {
                            PB_Common.showAlertDialog(pbLoginActivity, pbLoginActivity.getString(R.string.attention), "Please enter valid referral code", false);
                            return;
                        }
                    }
                    // Reached only when validation passed or was skipped; the code is stored on
                    // the login request before the Google sign-in intent is launched through the
                    // activity's launcher.
                    pbLoginActivity.loginRequest.setReferralCode(pbLoginActivity.binding.referCodeInput.getText().toString());
                    GoogleSignInClient googleSignInClient = pbLoginActivity.googleSignInClient;
                    Intent signInIntent = googleSignInClient.getSignInIntent();
                    pbLoginActivity.signInLauncher.launch(signInIntent);
                } else {
                    Toast.makeText(pbLoginActivity, "Please accept Privacy", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            // Main screen: close the dialog and continue
            case 1: {
                PB_MainActivity asyncTaskMainActivity = (PB_MainActivity) activity;
                Dialog internetCheckDialog = (Dialog) payload;

                // A null dialog is tolerated; the home bottom sheet is shown whether or not one
                // was open.
                if (internetCheckDialog != null) {
                    internetCheckDialog.dismiss();
                }
                asyncTaskMainActivity.showHomeBottomSheet();
                break;
            }
            // Offer details: open the task's YouTube link
            case 2: {
                PB_OffersDetailActivity pbOffersDetailActivity = (PB_OffersDetailActivity) activity;
                PB_OfferDetailResponseModel offerResp = (PB_OfferDetailResponseModel) payload;

                // Only a null link is skipped; an empty string still goes to PB_Common.openUrl.
                if (offerResp.getTaskDetails().getYoutubeLink() != null) {
                    PB_Common.openUrl(pbOffersDetailActivity, offerResp.getTaskDetails().getYoutubeLink());
                }
                break;
            }
            // Scan and pay: lock the form and send the payment, ignoring clicks within a second
            case 3: {
                PB_ScanAndPayActivity pbScanAndPayActivity = (PB_ScanAndPayActivity) activity;
                Dialog dialog = (Dialog) payload;

                // elapsedRealtime is monotonic, so the one-second window holds even if the wall
                // clock changes: a click at 5000 ms after one at 4400 ms sees 600 ms and returns.
                if (SystemClock.elapsedRealtime() - pbScanAndPayActivity.lastClickTime < 1000) {
                    return;
                }
                // The timestamp is updated before the network check, so an offline click also
                // blocks clicks for the next second.
                pbScanAndPayActivity.lastClickTime = SystemClock.elapsedRealtime();

                if (PB_Common.isNetworkAvailable(pbScanAndPayActivity)) {
                    dialog.dismiss();
                    // Amount and note are disabled and made unfocusable, the pay and edit controls
                    // hidden and the progress views shown, so the submitted values cannot be
                    // edited after submission; isProcessing records that state on the activity.
                    pbScanAndPayActivity.binding.etAmount.setEnabled(false);
                    pbScanAndPayActivity.binding.etAmount.setFocusable(false);
                    pbScanAndPayActivity.binding.etAmount.invalidate();
                    pbScanAndPayActivity.binding.etNote.setEnabled(false);
                    pbScanAndPayActivity.binding.etNote.setFocusable(false);
                    pbScanAndPayActivity.binding.etNote.invalidate();
                    pbScanAndPayActivity.binding.btnPay.setVisibility(View.GONE);
                    pbScanAndPayActivity.binding.ivEdit.setVisibility(View.INVISIBLE);
                    pbScanAndPayActivity.binding.progressView.setVisibility(View.VISIBLE);
                    pbScanAndPayActivity.binding.progressView.invalidate();
                    pbScanAndPayActivity.binding.tvPleaseWait.setVisibility(View.VISIBLE);
                    pbScanAndPayActivity.isProcessing = true;
                    // Both developer mode and a rooted device must be detected to stop the
                    // payment; then the whole task is finished with finishAffinity and the form
                    // stays locked.
                    if (CommonUtilities.isDeveloperModeEnabled(pbScanAndPayActivity) && CommonRootChecker.isDeviceRooted()) {
                        Toast.makeText(pbScanAndPayActivity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                        pbScanAndPayActivity.finishAffinity();
                    } else {
                        // All request values are passed as trimmed strings, with points and
                        // walletType converted by String.valueOf.
                        new PB_ScanAndPay_Async(pbScanAndPayActivity, pbScanAndPayActivity.binding.tvUpiId.getText().toString().trim(), pbScanAndPayActivity.binding.etAmount.getText().toString().trim(), String.valueOf(pbScanAndPayActivity.points), pbScanAndPayActivity.binding.tvName.getText().toString().trim(), pbScanAndPayActivity.binding.etNote.getText().toString().trim(), String.valueOf(pbScanAndPayActivity.walletType));
                    }
                } else {
                    PB_Common.showToast(pbScanAndPayActivity, "No internet connection");
                }
                break;
            }
            // Withdraw sub type: open the "not enough points" screen
            default: {
                PB_WithdrawSubTypeActivity withdrawSubTypeActivity = (PB_WithdrawSubTypeActivity) activity;
                // The screen number comes from the sub type activity's response, while the payload
                // Activity is the context used to open it.
                PB_Common.openScreen((Activity) payload, withdrawSubTypeActivity.subTypeResponse.getNotenoughpointscreeno(), null, null, null, null, null);
                break;
            }
        }
    }
}
