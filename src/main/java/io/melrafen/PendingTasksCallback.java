/*
 * Turns the pending endpoint's JSON reply into PendingFragment's totals and list. A successful
 * body sets the two counters, parses each element of data into a FetchModel with Gson, and then
 * either shows the empty image or hands the models to a new PendingTaskAdapter. The fragment's
 * shimmer, RecyclerView and empty image are view state shared by every path. Each path that ends
 * the loading stops the shimmer and leaves exactly one of the list or the image visible.
 */
package io.melrafen;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.melrafen.adapters.PendingTaskAdapter;
import io.melrafen.model.FetchModel;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fills in the pending totals and list. It expects coinsPending, tasksPending and data keys. If
 * one is missing, get or getAsJsonArray returns null and the next call throws.
 */
class PendingTasksCallback implements Callback<JsonObject> {
    /**
     * Views are reached through this fragment's fields on every reply and are not cached in the
     * callback.
     */
    public final PendingFragment fragment;

    public PendingTasksCallback(PendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // No reply at all (offline, timeout) ends the loading as an empty list does.
        if (fragment.isAdded()) {
            fragment.shimmerLoading.stopShimmer();
            fragment.shimmerLoading.setVisibility(View.GONE);
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.emptyImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Non-2xx responses change nothing on screen, so the shimmer keeps running.
        if (response.isSuccessful()) {
            // A 2xx reply with a null body falls through with nothing changed, as an error status
            // does.
            JsonObject responseJson = response.body();
            if (responseJson != null) {
                // getAsInt also reads a numeric string such as "12". A JSON null or a non-numeric
                // value throws here, before any view is touched.
                int coinsPending = responseJson.get("coinsPending").getAsInt();
                int tasksPending = responseJson.get("tasksPending").getAsInt();
                // These text updates run before the isAdded check below.
                fragment.coinsPendingText.setText(String.valueOf(coinsPending));
                fragment.tasksPendingText.setText(String.valueOf(tasksPending));
                JsonArray dataArray = responseJson.getAsJsonArray("data");
                List<FetchModel> pendingTasks = new ArrayList<>();
                // One Gson instance parses every element. A key missing from an element leaves the
                // Java default, for example rewards 0 and logo null.
                Gson gson = new Gson();

                // The rows keep the order of the data array, so the list shows them in server
                // order.
                for (JsonElement element : dataArray) {
                    FetchModel task = gson.fromJson(element, FetchModel.class);
                    pendingTasks.add(task);
                }

                // Only the list and visibility changes are skipped once the fragment is detached.
                // The parsing above still runs.
                if (fragment.isAdded()) {
                    // An empty list shows the empty image in place of the RecyclerView.
                    if (pendingTasks.isEmpty()) {
                        fragment.shimmerLoading.stopShimmer();
                        fragment.shimmerLoading.setVisibility(View.GONE);
                        fragment.recyclerView.setVisibility(View.GONE);
                        fragment.emptyImage.setVisibility(View.VISIBLE);
                    } else {
                        // The empty image is hidden first because an earlier failure or empty
                        // reply may have left it visible.
                        fragment.emptyImage.setVisibility(View.GONE);
                        fragment.shimmerLoading.stopShimmer();
                        fragment.shimmerLoading.setVisibility(View.GONE);
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        // A new layout manager and a new adapter are set on every successful load.
                        // They replace the earlier ones rather than updating them.
                        fragment.recyclerView.setLayoutManager(new LinearLayoutManager(fragment.getActivity(), RecyclerView.VERTICAL, false));
                        // setHasFixedSize tells RecyclerView that changes to the items do not
                        // change the list's own size.
                        fragment.recyclerView.setHasFixedSize(true);
                        PendingTaskAdapter adapter = new PendingTaskAdapter();
                        // isAdded above means getActivity returns the host activity at this point.
                        adapter.context = fragment.getActivity();
                        adapter.items = pendingTasks;
                        // The adapter is given appId, the name of the preferences file that
                        // TasksFetchCallback writes the currency icon to.
                        adapter.preferencesName = fragment.appId;
                        fragment.recyclerView.setAdapter(adapter);
                    }
                }
            }
        }
    }
}
