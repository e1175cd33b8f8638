/*
 * Handles the tasks endpoint reply for ExploreFragment. It parses the body into ResponseModel,
 * saves the currency icon URL to preferences, loads the top banner with Glide, and splits the
 * tasks into a horizontal trending list and a vertical "more" list. Each list gets its own adapter
 * and a TaskClickListener over that same list. The fragment's three shimmers are stopped as their
 * sections fill. An error reply is searched for a server message, which is shown in a toast.
 */
package io.melrafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.melrafen.adapters.MoreTaskAdapter;
import io.melrafen.adapters.TrendingTaskAdapter;
import io.melrafen.model.Data;
import io.melrafen.model.ResponseModel;
import io.melrafen.model.TaskList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Builds the banner and both task lists from the response. Retrofit on Android delivers this on
 * the main thread, which the view calls rely on.
 */
class TasksFetchCallback implements Callback<JsonObject> {
    /**
     * Every view write and toast goes through this fragment, and each one comes after an isAdded
     * check.
     */
    public final ExploreFragment fragment;

    public TasksFetchCallback(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<JsonObject> call, Throwable t) {
        // No reply at all (offline, timeout) shows the same default message as an error reply.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getContext(), "Failed to get data. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        // Both conditions are needed. A 2xx reply with a null body goes to the else branch, where
        // errorBody is null for a successful response, so the default message is shown.
        if (response.isSuccessful() && response.body() != null) {
            // Convert the JsonObject to ResponseModel object
            JsonObject jsonObject = response.body();
            // The response can arrive after the fragment is detached, and requireActivity below
            // would then throw.
            if (!fragment.isAdded()) return;
            // Parsing happens only after the isAdded check, so a reply for a detached fragment is
            // dropped without being parsed.
            ResponseModel model = new Gson().fromJson(jsonObject, ResponseModel.class);
            List<Data> taskList = model.getData();
            ArrayList<TaskList> trendingList = new ArrayList<>();
            ArrayList<TaskList> moreList = new ArrayList<>();
            // url is saved to preferences and passed to both click listeners. currencyIconUrl,
            // read from the same getter, goes into every TaskList.
            String url = model.getCurrencyIcon();
            // The preferences file is named by appId. PendingFragment reads currencyIcon from the
            // same file, so both must see the same appId.
            SharedPreferences.Editor editor = fragment.getActivity().getSharedPreferences(fragment.appId, Context.MODE_PRIVATE).edit();
            // apply writes to disk in the background, but later reads of this preferences file in
            // the same process see the new value at once.
            editor.putString("currencyIcon", url);
            editor.apply();
            String currencyIconUrl = model.getCurrencyIcon();

            // Initialize UI components
            AppCompatImageView topBanner = fragment.requireActivity().findViewById(R.id.topBanner);
            RecyclerView trendingTasks = fragment.requireActivity().findViewById(R.id.trendingTasks);
            RecyclerView moreTasks = fragment.requireActivity().findViewById(R.id.moreTasks);

            // This spinner is the banner placeholder, with stroke width 5 and center radius 30.
            CircularProgressDrawable progressDrawable = new CircularProgressDrawable(fragment.requireActivity());
            progressDrawable.setStrokeWidth(5f);
            progressDrawable.setCenterRadius(30f);
            progressDrawable.start();

            // With no banner URL Glide is skipped, yet the banner is still made visible below with
            // whatever drawable it already has.
            if (model.getTopBanner() != null) {
                Glide.with(fragment.requireActivity())
                        .load(model.getTopBanner())
                        .placeholder(progressDrawable)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(topBanner);
            }

            // The first shimmer covers the banner and stops whether or not a banner URL came back.
            fragment.firstShimmer.stopShimmer();
            fragment.firstShimmer.setVisibility(View.GONE);
            topBanner.setVisibility(View.VISIBLE);

            // Each task goes into exactly one list, chosen by isTrending, and both copies carry
            // the same currency icon URL.
            for (Data data : taskList) {
                if (data.isTrending()) {
                    // Example: tasks A (trending), B and C (not trending) give trendingList [A]
                    // and moreList [B, C].
                    trendingList.add(new TaskList(data.getId(), data.getCampaginName(), data.getShortDescription(), data.getLogo(), data.getRewards(), data.getTaskLink(), currencyIconUrl, data.getEvents()));
                } else {
                    moreList.add(new TaskList(data.getId(), data.getCampaginName(), data.getShortDescription(), data.getLogo(), data.getRewards(), data.getTaskLink(), currencyIconUrl, data.getEvents()));
                }
            }

            // Visibility follows the full task list, so the trending row is shown even when
            // trendingList itself is empty.
            if (taskList.isEmpty()) {
                trendingTasks.setVisibility(View.GONE);
            } else {
                // The trending row scrolls sideways. The 20 passed to setFadingEdgeLength below is
                // in pixels.
                trendingTasks.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.HORIZONTAL, false));
                trendingTasks.setHasFixedSize(true);
                trendingTasks.setHorizontalFadingEdgeEnabled(true); // Enable fading edges
                trendingTasks.setFadingEdgeLength(20); // Set fading edge length

                TrendingTaskAdapter trendingTaskAdapter = new TrendingTaskAdapter(fragment.requireActivity(), trendingList);
                trendingTasks.setAdapter(trendingTaskAdapter);
                trendingTasks.setVisibility(View.VISIBLE);

                // The click listener is set after setAdapter and receives the same trendingList
                // object that the adapter was built from.
                trendingTaskAdapter.clickListener = new TaskClickListener(fragment, trendingList, url); // Set click listener for trending tasks
            }

