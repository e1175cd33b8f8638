/*
 * Shows the user's completed tasks. onCreateView reads appId and accountId from the host
 * activity's intent, binds the header views and loads a cached currency icon. On each resume,
 * onResume first leaves the screen if a VPN is active or the device is rooted. Otherwise it builds
 * a fetchComplete request and hands it to enqueueFetch. The callback fills in the task count and
 * coin total, turns the "data" array into FetchModel items, and replaces the shimmer placeholder
 * with either the list or the empty image. The static callback reaches the fragment only through
 * its public fields, so the header views must be bound in onCreateView before any reply arrives.
 */
package io.melrafen;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.melrafen.adapters.CompleteTaskAdapter;
import io.melrafen.api.APIServices;
import io.melrafen.api.RetrofitInstance;
import io.melrafen.model.FetchModel;
import io.melrafen.model.PostModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompletedFragment extends Fragment {

    /**
     * appId names the SharedPreferences file here and in the adapter, and is also parsed as an int
     * for the request.
     */
    public String appId, accountId;
    public TextView tasksCountView, coinsView;
    /**
     * emptyImage is not bound in onCreateView; the callbacks look it up each time they run.
     */
    public AppCompatImageView emptyImage, currencyIcon;
    public ShimmerFrameLayout shimmerLayout;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_complete, container, false);
        appId = requireActivity().getIntent().getStringExtra("appId");
        accountId = requireActivity().getIntent().getStringExtra("accountId");
        tasksCountView = rootView.findViewById(R.id.tasksCount);
        coinsView = rootView.findViewById(R.id.coinsView);
        shimmerLayout = rootView.findViewById(R.id.shimmerLayout);
        currencyIcon = rootView.findViewById(R.id.currencyIcon);

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(appId, Context.MODE_PRIVATE);
        // Reads the icon URL from the preferences file named by appId; an empty value leaves the
        // layout's own icon in place.
        String iconUrl = sharedPreferences.getString("currencyIcon", "");

        if (iconUrl != null && !iconUrl.isEmpty()) {
            Glide.with(getActivity()).load(iconUrl).into(currencyIcon);
        }
        return rootView;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // An active VPN or a rooted device shows a toast, triggers back navigation and returns
        // before any request is built.
        if (!isResumed()) return;
        if (io.melrafen.utils.VpnCheckerUtil.isVpnActive(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.error_vpn), Toast.LENGTH_SHORT).show();
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        if (io.melrafen.utils.RootChecker.isDeviceRooted()) {
            Toast.makeText(requireContext(), getString(R.string.device_compromised), Toast.LENGTH_SHORT).show();
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        // A new cached pool is created on every resume. Its worker only calls enqueue, and
        // Retrofit runs the network call asynchronously from there.
        Executor executor = Executors.newCachedThreadPool();

        APIServices apiServices = RetrofitInstance.getApiServices(getContext());

        try{
            // Integer.parseInt throws on a null or non-numeric appId or accountId. The empty catch
            // swallows that, so no request is sent and the shimmer stays visible.
            Call<JsonObject> call = apiServices.fetchComplete(new PostModel(Integer.parseInt(requireActivity().getIntent().getStringExtra("appId")), requireActivity().getIntent().getStringExtra("userId"), requireActivity().getIntent().getStringExtra("gaId"), Integer.parseInt(accountId), null));
            executor.execute(() -> enqueueFetch(this, call));
        }catch (Exception ignored){
        }
    }

    public static void enqueueFetch(final CompletedFragment fragment, Call<JsonObject> call){
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // An unsuccessful status or an empty body does nothing, leaving the shimmer on
                // screen.
                if (response.isSuccessful() && response.body() != null) {
                    JsonObject jsonObject = response.body();
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    // JsonObject.get returns null for a missing field, so a reply without
                    // coinsEarned or tasksCompleted throws here before any view changes.
                    int coinsEarned = jsonObject.get("coinsEarned").getAsInt();
                    int tasksCompleted = jsonObject.get("tasksCompleted").getAsInt();
                    // The header texts are set before the isAdded check, through views kept from
                    // onCreateView.
                    fragment.tasksCountView.setText(String.valueOf(tasksCompleted));
                    fragment.coinsView.setText(String.valueOf(coinsEarned));
                    List<FetchModel> completedTasks = new ArrayList<>();
                    Gson gson = new Gson();
                    for (JsonElement element : jsonArray) {
                        FetchModel completeTask = gson.fromJson(element, FetchModel.class);
                        completedTasks.add(completeTask);
                    }

                    // A reply that arrives after the fragment is detached skips the list work,
                    // because requireView and requireContext would throw.
                    if (fragment.isAdded()) {
                        RecyclerView recyclerView = fragment.requireView().findViewById(R.id.recyclerView);
                        fragment.emptyImage = fragment.requireView().findViewById(R.id.emptyImage);
                        fragment.shimmerLayout.setVisibility(View.GONE);

                        if (completedTasks.isEmpty()) {
                            fragment.emptyImage.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        } else {
                            fragment.emptyImage.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setLayoutManager(new LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false));

                            // The adapter's fields are assigned directly. preferencesName gets
                            // appId so the adapter reads the same preferences file as this
                            // fragment.
                            CompleteTaskAdapter completeTaskAdapter = new CompleteTaskAdapter();
                            completeTaskAdapter.context = fragment.requireContext();
                            completeTaskAdapter.items = completedTasks;
                            completeTaskAdapter.preferencesName = fragment.appId;
                            recyclerView.setAdapter(completeTaskAdapter);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No reply at all (offline, timeout) ends the loading as an empty list does.
                if (fragment.isAdded()) {
                    // As on the success path, emptyImage is bound here before use, because
                    // onCreateView never sets it.
                    fragment.emptyImage = fragment.requireView().findViewById(R.id.emptyImage);
                    fragment.shimmerLayout.setVisibility(View.GONE);
                    fragment.emptyImage.setVisibility(View.VISIBLE);
                    fragment.requireView().findViewById(R.id.recyclerView).setVisibility(View.GONE);
                }
            }
        });
    }
}
