/*
 * Lists the redeem options of one type in a two-column grid and starts a redemption for the one
 * tapped. onCreate shows the stored balance and starts PB_RedeemSubOptions_Async with the "type"
 * extra. populateSubTypes takes the reply and builds the grid adapter, whose taps come to
 * onOptionClick. onOptionClick compares the stored balance with the option's minimum before
 * choosing a dialog. showWithdrawResult rereads the balance and shows the server's message.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Adapters.PB_RedeemSubOptionsType_Adapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_RedeemSubOptions_Async;
import app.elriro.earnreward.paybites.Models.PB_FinalRedeemPointsResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RedeemListResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RedeemTypeItems;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import java.util.ArrayList;

/**
 * The redeem options of one type (extras "type" and "title"). An option the user has the points
 * for asks for the account to pay to (WithdrawConfirmListener); otherwise the "not enough points"
 * screen is offered (MultiActionClickListener).
 */
public class PB_WithdrawSubTypeActivity extends AppCompatActivity {
    public long lastClickTime;
    /**
     * The adapter holds this same list object. populateSubTypes refills it in place, and
     * onOptionClick reads it by the adapter's position, so both must see one list.
     */
    public ArrayList redeemItems = new ArrayList();
    public int selectedPosition = -1;
    /**
     * Holds the last reply passed to populateSubTypes.
     */
    public PB_RedeemListResponseModel subTypeResponse;
    public TextView tvPoints;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pb_withdraw_sub_type);
        ((TextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra("title"));
        tvPoints = findViewById(R.id.tvPoints);
        tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        findViewById(R.id.ivBack).setOnClickListener(v -> onBackPressed());
        new PB_RedeemSubOptions_Async(this, getIntent().getStringExtra("type"));
    }

    public void populateSubTypes(PB_RedeemListResponseModel model) {
        subTypeResponse = model;
        // The list is cleared before adding, so a second reply replaces the entries instead of
        // appending to them. A null data list leaves the list empty.
        redeemItems.clear();
        if (model.getData() != null) {
            redeemItems.addAll(model.getData());
        }
        // A new adapter is built on every reply, and its fields are assigned directly before it is
        // attached.
        PB_RedeemSubOptionsType_Adapter adapter = new PB_RedeemSubOptionsType_Adapter();
        adapter.items = redeemItems;
        adapter.context = this;
        adapter.clickListener = this::onOptionClick;
        RecyclerView rvSubTypes = findViewById(R.id.rvSubTypes);
        rvSubTypes.setLayoutManager(new GridLayoutManager(this, 2));
        rvSubTypes.setAdapter(adapter);
        // The no-data image is visible only when the reply gave no entries.
        findViewById(R.id.ivNoData).setVisibility(redeemItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void onOptionClick(int position) {
        PB_RedeemTypeItems item = (PB_RedeemTypeItems) redeemItems.get(position);
        Dialog dialog;
        // Both values are strings compared as longs. With 250 points and a minimum of "500" the
        // shortfall dialog opens. With exactly 500 the input dialog opens, because only a strictly
        // smaller balance fails.
        if (Long.parseLong(PB_SharedPrefs.getInstance().getPoints()) < Long.parseLong(item.getMinPoint())) {
            dialog = PB_Common.actionDialog(this, getString(R.string.app_name), "You need " + item.getMinPoint() + " points for " + item.getTitle() + ".");
            dialog.findViewById(R.id.btnOk).setOnClickListener(v -> {
                dialog.dismiss();
                // The shortfall dialog is dismissed first, so it is already gone when
                // MultiActionClickListener handles the tap.
                new MultiActionClickListener(this, this, 4).onClick(v);
            });
        } else {
            dialog = new Dialog(this, android.R.style.Theme_Light);
            dialog.setContentView(R.layout.dialog_pb_withdraw_input);
            ((TextView) dialog.findViewById(R.id.txt_title)).setText(item.getTitle());
            EditText etInput = dialog.findViewById(R.id.etInput);
            etInput.setHint(item.getHintName());
            Button btnOk = dialog.findViewById(R.id.btnOk);
            // The confirm handler gets the input field, the list position and the dialog. The
            // cancel handler is built with false, where showWithdrawResult passes true.
            btnOk.setOnClickListener(new WithdrawConfirmListener(this, etInput, position, dialog));
            dialog.findViewById(R.id.btnCancel).setOnClickListener(new WithdrawDismissListener(this, false, this, dialog));
        }
        dialog.show();
    }

    /** A redeemed option: the new balance and the server's message; closing it leaves the screen. */
    public void showWithdrawResult(PB_FinalRedeemPointsResponseModel model) {
        // The balance is read again from PB_SharedPrefs, so it shows whatever value is stored
        // there when the reply arrives.
        tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        Dialog dialog = PB_Common.actionDialog(this, getString(R.string.app_name), model.getMessage());
        dialog.findViewById(R.id.btnOk).setOnClickListener(new WithdrawDismissListener(this, true, this, dialog));
        dialog.show();
    }
}
