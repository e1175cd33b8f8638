/*
 * Runs a screen where the user writes feedback or a withdrawal ticket, optionally attaches an
 * image, and sends it through PB_SubmitUserFeeds_Async. The launching intent decides the mode: a
 * "withdrawId" extra shows the ticket section, and a "ticketId" extra as well sets hasTicket,
 * fetches that ticket with PB_GetTicketDetails_Async and shows the update button. showFeed fills
 * the form from a PB_FQAModel, and the picker result stores imagePath for later submits. Each
 * send, and the screen's start, is blocked with finishAffinity when developer mode is on and the
 * device reads as rooted.
 */
package app.elriro.earnreward.paybites.Activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_GetTicketDetails_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SubmitUserFeeds_Async;
import app.elriro.earnreward.paybites.Models.PB_FQAModel;
import app.elriro.earnreward.paybites.Models.PB_UserProfileDetails;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.databinding.ActivityPbFeedBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;

import java.io.File;

public class PB_FeedActivity extends AppCompatActivity {

    /**
     * View binding inflated in onCreate; every handler reaches the layout through it.
     */
    public ActivityPbFeedBinding binding;
    /**
     * Null when no profile was stored, in which case both submit paths send empty email and mobile
     * values.
     */
    public PB_UserProfileDetails userDetails;

    /**
     * Null until an image is picked in onActivityResult, so submits made before then pass a null
     * path.
     */
    public String imagePath;
    /**
     * Set only by showFeed; stays null until a ticket model arrives, and the image click checks
     * for that.
     */
    public PB_FQAModel feedModel;
    /**
     * True only when the intent carries both "withdrawId" and "ticketId"; with "withdrawId" alone
     * the ticket layout shows but this stays false.
     */
    public boolean hasTicket = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPbFeedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // load the saved user details
        userDetails = (PB_UserProfileDetails) android.support.v4.media.StoredPrefs.fromJson("UserDetails", new Gson(), PB_UserProfileDetails.class);
        binding.tvTitle.setText(getIntent().getStringExtra("title"));

        // Check if it is for ticket or not.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("withdrawId")) {
            binding.layoutTicket.setVisibility(View.VISIBLE);
            binding.tvTransactionId.setText(getIntent().getExtras().getString("transactionId"));
            binding.etQuery.setHint("Please enter your ticket details here*");
            hasTicket = getIntent().getExtras().containsKey("ticketId");
            binding.btnUpdateTicket.setOnClickListener(view -> {

                if (CommonUtilities.isDeveloperModeEnabled(PB_FeedActivity.this) && CommonRootChecker.isDeviceRooted()) {
                    Toast.makeText(PB_FeedActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                } else {
                    // Unlike the d handler, this sends without checking for empty text, and passes
                    // "1" as the last argument. With no saved profile, the email and mobile are sent
                    // as empty strings, as the d handler sends them.
                    new PB_SubmitUserFeeds_Async(PB_FeedActivity.this, userDetails == null ? "" : userDetails.getEmailId(), binding.etQuery.getText().toString().trim(), userDetails == null ? "" : userDetails.getMobileNumber(), imagePath, getIntent().getExtras().getString("withdrawId"), getIntent().getExtras().getString("transactionId"), getIntent().getExtras().getString("ticketId"), "1");
                }
            });
        }

        binding.btnSubmit.setOnClickListener(view -> {

            if (CommonUtilities.isDeveloperModeEnabled(PB_FeedActivity.this) && CommonRootChecker.isDeviceRooted()) {
                Toast.makeText(PB_FeedActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                finishAffinity();
            } else {

                // Blank or whitespace-only text is rejected here, with a message matching the
                // mode, before any request is built.
                if (binding.etQuery.getText().toString().trim().length() == 0) {

                    if (hasTicket) {
                        PB_Common.showToast(PB_FeedActivity.this, "Please enter your ticket details");
                    } else {
                        PB_Common.showToast(PB_FeedActivity.this, "Please enter feedback");
                    }
                } else {
                    // The last argument is always empty on this button; only the update-ticket
                    // button passes "1".
                    if (userDetails == null) {
                        new PB_SubmitUserFeeds_Async(PB_FeedActivity.this, "", binding.etQuery.getText().toString().trim(), "", imagePath, "", "", "", "");
                    } else {
                        // With a profile, the withdrawal, transaction and ticket ids are forwarded
                        // only when the intent has "withdrawId"; absent keys come through as null
                        // from getString.
                        if (getIntent().getExtras().containsKey("withdrawId")) {
                            new PB_SubmitUserFeeds_Async(PB_FeedActivity.this, userDetails.getEmailId(), binding.etQuery.getText().toString().trim(), userDetails.getMobileNumber(), imagePath, getIntent().getExtras().getString("withdrawId"), getIntent().getExtras().getString("transactionId"), getIntent().getExtras().getString("ticketId"), "");
                        } else {
                            new PB_SubmitUserFeeds_Async(PB_FeedActivity.this, userDetails.getEmailId(), binding.etQuery.getText().toString().trim(), userDetails.getMobileNumber(), imagePath, "", "", "", "");
                        }
                    }
                }
            }
        });

        binding.ivBack.setOnClickListener(view -> onBackPressed());

        binding.layoutImagePicker.setOnClickListener(view -> {
            // Permission is requested only when both the read permission (media images from
            // Android 13, external storage before) and write storage are denied; if either is
            // granted the click goes on.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 200);
            } else {
                // With a ticket, the click opens the stored image URL instead of picking one; a
                // ticket with no image, or with the model not loaded yet, does nothing.
                if (hasTicket && feedModel != null && !PB_Common.isEmpty(feedModel.getImage())) {
                    PB_Common.openUrl(PB_FeedActivity.this, feedModel.getImage());
                } else if (!hasTicket) {
                    openImagePicker();
                }
            }
        });

