/*
 * Shows a paged list of offers under two filters, "0" for all and "1" for high point, and loads
 * each page through PB_Offers_Async with the activity, the filter and a page number as text.
 * showOffers takes a reply together with the filter it was asked for. It appends the tasks to the
 * offers list the adapter reads, and on a first page it also fills the badges, the horizontal
 * strip and the banner. The fields page, totalPages and taskFilter are shared by the scroll
 * listener, the tab handlers and reloadOffers, and reloadOffers resets them before it asks for
 * page 1 again.
 */
package app.elriro.earnreward.paybites.Activities;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.elriro.earnreward.paybites.Adapters.PB_HorizontalOffersAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_OffersAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_Offers_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_OfferListItem;
import app.elriro.earnreward.paybites.Models.PB_OfferListResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbOfferBinding;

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
import com.google.gson.Gson;

import java.util.ArrayList;

public class PB_OfferActivity extends AppCompatActivity {

    /**
     * The last reply applied by showOffers. The horizontal strip and banner click handlers read it
     * when the click happens, not when they were created.
     */
    public PB_OfferListResponseModel offerListResponse;

    /**
     * Wraps the offers list itself, so any change to offers must be followed by a notify call on
     * this adapter.
     */
    public PB_OffersAdapter offersAdapter;

    /**
     * The filter the user is on. showOffers compares each reply's type with this value, and the
     * tab handlers change it before reloading.
     */
    public String taskFilter = "0";
    /**
     * The last page number applied from a reply. It starts at 1 and goes back to 1 on reload.
     */
    public int page = 1;
    /**
     * Page count from the latest applied reply. Until a reply arrives it is 0, so the page <
     * totalPages test blocks any scroll-bottom load.
     */
    public long totalPages;

    public ActivityPbOfferBinding binding;

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public final void onResume() {
        super.onResume();

        try {
            // If this throws, it is ignored and the balance text keeps its previous value.
            binding.walletBalance.setText(PB_SharedPrefs.getInstance().getWalletBalance());
        } catch (Exception ignored) {

        }
    }

