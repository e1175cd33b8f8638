/*
 * Shows one scan and pay withdrawal. onCreate applies the window style, inflates the layout, wires
 * the back arrow and passes the intent's "withdrawID" to PB_PaymentDetail_Async.
 * showPaymentDetails takes the loaded PB_PointHistoryModel and copies one wallet entry into the
 * text views.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_PaymentDetail_Async;
import app.elriro.earnreward.paybites.Models.PB_PointHistoryModel;
import app.elriro.earnreward.paybites.Models.PB_WalletListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Details of one scan and pay withdrawal, loaded by its "withdrawID" extra.
 */
public class PB_ScanPayDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and setContentView, so the style is in place before the
        // layout is inflated.
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_scan_pay_detail);
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        // The created object is not kept. The activity instance and the withdrawal id are its only
        // inputs.
        new PB_PaymentDetail_Async(this, getIntent().getStringExtra("withdrawID"));
    }

    /** Shows the first entry of the reply's wallet list. */
    public void showPaymentDetails(PB_PointHistoryModel model) {
        // A null or empty list returns early, so every view keeps the text it had in the layout.
        if (model.getWalletList() == null || model.getWalletList().isEmpty()) {
            return;
        }
        // The name is first and last name joined by a space and then trimmed, so an empty part
        // leaves no outer space. The status reads "Paid" only for the exact string "1"; any other
        // value, null included, reads "Pending".
        PB_WalletListItem item = model.getWalletList().get(0);
        ((TextView) findViewById(R.id.tvTitle)).setText(item.getTitle());
        ((TextView) findViewById(R.id.tvName)).setText((item.getFirstName() + " " + item.getLastName()).trim());
        ((TextView) findViewById(R.id.tvUpiId)).setText(item.getMobileNo());
        ((TextView) findViewById(R.id.tvAmount)).setText(item.getSettleAmount());
        ((TextView) findViewById(R.id.tvPoints)).setText(item.getPoints());
        ((TextView) findViewById(R.id.tvTxnId)).setText(item.getTxnID());
        ((TextView) findViewById(R.id.tvDate)).setText(PB_Common.formatDate(item.getEntryDate()));
        ((TextView) findViewById(R.id.tvStatus)).setText("1".equals(item.getIsDeliverd()) ? "Paid" : "Pending");
    }
}