        // Same developer-mode and root gate as the buttons, here closing the screen before any
        // ticket fetch starts.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {

            if (hasTicket) {
                // Ticket details are only requested on this path, and the update button only shown
                // here, so a "withdrawId"-only screen never fetches or shows it.
                new PB_GetTicketDetails_Async(this, getIntent().getExtras().getString("ticketId"));
                binding.btnUpdateTicket.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which is the read permission requested first at the
        // image picker; a denied write permission alone still opens the picker.
        if (requestCode == 200) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openImagePicker();
            } else {
                PB_Common.showToast(PB_FeedActivity.this, "Allow permission for storage access!");
            }
        }
    }

    /**
     * Fills the form from a ticket model: the image section and reply section each show only when
     * their text is non-empty, and the query text becomes the baseline for the submit button.
     */
    public final void showFeed(PB_FQAModel feedModel) {

        try {

            this.feedModel = feedModel;

            if (!PB_Common.isEmpty(feedModel.getImage())) {
                binding.layoutImagePicker.setVisibility(View.VISIBLE);
                binding.tvImageLabel.setText("Click to View Image");
                // Thumbnail is scaled to 45sdp square, center-cropped, then given 15sdp rounded
                // corners, matching the picked-image preview.
                Glide.with(this).load(this.feedModel.getImage()).override(getResources().getDimensionPixelSize(R.dimen._45sdp), getResources().getDimensionPixelSize(R.dimen._45sdp)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen._15sdp))))).into(binding.ivImage);
            } else {
                binding.layoutImagePicker.setVisibility(View.GONE);
            }

            if (!PB_Common.isEmpty(this.feedModel.getReply())) {
                binding.layoutReply.setVisibility(View.VISIBLE);
                binding.tvReply.setText(this.feedModel.getReply());
            } else {
                binding.layoutReply.setVisibility(View.GONE);
            }

            // Added before the text is set, so setText below fires this watcher once at once and
            // starts the button in its unchanged state.
            binding.etQuery.addTextChangedListener(new TextWatcher() {

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                            // Text equal to the stored query after trimming disables submit and
                            // labels it "Submit"; any edit, for example appending one letter,
                            // enables it as "Submit Changes".
                            binding.btnSubmit.setEnabled(!binding.etQuery.getText().toString().trim().equals(PB_FeedActivity.this.feedModel.getQuery().trim()));
                            binding.btnSubmit.setText(binding.etQuery.getText().toString().trim().equals(PB_FeedActivity.this.feedModel.getQuery().trim()) ? "Submit" : "Submit Changes");
                        }
                    }
            );
            binding.etQuery.setText(this.feedModel.getQuery());
        } catch (Exception e) {
            // Any failure while filling the form, including one raised by the watcher during
            // setText, is printed and leaves the remaining views as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 105 is the request code set by openImagePicker; a cancelled pick or null data leaves
        // imagePath unchanged.
        if (requestCode == 105 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                try {
                    Uri sUri = data.getData();
                    if (sUri != null) {
                        // The content Uri is turned into a file path because the preview and the
                        // submit both work from a path, not a Uri.
                        imagePath = PB_Common.getFilePathFromUri(PB_FeedActivity.this, sUri);
                        Glide.with(this).as(Drawable.class).load(new File(imagePath)).override(getResources().getDimensionPixelSize(R.dimen._45sdp), getResources().getDimensionPixelSize(R.dimen._45sdp)).apply(new RequestOptions().transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(getResources().getDimensionPixelSize(R.dimen._15sdp))))).into(binding.ivImage);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 200 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                openImagePicker();
            } else {
                PB_Common.showToast(PB_FeedActivity.this, "Allow permission for storage access!");
            }
        }
    }

    /**
     * Opens a system chooser for any image type; the pick returns through onActivityResult with
     * code 105.
     */
    public final void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 105);
    }
}
