/*
 * Shows one reward task's details, fetched by the taskId extra, and lets a logged-in user pick a
 * proof image to submit or share and copy the task's link. onCreate hides every response-dependent
 * area, wires the picker and submit button, then starts PB_OfferDetails_Async unless developer
 * mode and root are both reported. bindOfferDetails, given that response, stores it in
 * offerDetail, fills the views and reveals them. A picked file path travels from onActivityResult
 * through selectedImagePath to PB_OfferImageUpload_Async. Share and copy clicks either fetch a
 * share response or reuse the one shareTask cached, and a storage-permission grant resumes in
 * shareTaskContent.
 */
package app.elriro.earnreward.paybites.Activities;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.media.StoredPrefs;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.elriro.earnreward.paybites.Adapters.PB_OfferSimpleText_Adapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_DownloadImage_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_OfferDetails_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_OfferImageUpload_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_ShareOffer_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_OfferDetailResponseModel;
import app.elriro.earnreward.paybites.Models.PB_ReferResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.databinding.ActivityPbOffersDetailBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class PB_OffersDetailActivity extends AppCompatActivity {
    public static final int NONE = 0;
    /**
     * Inflated in onCreate before any listener is attached. Most views are reached through it, and
     * a few others by findViewById.
     */
    public ActivityPbOffersDetailBinding binding;
    /**
     * Read once from the "taskId" intent extra and is null if the extra is absent. It is passed to
     * the detail, upload and share tasks and is also appended to saved share-image file names.
     */
    public String taskId;
    /**
     * Null until a pick succeeds, and reset to null before every picker launch. The submit handler
     * uploads only when it is non-null and non-empty.
     */
    public String selectedImagePath;
    /**
     * Null until shareTask stores a response. After that, share and copy clicks reuse this object
     * and only overwrite its type, so no second fetch is made.
     */
    public PB_ReferResponseModel referResponse;
    /**
     * Stored by bindOfferDetails only when the response has task details. The submit handler reads
     * the title from it, so uploading relies on bindOfferDetails having stored a response first.
     */
    public PB_OfferDetailResponseModel offerDetail;
    /**
     * The view with id adView. bindOfferDetails hides it when isShowNativeAd is "1" and otherwise
     * shows it with the offer image inside.
     */
    public RelativeLayout adContainer;
    /**
     * Pairs the picker launch with the check in onActivityResult; any other request code is
     * ignored there.
     */
    public final int pickImageRequestCode = 12;

    @Override
    public final void onBackPressed() {
        // Only delegates to the default behaviour. The back icon in onCreate routes through this
        // method too.
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so whatever it changes on the window is
        // already in place when the layout is attached.
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        binding = ActivityPbOffersDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        PB_HomeDataResponseModel response = (PB_HomeDataResponseModel) StoredPrefs.fromJson("HomeData", new Gson(), PB_HomeDataResponseModel.class);
        taskId = getIntent().getStringExtra("taskId");
        adContainer = findViewById(R.id.adView);
        binding.ivBack.setOnClickListener(view -> {
            onBackPressed();
        });
        // Every area that depends on the response starts hidden until bindOfferDetails reveals it.
        // layoutDetails is INVISIBLE rather than GONE, so it keeps its space in the layout while
        // empty.
        binding.layoutImageUpload.setVisibility(View.GONE);
        binding.layoutSelectImage.setVisibility(View.GONE);
        binding.layoutDetails.setVisibility(View.INVISIBLE);
        binding.layoutBottom.setVisibility(View.GONE);
        binding.layoutSelectImage.setOnClickListener(view -> {
            PB_Common.disableViewTemporarily(PB_OffersDetailActivity.this, view);
            // The read permission depends on API level: READ_MEDIA_IMAGES from 33 and
            // READ_EXTERNAL_STORAGE below. A request is made only when both the read and the write
            // checks fail. If either one is granted, the picker opens at once. Request code 74 is
            // answered in onRequestPermissionsResult.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 74);
            } else {
                // The label and the picked path are reset before the picker opens.
                // onActivityResult replaces them with the chosen file, so a cancelled pick leaves
                // the reset text and nothing to submit.
                binding.tvSelectImage.setText("Click here to select image");
                selectedImagePath = null;
                var intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // The chosen result returns to onActivityResult under pickImageRequestCode.
                startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
            }
        });
        binding.btnSubmit.setOnClickListener(view -> {
            // Login state is read from the "isLogin" flag. Without it, the login dialog opens and
            // nothing else happens.
            if (StoredPrefs.getBoolean("isLogin")) {
                PB_Common.disableViewTemporarily(PB_OffersDetailActivity.this, view);
                if (selectedImagePath != null && !selectedImagePath.isEmpty()) {
                    // If developer mode and root are both reported, finishAffinity closes this
                    // task's activities and nothing is uploaded. The same check also guards the
                    // initial detail fetch and each share-link fetch.
                    if (CommonUtilities.isDeveloperModeEnabled(PB_OffersDetailActivity.this) && CommonRootChecker.isDeviceRooted()) {
                        Toast.makeText(PB_OffersDetailActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                        finishAffinity();
                        return;
                    }
                    // The upload starts by construction alone, taking the task id, the task title
                    // and the local file path. No further call is made on it here.
                    new PB_OfferImageUpload_Async(PB_OffersDetailActivity.this, taskId, offerDetail.getTaskDetails().getTitle(), selectedImagePath);
                } else {
                    Toast.makeText(PB_OffersDetailActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                }
            } else {
                PB_Common.showLoginDialog(PB_OffersDetailActivity.this);
            }
        });
        // When this check trips, no details are requested, so the layouts hidden above are never
        // revealed.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {
            new PB_OfferDetails_Async(PB_OffersDetailActivity.this, taskId);
        }
    }

    /**
     * A response without task details is ignored entirely, which leaves the screen hidden. Each
     * optional field is null-checked before use. An absent field either hides its view or leaves
     * its layout default. The listeners set here capture this offer, so later clicks act on the
     * response bound last.
     */
    public final void bindOfferDetails(PB_OfferDetailResponseModel offer) {
        if (offer.getTaskDetails() != null) {
            this.offerDetail = offer;
            // Only the exact string "1" hides the ad area. Any other value, including null, shows
            // it and loads the offer image inside.
            if (offer.getTaskDetails().getIsShowNativeAd() != null && offer.getTaskDetails().getIsShowNativeAd().equals("1")) {
                adContainer.setVisibility(View.GONE);
            }else {
                try {
                    adContainer.setVisibility(View.VISIBLE);
                    ImageView imgOfferPhoto;
                    LottieAnimationView lottieOfferPhoto;
                    imgOfferPhoto = findViewById(R.id.img_offer_photo);
                    lottieOfferPhoto = findViewById(R.id.lottie_offer_photo);
                    if (offer.getTaskDetails().getImages() != null) {
                        // A URL containing ".json" anywhere is treated as a Lottie animation and
                        // looped forever; anything else goes to Glide as a still image. For
                        // example, a URL ending in /promo.json goes to Lottie and one ending in
                        // /promo.png goes to Glide.
                        if (offer.getTaskDetails().getImages().contains(".json")) {
                            imgOfferPhoto.setVisibility(View.GONE);
                            lottieOfferPhoto.setVisibility(View.VISIBLE);
                            PB_Common.loadLottieUrl(lottieOfferPhoto, offer.getTaskDetails().getImages());
                            lottieOfferPhoto.setRepeatCount(LottieDrawable.INFINITE);
                        } else {
                            imgOfferPhoto.setVisibility(View.VISIBLE);
                            lottieOfferPhoto.setVisibility(View.GONE);
                            // Both callbacks return false, which lets Glide go on to apply the
                            // image or the error to the target as it normally would.
                            Glide.with(getApplicationContext()).load(offer.getTaskDetails().getImages()).listener(new RequestListener<>() {
                                @Override
                                public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                                    return false;
                                }
                            }).into(imgOfferPhoto);
                        }
                    }
                } catch (Exception exception) {
                    // A failure while loading the promo image is printed and swallowed, so the
                    // rest of the binding still runs.
                    exception.printStackTrace();
                }
            }
            try {
                // The note is shown only when it is non-empty. It is loaded as an HTML string with
                // no base URL, so relative links in it have nothing to resolve against.
                if (!PB_Common.isEmpty(offer.getHomeNote())) {
                    WebView wvTopNote = findViewById(R.id.wv_top_note);
                    wvTopNote.getSettings().setJavaScriptEnabled(true);
                    wvTopNote.setVisibility(View.VISIBLE);
                    wvTopNote.loadDataWithBaseURL(null, offer.getHomeNote(), "text/html", "UTF-8", null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (offer.getTaskDetails().getIcon() != null) {
                // Same rule as the promo image: a URL containing ".json" goes to Lottie and
                // anything else to Glide.
                if (offer.getTaskDetails().getIcon().contains(".json")) {
                    binding.ivIcon.setVisibility(View.GONE);
                    binding.lottieIcon.setVisibility(View.VISIBLE);
                    PB_Common.loadLottieUrl(binding.lottieIcon, offer.getTaskDetails().getIcon());
                    binding.lottieIcon.setRepeatCount(LottieDrawable.INFINITE);
                } else {
                    binding.ivIcon.setVisibility(View.VISIBLE);
                    binding.lottieIcon.setVisibility(View.GONE);
                    Glide.with(getApplicationContext()).load(offer.getTaskDetails().getIcon()).listener(new RequestListener<>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            // The rounded white background is applied only after a successful
                            // load, so an icon that fails to load keeps its default background.
                            binding.ivIcon.setBackground(getApplicationContext().getResources().getDrawable(R.drawable.bg_white_card_radius_2dp));
                            return false;
                        }
                    }).into(binding.ivIcon);
                }
            }

            // Requires both the login flag and a network connection. It logs the click, then
            // passes the task's screen number, title, URL and images to openScreen, with the task
            // id in two argument positions.
            binding.btnAction.setOnClickListener(v -> {
                if (StoredPrefs.getBoolean("isLogin")) {
                    if (PB_Common.isNetworkAvailable(PB_OffersDetailActivity.this)) {
                        PB_Common.logFeatureEvent(PB_OffersDetailActivity.this, "paybite_task_details", "Action Button Clicked");
                        PB_Common.openScreen(PB_OffersDetailActivity.this, offer.getTaskDetails().getScreenNo(), offer.getTaskDetails().getTitle(), offer.getTaskDetails().getUrl(), offer.getTaskDetails().getId(), offer.getTaskDetails().getId(), offer.getTaskDetails().getImages());
                    } else {
                        PB_Common.showToast(PB_OffersDetailActivity.this, "No internet connection");
                    }
                } else {
                    PB_Common.showLoginDialog(PB_OffersDetailActivity.this);
                }
            });
            if (offer.getTaskDetails().getTitle() != null) {
                binding.tvTitle.setText(offer.getTaskDetails().getTitle());
                binding.tvHeaderTitle.setText(offer.getTaskDetails().getTitle());
            }
            if (offer.getTaskDetails().getDescription() != null) {
                binding.tvDescription.setText(offer.getTaskDetails().getDescription());
            }
            if (offer.getTaskDetails().getIsImageUpload() != null) {
                // matches needs the whole string to equal "0". For example, "0" hides the upload
                // areas, while "1" or "00" shows them. A null value hides them too.
                if (offer.getTaskDetails().getIsImageUpload().matches("0")) {
                    binding.layoutSelectImage.setVisibility(View.GONE);
                    binding.layoutImageUpload.setVisibility(View.GONE);
                } else {
                    binding.layoutSelectImage.setVisibility(View.VISIBLE);
                    binding.layoutImageUpload.setVisibility(View.VISIBLE);
                }
            } else {
                binding.layoutSelectImage.setVisibility(View.GONE);
                binding.layoutImageUpload.setVisibility(View.GONE);
            }
            if (offer.getTaskDetails().getPoints() != null) {
                // Any exception from setting the points text is printed, and the text then keeps
                // its layout default.
                try {
                    binding.tvPoints.setText(offer.getTaskDetails().getPoints());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            if (offer.getTaskDetails().getImageUploadTitle() != null) {
                binding.tvImageUploadTitle.setText(offer.getTaskDetails().getImageUploadTitle());
            }
            // The YouTube area appears only for a non-empty link. A non-empty thumbnail URL is
            // loaded into the thumbnail view. Otherwise the bundled round icon is loaded, with the
            // activity theme and a signature from AndroidResourceSignature in its cache key.
            if (offer.getTaskDetails().getYoutubeLink() != null && !offer.getTaskDetails().getYoutubeLink().isEmpty()) {
                binding.layoutYoutube.setVisibility(View.VISIBLE);
                if (offer.getTaskDetails().getYoutubeImage() != null && !offer.getTaskDetails().getYoutubeImage().isEmpty()) {

                    binding.layoutYoutubeDefault.setVisibility(View.GONE);
                    binding.layoutYoutubeThumbnail.setVisibility(View.VISIBLE);
                    Glide.with(getApplicationContext()).load(offer.getTaskDetails().getYoutubeImage()).listener(new RequestListener<>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, @Nullable Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    }).into(binding.ivYoutubeThumbnail);
                } else {

                    binding.layoutYoutubeThumbnail.setVisibility(View.GONE);
                    binding.layoutYoutubeDefault.setVisibility(View.VISIBLE);
                    Glide.with(PB_OffersDetailActivity.this).as(Drawable.class)
                            .load(R.drawable.ic_icon_youtube_round)
                            .theme(PB_OffersDetailActivity.this.getTheme())
                            .signature(AndroidResourceSignature.obtain(PB_OffersDetailActivity.this)).into(binding.ivYoutubeDefault);
                }
            } else {
                binding.layoutYoutube.setVisibility(View.GONE);
            }
            binding.layoutWatchVideo.setOnClickListener(new MultiActionClickListener(PB_OffersDetailActivity.this, offer, 2));
            // Revealed only after the fields above are bound, so partially filled content is never
            // visible.
            binding.layoutDetails.setVisibility(View.VISIBLE);
            binding.layoutBottom.setVisibility(View.VISIBLE);
            // The share section appears only when isShareTask is exactly "1". For any other value
            // the section stays gone, and its listeners are never attached.
            if (offer.getTaskDetails().getIsShareTask() != null && offer.getTaskDetails().getIsShareTask().equals("1")) {
                binding.layoutShareTask.setVisibility(View.VISIBLE);
                binding.tvSharePoints.setText(offer.getTaskDetails().getShareTaskPoint());
                //Function for change Share Btn Note
                if (!PB_Common.isEmpty(offer.getTaskDetails().getShareBtnNote())) {
                    TextView tvDoubleYourPoints = findViewById(R.id.tv_double_your_points);
                    tvDoubleYourPoints.setText(offer.getTaskDetails().getShareBtnNote());
                }
                //Function for change Share Note
                if (!PB_Common.isEmpty(offer.getTaskDetails().getShareNote())) {
                    TextView tvShareNote = findViewById(R.id.tv_share_note);
                    tvShareNote.setText(offer.getTaskDetails().getShareNote());
                }
                //Function for change Share Message
                if (!PB_Common.isEmpty(offer.getTaskDetails().getShareMessage())) {
                    TextView tvShareNote = findViewById(R.id.tv_share_msg);
                    tvShareNote.setText(offer.getTaskDetails().getShareMessage());
                }
                // The first click fetches a share response with type "4". Later clicks reuse the
                // cached referResponse, which the copy button shares. The type is therefore reset
                // on every click before shareTask runs.
                binding.ivShare.setOnClickListener(v -> {
                    if (StoredPrefs.getBoolean("isLogin")) {
                        if (PB_Common.isNetworkAvailable(PB_OffersDetailActivity.this)) {
                            if (referResponse == null) {
                                if (CommonUtilities.isDeveloperModeEnabled(PB_OffersDetailActivity.this) && CommonRootChecker.isDeviceRooted()) {
                                    Toast.makeText(PB_OffersDetailActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                                    finishAffinity();
                                    return;
                                }
                                new PB_ShareOffer_Async(PB_OffersDetailActivity.this, taskId, "4");
                            } else {
                                referResponse.setType("4");
                                shareTask(referResponse);
                            }
                        } else {
                            PB_Common.showToast(PB_OffersDetailActivity.this, "No internet connection");
                        }
                    } else {
                        PB_Common.showLoginDialog(PB_OffersDetailActivity.this);
                    }
                });
                // Mirrors the share button with type "3", which shareTask handles by copying the
                // link to the clipboard instead of opening a share sheet.
                binding.layoutCopyLink.setOnClickListener(v -> {
                    if (StoredPrefs.getBoolean("isLogin")) {
                        if (PB_Common.isNetworkAvailable(PB_OffersDetailActivity.this)) {
                            if (referResponse == null) {
                                if (CommonUtilities.isDeveloperModeEnabled(PB_OffersDetailActivity.this) && CommonRootChecker.isDeviceRooted()) {
                                    Toast.makeText(PB_OffersDetailActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                                    finishAffinity();
                                    return;
                                }
                                new PB_ShareOffer_Async(PB_OffersDetailActivity.this, taskId, "3");
                            } else {
                                referResponse.setType("3");
                                shareTask(referResponse);
                            }
                        } else {
                            PB_Common.showToast(PB_OffersDetailActivity.this, "No internet connection");
                        }
                    } else {
                        PB_Common.showLoginDialog(PB_OffersDetailActivity.this);
                    }
                });
            } else {
                binding.layoutShareTask.setVisibility(View.GONE);
            }
            // The note is shown with a "Note: " prefix only when it is non-empty; otherwise its
            // whole layout is hidden.
            if (offer.getTaskDetails().getNote() != null && !offer.getTaskDetails().getNote().isEmpty()) {
                binding.layoutNote.setVisibility(View.VISIBLE);
                binding.tvNote.setText("Note: " + offer.getTaskDetails().getNote());
            } else {
                binding.layoutNote.setVisibility(View.GONE);
            }
            // Precedence is a non-empty footstep list, then a non-empty Stapes HTML string, then
            // hiding the whole steps layout. Only the list branch switches the RecyclerView on and
            // the WebView off.
            if (offer.getTaskDetails().getFootstep() != null && offer.getTaskDetails().getFootstep().size() > 0) {
                binding.rvSteps.setLayoutManager(new LinearLayoutManager(PB_OffersDetailActivity.this));
                PB_OfferSimpleText_Adapter simpleTextAdapter = new PB_OfferSimpleText_Adapter(PB_OffersDetailActivity.this, offer.getTaskDetails().getFootstep(), false);
                binding.rvSteps.setAdapter(simpleTextAdapter);
                binding.rvSteps.setVisibility(View.VISIBLE);
                binding.wvSteps.setVisibility(View.GONE);
            } else if (!PB_Common.isEmpty(offer.getTaskDetails().getStapes()))
                binding.wvSteps.loadData(offer.getTaskDetails().getStapes(), "text/html", "UTF-8");
            else
                binding.layoutSteps.setVisibility(View.GONE);
            // Only null is checked here, so a non-null but empty terms list still takes the list
            // branch rather than the HTML fallback.
            if (offer.getTaskDetails().getTncList() != null) {
                binding.rvTnc.setLayoutManager(new LinearLayoutManager(PB_OffersDetailActivity.this));
                PB_OfferSimpleText_Adapter simpleTextAdapter = new PB_OfferSimpleText_Adapter(PB_OffersDetailActivity.this, offer.getTaskDetails().getTncList(), true);
                binding.rvTnc.setAdapter(simpleTextAdapter);
                binding.rvTnc.setVisibility(View.VISIBLE);
                binding.wvTnc.setVisibility(View.GONE);
            } else if (!PB_Common.isEmpty(offer.getTaskDetails().getTnc()))
                binding.wvTnc.loadData(offer.getTaskDetails().getTnc(), "text/html", "UTF-8");
            else
                binding.layoutTnc.setVisibility(View.GONE);
            if (offer.getTaskDetails().getBtnName() != null) {
                binding.btnAction.setText(offer.getTaskDetails().getBtnName());
            }
            // An empty or null colour keeps the layout's button background.
            if (offer.getTaskDetails().getBtnColor() != null && offer.getTaskDetails().getBtnColor().length() > 0) {
                Drawable buttonDrawable = ContextCompat.getDrawable(PB_OffersDetailActivity.this, R.drawable.bg_white_card_radius_2dp);
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB". SRC_IN paints
                // that colour only where the rounded drawable is opaque, so the corners keep their
                // shape.
                buttonDrawable.setColorFilter(new PorterDuffColorFilter(Color.parseColor(offer.getTaskDetails().getBtnColor()), PorterDuff.Mode.SRC_IN));
                binding.btnAction.setBackground(buttonDrawable);
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Check if the result is OK and the requestCode matches the one used for selecting the image
        if (resultCode == RESULT_OK && requestCode == pickImageRequestCode) {
            if (data != null) {
                try {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Get the local file path from the URI
                        selectedImagePath = PB_Common.getFilePathFromUri(this, uri);

                        // Display the selected image in the ImageView
                        Glide.with(getApplicationContext()).load(selectedImagePath).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(binding.ivSelectedImage);
                        // Only the file name is shown. For example, a path ending in /DCIM/a.jpg
                        // displays "a.jpg".
                        binding.tvSelectImage.setText(new File(selectedImagePath).getName().toString());
                        // The submit button appears only after a pick has produced a path.
                        binding.btnSubmit.setVisibility(View.VISIBLE);
                    } else {
                        Toast.makeText(this, "Cannot retrieve selected image", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ex) {
                    // If path resolution or display throws, the error is printed. Submit still
                    // checks selectedImagePath before any upload.
                    ex.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Answers the picker request made in onCreate. Only the first result, which is the
            // read permission, is checked. On a grant, it repeats the same reset-and-launch steps
            // as the click handler.
            case 74:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    binding.tvSelectImage.setText("Click here to select image");
                    selectedImagePath = null;
                    var intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), pickImageRequestCode);
                } else {
                    PB_Common.showToast(PB_OffersDetailActivity.this, "Allow permission for storage access!");
                }
                break;
            // Answers the single-permission request from shareTask. On a grant, sharing resumes
            // with the referResponse already cached there.
            case 774:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        shareTaskContent();
                    } else {
                        PB_Common.showToast(PB_OffersDetailActivity.this, "Allow permission for storage access!");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Caches the response, even when it is null, so later share and copy clicks reuse it. Type "3"
     * copies the share URL to the clipboard. Other types with a non-empty share image first need
     * storage permission and then continue in shareTaskContent. Without an image, they go straight
     * there. Every exception is swallowed silently.
     */
    public final void shareTask(PB_ReferResponseModel referResponse) {
        try {
            this.referResponse = referResponse;
            if (referResponse != null) {
                if ((referResponse).getType().equals("3")) {
                    try {
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Copied Text", (this.referResponse).getShareUrl());
                        clipboardManager.setPrimaryClip(clipData);
                        PB_Common.showToast(PB_OffersDetailActivity.this, "Copied!");
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                } else if ((this.referResponse).getShareImage() != null && !(this.referResponse).getShareImage().isEmpty()) {
                    // API 32 and below needs WRITE_EXTERNAL_STORAGE, and 33 and up needs
                    // READ_MEDIA_IMAGES. Both requests use code 774, which resumes in
                    // onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT <= 32) {
                        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                            requestPermissions(new String[]{
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 774);
                        else
                            shareTaskContent();
                    } else {
                        if (checkSelfPermission(Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED)
                            requestPermissions(new String[]{
                                    Manifest.permission.READ_MEDIA_IMAGES}, 774);
                        else
                            shareTaskContent();
                    }
                } else {
                    shareTaskContent();
                }
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Shares either an image with text or text alone. The image path is taken only for types "2"
     * or "4" with a non-blank share image. A file already saved in the public Pictures folder is
     * shared directly. A missing one is downloaded by PB_DownloadImage_Async when the network is
     * up. Every other case sends plain text.
     */
    public final void shareTaskContent() {
        try {
            if (referResponse.getShareImage() != null && referResponse.getShareImage().trim().length() > 0 && (referResponse.getType().equals("2") || referResponse.getType().equals("4"))) {
                // Create a new file path for saving the image in the local memory
                File imageFile;
                File storageLocation;
                String fileExtension = ".png"; // Default extension
                // mkdirs creates the Pictures folder when it is missing, so the later exists check
                // and the download both have a parent directory.
                storageLocation = new File(String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + File.separator)));

                if (!storageLocation.exists()) {
                    storageLocation.mkdirs();
                }
                String link = (referResponse).getShareImage().trim();
                String extension = "";

                // For a URL ending in /img/banner.jpg and taskId 15, the last segment "banner.jpg"
                // gives extension ".jpg" and name "banner_15", so the file is banner_15.jpg. A
                // segment with no dot, such as "banner", gets no task id and becomes banner.png.
                String[] splitLink = link.split("/");
                // Append taskId to the file name if the URL contains a period
                if (splitLink[splitLink.length - 1].contains(".")) {
                    extension = splitLink[splitLink.length - 1].substring(splitLink[splitLink.length - 1].lastIndexOf("."));
                    splitLink[splitLink.length - 1] = splitLink[splitLink.length - 1].substring(0, splitLink[splitLink.length - 1].lastIndexOf(".")) + "_" + taskId;
                }
                // Only .png, .jpg and .gif are kept. For example, banner.webp with taskId 15 is
                // saved as banner_15.png.
                if (extension.equals(".png") || extension.equals(".jpg") || extension.equals(".gif")) {
                    fileExtension = extension;
                }
                imageFile = new File(storageLocation, splitLink[splitLink.length - 1] + fileExtension);
                // An existing file acts as a cache, so sharing the same task image again reuses it
                // without downloading.
                if (imageFile.exists()) {
                    try {
                        Intent shareIntent;
                        shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The authority is the package name plus ".provider", and it must match a
                        // FileProvider declared for this app, or getUriForFile throws.
                        Uri imgUri =
                                FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", imageFile);
                        shareIntent.setType("image/*");
                        // A ".gif" anywhere in the image URL selects the gif MIME type; anything
                        // else gets the generic image type.
                        if (referResponse.getShareImage().contains(".gif")) {
                            shareIntent.setType("image/gif");
                        } else {
                            shareIntent.setType("image/*");
                        }
                        shareIntent.putExtra(Intent.EXTRA_STREAM, imgUri);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,
                                getString(R.string.app_name));
                        // Type "2" fixes the target package and uses its separate message field.
                        // Other types send the share message with its HTML markup removed by
                        // Html.fromHtml.
                        if ((referResponse).getType().equals("2"))
                            shareIntent.setPackage("com.whatsapp");
                        shareIntent.putExtra(Intent.EXTRA_TEXT,
                                referResponse.getType().equals("2") ? referResponse.getShareMessageWhatsApp() : Html.fromHtml(referResponse.getShareMessage()).toString());
                        // The eventual chooser target is not known in advance. So every activity
                        // that can handle the intent is granted read and write access to the file
                        // URI.
                        List<ResolveInfo> resInfoList =
                                getPackageManager().queryIntentActivities
                                        (shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            grantUriPermission(packageName, imgUri,
                                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }
                        startActivity(Intent.createChooser(shareIntent,
                                "Share Task"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Without a network connection nothing happens and no message is shown. The
                    // download receives the target file, the URL, the chosen text and the type.
                    if (PB_Common.isNetworkAvailable(PB_OffersDetailActivity.this)) {
                        (new PB_DownloadImage_Async(PB_OffersDetailActivity.this, imageFile, referResponse.getShareImage(),
                                referResponse.getType().equals("2") ? referResponse.getShareMessageWhatsApp() : Html.fromHtml(referResponse.getShareMessage()).toString(), referResponse.getType())).execute();
                    }
                }
            } else {
                try {
                    // Text-only sharing follows the same rule: type "2" fixes the package and uses
                    // its own message, and other types use the HTML-stripped message.
                    var shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, referResponse.getType().equals("2") ? referResponse.getShareMessageWhatsApp() : Html.fromHtml(referResponse.getShareMessage()).toString());
                    if ((referResponse).getType().equals("2"))
                        shareIntent.setPackage("com.whatsapp");
                    shareIntent.setType("text/plain");
                    startActivity(Intent.createChooser(shareIntent, "Share Task"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            // Any other failure, including a null referResponse, is printed, and nothing is
            // shared.
            e.printStackTrace();
        }
    }
}
