/*
 * Builds and runs a rewards app's home screen from a home-data model, which is read from stored
 * preferences or fetched again by PB_Home_Async. populateHome attaches the tab-bar and header
 * click listeners and fills the header views. It then rebuilds the section container by passing
 * each home-data list entry to addHomeSection, which inflates a row layout and adapter for that
 * section's type. After that it runs a once-per-instance version check, replays a pending
 * notification, and opens either the welcome-bonus dialog or the bottom-grid dialog. onResume
 * reads the quick-task fields to submit a finished task and refreshes the point balance, unless
 * developer mode is on and the device is rooted, in which case the whole task stack is finished.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Adapters.PB_EarnGridAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_MainBottomAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_MainGridAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_QuickTasksAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_SingleSlider_GridImageAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_Home_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_PointBalanceAsync;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveSocialTaskAsync;
import app.elriro.earnreward.paybites.Models.PB_BottomGrid;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_PushNotificationModel;
import app.elriro.earnreward.paybites.Utils.PB_AppController;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityMainBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.List;

public class PB_MainActivity extends AppCompatActivity {

    /**
     * True after setHomeTabSelected and false after openReferTab; onBackPressed reads it to choose
     * between switching back to home and asking to exit.
     */
    public boolean isHomeTab = false;
    public ActivityMainBinding binding;
    public PB_HomeDataResponseModel homeData;
    /**
     * Makes the app-version comparison in populateHome run only on the first call for this
     * activity instance, even when home data is repopulated.
     */
    public boolean versionChecked = false;

    /**
     * The Handler is created on the calling thread, so that thread needs a Looper; the runnable
     * runs about 2000 ms later on the same thread.
     */
    public static void requestNotificationPermission() {
        new Handler().postDelayed(new NotificationPermissionRunnable(), 2000);
    }

    /**
     * Matches the type string exactly and case-sensitively, so "quicktask" or an unknown type adds
     * nothing. Each case inflates with attachToRoot false and then appends with addView, so
     * sections appear in the order in which they are passed in.
     */
    public final void addHomeSection(String type, PB_HomeDataListItem homeData) {
        switch (type) {
            case "earnGrid":
                // A section with null or empty data is skipped entirely, so no empty titled row is
                // left on screen.
                if (homeData.getData() != null && homeData.getData().size() > 0) {
                    View itemView = getLayoutInflater().inflate(R.layout.row_main_earn_grid, binding.llHomeContainer, false);
                    RecyclerView rv = itemView.findViewById(R.id.recyclerView);
                    TextView title = itemView.findViewById(R.id.title);

                    // The title row is hidden when the title is null or empty, so the list sits
                    // directly under the previous section.
                    if (homeData.getTitle() != null && !homeData.getTitle().isEmpty()) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(homeData.getTitle());
                    } else title.setVisibility(View.GONE);

                    PB_EarnGridAdapter pb_mainGridAdapter = new PB_EarnGridAdapter();
                    pb_mainGridAdapter.clickListener = new HomeEarnGridClickListener(PB_MainActivity.this, homeData);
                    pb_mainGridAdapter.activity = PB_MainActivity.this;
                    pb_mainGridAdapter.items = homeData.getData();
                    // Earn-grid sections always use two columns, whatever the section data says.
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(PB_MainActivity.this, 2);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(pb_mainGridAdapter);
                    binding.llHomeContainer.addView(itemView);
                }
                break;
            case "grid":
                // The try guards the column-count parse: a value like "" or "two" throws
                // NumberFormatException, and "0" is rejected by GridLayoutManager, so the grid
                // section is dropped and the next sections still render.
                try {
                    View itemView = getLayoutInflater().inflate(R.layout.row_main_grid, binding.llHomeContainer, false);
                    RecyclerView rv = itemView.findViewById(R.id.rv_grid);
                    PB_MainGridAdapter pb_mainGridAdapter = new PB_MainGridAdapter(PB_MainActivity.this, homeData.getGridData(), new HomeGridClickListener(PB_MainActivity.this, homeData));
                    RecyclerView.LayoutManager layoutManager = new GridLayoutManager(PB_MainActivity.this, Integer.parseInt(homeData.getColumnCount()));
                    ((GridLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(pb_mainGridAdapter);
                    binding.llHomeContainer.addView(itemView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "Quicktask":
                if (homeData.getData() != null && homeData.getData().size() > 0) {
                    // The view and adapter go into fields so removeCompletedTask can later remove
                    // single tasks or the whole row. If two Quicktask sections arrive, the fields
                    // refer to the last one.
                    quickTaskView = getLayoutInflater().inflate(R.layout.row_main_quick, binding.llHomeContainer, false);
                    RecyclerView rv = quickTaskView.findViewById(R.id.rv_quick_tasks);
                    TextView title = quickTaskView.findViewById(R.id.title);

                    if (homeData.getTitle() != null && !homeData.getTitle().isEmpty()) {
                        title.setVisibility(View.VISIBLE);
                        title.setText(homeData.getTitle());
                    } else title.setVisibility(View.GONE);

                    quickTasksAdapter = new PB_QuickTasksAdapter(homeData.getData(), PB_MainActivity.this, new HomeQuickTaskClickListener(PB_MainActivity.this, homeData));
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PB_MainActivity.this);
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(quickTasksAdapter);
                    binding.llHomeContainer.addView(quickTaskView);
                }
                break;
            case "singleslider":
                if (homeData.getData() != null && homeData.getData().size() > 0) {
                    // Single-slider sections lay their items out in a vertical list, not a
                    // horizontal pager.
                    View itemView = getLayoutInflater().inflate(R.layout.row_main_single_slider_grid, binding.llHomeContainer, false);
                    RecyclerView rv = itemView.findViewById(R.id.recyclerView);
                    PB_SingleSlider_GridImageAdapter pb_mainGridAdapter = new PB_SingleSlider_GridImageAdapter(PB_MainActivity.this, homeData.getData(), new HomeSingleSliderClickListener(PB_MainActivity.this, homeData));
                    RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(PB_MainActivity.this);
                    ((LinearLayoutManager) layoutManager).setOrientation(LinearLayoutManager.VERTICAL);
                    rv.setLayoutManager(layoutManager);
                    rv.setAdapter(pb_mainGridAdapter);
                    binding.llHomeContainer.addView(itemView);
                }
                break;
        }
    }

    /**
     * Only the home and refer tabs switch between selected and unselected drawables and colours;
     * the screen and wallet tabs get the same icon and white text here as in openReferTab.
     */
    public final void setHomeTabSelected() {
        try {
            isHomeTab = true;
            binding.ivHomeTab.setImageResource(R.drawable.ic_home);
            binding.tvHomeTab.setTextColor(getColor(R.color.white));

            binding.ivReferTab.setImageResource(R.drawable.ic_tab_refer);
            binding.tvReferTab.setTextColor(getColor(R.color.gray_a2a));

            binding.ivScreenTab.setImageResource(R.drawable.ic_tab_history);
            binding.tvScreenTab.setTextColor(getColor(R.color.white));

            binding.ivWalletTab.setImageResource(R.drawable.ic_wallet_tab);
            binding.tvWalletTab.setTextColor(getColor(R.color.white));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The refer tab is highlighted before PB_ReferActivity starts. When the user comes back,
     * onResume calls setHomeTabSelected and the home highlight returns.
     */
    public final void openReferTab() {
        try {
            isHomeTab = false;
            binding.ivHomeTab.setImageResource(R.drawable.ic_home_unselected);
            binding.tvHomeTab.setTextColor(getColor(R.color.gray_a2a));

            binding.ivReferTab.setImageResource(R.drawable.ic_tab_refer_selected);
            binding.tvReferTab.setTextColor(getColor(R.color.white));

            binding.ivScreenTab.setImageResource(R.drawable.ic_tab_history);
            binding.tvScreenTab.setTextColor(getColor(R.color.white));

            binding.ivWalletTab.setImageResource(R.drawable.ic_wallet_tab);
            binding.tvWalletTab.setTextColor(getColor(R.color.white));
            startActivity(new Intent(PB_MainActivity.this, PB_ReferActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs homeData to be non-null. Most optional parts sit in their own try block, so a bad
     * footer, slider or note does not stop the sections, version check or dialogs that follow.
     */
    public final void populateHome() {
        binding.ivProfile.setOnClickListener(new HomeProfileClickListener(this));
        binding.llPoints.setOnClickListener(new HomePointsClickListener(this));
        binding.llHomeTab.setOnClickListener(new HomeTabClickListener(this));
        binding.llScreenTab.setOnClickListener(new ScreenTabClickListener(this));
        binding.llReferTab.setOnClickListener(new ReferTabClickListener(this));
        binding.llWalletTab.setOnClickListener(new WalletTabClickListener(this));
        try {
            // The scan-and-pay animation shows only when the flag is "1", compared
            // case-insensitively; any other value, including empty, hides it.
            if (!PB_Common.isEmpty(homeData.getIsScanAndPayShow()) && homeData.getIsScanAndPayShow().equalsIgnoreCase("1")) {
                binding.lottieScanPay.setVisibility(View.VISIBLE);
                binding.lottieScanPay.playAnimation();
                binding.lottieScanPay.setOnClickListener(new HomeScanPayClickListener(this));
            } else {
                binding.lottieScanPay.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PB_Common.isEmpty(homeData.getFooterImage())) {
                ImageView iv_footer = findViewById(R.id.footer_img);
                Glide.with(this).load(homeData.getFooterImage()).into(iv_footer);
                iv_footer.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (homeData.getHomeSlider() != null && homeData.getHomeSlider().size() > 0) {
                binding.rlSlider.setVisibility(View.VISIBLE);
                // Clearing before addAll means a repeated populate replaces the slides rather than
                // appending duplicates.
                binding.sliderPager.sliderItems.clear();
                binding.sliderPager.sliderItems.addAll(homeData.getHomeSlider());
                binding.sliderPager.refresh();
                binding.sliderPager.setOnItemClickListener(new HomeSliderClickListener(this));
            } else {
                binding.rlSlider.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PB_Common.isEmpty(homeData.getHomeNote())) {
                WebView webView = findViewById(R.id.webView);
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVisibility(View.VISIBLE);
                // The note is HTML rendered with a null base URL, so only content within the note
                // string itself is shown.
                webView.loadDataWithBaseURL(null, homeData.getHomeNote(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (binding.llHomeContainer != null) {
            // Removing all old sections first lets populateHome run again, for example after fresh
            // home data arrives, without doubling every section.
            binding.llHomeContainer.removeAllViews();
        }
        binding.llHomeContainer.setVisibility(View.VISIBLE);
        try {
            if (homeData.getHomeDataList() != null && homeData.getHomeDataList().size() > 0) {
                for (int i = 0; i < homeData.getHomeDataList().size(); i++) {
                    try {
                        // Each section has its own try, so one malformed entry is skipped while
                        // the entries after it are still added.
                        addHomeSection(homeData.getHomeDataList().get(i).getType(), homeData.getHomeDataList().get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The flag is set before the comparison, so even an error in the version lookup does not
        // cause a second check later. Equality is exact on strings: a server "1.2" against an
        // installed "1.2.0" still opens the update dialog.
        if (!versionChecked) {
            versionChecked = true;
            if (homeData.getAppVersion() != null) {
                try {
                    PackageInfo pInfo = PB_MainActivity.this.getPackageManager().getPackageInfo(PB_MainActivity.this.getPackageName(), 0);
                    String version = pInfo.versionName;
                    if (!homeData.getAppVersion().equals(version)) {
                        PB_Common.showUpdateDialog(PB_MainActivity.this, homeData.getIsForceUpdate(), version, homeData.getApkUrl(), homeData.getAppUrl(), homeData.getUpdateMessage());
                    }
                } catch (PackageManager.NameNotFoundException e1) {
                    e1.printStackTrace();
                }
            }
        }
        try {
            // The flag is cleared before the stored payload is parsed, so a payload that fails to
            // parse or open is not retried on every later populate.
            if (PB_SharedPrefs.getInstance().getBoolean("isFromNotification")) {
                PB_SharedPrefs.getInstance().putBoolean("isFromNotification", false);
                Gson gson = new Gson();
                String model = PB_SharedPrefs.getInstance().getString("notificationData");
                PB_PushNotificationModel pushNotificationModel = gson.fromJson(model, PB_PushNotificationModel.class);
                PB_Common.openScreen(PB_MainActivity.this, pushNotificationModel.getScreenNo(), pushNotificationModel.getTitle(), pushNotificationModel.getUrl(), pushNotificationModel.getId(), pushNotificationModel.getTaskId(), pushNotificationModel.getImage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The welcome popup needs the server flag "1" and no earlier showing. When it appears, the
        // bottom-grid sheet is not opened in this pass; it opens only through the else branch.
        if (!PB_Common.isEmpty(homeData.getIsShowWelcomeBonusPopup()) && homeData.getIsShowWelcomeBonusPopup().equals("1") && !android.support.v4.media.StoredPrefs.getBoolean("isWelcomePopupShown")) {
            PB_Common.logFeatureEvent(PB_MainActivity.this, "paybite_Sign_up", "Sign up");
            String bonus = homeData.getWelcomeBonus();
            Dialog dialog = new Dialog(PB_MainActivity.this, android.R.style.Theme_Light);
            dialog.getWindow().setBackgroundDrawableResource(R.color.black);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setContentView(R.layout.dialog_bonus);
            dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
            TextView tv_bonus = dialog.findViewById(R.id.bonus);
            LottieAnimationView pb_eventImage = dialog.findViewById(R.id.pb_eventImage);
            // The listener gets the bonus text view and value so it can act on them when the
            // celebration animation fires its callbacks.
            pb_eventImage.addAnimatorListener(new WelcomeBonusAnimatorListener(tv_bonus, bonus, pb_eventImage));
            PB_Common.loadLottieUrl(pb_eventImage, homeData.getCelebrationLottieUrl());
            TextView points = dialog.findViewById(R.id.points);
            try {
                // Chooses the singular or plural label: a bonus of "1" or "0" gives "Point", "25"
                // gives "Points", and a non-numeric value such as "abc" falls into the catch and
                // also gives "Points".
                int bonusInt = Integer.parseInt(bonus);
                if (bonusInt <= 1) points.setText("Point");
                else points.setText("Points");
            } catch (Exception e) {
                e.printStackTrace();
                points.setText("Points");
            }
            AppCompatButton claimButton = dialog.findViewById(R.id.btn_claim);
            claimButton.setText("Ok");
            claimButton.setOnClickListener(new MultiActionClickListener(this, dialog, 1));
            // The shown flag is stored only when the dialog is really displayed. If the activity
            // is finishing, the flag stays false and the popup is offered again on a later
            // populate.
            if (!isFinishing() && !dialog.isShowing()) {
                dialog.show();
                // The animation starts 500 ms after the dialog is shown.
                new Handler().postDelayed(new WelcomeAnimationRunnable(pb_eventImage), 500);
                PB_SharedPrefs.getInstance().putBoolean("isWelcomePopupShown", true);
            }
        } else {
            showHomeBottomSheet();
        }
        // The screen tab's label comes from home data on every populate.
        binding.tvScreenTab.setText(homeData.getBottomname());
    }

    /**
     * Shows the bottom-anchored grid dialog with the title, description and span count taken from
     * homeData. Size, background, animation and gravity are set on the window after show().
     */
    public final void showBottomGridDialog(List<PB_BottomGrid> bottomGridModelList) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_main_grid);

        TextView tvBottomDialogTitle = dialog.findViewById(R.id.tv_bottom_dialog_title);
        TextView tvBottomDialogMessage = dialog.findViewById(R.id.tv_bottom_dialog_message);
        ImageView ivClose = dialog.findViewById(R.id.iv_close);
        RecyclerView gridRecyclerView = dialog.findViewById(R.id.grid_recyclerview);

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(R.drawable.bottom_dialog_bg));
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        tvBottomDialogTitle.setText(homeData.getBottomGridTitle());
        tvBottomDialogMessage.setText(homeData.getBottomGridDesc());

        PB_MainBottomAdapter gridAdapter = new PB_MainBottomAdapter();
        gridAdapter.activity = PB_MainActivity.this;
        gridAdapter.items = bottomGridModelList;
        gridAdapter.clickListener = new BottomGridClickListener(this);

        gridRecyclerView.setAdapter(gridAdapter);
        // The span count is parsed from a string. A non-numeric value throws after the dialog is
        // already showing, and showHomeBottomSheet's catch prints the error.
        gridRecyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), Integer.parseInt(homeData.getBottomGridSpan())));

        // Closing the bottom sheet goes on to the home dialog
        ivClose.setOnClickListener(new BottomSheetCloseClickListener(this, dialog));
    }

    /**
     * Opens the bottom-grid dialog only when the flag is exactly "1". Any failure while building
     * it is printed and otherwise ignored.
     */
    public final void showHomeBottomSheet() {
        try {
            if (!PB_Common.isEmpty(homeData.getIsShowHomeBottomSheet()) && homeData.getIsShowHomeBottomSheet().equals("1")) {
                List<PB_BottomGrid> bottomGridModelList = homeData.getBottomGrid();
                showBottomGridDialog(bottomGridModelList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null means no receiver is registered; onCreate registers one only when it is null, and
     * onStop and onDestroy set it back to null after unregistering.
     */
    public BroadcastReceiver myReceiver;
    public IntentFilter rFilter;
    public PB_QuickTasksAdapter quickTasksAdapter;
    public View quickTaskView;
    /**
     * Never started in this class; it is only cancelled when the activity is finishing or
     * destroyed.
     */
    public CountDownTimer countDownTimer;
    /**
     * Position in quickTasksAdapter.items of the task in progress; -1 means none. onResume uses it
     * only when it is 0 or more.
     */
    public int selectedTaskIndex = -1;
    /**
     * Together with taskTimerFinished, this decides in onResume whether a task is submitted. Both
     * are reset to false on every resume.
     */
    public boolean awaitingTaskResult = false;
    public boolean taskTimerFinished = false;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1500 with RESULT_OK is handled. A missing "isSuccess" extra counts as
        // success because the default is true.
        if (requestCode == 1500 && resultCode == RESULT_OK) {
            boolean status = data.getBooleanExtra("isSuccess", true);
            removeCompletedTask(data.getStringExtra("id"), status);
        }
    }

    /**
     * Back never calls super. From another tab it only restores the home tab; on the home tab it
     * opens a full-screen exit-confirmation dialog whose buttons decide what happens.
     */
    @Override
    public final void onBackPressed() {
        try {
            if (!isHomeTab) {
                setHomeTabSelected();
            } else {
                Dialog dialog = new Dialog(this, android.R.style.Theme_Light);
                dialog.getWindow().setBackgroundDrawableResource(R.color.black);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                dialog.setContentView(R.layout.dialog_close);
                // Not cancelable, so pressing back again while the dialog is open does not close
                // it; only its buttons do.
                dialog.setCancelable(false);
                dialog.show();
                AppCompatButton btn_close = dialog.findViewById(R.id.btn_close);
                AppCompatButton btn_dismiss = dialog.findViewById(R.id.btn_dismiss);
                btn_close.setOnClickListener(new ExitConfirmClickListener(this));
                btn_dismiss.setOnClickListener(new ExitCancelClickListener(dialog));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A destroy without finishing (a rotation) skips onStop's cleanup, so the receiver and
        // timer are released here.
        if (myReceiver != null) {
            PB_MainActivity.this.unregisterReceiver(myReceiver);
            myReceiver = null;
        }
        // Cancels any timer whether or not the activity is finishing, which matches the receiver
        // cleanup just above.
        if (countDownTimer != null) countDownTimer.cancel();
        try {
            PB_AppController controller = PB_AppController.instance;
        } catch (Exception e) {
            PB_AppController controller = PB_AppController.instance;
            e.printStackTrace();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The window style is applied before super.onCreate and setContentView.
        PB_Common.applyWindowStyle(PB_MainActivity.this);
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The activity is closed only when developer mode is on and the device is also rooted;
        // either one alone lets it continue.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {
            homeData = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData", new Gson(), PB_HomeDataResponseModel.class);
            Gson gson = new Gson();
            String json = gson.toJson(homeData);
            // Fetches fresh data when nothing is cached or when the launch intent carries the
            // "isFromLogin" key; only the key's presence matters, not its value. Otherwise the
            // cached model is rendered at once.
            if (homeData == null || (getIntent().getExtras() != null && getIntent().getExtras().containsKey("isFromLogin"))) {
                new PB_Home_Async(PB_MainActivity.this);
            } else {
                populateHome();
            }
            // Registered once per instance; onStop unregisters it when the activity is finishing,
            // and onDestroy otherwise.
            if (myReceiver == null) {
                myReceiver = new QuickTaskResultReceiver(this);
                rFilter = new IntentFilter();
                rFilter.addAction("QUICK_TASK_RESULT");
                // On API 26 and later, registration goes through a helper; older versions call
                // registerReceiver directly with the same filter.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    androidx.core.graphics.ReceiverRegistration.registerQuickTaskReceiver(this, myReceiver, rFilter);
                } else {
                    PB_MainActivity.this.registerReceiver(myReceiver, rFilter);
                }
            }
        }
    }

    /**
     * Acts only on success. It removes the first task whose id matches and refreshes the points
     * text from stored prefs, then removes the whole quick-task row once no tasks are left. If no
     * quick-task section was ever built, the null adapter's exception is caught. selectedTaskIndex
     * is reset in every case, including failure.
     */
    public final void removeCompletedTask(String id, boolean status) {
        if (status) {
            try {
                for (int i = 0; i < quickTasksAdapter.items.size(); i++) {
                    if (quickTasksAdapter.items.get(i).getId().equals(id)) {
                        // The loop breaks right after the removal, so shifting indices never skip
                        // an element and at most one task is removed.
                        quickTasksAdapter.items.remove(i);
                        quickTasksAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPoints());
                if (quickTasksAdapter.items.size() == 0) {
                    binding.llHomeContainer.removeView(quickTaskView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        selectedTaskIndex = -1;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every resume highlights the home tab, including the return from PB_ReferActivity.
        setHomeTabSelected();
        // A quick task is credited only when the user returns after its timer has finished
        if (awaitingTaskResult && taskTimerFinished && selectedTaskIndex >= 0) {
            if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
                Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                finishAffinity();
            } else {
                // Submits the points and id of the selected item. For example, with
                // selectedTaskIndex 2, item 2's points and id are sent.
                new PB_SaveSocialTaskAsync(PB_MainActivity.this, quickTasksAdapter.items.get(selectedTaskIndex).getPoints(), quickTasksAdapter.items.get(selectedTaskIndex).getId());
            }
        }
        // Both flags are cleared on every resume, whether or not a task was submitted, so one trip
        // away credits a task at most once.
        awaitingTaskResult = false;
        taskTimerFinished = false;
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {
            // The point balance is fetched again on every resume that passes the developer-mode
            // and root check.
            new PB_PointBalanceAsync(PB_MainActivity.this);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Cleanup runs only when finishing, because the receiver and timer must keep running while
        // the user is away in a task. onDestroy releases them otherwise.
        if (isFinishing()) {
            if (myReceiver != null) {
                PB_MainActivity.this.unregisterReceiver(myReceiver);
                myReceiver = null;
            }
            try {
                // The cancel is wrapped in its own try, so a failure there still leaves the
                // receiver unregistered.
                if (countDownTimer != null) countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