    public final ArrayList<PB_OfferListItem> offers = new ArrayList<>();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);

        super.onCreate(savedInstanceState);

        binding = ActivityPbOfferBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());


        // The screen closes only when both the developer-mode check and the root check return
        // true. In that case no listeners are attached and nothing is loaded.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(PB_OfferActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {

            PB_HomeDataResponseModel homeData = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);

            binding.horizontalList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            binding.offersList.setLayoutManager(new LinearLayoutManager(PB_OfferActivity.this));
            offersAdapter = new PB_OffersAdapter(offers, PB_OfferActivity.this, new PB_OffersAdapter.ClickListener() {
                @Override
                public void onItemClick(int pos) {
                    // The null check comes before equals, so an item with no isShowDetails value
                    // goes to the else branch and opens through PB_Common.openScreen.
                    if (offers.get(pos).getIsShowDetails() != null && offers.get(pos).getIsShowDetails().equals("1")) {
                        Intent intent = new Intent(PB_OfferActivity.this, PB_OffersDetailActivity.class);
                        intent.putExtra("taskId", offers.get(pos).getId());
                        startActivity(intent);
                    } else {

                        PB_Common.openScreen(PB_OfferActivity.this, offers.get(pos).getScreenNo(), offers.get(pos).getTitle(), offers.get(pos).getUrl(), null, offers.get(pos).getId(), offers.get(pos).getIcon());

                    }
                }
            });

            PB_HomeDataResponseModel homeDataSecond = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
            binding.offersList.setAdapter(offersAdapter);

            // Load the next page once the scroll view reaches the bottom
            binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // The listener fires only when scrollY equals the content height minus the
                    // viewport height. For example, with a 3000-pixel child and a 1200-pixel
                    // scroll view it fires at scrollY 1800.
                    if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                        // The next page is asked for only while page is below totalPages. With
                        // page 2 and totalPages 5, this asks for "3".
                        if (page < totalPages) {
                            if (CommonUtilities.isDeveloperModeEnabled(PB_OfferActivity.this) && CommonRootChecker.isDeviceRooted()) {
                                Toast.makeText(PB_OfferActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                                finishAffinity();
                            } else {
                                new PB_Offers_Async(PB_OfferActivity.this, taskFilter, String.valueOf(page + 1));
                            }
                        }
                    }
                }
            });

            binding.allTabLayout.setOnClickListener(v -> {
                // The filter is set before reloadOffers, so the new request and the type check in
                // showOffers both use "1"'s counterpart "0".
                taskFilter = "0";

                binding.allTabText.setTextColor(getColor(R.color.white));
                binding.highPointTabText.setTextColor(getColor(R.color.grey_30));

                binding.allBadge.setBackground(getResources().getDrawable(R.drawable.bg_orange_gradient));
                binding.allBadge.setTextColor(getColor(R.color.primary_btn_background_text_color));
                binding.highBadge.setBackground(getResources().getDrawable(R.drawable.bg_white_gradient));
                binding.highBadge.setTextColor(getColor(R.color.primary_btn_background_text_color));

                binding.allIndicator.setVisibility(View.VISIBLE);
                binding.highIndicator.setVisibility(View.GONE);

                // Clears the list and asks for page 1 of the filter just chosen.
                reloadOffers(PB_OfferActivity.this);
            });
            binding.highPointTabLayout.setOnClickListener(v -> {
                // The high point tab mirrors the all tab: it swaps the text colours, badge
                // backgrounds and indicators, then reloads with filter "1".
                taskFilter = "1";

                binding.allTabText.setTextColor(getColor(R.color.grey_30));
                binding.highPointTabText.setTextColor(getColor(R.color.white));

                binding.allBadge.setBackground(getResources().getDrawable(R.drawable.bg_white_gradient));
                binding.allBadge.setTextColor(getColor(R.color.primary_btn_background_text_color));
                binding.highBadge.setBackground(getResources().getDrawable(R.drawable.bg_orange_gradient));
                binding.highBadge.setTextColor(getColor(R.color.primary_btn_background_text_color));

                binding.allIndicator.setVisibility(View.GONE);
                binding.highIndicator.setVisibility(View.VISIBLE);

                reloadOffers(PB_OfferActivity.this);
            });


            binding.walletButton.setOnClickListener(v -> {
                // Without the "isLogin" flag, the wallet screen is not opened and the login dialog
                // is shown instead.
                if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    startActivity(new Intent(PB_OfferActivity.this, PB_WalletActivity.class));
                } else {
                    PB_Common.showLoginDialog(PB_OfferActivity.this);
                }
            });
            binding.backButton.setOnClickListener(v -> onBackPressed());
            binding.historyButton.setOnClickListener(v -> {
                if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    // Opens the points screen with type "11" and the "Offer History" title, but
                    // only for a logged-in user.
                    startActivity(new Intent(PB_OfferActivity.this, PB_PointsActivity.class).putExtra("type", "11").putExtra("title", "Offer History"));
                } else {
                    PB_Common.showLoginDialog(PB_OfferActivity.this);
                }
            });

            // The first request always asks for page 1 under filter "0", the starting values of
            // page and taskFilter.
            new PB_Offers_Async(PB_OfferActivity.this, taskFilter, String.valueOf(page));
        }
    }

    /**
     * This method is static and acts on the activity it is given. The tab handlers call it after
     * changing taskFilter.
     */
    public static void reloadOffers(PB_OfferActivity pbOfferActivity) {
        pbOfferActivity.page = 1;
        // With totalPages at 0, the scroll-bottom test page < totalPages stays false until the
        // page-1 reply sets a real count.
        pbOfferActivity.totalPages = 0;

        // INVISIBLE keeps the list's space while the reload runs. showOffers later sets it to
        // VISIBLE or GONE depending on whether offers is empty.
        pbOfferActivity.binding.offersList.setVisibility(View.INVISIBLE);
        // The list is cleared before notifyDataSetChanged so the adapter redraws as empty. The
        // reply for page 1 then takes the first-page path in showOffers, where old == 0.
        pbOfferActivity.offers.clear();
        pbOfferActivity.offersAdapter.notifyDataSetChanged();

        pbOfferActivity.binding.emptyView.setVisibility(View.GONE);
        // Scrolls back to the top, so the bottom-of-scroll check does not fire at once against the
        // emptied list.
        pbOfferActivity.binding.scrollView.scrollTo(0, 0);

        if (CommonUtilities.isDeveloperModeEnabled(pbOfferActivity) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(pbOfferActivity, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            pbOfferActivity.finishAffinity();
        } else {
            new PB_Offers_Async(pbOfferActivity, pbOfferActivity.taskFilter, String.valueOf(pbOfferActivity.page));
        }
    }


    public final void showOffers(PB_OfferListResponseModel offerListResponseModel, String type) {

        // A late reply for the filter the user has left is dropped; the reply for the new filter
        // follows it.
        if (!type.equals(taskFilter)) {
            return;
        }

        // The content is shown for every reply that matches the current filter, even one whose
        // tasks are then skipped.
        binding.contentLayout.setVisibility(View.VISIBLE);

        offerListResponse = offerListResponseModel;

        try {
            // A null or empty task list leaves offers, page, totalPages and the banner untouched,
            // and so does any page other than the next one: the same page asked twice from the
            // bottom, or an older page of this filter arriving after a reload. parseInt throws on a
            // non-numeric page, and the outer catch then skips the whole update.
            if (offerListResponse.getTaskOffers() != null) {
                // The expected page is 1 when the list is empty, otherwise page + 1. For example,
                // with 20 offers loaded and page 1, only a reply whose currentPage is "2" is
                // applied.
                if (offerListResponse.getTaskOffers().size() > 0 && Integer.parseInt(offerListResponse.getCurrentPage()) == (offers.isEmpty() ? 1 : page + 1)) {
                    int old = offers.size();
                    offers.addAll(offerListResponse.getTaskOffers());

                    // old == 0 marks the first page of a filter. Only that page redraws the whole
                    // adapter and sets the badges and the horizontal strip.
                    if (old == 0) {
                        offersAdapter.notifyDataSetChanged();

                        // The all-task badge is written only under filter "0", while the high
                        // point badge is written on every first page.
                        if (taskFilter.equals("0")) {
                            binding.allBadge.setVisibility(View.VISIBLE);
                            binding.allBadge.setText(offerListResponse.getAllTaskCount() + "");
                        }

                        binding.highBadge.setVisibility(View.VISIBLE);
                        binding.highBadge.setText(offerListResponse.getHighPointTaskCount() + "");

                        if (offerListResponse.getHorizontalTaskList() != null && offerListResponse.getHorizontalTaskList().size() > 0) {
                            binding.horizontalSection.setVisibility(View.VISIBLE);

                            if (!PB_Common.isEmpty(offerListResponse.getHorizontalTaskLabel())) {
                                binding.horizontalLabel.setText(offerListResponse.getHorizontalTaskLabel());
                                binding.horizontalLabel.setVisibility(View.VISIBLE);
                            } else {
                                binding.horizontalLabel.setVisibility(View.GONE);
                            }

                            // The cast needs the reply's list to be an ArrayList. If it is not,
                            // the outer catch skips the rest of the update.
                            ArrayList<PB_OfferListItem> horizontalOffers = (ArrayList<PB_OfferListItem>) offerListResponse.getHorizontalTaskList();
                            PB_HorizontalOffersAdapter homeHorizontalListAdapter = new PB_HorizontalOffersAdapter(horizontalOffers, PB_OfferActivity.this, new PB_HorizontalOffersAdapter.ClickListener() {
                                @Override
                                public void onItemClick(int pos) {
                                    // A failure while opening an item from the strip is printed
                                    // and then ignored.
                                    try {
                                        if (offerListResponse.getHorizontalTaskList().get(pos).getIsShowDetails() != null && offerListResponse.getHorizontalTaskList().get(pos).getIsShowDetails().equals("1")) {
                                            Intent intent = new Intent(PB_OfferActivity.this, PB_OffersDetailActivity.class);
                                            intent.putExtra("taskId", offerListResponse.getHorizontalTaskList().get(pos).getId());
                                            startActivity(intent);
                                        } else {

                                            PB_Common.openScreen(PB_OfferActivity.this
                                                    , offerListResponse.getHorizontalTaskList().get(pos).getScreenNo()
                                                    , offerListResponse.getHorizontalTaskList().get(pos).getTitle()
                                                    , offerListResponse.getHorizontalTaskList().get(pos).getUrl()
                                                    , null
                                                    , offerListResponse.getHorizontalTaskList().get(pos).getId(),
                                                    offerListResponse.getHorizontalTaskList().get(pos).getIcon());

                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            binding.horizontalList.setAdapter(homeHorizontalListAdapter);

                        } else {
                            binding.horizontalSection.setVisibility(View.GONE);
                        }
                    } else {
                        // Only the new rows are announced. For example, with 20 rows already shown
                        // and 10 new ones, positions 20 to 29 are inserted.
                        offersAdapter.notifyItemRangeInserted(old, offerListResponse.getTaskOffers().size());
                    }

                    totalPages = offerListResponse.getTotalPage();
                    // The page comes from the reply, not from a local counter, so the next
                    // scroll-bottom request asks for this value plus 1.
                    page = Integer.parseInt(offerListResponse.getCurrentPage());

                    if (!PB_Common.isEmpty(offerListResponse.getTopBannerImage())) {
                        binding.bannerContainer.setVisibility(View.VISIBLE);

                        ProgressBar progressBar = findViewById(R.id.progress_bar);

                        // A banner URL ending in ".json" is played as a Lottie animation that
                        // loops forever. Any other URL is loaded as an image through Glide.
                        if (offerListResponse.getTopBannerImage().endsWith(".json")) {
                            LottieAnimationView bannerAnimation = findViewById(R.id.banner_animation);
                            bannerAnimation.setVisibility(View.VISIBLE);

                            PB_Common.loadLottieUrl(bannerAnimation, offerListResponse.getTopBannerImage());
                            bannerAnimation.setRepeatCount(LottieDrawable.INFINITE);
                            bannerAnimation.setOnClickListener(v -> {
                                PB_Common.openScreen(PB_OfferActivity.this, offerListResponse.getTopBannerImageScreenNo(), "", "", "", "", "");
                            });

                            // The Lottie branch has no load callback here, so the progress bar is
                            // hidden as soon as loading starts.
                            progressBar.setVisibility(View.GONE);
                        } else {
                            binding.bannerImage.setVisibility(View.VISIBLE);
                            binding.bannerImage.setOnClickListener(v -> {
                                // Both banner kinds open the screen numbered by
                                // getTopBannerImageScreenNo, with empty strings for the other
                                // arguments.
                                PB_Common.openScreen(PB_OfferActivity.this, offerListResponse.getTopBannerImageScreenNo(), "", "", "", "", "");
                            });

                            Glide.with(this)
                                    .load(offerListResponse.getTopBannerImage())
                                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                            // A failed load hides the whole banner container.
                                            // Returning false lets Glide carry on with its own
                                            // handling of the target.
                                            binding.bannerContainer.setVisibility(View.GONE);
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(@NonNull Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                            // The progress bar is hidden only on success. On
                                            // failure it goes away together with the hidden
                                            // container.
                                            progressBar.setVisibility(View.GONE);
                                            return false;
                                        }
                                    })
                                    .into(binding.bannerImage);

                        }
                    } else {
                        binding.bannerContainer.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // These two lines run after any skipped or failed update as well, so an empty list always
        // shows the empty view.
        binding.offersList.setVisibility(offers.isEmpty() ? View.GONE : View.VISIBLE);
        binding.emptyView.setVisibility(offers.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
