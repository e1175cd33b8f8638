/*
 * Runs the daily giveaway screen of a rewards app. onCreate parses the cached "HomeData" JSON from
 * PB_SharedPrefs, wires the header buttons, shows the stored point total, and then either closes
 * the app's task when developer mode is on and the device is rooted, or starts
 * PB_GetGiveaway_Async with this activity. populateGiveaway fills the social-media icons, the
 * coupon-code list and an HTML note from a PB_GiveawayModel. showGiveawayResult turns a model's
 * status string into a reward dialog or a message dialog. Neither public method is called inside
 * this class, and showGiveawayResult reads the homeData field, so it depends on onCreate having
 * run first.
 */
package app.elriro.earnreward.paybites.Activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Adapters.PB_GiveawayCodeAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_SocialMediaAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_GetGiveaway_Async;
import app.elriro.earnreward.paybites.Models.PB_GiveawayModel;
import app.elriro.earnreward.paybites.Models.PB_HomeDataItem;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_IconItem;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbGiveawayBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.gson.Gson;

import java.util.List;

public class PB_GiveawayActivity extends AppCompatActivity {

    /**
     * Created in onCreate; the listeners built there and in populateGiveaway receive this activity
     * rather than the binding.
     */
    public ActivityPbGiveawayBinding binding;
    /**
     * Parsed once in onCreate and read later by showGiveawayResult for the celebration animation
     * URL; Gson returns null when the stored string is null.
     */
    public PB_HomeDataResponseModel homeData;
    /**
     * Assigned by populateGiveaway; nothing in this class reads it back.
     */
    public PB_GiveawayModel giveaway;

    /**
     * Compared against list sizes, so a section is shown only when its list has at least one
     * entry.
     */
    public static final int ZERO_VALUE = 0;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate and before any content view is set.
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPbGiveawayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Gson gson = new Gson();
        String json = PB_SharedPrefs.getInstance().getString("HomeData");
        homeData = gson.fromJson(json, PB_HomeDataResponseModel.class);

        binding.btnSubmit.setOnClickListener(new GiveawaySubmitClickListener(this));

        binding.ivBack.setOnClickListener(new GiveawayBackClickListener(this));

        binding.btnHistory.setOnClickListener(new GiveawayHistoryClickListener(this));

        binding.btnWallet.setOnClickListener(new GiveawayWalletClickListener(this));


        // Shows the value stored when the screen opens; showGiveawayResult later writes a new
        // EarnedPoints value but does not update this view itself.
        binding.tvPoint.setText(PB_SharedPrefs.getInstance().getEarnedPoints());

