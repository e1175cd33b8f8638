/*
 * Starts a quick task from a home section and arms its waiting period. A tap by a logged-in user
 * stores the position in selectedTaskIndex and opens the task's screen. It then replaces the
 * activity's countDownTimer with a HomeTaskDelayTimer and sets awaitingTaskResult. That timer
 * later sets taskTimerFinished, so these activity fields are shared between the two classes.
 */
package app.elriro.earnreward.paybites.Activities;

import app.elriro.earnreward.paybites.Adapters.PB_QuickTasksAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataItem;
import app.elriro.earnreward.paybites.Models.PB_HomeDataListItem;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import java.util.List;

/**
 * Quick task click. Without login, only the login dialog shows. Otherwise it records the position,
 * opens the task and starts a fresh timer.
 */
class HomeQuickTaskClickListener implements PB_QuickTasksAdapter.ClickListener {
    public final PB_MainActivity activity;
    public final PB_HomeDataListItem item;

    public HomeQuickTaskClickListener(PB_MainActivity activity, PB_HomeDataListItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onItemClick(int position) {
        PB_MainActivity activity;
        if (android.support.v4.media.StoredPrefs.getBoolean("isLogin")) {
            activity = this.activity;
            // Set before any parsing, so the index is recorded even when the delay below cannot be
            // read.
            activity.selectedTaskIndex = position;
            PB_HomeDataListItem item = this.item;
            String screenNo = item.getData().get(position).getScreenNo();
            String title = item.getData().get(position).getTitle();
            String url = item.getData().get(position).getUrl();
            String id = item.getData().get(position).getId();
            String taskId = item.getData().get(position).getTaskId();
            String image = item.getData().get(position).getImage();
            PB_Common.openScreen(activity, screenNo, title, url, id, taskId, image);
            List<PB_HomeDataItem> data = item.getData();
            // The previous timer is cancelled so it cannot set taskTimerFinished for this new
            // task.
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }

            // The task's delay (in seconds) must pass before it can be credited
            try {
                // The 1000L makes the product a long, so a delay of "2147483647" seconds gives
                // 2147483647000 ms without int overflow.
                activity.countDownTimer = new HomeTaskDelayTimer(this.activity, Integer.parseInt(data.get(position).getDelay()) * 1000L);
            } catch (NumberFormatException e) {
                // By now the old timer is cancelled, but countDownTimer still refers to it. The
                // next tap cancels it again, which has no further effect.
                return;
            }
            // Set only after the timer is built, e.g. a delay of "30" gives 30000 ms. An empty,
            // null or non-numeric delay returns above and leaves this false, so the task is never
            // credited.
            activity.awaitingTaskResult = true;
            // The count begins right after openScreen returns.
            activity.countDownTimer.start();
        } else {
            activity = this.activity;
            PB_Common.showLoginDialog(activity);
        }

    }
}
