/*
 * Handles a tap on one entry of a quick task section in PB_RewardActivity. A logged-in tap records
 * the position, opens the entry's screen through PB_Common.openScreen and replaces the activity's
 * countdown with a new RewardTaskDelayTimer. The taskStart flag set here and the taskFinish flag
 * set by that timer are fields of the activity. A tap without the "isLogin" flag only shows the
 * login dialog.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_QuickTasksAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.Utils.PB_Common;

/**
 * Quick task click: opens the task and starts the countdown that must finish before the task is
 * credited.
 */
class RewardQuickTaskClickListener implements PB_QuickTasksAdapter.ClickListener {

    private final PB_RewardActivity activity;

    private final PB_HomeDataListItem item;

    public RewardQuickTaskClickListener(PB_RewardActivity activity, PB_HomeDataListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onItemClick(int i) {
        if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
            PB_RewardActivity rewardActivity = this.activity;
            // Set before opening the task so onResume knows which item to save.
            rewardActivity.selectedPosition = i;
            PB_HomeDataListItem listItem = this.item;
            // All six arguments come from the same getData entry at position i.
            PB_Common.openScreen(rewardActivity, listItem.getData().get(i).getScreenNo(), listItem.getData().get(i).getTitle(), listItem.getData().get(i).getUrl(), listItem.getData().get(i).getId(), listItem.getData().get(i).getTaskId(), listItem.getData().get(i).getImage());
            // Cancels any earlier countdown so only one timer can set taskFinish.
            if (rewardActivity.countDownTimer != null) {
                rewardActivity.countDownTimer.cancel();
            }
            // Delay is in seconds, for example "30" gives 30 * 1000L = 30000 ms. An empty, null
            // or non-numeric value starts no timer, after the screen has opened, so taskStart
            // stays false and the task is not credited.
            int delaySeconds;
            try {
                delaySeconds = Integer.parseInt(listItem.getData().get(i).getDelay());
            } catch (NumberFormatException e) {
                return;
            }

            // Multiplying by 1000L makes the product a long, so a large number of seconds does not
            // wrap around as int arithmetic would.
            RewardTaskDelayTimer countDownTimer = new RewardTaskDelayTimer(rewardActivity, delaySeconds * 1000L);
            rewardActivity.countDownTimer = countDownTimer;
            // Set only after the timer is stored, so onResume never sees a started task without
            // its timer.
            rewardActivity.taskStart = true;
            countDownTimer.start();
        } else {
            // Without login nothing else changes. selectedPosition, taskStart and any running
            // timer all keep their values.
            PB_Common.showLoginDialog(this.activity);
        }
    }
}
