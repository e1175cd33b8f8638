/*
 * Builds the profile screen: it inflates the layout, checks each needed view, then wraps them in
 * the view binding that every later step uses through the binding field. When the device has both
 * developer mode on and root, it closes the app's activities; otherwise it wires the menu rows and
 * picks the logged-in or logged-out panel. A profile request is started for logged-in users. The
 * userDetails field is shared: onResume fills it from the cached "UserDetails" JSON, and
 * showProfile overwrites it from a response model and also loads the picture.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.elriro.earnreward.paybites.Models.Asyncs.PB_UserProfile_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_UserProfileDetails;
import app.elriro.earnreward.paybites.Models.PB_UserProfileResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbProfileBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class PB_ProfileActivity extends AppCompatActivity {
    /**
     * Set once in onCreate; onResume and showProfile depend on it being assigned before they touch
     * any view.
     */
    public ActivityPbProfileBinding binding;

    /**
     * Read from the "HomeData" preference; only the account-delete flag is used on this screen.
     */
    public PB_HomeDataResponseModel homeData;
    public PB_UserProfileDetails userDetails;


    @Override
    public void onBackPressed() {
        // The back arrow's click handler also calls this, so the arrow and the system back action
        // take the same path.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);

        // Bind the layout's views; a missing required view aborts with its resource name
        View view = getLayoutInflater().inflate(R.layout.activity_pb_profile, null, false);
        // Several lookups keep no result; they exist only so a layout without that id fails at
        // once with its name.
        ImageView ivBack = requireView(view, R.id.backButton);
        RelativeLayout layoutFeedback = requireView(view, R.id.layoutFeedback);
        RelativeLayout layoutSupport = requireView(view, R.id.layoutSupport);
        requireView(view, R.id.ivFeedbackIcon);
        requireView(view, R.id.tvFeedbackLabel);
        requireView(view, R.id.ivSupportIcon);
        requireView(view, R.id.tvSupportLabel);
        LinearLayout layoutLoggedIn = requireView(view, R.id.layoutLoggedIn);
        RelativeLayout layoutDeleteAccount = requireView(view, R.id.layoutDeleteAccount);
        requireView(view, R.id.ivDeleteIcon);
        requireView(view, R.id.tvDeleteLabel);
        CircleImageView ivProfile = requireView(view, R.id.ivProfile);
        TextView tvLogin = requireView(view, R.id.tvLogin);
        LinearLayout layoutLoggedOut = requireView(view, R.id.layoutLoggedOut);
        RelativeLayout layoutShare = requireView(view, R.id.layoutShare);
        requireView(view, R.id.ivShareIcon);
        requireView(view, R.id.tvShareLabel);
        requireView(view, R.id.llMenu);
        requireView(view, R.id.rlProfileHeader);
        requireView(view, R.id.rlProfileCard);
        requireView(view, R.id.titleBar);
        TextView tvEmail = requireView(view, R.id.tvEmail);
        TextView tvName = requireView(view, R.id.tvName);

        // The cast requires the layout's root to be a RelativeLayout, or it throws
        // ClassCastException here.
        RelativeLayout rootLayout = (RelativeLayout) view;
        binding = new ActivityPbProfileBinding(rootLayout, ivBack, layoutFeedback, layoutSupport, layoutLoggedIn,
                layoutDeleteAccount, ivProfile, tvLogin, layoutLoggedOut, layoutShare, tvEmail, tvName);
        setContentView(rootLayout);

        // Both checks must be true to close; developer mode on a device without root does not
        // trigger it. finishAffinity closes this activity and those below it in the task.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {
            homeData = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData", new Gson(), PB_HomeDataResponseModel.class);
            // One try covers all listener setup and panel selection, so an exception part way
            // through prints a trace and skips every later step in the block.
            try {
                binding.ivBack.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onBackPressed();
                    }
                });

                binding.tvLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            startActivity(new Intent(PB_ProfileActivity.this, PB_LoginActivity.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                binding.layoutShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            PB_Common.shareApp(PB_ProfileActivity.this, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                binding.layoutFeedback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PB_ProfileActivity.this, PB_FeedActivity.class);
                        intent.putExtra("title", "Give Feedback");
                        startActivity(intent);
                    }
                });

                // Opens the same feedback screen with the same "Give Feedback" title as the
                // feedback row.
                binding.layoutSupport.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(PB_ProfileActivity.this, PB_FeedActivity.class);
                        intent.putExtra("title", "Give Feedback");
                        startActivity(intent);
                    }
                });

                binding.layoutDeleteAccount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            PB_Common.showDeleteAccountDialog(PB_ProfileActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // Logged-in users see the account panel. The delete row is only ever shown, never
                // hidden, here, so it keeps its layout visibility unless the flag is set.
                if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    binding.layoutLoggedIn.setVisibility(View.VISIBLE);
                    binding.layoutLoggedOut.setVisibility(View.GONE);

                    if(!PB_Common.isEmpty(homeData.getIsShowAccountDeleteOption())){
                        // Only the exact string "1" shows the row; for example "0", "true" or " 1"
                        // leave it as the layout has it.
                        if(homeData.getIsShowAccountDeleteOption().equals("1")) {
                            binding.layoutDeleteAccount.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    binding.layoutLoggedIn.setVisibility(View.GONE);
                    binding.layoutLoggedOut.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Sits outside the try above, so the profile request still starts even if listener
            // setup failed. It reads the login flag from StoredPrefs rather than PB_SharedPrefs.
            if(android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
                new PB_UserProfile_Async(PB_ProfileActivity.this);
            }
        }
    }

    /**
     * Generic over the expected view type, so each caller gets the cast result without writing its
     * own cast.
     */
    private static <T extends View> T requireView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            // getResourceName gives the package:type/entry form, so a missing back button reports
            // its full backButton resource name.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Runs after onCreate and again every time the screen comes back to the foreground, so
            // name and email are refreshed from the cache, for example after returning from login.
            // Missing or unparseable details end in the catch and leave the current text as it is.
            userDetails = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("UserDetails"), PB_UserProfileDetails.class);

            // Name is first and last joined by one space, so "Ana" and "Ray" show as "Ana Ray".
            binding.tvName.setText(userDetails.getFirstName() + " " + userDetails.getLastName());
            binding.tvEmail.setText(userDetails.getEmailId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the shared userDetails with the response's details and shows name, email and, if
     * present, the picture; any exception is printed and leaves the views partly updated.
     */
    public void showProfile(PB_UserProfileResponseModel responseModel) {
        userDetails = responseModel.getUserDetails();

        try{
            binding.tvEmail.setText(userDetails.getEmailId());
            binding.tvName.setText(userDetails.getFirstName() + " " + userDetails.getLastName());

            // With no image URL the circle view keeps whatever it already shows; otherwise Glide
            // resizes the image to the dimen_50dp resource in pixels for the current density
            // before setting it.
            if (userDetails.getProfileImage() != null) {
                ((RequestBuilder) Glide.with(PB_ProfileActivity.this).load(userDetails.getProfileImage()).override(getResources().getDimensionPixelSize(R.dimen.dimen_50dp),getResources().getDimensionPixelSize(R.dimen.dimen_50dp))).into(binding.ivProfile);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
