/*
 * Shows a paged list of point or withdrawal history for the type passed in the launch intent, with
 * the saved point balance above it. onCreate picks the adapter by type, wires the callbacks and
 * requests page 1 through PB_PointHistory_Async, and scrolling to the bottom requests the next
 * page. showHistory takes a page of results and appends it to walletItems, which both adapters
 * read. Ticket actions start PB_FeedActivity for a result, and onActivityResult writes the
 * returned ticket id back into the row recorded in selectedPosition.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.elriro.earnreward.paybites.Adapters.PB_PointHistoryAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_WithdrawalHistory_Adapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_PointHistory_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_PointHistoryModel;
import app.elriro.earnreward.paybites.Models.PB_WalletListItem;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbPointsBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PB_PointsActivity extends AppCompatActivity {
    public ActivityPbPointsBinding binding;
    public PB_PointHistoryModel historyModel;
    /**
     * Stays 0 until a page is accepted, so no next page is requested before the first reply
     * arrives.
     */
    public long totalPages;
    /**
     * The one list the adapter is given, so rows appear by adding to it and notifying, never by
     * replacing it.
     */
    public final ArrayList<PB_WalletListItem> walletItems = new ArrayList<>();
    public int currentPage = 1;
    /**
     * Holds -1 except between a ticket tap and its result.
     */
    public int selectedPosition = -1;
    /**
     * Stays "0" when the intent has no "type" extra, and the title is then left unchanged.
     */
    public String type = "0";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPbPointsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PB_HomeDataResponseModel homeDataResponseModel = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("type")) {
                type = getIntent().getStringExtra("type");
                binding.tvTitle.setText(getIntent().getStringExtra("title"));
            }

        }
        // Types "17" and "35" get the withdrawal adapter with row actions; every other type gets
        // the plain point history adapter.
        if (type.equals("17") || type.equals("35")) {
            binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
            PB_WithdrawalHistory_Adapter.ClickListener clickListener = new PB_WithdrawalHistory_Adapter.ClickListener() {
                @Override
                public void onItemClick() {

                }

                @Override
                public void onActionClick(int position) {
                    try {
                        // Only withdrawals of type "10" open the scan-pay detail; taps on other
                        // rows do nothing.
                        if (walletItems.get(position).getWithdraw_type().equals("10"))
                            startActivity(new Intent(PB_PointsActivity.this, PB_ScanPayDetailActivity.class)
                                    .putExtra("withdrawID", walletItems.get(position).getId()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDetailsClick(int position) {
                    try {
                        String couponCode = walletItems.get(position).getCouponeCode();
                        // With no coupon code nothing is copied and no toast is shown.
                        if (couponCode != null) {
                            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                            ClipData clipData = ClipData.newPlainText("Copied Text", couponCode);
                            clipboardManager.setPrimaryClip(clipData);
                            PB_Common.showToast(PB_PointsActivity.this, "Copied!");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onTicketClick(int position) {

                    try {

                        selectedPosition = position;
                        // An empty id or "0" means no ticket exists yet, so the feed opens to
                        // raise one; otherwise it opens with the ticket id to show its status.
                        // Both use request code 1000, the code onActivityResult checks.
                        if (PB_Common.isEmpty(walletItems.get(position).getRaisedTicketId()) || walletItems.get(position).getRaisedTicketId().equals("0"))
                            startActivityForResult(new Intent(PB_PointsActivity.this, PB_FeedActivity.class)
                                    .putExtra("withdrawId", walletItems.get(position).getId())
                                    .putExtra("transactionId", walletItems.get(position).getTxnID())
                                    .putExtra("title", "Raise a Ticket"), 1000);
                        else
                            startActivityForResult(new Intent(PB_PointsActivity.this, PB_FeedActivity.class)
                                    .putExtra("withdrawId", walletItems.get(position).getId())
                                    .putExtra("transactionId", walletItems.get(position).getTxnID())
                                    .putExtra("title", "Check Ticket Status")
                                    .putExtra("ticketId", walletItems.get(position).getRaisedTicketId()), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };
            PB_WithdrawalHistory_Adapter adapter = new PB_WithdrawalHistory_Adapter();
            adapter.items = walletItems;
            adapter.activity = this;
            adapter.clickListener = clickListener;
            PB_HomeDataResponseModel adapterHomeData = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
            binding.rvHistory.setAdapter(adapter);
        } else {
            binding.rvHistory.setLayoutManager(new LinearLayoutManager(this));
            binding.rvHistory.setAdapter(new PB_PointHistoryAdapter(this, type, walletItems));
        }
        // Read once here; the balance is not refreshed as pages load.
        binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());

        binding.ivBack.setOnClickListener(view ->
                onBackPressed());


        // The activity closes only when developer mode is on and the device is also rooted; either
        // one alone still loads page 1.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {

            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {
            new PB_PointHistory_Async(this, type, String.valueOf(currentPage));
        }

        binding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // load the next page once the user has scrolled to the bottom
                if (scrollY == scrollView.getChildAt(0).getMeasuredHeight() - scrollView.getMeasuredHeight ()) {
                     // For example, with totalPages 3 and currentPage 3 no request is made, and
                     // none is made until the first reply sets totalPages.
                     if (currentPage < totalPages) {
                        if (CommonUtilities.isDeveloperModeEnabled(PB_PointsActivity.this) && CommonRootChecker.isDeviceRooted()) {
                            Toast.makeText(PB_PointsActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                            finishAffinity();
                        } else {
                            // currentPage is not advanced here; it moves only when showHistory
                            // accepts the reply.
                            new PB_PointHistory_Async(PB_PointsActivity.this, type, String.valueOf(currentPage + 1));
                        }
                    }
                }
            }
        });


    }

    public void showHistory(PB_PointHistoryModel model) {
        this.historyModel = model;


        if (this.historyModel.getWalletList() != null) {
            // Only the next page is appended; the same page asked twice from the bottom comes
            // back twice, and its second reply is left out.
            if (historyModel.getWalletList().size() > 0 && Integer.parseInt(historyModel.getCurrentPage()) == (walletItems.isEmpty() ? 1 : currentPage + 1)) {
                int startPosition = walletItems.size();
                walletItems.addAll(historyModel.getWalletList());
                // The first batch refreshes the whole list; later batches notify only the new
                // range, so with 20 rows and 10 new ones rows 20 to 29 are inserted.
                if (startPosition == 0) {
                    binding.rvHistory.getAdapter().notifyDataSetChanged();
                } else {
                    binding.rvHistory.getAdapter().notifyItemRangeInserted(startPosition, historyModel.getWalletList().size());
                }
                // Paging state changes only for an accepted page, so a rejected reply leaves the
                // next request unchanged.
                totalPages = historyModel.getTotalPage();
                currentPage = Integer.parseInt(historyModel.getCurrentPage());

                try {
                    // The home note HTML is loaded only along with an accepted page, and it is
                    // loaded again with each later one.
                    if (!PB_Common.isEmpty(historyModel.getHomeNote())) {

                        WebView mWebView = findViewById(R.id.pb_webView);
                        mWebView.getSettings().setJavaScriptEnabled(true); // enable javascript
                        mWebView.setVisibility(View.VISIBLE);
                        mWebView.loadDataWithBaseURL(null, historyModel.getHomeNote(), "text/html", "UTF-8", null);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        // This runs even when the page was rejected or its list was null, so the no-data image
        // shows exactly while walletItems is empty.
        binding.rvHistory.setVisibility(walletItems.isEmpty() ? View.GONE : View.VISIBLE);
        binding.ivNoData.setVisibility(walletItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any exception while writing back the ticket id is caught and only logged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            try {
                walletItems.get(selectedPosition).setRaisedTicketId(data.getStringExtra("ticketId"));
                // Only the row whose ticket was raised or checked is redrawn, so its ticket label
                // can update.
                binding.rvHistory.getAdapter().notifyItemChanged(selectedPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reset for every result, whatever its request code, so a later result cannot update a
        // stale row.
        selectedPosition = -1;

    }

    @Override
    public void onBackPressed() {
        // The back arrow in the layout also comes here, so both ways of leaving behave the same.
        super.onBackPressed();

    }
}
