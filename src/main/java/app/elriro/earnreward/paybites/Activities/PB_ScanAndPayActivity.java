/*
 * Pays a UPI payee with points. onCreate loads the stored home data, shows the balance and any
 * payee passed in, and wires up the pay button. onPayClicked checks the inputs, converts the
 * amount to points and shows a dialog that either reports too few points or confirms the payment.
 * handleScanAndPayResponse and showPaymentStatus then handle the server's replies, and
 * isProcessing keeps the screen open while a payment runs.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_CheckScanAndPayStatus_Async;
import app.elriro.earnreward.paybites.Models.PB_FinalRedeemPointsResponseModel;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbScanAndPayBinding;

import com.google.gson.Gson;

/**
 * Pays an amount to a UPI id with points: the form, a confirm dialog (MultiActionClickListener
 * case 3 sends PB_ScanAndPay_Async), then the payment status.
 */
public class PB_ScanAndPayActivity extends AppCompatActivity {
    public ActivityPbScanAndPayBinding binding;
    public PB_HomeDataResponseModel homeData;
    public long lastClickTime;
    public boolean isProcessing;
    // Points the entered amount costs, and the wallet the payment is taken from.
    public long points;
    public int walletType = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPbScanAndPayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Home data comes from the JSON stored under "HomeData". onPayClicked needs its point
        // value, so that data must have been saved before this screen opens.
        homeData = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData", new Gson(), PB_HomeDataResponseModel.class);
        binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        // Scan and pay has now been shown, so the wallet and screen "56" open the QR scanner next.
        PB_SharedPrefs.getInstance().putBoolean("isShowScanAndPayInfo", true);
        // Without extras the payee fields keep their layout text, and onPayClicked rejects an
        // empty UPI id.
        if (getIntent().getStringExtra("upiId") != null) {
            binding.tvUpiId.setText(getIntent().getStringExtra("upiId"));
            binding.tvName.setText(getIntent().getStringExtra("name"));
        }
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        binding.ivEdit.setOnClickListener(v -> binding.etAmount.requestFocus());
        binding.btnPay.setOnClickListener(v -> onPayClicked());
    }

    private void onPayClicked() {
        String amount = binding.etAmount.getText().toString().trim();
        // The empty checks come first, so parseDouble never sees an empty amount. A non-numeric
        // amount such as "1.2.3" still throws NumberFormatException here, and an amount of "0" is
        // rejected.
        if (PB_Common.isEmpty(binding.tvUpiId.getText().toString().trim()) || PB_Common.isEmpty(amount) || Double.parseDouble(amount) <= 0) {
            PB_Common.showAlertDialog(this, getString(R.string.error), "Please enter UPI id and amount", false);
            return;
        }
        // The amount times the point value, rounded: 150 at "10" gives 1500 points, and 12.34 at
        // "10" gives 123.
        points = Math.round(Double.parseDouble(amount) * Double.parseDouble(homeData.getPointValueInr()));
        Dialog dialog = PB_Common.actionDialog(this, getString(R.string.app_name), "");
        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView txtDesc = dialog.findViewById(R.id.txt_desc);
        // The balance is parsed as a whole number, so a balance with a decimal point would throw.
        // When the points equal the balance, the payment is allowed.
        if (points > Long.parseLong(PB_SharedPrefs.getInstance().getPoints())) {
            txtDesc.setText("You need " + points + " points to pay " + amount + ".");
            // With too few points, the OK button gets DismissAndNavigateClickListener instead of
            // the pay action.
            btnOk.setOnClickListener(new DismissAndNavigateClickListener(this, this, dialog));
        } else {
            txtDesc.setText("Pay " + amount + " to " + binding.tvUpiId.getText() + " for " + points + " points?");
            btnOk.setOnClickListener(new MultiActionClickListener(this, dialog, 3));
        }
        dialog.show();
    }

    /** The pay reply: status "1" asks for the payment's status, anything else shows its message. */
    public void handleScanAndPayResponse(PB_FinalRedeemPointsResponseModel model) {
        if (model.getStatus().equals("1")) {
            // The earned points are saved before the status check, so they are stored even if that
            // check later fails.
            PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
            // The transaction id ties the status request to this payment.
            new PB_CheckScanAndPayStatus_Async(this, model.getTxnID());
        } else {
            showPaymentStatus(model);
        }
    }

    /** Shows the payment's result in place of the form. */
    public void showPaymentStatus(PB_FinalRedeemPointsResponseModel model) {
        // Clearing isProcessing lets the back button leave the screen again.
        isProcessing = false;
        binding.progressView.setVisibility(View.GONE);
        binding.tvPleaseWait.setVisibility(View.VISIBLE);
        binding.tvPleaseWait.setText(model.getMessage());
        binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        // Only a failure re-enables the form for another try; after a success the inputs stay as
        // they are.
        if (!model.getStatus().equals("1")) {
            binding.etAmount.setEnabled(true);
            binding.etAmount.setFocusableInTouchMode(true);
            binding.etNote.setEnabled(true);
            binding.etNote.setFocusableInTouchMode(true);
            binding.btnPay.setVisibility(View.VISIBLE);
            binding.ivEdit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen stays while a payment is on its way.
        if (!isProcessing) {
            super.onBackPressed();
        }
    }
}
