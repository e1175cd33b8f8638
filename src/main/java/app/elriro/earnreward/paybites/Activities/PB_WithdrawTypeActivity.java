/*
 * Screen that lists redeem types in a two-column grid with an optional image slider above it.
 * onCreate inflates the layout, binds its views by hand, shows the stored point balance and,
 * unless developer mode and root are both detected, creates PB_RedeemOptions_Async with this
 * activity. populateRedeemData takes a PB_RedeemListResponseModel and fills the grid, the slider
 * and the empty-state image; tapping an active type opens PB_WithdrawSubTypeActivity with that
 * type's type and title. The point balance is read again on every onResume.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.elriro.earnreward.paybites.Adapters.PB_RedeemOptionType_Adapter;
import app.elriro.earnreward.paybites.CustomPager.RecyclerViewPager;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_RedeemOptions_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RedeemListResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RedeemType;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbWithdrawTypeBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.gson.Gson;

import java.util.ArrayList;

public class PB_WithdrawTypeActivity extends AppCompatActivity {

    public PB_RedeemListResponseModel redeemListResponse;
    /**
     * Grows only through addAll in populateRedeemData, and the adapter receives this same list
     * instance.
     */
    public final ArrayList<PB_RedeemType> redeemTypes = new ArrayList<>();

    public ActivityPbWithdrawTypeBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);

        View rootView = getLayoutInflater().inflate(R.layout.activity_pb_withdraw_type, null, false);
        // Every required view is looked up; the first one missing is reported by its id
        int id;
        // Each lookup stores its id before searching, so when a break leaves the block, id still
        // names the view that was not found.
        missingView:
        {
            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingView;
            }
            id = R.id.ivHistory;
            ImageView ivHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivHistory == null) {
                break missingView;
            }
            id = R.id.ivNoData;
            ImageView ivNoData = ViewBindings.findChildViewById(rootView, id);
            if (ivNoData == null) {
                break missingView;
            }
            // llPoints, titleBar and tvTitle are only checked for presence; they are not passed to
            // the binding.
            id = R.id.llPoints;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.layoutSlider;
            RelativeLayout layoutSlider = ViewBindings.findChildViewById(rootView, id);
            if (layoutSlider == null) {
                break missingView;
            }
            id = R.id.rvRedeemTypes;
            RecyclerView rvRedeemTypes = ViewBindings.findChildViewById(rootView, id);
            if (rvRedeemTypes == null) {
                break missingView;
            }
            id = R.id.sliderPager;
            RecyclerViewPager sliderPager = ViewBindings.findChildViewById(rootView, id);
            if (sliderPager == null) {
                break missingView;
            }
            id = R.id.titleBar;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            id = R.id.tvPoints;
            TextView tvPoints = ViewBindings.findChildViewById(rootView, id);
            if (tvPoints == null) {
                break missingView;
            }
            id = R.id.tvTitle;
            if (ViewBindings.findChildViewById(rootView, id) == null) {
                break missingView;
            }
            // binding is assigned only when all ten views were found, the sole path that leaves
            // the block without a break.
            binding = new ActivityPbWithdrawTypeBinding((RelativeLayout) rootView, ivBack, ivHistory, ivNoData,
                    layoutSlider, rvRedeemTypes, sliderPager, tvPoints);
        }
        // A null binding therefore means a view was missing, and the exception text appends the
        // resource name of that id.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        setContentView(rootView);

        PB_HomeDataResponseModel home1 = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData",
                new Gson(), PB_HomeDataResponseModel.class);
        // The balance text comes from PB_SharedPrefs and is set again in onResume.
        binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
        binding.ivHistory.setOnClickListener(v -> {
            // Logged-in users open PB_PointsActivity with type and title extras for the redeem
            // history; others get the login dialog instead.
            if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
                Intent i = new Intent(this, PB_PointsActivity.class);
                i.putExtra("type", "17");
                i.putExtra("title", "Redeem History");
                startActivity(i);
            } else {
                PB_Common.showLoginDialog(this);
            }
        });
        binding.ivBack.setOnClickListener(v -> onBackPressed());
        // As on the scan and pay screen, both checks must be true to close the task; otherwise the
        // redeem options request object is created with this activity.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {
            new PB_RedeemOptions_Async(this);
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // Refreshes the balance each time the screen returns to the foreground, so a value changed
        // on another screen is shown.
        binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
    }

    /**
     * Stores the response for later slider clicks and fills the screen from it; a null model
     * throws NullPointerException at the first getType call.
     */
    public final void populateRedeemData(PB_RedeemListResponseModel redeemListResponseModel) {
        redeemListResponse = redeemListResponseModel;
        if (redeemListResponse.getType() != null && redeemListResponse.getType().size() > 0) {
            if (redeemListResponseModel.getType() != null && redeemListResponseModel.getType().size() > 0) {
                // redeemTypes is not cleared first, so each call appends this response's types
                // after any already held.
                redeemTypes.addAll(redeemListResponseModel.getType());
                PB_RedeemOptionType_Adapter.ClickListener clickListener = position -> {
                    // Only types whose isActive is exactly "1" react to a tap; null or any other
                    // value leaves the click without effect.
                    if (redeemTypes.get(position).getIsActive() != null) {
                        if (redeemTypes.get(position).getIsActive().equals("1")) {
                            startActivity(new Intent(PB_WithdrawTypeActivity.this, PB_WithdrawSubTypeActivity.class)
                                    .putExtra("type", redeemTypes.get(position).getType())
                                    .putExtra("title", redeemTypes.get(position).getTitle()));
                        }
                    }
                };
                // The adapter is configured through its public fields and shares redeemTypes, so
                // it sees the same list the click listener indexes into.
                PB_RedeemOptionType_Adapter adapter = new PB_RedeemOptionType_Adapter();
                adapter.items = redeemTypes;
                adapter.context = this;
                adapter.clickListener = clickListener;
                PB_HomeDataResponseModel home = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData",
                        new Gson(), PB_HomeDataResponseModel.class);
                // Two columns: five types show as rows of 2, 2 and 1.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                binding.rvRedeemTypes.setLayoutManager(gridLayoutManager);
                binding.rvRedeemTypes.setAdapter(adapter);
            }
        }
        try {
            if (redeemListResponseModel.getHomeSlider() != null && redeemListResponseModel.getHomeSlider().size() > 0) {
                binding.layoutSlider.setVisibility(View.VISIBLE);
                // Clearing before addAll makes the slider show only this response's items.
                binding.sliderPager.sliderItems.clear();
                binding.sliderPager.sliderItems.addAll(redeemListResponseModel.getHomeSlider());
                binding.sliderPager.refresh();
                // The handler reads the redeemListResponse field at click time, so it uses
                // whichever response was stored most recently.
                binding.sliderPager.setOnItemClickListener(position -> PB_Common.openScreen(this,
                        redeemListResponse.getHomeSlider().get(position).getScreenNo(),
                        redeemListResponse.getHomeSlider().get(position).getTitle(),
                        redeemListResponse.getHomeSlider().get(position).getUrl(),
                        redeemListResponse.getHomeSlider().get(position).getId(),
                        null,
                        redeemListResponse.getHomeSlider().get(position).getImage()));
            } else {
                binding.layoutSlider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any exception while filling the slider is printed, and the visibility updates below
            // still run.
            e.printStackTrace();
        }
        // Visibility follows the accumulated list rather than this response alone: with no types
        // held, the grid hides and ivNoData shows, while items from an earlier call keep the grid
        // visible.
        binding.rvRedeemTypes.setVisibility(redeemTypes.isEmpty() ? View.GONE : View.VISIBLE);
        binding.ivNoData.setVisibility(redeemTypes.isEmpty() ? View.VISIBLE : View.GONE);

    }
}