            // The second shimmer is stopped even when taskList is empty, so the vertical section
            // never stays in its loading state after a successful reply.
            fragment.secondShimmer.stopShimmer();
            fragment.secondShimmer.setVisibility(View.GONE);
            moreTasks.setLayoutManager(new LinearLayoutManager(fragment.requireActivity(), LinearLayoutManager.VERTICAL, false));
            moreTasks.setHasFixedSize(true);
            moreTasks.setVerticalFadingEdgeEnabled(true); // Enable fading edges
            moreTasks.setFadingEdgeLength(20); // Set fading edge length

            // The vertical list is always made visible, even when moreList is empty.
            MoreTaskAdapter adapter = new MoreTaskAdapter(fragment.requireActivity(), moreList);
            moreTasks.setAdapter(adapter);
            moreTasks.setVisibility(View.VISIBLE);
            // The third shimmer is stopped only after both lists have their adapters.
            fragment.thirdShimmer.stopShimmer();
            fragment.thirdShimmer.setVisibility(View.GONE);

            // This mirrors the trending row: the listener gets moreList and the same currency URL.
            adapter.clickListener = new TaskClickListener(fragment, moreList, url);
        } else {
            // This default is shown when the error body is absent or has no message field.
            String errorMessage = "Failed to get data. Please try again later.";
            if (response.errorBody() != null) {
                // The error body is read only once, through string(), which consumes the stream.
                try {
                    JsonParser parser = new JsonParser();
                    // A body that is not a JSON object (plain text, an HTML error page) throws
                    // from parse or getAsJsonObject, and the default message stays.
                    JsonObject errorBody = parser.parse(response.errorBody().string()).getAsJsonObject();
                    if (errorBody.has("message")) {
                        // Example: an error body of {"message":"Account blocked"} shows that text.
                        // A message that is a JSON object throws from getAsString, is caught, and
                        // leaves the default.
                        errorMessage = errorBody.get("message").getAsString();
                    }
                } catch (IOException | RuntimeException e) {
                    // A read or parse failure is only logged, and the toast below still runs with
                    // whichever message was set.
                    e.printStackTrace();
                }
            }
            // Once the fragment is detached there is no context to show the message in.
            if (!fragment.isAdded()) return;
            Toast.makeText(fragment.getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }
}
