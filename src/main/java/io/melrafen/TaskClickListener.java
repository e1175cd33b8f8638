/*
 * Turns a tap on a task row, from either the trending adapter or the more-tasks adapter, into a
 * launch of TaskDetailsActivity. Both click methods read the task at the tapped position from the
 * shared list and turn its events into JSON with Gson. They put that JSON into the intent with the
 * task's logo, title, reward, link and id, the coins icon URL and the four ids held by the
 * fragment. The two methods send the same set of extras.
 */
package io.melrafen;

import android.content.Intent;

import com.google.gson.Gson;

import io.melrafen.adapters.MoreTaskAdapter;
import io.melrafen.adapters.TrendingTaskAdapter;
import io.melrafen.model.TaskList;

import java.util.ArrayList;
import java.util.List;

public final class TaskClickListener implements TrendingTaskAdapter.OnTrendingTaskClickListener,
        MoreTaskAdapter.OnMoreTaskClickListener {

    /**
     * The index passed in on click must fall within this list.
     */
    public final List<TaskList> tasks;
    public final ExploreFragment fragment;
    public final String coinsUrl;

    /**
     * The list is stored by reference, not copied, so the positions the adapters report must match
     * its current order.
     */
    public TaskClickListener(ExploreFragment fragment, ArrayList<TaskList> tasks, String coinsUrl) {
        this.fragment = fragment;
        this.tasks = tasks;
        this.coinsUrl = coinsUrl;
    }

    @Override
    public void onTaskClick(int position) {

        Intent intent = new Intent(fragment.requireActivity(), TaskDetailsActivity.class);


        Gson gson = new Gson();
        // TaskDetailsActivity parses the events back from this JSON with org.json, so the keys
        // Gson writes for each event must match the keys read there, such as taskId and eventId.
        String listArray =gson.toJson(tasks.get(position).getEvents());
        intent.putExtra("events",listArray);
        intent.putExtra("coinsUrl",coinsUrl);
        intent.putExtra("applicationLogoLink",tasks.get(position).getLogo());
        intent.putExtra("applicationName",tasks.get(position).getTitle());
        intent.putExtra("taskReward",tasks.get(position).getRewards());
        intent.putExtra("taskLink",tasks.get(position).getTaskLink());
        intent.putExtra("taskId",tasks.get(position).getId());
        intent.putExtra("userId",fragment.userId);
        intent.putExtra("accountId",fragment.accountId);
        intent.putExtra("appId",fragment.appId);
        intent.putExtra("gaId",fragment.gaId);

        // The fragment must still be attached: requireActivity above throws when it is not.
        fragment.startActivity(intent);

    }

    @Override
    public void onTrendingTaskClick(int position) {

        Intent intent = new Intent(fragment.requireActivity(), TaskDetailsActivity.class);

        Gson gson = new Gson();

        String listArray =gson.toJson(tasks.get(position).getEvents());
        intent.putExtra("events",listArray);
        intent.putExtra("coinsUrl",coinsUrl);
        intent.putExtra("applicationLogoLink",tasks.get(position).getLogo());
        intent.putExtra("applicationName",tasks.get(position).getTitle());
        intent.putExtra("taskReward",tasks.get(position).getRewards());
        intent.putExtra("taskId",tasks.get(position).getId());

        intent.putExtra("taskLink",tasks.get(position).getTaskLink());
        intent.putExtra("userId",fragment.userId);
        intent.putExtra("accountId",fragment.accountId);
        intent.putExtra("appId",fragment.appId);
        intent.putExtra("gaId",fragment.gaId);

        fragment.startActivity(intent);

    }


}
