package io.melrafen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;

import io.melrafen.api.RetrofitInstance;
import io.melrafen.model.PendingFetchBody;
import io.melrafen.utils.RootChecker;
import io.melrafen.utils.VpnCheckerUtil;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import retrofit2.Call;

/**
 * Pending rewards screen. It reads the same intent extras as ExploreFragment and fetches again on
 * every resume.
 */
public class PendingFragment extends Fragment {

    public TextView coinsPendingText, tasksPendingText;
    public ShimmerFrameLayout shimmerLoading;
    public AppCompatImageView currencyIconView, emptyImage;
    public RecyclerView recyclerView;
    public String appId, gaId, userId, accountId;

    /**
     * enqueue is already asynchronous, so the executor thread only hands the call to Retrofit. The
     * callback receives this fragment.
     */
    public static void pendingExecuteAPI(PendingFragment fragment, Call<JsonObject> call) {
        call.enqueue(new PendingTasksCallback(fragment));
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View root = inflater.inflate(R.layout.fragment_pending, container, false);
        shimmerLoading = root.findViewById(R.id.shimmer_loading);
        recyclerView = root.findViewById(R.id.pendingTasks);
        coinsPendingText = root.findViewById(R.id.coinsPendingText);
        tasksPendingText = root.findViewById(R.id.tasksPendingText);
        emptyImage = root.findViewById(R.id.empty);
        currencyIconView = root.findViewById(R.id.currencyIcon);

        shimmerLoading.startShimmer();
        appId = requireActivity().getIntent().getStringExtra("appId");
        userId = requireActivity().getIntent().getStringExtra("userId");
        gaId = requireActivity().getIntent().getStringExtra("gaId");
        accountId = requireActivity().getIntent().getStringExtra("accountId");

        // Load currency icon
        String url = getActivity().getSharedPreferences(appId, Context.MODE_PRIVATE).getString("currencyIcon", "");
        if (url != null && !url.isEmpty()) {
            Glide.with(getActivity()).load(url).into(currencyIconView);
        }
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isResumed()) return;

        // Check for VPN or Root
        if (VpnCheckerUtil.isVpnActive(requireContext())) {
            Toast.makeText(requireContext(), getString(R.string.vpn_root_warning), Toast.LENGTH_SHORT).show();
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }
        if (RootChecker.isDeviceRooted()) {
            Toast.makeText(requireContext(), getString(R.string.root_warning), Toast.LENGTH_SHORT).show();
            requireActivity().getOnBackPressedDispatcher().onBackPressed();
            return;
        }

        // Integer.parseInt throws for a missing or non-numeric appId or accountId. The catch only
        // logs, and the shimmer keeps running.
        try {
            // A new pool is created on every resume.
            Executor executor = Executors.newCachedThreadPool();
            Call<JsonObject> call = RetrofitInstance.getApiServices(getContext()).fetchPending(new PendingFetchBody(userId, Integer.parseInt(appId), gaId, Integer.parseInt(accountId)));

            executor.execute(() -> pendingExecuteAPI(this, call));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