        // Both checks must hold, so developer mode alone or root alone still lets the fetch run.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            // finishAffinity closes this activity and those beneath it in the task, and the
            // giveaway request is never started.
            finishAffinity();
        } else {
            // The instance is not kept; the constructor only receives this activity.
            new PB_GetGiveaway_Async(this);
        }
    }

    public final void showGiveawayResult(PB_GiveawayModel model) {
        // Status "1" shows the reward dialog, "0" or "2" shows a message dialog, and any other
        // value shows nothing.
        if (model.getStatus().equals("1")) {
            PB_SharedPrefs.getInstance().putString("EarnedPoints", model.getEarningPoint());
            PB_Common.logFeatureEvent(this, "paybite_Giveaway", "Giveaway Got Reward");
            String points = model.getCouponPoints();

            // A full-screen light-theme dialog given a black window background.
            final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
            final Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.black);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // Neither the back key nor an outside touch closes it, so it closes only through
            // btnClose or btnOk.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_giveaway_reward);
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.windowAnimations = R.style.DialogTheme;

            TextView tvReward = dialog.findViewById(R.id.tvReward);
            LottieAnimationView animationView = dialog.findViewById(R.id.lottie_animation);

            // Depends on homeData having been parsed in onCreate.
            PB_Common.loadLottieUrl(animationView, homeData.getCelebrationLottieUrl());

            animationView.addAnimatorListener(new GiveawayRewardAnimatorListener(tvReward, points, animationView));

            ImageView btnClose = dialog.findViewById(R.id.btnClose);
            btnClose.setOnClickListener(new GiveawayDialogCloseClickListener(dialog));

            TextView tvPoints = dialog.findViewById(R.id.tvPoints);
            AppCompatButton btnBack = dialog.findViewById(R.id.btnOk);
            try {
                // For example, "1" or "0" gives "Point" and "25" gives "Points", while a
                // non-numeric value throws and the catch falls back to "Points".
                int parsedPoints = Integer.parseInt(points);
                if (parsedPoints <= 1) tvPoints.setText("Point");
                else tvPoints.setText("Points");
            } catch (Exception e) {
                e.printStackTrace();
                tvPoints.setText("Points");
            }

            btnBack.setOnClickListener(view -> dialog.dismiss());

            // Runs for both close paths, because each of them calls dismiss.
            dialog.setOnDismissListener(new GiveawayDialogDismissListener(this));

            // Skips showing while the activity is finishing, since the dialog needs a live window.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
                // Waits 500 ms after the dialog appears before running the animation runnable on
                // animationView.
                new Handler().postDelayed(new GiveawayAnimationRunnable(animationView), 500);
            }

        } else if (model.getStatus().equals("0") || model.getStatus().equals("2")) {
            // Any failure while building this dialog is only printed, and no message appears.
            try {
                final Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                final Window window = dialog.getWindow();
                window.setBackgroundDrawableResource(R.color.black);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.dialog_giveaway_message);

                dialog.setCancelable(false);
                Button btnOk = dialog.findViewById(R.id.btnOk);
                ((TextView) dialog.findViewById(R.id.tvHeader)).setText("Daily Giveaway");
                ((TextView) dialog.findViewById(R.id.tvMessage)).setText(model.getMessage());

                // When btnName is empty, the button keeps the text defined in the layout.
                if (!PB_Common.isEmpty(model.getBtnName())) {
                    btnOk.setText(model.getBtnName());
                }

                btnOk.setOnClickListener(view -> {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // Hides the keyboard opened for the giveaway-code field once the message is
                    // dismissed.
                    PB_Common.hideKeyboard(this, binding.etGiveawayCode);
                });
                if (!isFinishing()) dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    public final void populateGiveaway(PB_GiveawayModel giveaway) {

        this.giveaway = giveaway;
        if (giveaway.getSocialMedia() != null && giveaway.getSocialMedia().size() > ZERO_VALUE) {

            List<PB_IconItem> icons = giveaway.getSocialMedia();

            PB_SocialMediaAdapter.ClickListener listener = new GiveawaySocialMediaClickListener(this);

            PB_SocialMediaAdapter socialMediaAdapter = new PB_SocialMediaAdapter();
            socialMediaAdapter.listener = listener;
            socialMediaAdapter.activity = this;
            socialMediaAdapter.items = icons;
            binding.rvIcons.setAdapter(socialMediaAdapter);
        }

        try {
            // The title and the coupon container toggle together with whether the code list has
            // entries.
            if (giveaway.getGiveawayCodeList() != null && giveaway.getGiveawayCodeList().size() > ZERO_VALUE) {
                binding.tvTitle.setVisibility(View.VISIBLE);
                binding.rvCopyLayoutContainer.setVisibility(View.VISIBLE);

                // Found through findViewById rather than through the binding.
                RecyclerView rvCoupon = findViewById(R.id.rvCoupon);

                List<PB_HomeDataItem> coupons = giveaway.getGiveawayCodeList();

                PB_GiveawayCodeAdapter.ClickListener listener2 = new GiveawayCodeClickListener(this);

                PB_HomeDataResponseModel homeData = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);

                // Four coupon backgrounds handed to the adapter together with the coupon list.
                int[] backgroundDrawables = {
                        R.drawable.bg_coupon_1,
                        R.drawable.bg_coupon_2,
                        R.drawable.bg_coupon_3,
                        R.drawable.bg_coupon_4
                };

                PB_GiveawayCodeAdapter adapter = new PB_GiveawayCodeAdapter();
                adapter.backgroundDrawables = backgroundDrawables;
                adapter.coupons = coupons;
                adapter.context = this;
                adapter.clickListener = listener2;
                rvCoupon.setLayoutManager(new LinearLayoutManager(this));
                rvCoupon.setAdapter(adapter);
            } else {
                binding.tvTitle.setVisibility(View.GONE);
                binding.rvCopyLayoutContainer.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Only a non-empty note turns the WebView visible; otherwise it keeps its layout
            // visibility.
            if (!PB_Common.isEmpty(giveaway.getHomeNote())) {
                WebView webview = findViewById(R.id.webView);
                webview.getSettings().setJavaScriptEnabled(true);
                webview.setVisibility(View.VISIBLE);
                // A null base URL loads the note as inline HTML, with JavaScript enabled by the
                // line above.
                webview.loadDataWithBaseURL(null, giveaway.getHomeNote(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // rlSocialMedia and tvNote use the same test with opposite results, so exactly one of them
        // is visible.
        binding.rlSocialMedia.setVisibility(giveaway.getSocialMedia() != null && giveaway.getSocialMedia().size() > ZERO_VALUE ?
                View.VISIBLE : View.GONE);

        binding.tvNote.setVisibility(giveaway.getSocialMedia() != null && giveaway.getSocialMedia().size() > ZERO_VALUE ?
                View.GONE : View.VISIBLE);
    }
}
