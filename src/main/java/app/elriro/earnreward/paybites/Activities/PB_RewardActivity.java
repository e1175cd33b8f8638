/*
 * Shows a reward screen built from a reward response model, with a quick-task flow around it.
 * populateRewards stores the model, shows an optional HTML note and footer image, and rebuilds
 * llContainer with one section per list entry through addSectionView. The fields selectedPosition,
 * taskStart and taskFinish are shared state for that flow: onResume reloads rewards when no task
 * is pending, and saves the selected quick task when both flags are set and a position is held.
 * removeCompletedTask then drops the finished item, updates the balance, sets the activity result
 * and clears the selection. Each resume also checks for developer mode plus root and closes the
 * task stack if both are on.
 */
package app.elriro.earnreward.paybites.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Adapters.PB_MainGridAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_QuickTasksAdapter;
import app.elriro.earnreward.paybites.Adapters.PB_SingleSlider_GridImageAdapter;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_PointBalanceAsync;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_Reward_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveSocialTaskAsync;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RewardResponseModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbRewardBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class PB_RewardActivity extends AppCompatActivity {

    public ActivityPbRewardBinding binding;

    public PB_QuickTasksAdapter quickTasksAdapter;
    public View quickTaskView;
    /**
     * -1 means no quick task is selected. onResume treats any negative value as "reload rewards"
     * and a value of 0 or more as "a task may need saving", and removeCompletedTask resets it to
     * -1.
     */
    public int selectedPosition;
    public boolean taskStart, taskFinish;
    public CountDownTimer countDownTimer;
    /**
     * Holds the last model passed to populateRewards. It is static, so it is shared by every
     * instance of this class.
     */
    public static PB_RewardResponseModel rewardResponse;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);
        // Starting with no task pending makes the first onResume take the reload branch.
        taskStart = taskFinish = false;
        selectedPosition = -1;
        binding = ActivityPbRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        PB_HomeDataResponseModel homeDataResponseModel = (PB_HomeDataResponseModel) android.support.v4.media.StoredPrefs.fromJson("HomeData", new Gson(), PB_HomeDataResponseModel.class);

        binding.llWallet.setOnClickListener(new RewardWalletClickListener(PB_RewardActivity.this));

        binding.ivBack.setOnClickListener(new RewardBackClickListener(PB_RewardActivity.this));
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Rewards are fetched only when no task is in progress. On a first resume (flags
            // false, position -1) a fetch starts. On a return with position 2 still held, nothing
            // is reloaded, so the adapter list and the held index stay matched.
            if (!taskStart && !taskFinish && selectedPosition < 0) {
                // The exit happens only when developer mode and root are both detected; either one
                // alone passes. finishAffinity closes this activity and the ones below it in the
                // same task.
                if (CommonUtilities.isDeveloperModeEnabled(PB_RewardActivity.this) && CommonRootChecker.isDeviceRooted()) {
                    Toast.makeText(PB_RewardActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                } else new PB_Reward_Async(PB_RewardActivity.this);
            }
            // The balance is read from shared prefs on every resume, and a failure here is
            // silently ignored by the empty catch.
            binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPointBalance());
        } catch (Exception e) {
        }

        try {
            // The task's points and id are read from the adapter by position, so the list must not
            // change between selection and return. An index past the end throws and is caught
            // below.
            if (taskStart && taskFinish && selectedPosition >= 0) {
                if (CommonUtilities.isDeveloperModeEnabled(PB_RewardActivity.this) && CommonRootChecker.isDeviceRooted()) {
                    Toast.makeText(PB_RewardActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                    finishAffinity();
                } else new PB_SaveSocialTaskAsync(PB_RewardActivity.this, quickTasksAdapter.items.get(selectedPosition).getPoints(), quickTasksAdapter.items.get(selectedPosition).getId());
            }
            // Both flags are cleared on every resume, even when nothing was saved, so a task that
            // started but did not finish is never saved later. selectedPosition is left for
            // removeCompletedTask to clear.
            taskStart = taskFinish = false;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unless the device check fails, a point balance fetch is started on every resume,
        // whichever branch ran above.
        if (CommonUtilities.isDeveloperModeEnabled(PB_RewardActivity.this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(PB_RewardActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else new PB_PointBalanceAsync(PB_RewardActivity.this) ;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The timer is cancelled only when finishing. Leaving for a task's screen also stops this
        // activity, and the countdown must keep running then. onDestroy cancels it otherwise.
        if (isFinishing()) {
            try {
                if (countDownTimer != null) countDownTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroy without finishing (a rotation) skips onStop's cancel.
        if (countDownTimer != null) countDownTimer.cancel();
    }

    /**
     * Each known type inflates a section and appends it to llContainer in call order. Matching is
     * exact and case-sensitive ("singleslider", "Quicktask", "grid"), so any other type adds
     * nothing. A null type throws, and populateRewards catches that per entry.
     */
    public void addSectionView(String type, PB_HomeDataListItem item) {
        switch (type) {
            case "singleslider": {
                View view = getLayoutInflater().inflate(R.layout.pb_single_slider_adapter, binding.llContainer, false);

                RecyclerView shareAppsRecyclerView = view.findViewById(R.id.popularRecyclerView);
                PB_SingleSlider_GridImageAdapter sliderAdapter = new PB_SingleSlider_GridImageAdapter(PB_RewardActivity.this, item.getData(), new RewardSliderClickListener(PB_RewardActivity.this, item));
                shareAppsRecyclerView.setLayoutManager(new LinearLayoutManager(PB_RewardActivity.this, LinearLayoutManager.VERTICAL, false));
                shareAppsRecyclerView.setAdapter(sliderAdapter);

                binding.llContainer.addView(view);
                break;
            }

            case "Quicktask": {

                // A null or empty data list skips the section and leaves quickTaskView and
                // quickTasksAdapter as they were.
                if (item.getData() != null && item.getData().size() > 0) {
                    // The reference is kept so removeCompletedTask can detach this section once
                    // its last task is gone. If there are several Quicktask entries, only the last
                    // one's view and adapter stay in the fields.
                    quickTaskView = getLayoutInflater().inflate(R.layout.pb_quick_task_layout, binding.llContainer, false);

                    RecyclerView quickTaskRecyclerView = quickTaskView.findViewById(R.id.currencyByProgressRv);
                    TextView txVTitle = quickTaskView.findViewById(R.id.txVTitle);

                    if (item.getTitle() != null && !item.getTitle().isEmpty()) {
                        txVTitle.setVisibility(View.VISIBLE);
                        txVTitle.setText(item.getTitle());
                    } else txVTitle.setVisibility(View.GONE);


                    quickTasksAdapter = new PB_QuickTasksAdapter(item.getData(), PB_RewardActivity.this, new RewardQuickTaskClickListener(PB_RewardActivity.this, item));
                    quickTaskRecyclerView.setLayoutManager(new LinearLayoutManager(PB_RewardActivity.this, LinearLayoutManager.VERTICAL, false));
                    quickTaskRecyclerView.setAdapter(quickTasksAdapter);
                    binding.llContainer.addView(quickTaskView);
                }
                break;
            }


            case "grid": {

                try {
                    View shareAppsListView = getLayoutInflater().inflate(R.layout.pb_share_apps_recycler_view, binding.llContainer, false);
                    RecyclerView shareAppsRecyclerView = shareAppsListView.findViewById(R.id.shareAppsRecyclerView);

                    PB_MainGridAdapter shareListAdapter = new PB_MainGridAdapter(PB_RewardActivity.this, item.getGridData(), new RewardGridClickListener(PB_RewardActivity.this, item));

                    // An empty column count gives 2 columns; otherwise the string is parsed, so
                    // "3" gives 3 columns. A non-numeric value or a count below 1 throws, the
                    // catch below handles it, and the whole grid section is dropped.
                    if (PB_Common.isEmpty(item.getColumnCount())) {
                        GridLayoutManager layoutManager = new GridLayoutManager(PB_RewardActivity.this, 2);
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        shareAppsRecyclerView.setLayoutManager(layoutManager);
                    } else {
                        GridLayoutManager layoutManager = new GridLayoutManager(PB_RewardActivity.this, Integer.parseInt(item.getColumnCount()));
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        shareAppsRecyclerView.setLayoutManager(layoutManager);
                    }

                    shareAppsRecyclerView.setAdapter(shareListAdapter);
                    binding.llContainer.addView(shareAppsListView);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            }
        }
    }

    /**
     * The tapped view is disabled for a while first. A dialog appears only when today's task is
     * marked "1" and isActive is "0": "1" and "0" shows the not-active message, while "1" and "1"
     * or "0" and "0" do nothing.
     */
    public static void handleGridItemClick(PB_RewardActivity reward, View view, PB_HomeDataListItem gridItem) {
        try {
            PB_Common.disableViewTemporarily(reward, view);
            if (!PB_Common.isEmpty(gridItem.getIsTodayTaskCompleted()) && gridItem.getIsTodayTaskCompleted().equals("1")) {
                if (gridItem.getIsActive() != null && gridItem.getIsActive().equals("0"))
                    PB_Common.showAlertDialog(reward, reward.getString(R.string.info), gridItem.getNotActiveMessage(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The note, the footer and each section sit in their own try blocks, so a failure in one does
     * not stop the others.
     */
    public void populateRewards(PB_RewardResponseModel rewardResponseModel) {

        PB_RewardActivity.rewardResponse = rewardResponseModel;
        try {
            if (!PB_Common.isEmpty(rewardResponse.getHomeNote())) {
                WebView webView = findViewById(R.id.webView_rewardHome);
                // The note is loaded as HTML with JavaScript enabled and a null base URL.
                webView.getSettings().setJavaScriptEnabled(true);
                webView.setVisibility(View.VISIBLE);
                webView.loadDataWithBaseURL(null, rewardResponseModel.getHomeNote(), "text/html", "UTF-8", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!PB_Common.isEmpty(rewardResponse.getFooterImage())) {
                Glide.with(PB_RewardActivity.this).load(rewardResponse.getFooterImage()).into(binding.ivFooter);
                binding.ivFooter.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (binding.llContainer != null) {
            // The container is cleared first, so a repeated call replaces the sections instead of
            // adding a second copy.
            binding.llContainer.removeAllViews();
        }
        binding.llContainer.setVisibility(View.VISIBLE);

        if (rewardResponseModel.getRewardDataList() != null && rewardResponseModel.getRewardDataList().size() > 0) {
            for (int i = 0; i < rewardResponseModel.getRewardDataList().size(); i++) {
                // Errors are caught per entry, so one bad entry does not block the entries after
                // it.
                try {
                    String type = rewardResponseModel.getRewardDataList().get(i).getType();
                    addSectionView(type, rewardResponseModel.getRewardDataList().get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Does nothing on failure except clear the selection. On success it removes the task with the
     * matching id, shows the stored balance, hides the quick-task section when it is empty, and
     * returns RESULT_OK with isSuccess and id to the caller.
     */
    public void removeCompletedTask(String id, boolean isSuccess) {
        if (isSuccess) {
            try {
                for (int i = 0; i < quickTasksAdapter.items.size(); i++) {
                    if (quickTasksAdapter.items.get(i).getId().equals(id)) {
                        // Only the first match is removed. The break stops the loop before shifted
                        // indices are read.
                        quickTasksAdapter.items.remove(i);
                        quickTasksAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                binding.tvPoints.setText(PB_SharedPrefs.getInstance().getPointBalance());
                // For example, when two tasks are completed one after the other, the section
                // disappears after the second.
                if (quickTasksAdapter.items.size() == 0) binding.llContainer.removeView(quickTaskView);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("isSuccess", isSuccess);
                returnIntent.putExtra("id", id);
                setResult(Activity.RESULT_OK, returnIntent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The selection is cleared whether or not the save succeeded, so with both flags already
        // reset the next onResume reloads rewards.
        selectedPosition = -1;
    }
}
