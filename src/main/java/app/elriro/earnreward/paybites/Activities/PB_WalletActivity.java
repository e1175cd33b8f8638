/*
 * Shows the wallet screen: it builds the view binding by hand from the inflated layout, reads the
 * home data object that StoredPrefs.fromJson returns for the key "HomeData", and uses its
 * scan-and-pay flag to choose which payment icons and label appear. Each action button checks the
 * "isLogin" flag first and either opens the matching activity or shows the login dialog. onResume
 * refreshes the points text and the rupee amount each time the screen comes back to the front. It
 * uses the points from PB_SharedPrefs and the point value from homeData, which onCreate loads
 * first.
 */
package app.elriro.earnreward.paybites.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbWalletBinding;

import com.google.gson.Gson;

public class PB_WalletActivity extends AppCompatActivity {
    public ActivityPbWalletBinding binding;
    /**
     * Set once in onCreate and read again in every onResume for the point value.
     */
    public PB_HomeDataResponseModel homeData ;
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_pb_wallet, null, false);
        // Each findRequiredView call throws at once when its id is absent, so a layout missing any
        // of these ids fails here instead of later.
        ImageView ivBack = findRequiredView(root, R.id.backButton);
        // These views are only required to be present in the layout
        findRequiredView(root, R.id.balanceCard);
        findRequiredView(root, R.id.llOptionWithdraw);
        findRequiredView(root, R.id.llOptionScanPay);
        findRequiredView(root, R.id.llOptionHistory);
        ImageView ivPoints = findRequiredView(root, R.id.ivPoints);
        findRequiredView(root, R.id.rlWalletHeader);
        ImageView ivScanAndPay = findRequiredView(root, R.id.ivScanAndPay);
        findRequiredView(root, R.id.tvBalanceLabel);
        TextView tvPaymentOptions = findRequiredView(root, R.id.tvPaymentOptions);
        findRequiredView(root, R.id.tvPointsLabel);
        findRequiredView(root, R.id.toolbar);
        findRequiredView(root, R.id.tvTitle);
        TextView tvPoints = findRequiredView(root, R.id.tvWalletPoints);
        TextView tvAmount = findRequiredView(root, R.id.tvWalletAmount);
        ImageView ivWithdraw = findRequiredView(root, R.id.ivWithdraw);
        ImageView ivRedeemHistory = findRequiredView(root, R.id.ivRedeemHistory);
        // The root is cast to RelativeLayout, so the layout's top view must be one or this line
        // throws ClassCastException.
        binding = new ActivityPbWalletBinding((RelativeLayout) root, ivBack, ivPoints, ivScanAndPay,
                tvPaymentOptions, tvPoints, tvAmount, ivWithdraw, ivRedeemHistory);
        setContentView(root);

        homeData = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData", new Gson(), PB_HomeDataResponseModel.class);

        // The isEmpty check runs before equalsIgnoreCase; only the value "1" shows scan-and-pay,
        // and any other value, including an empty one, takes the single-option branch.
        if (!PB_Common.isEmpty(homeData.getIsScanAndPayShow()) && homeData.getIsScanAndPayShow().equalsIgnoreCase("1")){
            binding.ivScanAndPay.setVisibility(View.VISIBLE);
            binding.tvPaymentOptions.setText("Payment Options:-");
        } else {
            binding.ivScanAndPay.setVisibility(View.GONE);
            binding.tvPaymentOptions.setText("Payment Option:-");

            // The withdraw icon gets the btn_red_bg drawable only in this branch; otherwise it
            // keeps the drawable from the layout.
            binding.ivWithdraw.setImageDrawable(getResources().getDrawable(R.drawable.btn_red_bg));
        }

        binding.ivWithdraw.setOnClickListener(v -> {
            // Every action button uses the same gate: with "isLogin" false it shows the login
            // dialog instead of opening a screen.
            if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
                startActivity(new Intent(PB_WalletActivity.this, PB_WithdrawTypeActivity.class));
            } else {
                PB_Common.showLoginDialog(PB_WalletActivity.this);
            }
        });

        binding.ivScanAndPay.setOnClickListener(v -> {
            if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {

                // When "isShowScanAndPayInfo" is true and the camera is not granted, this tap only
                // requests the permission with code 111 and opens nothing. With the permission
                // granted it opens PB_ScanActivity. With the flag false it opens
                // PB_ScanAndPayActivity without checking the camera.
                if (android.support.v4.media.StoredPrefs.getBoolean("isShowScanAndPayInfo") && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 111);
                } else {
                    if (android.support.v4.media.StoredPrefs.getBoolean("isShowScanAndPayInfo")) {
                        startActivity(new Intent(this, PB_ScanActivity.class));
                    } else {
                        startActivity(new Intent(this, PB_ScanAndPayActivity.class));
                    }
                }

            } else {
                PB_Common.showLoginDialog(PB_WalletActivity.this);
            }
        });

        binding.ivRedeemHistory.setOnClickListener(v -> {
            if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
                Intent intent = new Intent(PB_WalletActivity.this, PB_PointsActivity.class);
                // These extras set the redeem-history mode of PB_PointsActivity; the points button
                // opens the same activity with no extras.
                intent.putExtra("type", "17");
                intent.putExtra("title", "Redeem History");
                startActivity(intent);
            } else {
                PB_Common.showLoginDialog(PB_WalletActivity.this);
            }
        });

        binding.ivBack.setOnClickListener(v -> onBackPressed());

        binding.ivPoints.setOnClickListener(v -> {
            if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
                startActivity(new Intent(PB_WalletActivity.this, PB_PointsActivity.class));
            } else {
                PB_Common.showLoginDialog(PB_WalletActivity.this);
            }
        });
    }

    /**
     * Looks up a child by id and throws NullPointerException naming the resource when it is
     * absent; the result is cast to whatever view type the caller assigns it to.
     */
    private static <T extends View> T findRequiredView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // The stored points string is shown as it is, before any conversion.
            binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());

            if (homeData.getPointValue() != null) {
                String points = PB_SharedPrefs.getInstance().getPoints();
                String pointValue = homeData.getPointValue();
                String amount = "";
                try {
                    // Amount is points divided by pointValue; for points "500" and pointValue
                    // "100" this gives 5.0, the string "5.0" ends with ".0" and becomes "5", shown
                    // as "₹ 5". A non-numeric value or a null points string lands in the catch and
                    // leaves the amount empty.
                    String value = String.valueOf(Double.parseDouble(points) * 1.0 / Double.parseDouble(pointValue));
                    if (value.endsWith(".00")) {
                        value = value.replace(".00", "");
                    }
                    amount = value.endsWith(".0") ? value.replace(".0", "") : value;
                } catch (Exception e) {
                    // Leave the amount empty when the values cannot be parsed
                }
                // With an empty amount the label shows only the rupee sign and a space.
                binding.tvAmount.setText("\u20B9 " + amount);
            }
        } catch (Exception e) {
            // Any other failure during the refresh, such as a null homeData, is only printed, and
            // the views keep their earlier text.
            e.printStackTrace();
        }
    }
}
