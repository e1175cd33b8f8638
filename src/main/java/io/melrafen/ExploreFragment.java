package io.melrafen;

import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.JsonObject;

import io.melrafen.api.RetrofitInstance;
import io.melrafen.model.PostModel;
import io.melrafen.utils.RootChecker;
import io.melrafen.utils.VpnCheckerUtil;

import java.util.HashSet;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * Task list screen. It reads appId, userId, gaId and accountId from the host activity's intent,
 * and appId and accountId must be decimal integers because loadTasks parses them.
 */
public class ExploreFragment extends Fragment {

    public String appId, gaId, userId, deviceId, accountId;
    public ShimmerFrameLayout firstShimmer, secondShimmer, thirdShimmer;
    public Drawable appIcon;
    /**
     * The Allow button sets this before opening settings. onResume re-checks usage access and
     * loads tasks only once this is true.
     */
    public boolean usageAccessRequested = false;

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View root = inflater.inflate(R.layout.fragment_explore, container, false);
        firstShimmer = root.findViewById(R.id.firstShimmer);
        secondShimmer = root.findViewById(R.id.secondShimmer);
        thirdShimmer = root.findViewById(R.id.thirdShimmer);
        // Show shimmer loading
        firstShimmer.startShimmer();
        secondShimmer.startShimmer();
        thirdShimmer.startShimmer();

        // Get Android ID
        @SuppressLint("HardwareIds") String androidId = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = androidId;
        // A missing extra leaves the field null. For appId and accountId, a null or non-numeric
        // value makes Integer.parseInt throw later.
        appId = requireActivity().getIntent().getStringExtra("appId");
        userId = requireActivity().getIntent().getStringExtra("userId");
        gaId = requireActivity().getIntent().getStringExtra("gaId");
        accountId = requireActivity().getIntent().getStringExtra("accountId");

        // The package list needs usage access, so without it nothing is sent. Tasks then load only
        // after the user grants access and the fragment resumes.
        if (!hasUsageAccess()) {
            // If usage access is not granted, show dialog
            showUsageAccessDialog();
        }
        else {
            // Get list of packages
            UsageStatsManager usageStatsManager = (UsageStatsManager) getActivity().getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            // The window is 24 * 60 * 60 * 1000 = 86,400,000 ms back from now.
            long beginTime = endTime - (24 * 60 * 60 * 1000); // 24 hours ago

            List<UsageStats> usageStatsList = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_MONTHLY, beginTime, endTime);
            HashSet<String> packageNames = new HashSet<>();
            // Several UsageStats entries can share one package, and the HashSet keeps each name
            // once.
            for (UsageStats usageStats : usageStatsList) {
                String packageName = usageStats.getPackageName();
                PackageManager packageManager = getActivity().getPackageManager();
                ApplicationInfo appInfo;
                // If the package cannot be resolved, the flag and uid checks are skipped and only
                // the name filter below decides.
                try {
                    appInfo = packageManager.getApplicationInfo(packageName, 0);
                    if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ||
                            (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0 ||
                            (appInfo.uid >= android.os.Process.SYSTEM_UID && appInfo.uid < android.os.Process.FIRST_APPLICATION_UID)) {
                        continue;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // Package not found
                }
                // This is a substring match, not a prefix match, so a name containing any of these
                // anywhere is dropped.
                if (!packageName.contains("com.google") &&
                        !packageName.contains("com.android") &&
                        !packageName.contains("com.gms") &&
                        !packageName.contains("com.samsung") &&
                        !packageName.contains("com.miui") &&
                        !packageName.contains("com.huawei") &&
                        !packageName.contains("com.oneplus") &&
                        !packageName.contains("com.oppo") &&
                        !packageName.contains("com.vivo") &&
                        !packageName.contains("com.nothing") &&
                        !packageName.contains("com.motorola") &&
                        !packageName.contains("com.coloros") &&
                        !packageName.contains("com.oplus") &&
                        !packageName.contains("com.mediatek") &&
                        !packageName.contains("com.sec") &&
                        !packageName.contains("dev.firebase")) {
                    packageNames.add(packageName);
                }
            }

            // Convert to JSON array and object
            JSONArray packageArray = new JSONArray(packageNames);
            JSONObject jsonObject = new JSONObject();
            // If a put throws, the object stays partly filled and is still sent below.
            try {
                jsonObject.put("packages", packageArray);
                JSONObject deviceInfo = new JSONObject();
                deviceInfo.put("appId", appId);
                deviceInfo.put("userId", userId);
                deviceInfo.put("deviceId", deviceId);
                deviceInfo.put("gaId", gaId);
                jsonObject.put("deviceInfo", deviceInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            String jsonString = jsonObject.toString();
            try {
                // This indented copy goes to stdout only. The request uses the compact jsonString.
                System.out.println(jsonObject.toString(4));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            RequestBody packagesList = RequestBody.create(MediaType.parse("application/json"), jsonString);

            // Tasks are requested from the callback only after this upload returns a successful
            // response.
            Call<ResponseBody> call = RetrofitInstance.getApiServices(getContext()).sendPackages(packagesList);
            call.enqueue(new PackagesUploadCallback(this));
        }
        return root;
    }

    /**
     * Request code 1 only re-reads the permission state and discards it. The reload on return
     * happens in onResume.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                hasUsageAccess();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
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

        // This only runs after the Allow button sent the user to settings. Coming back without
        // access reopens the dialog, and coming back with access fetches tasks.
        if (usageAccessRequested) {
            if (!hasUsageAccess()) {
                showUsageAccessDialog();
            }
            else {
                loadTasks();
            }
        }
    }

    /**
     * Integer.parseInt on appId and accountId runs outside the try, so a missing or non-numeric id
     * throws here. The try only covers enqueue.
     */
    public final void loadTasks() {
        Call<JsonObject> call = RetrofitInstance.getApiServices(getContext())
                .fetchTasks(new PostModel(Integer.parseInt(appId), userId, gaId, Integer.parseInt(accountId), deviceId));
        try {
            call.enqueue(new TasksFetchCallback(this));
        } catch (Exception e) {
        }
    }

    /**
     * checkOpNoThrow returns a mode instead of throwing. Only MODE_ALLOWED counts, so MODE_DEFAULT
     * reads as not granted.
     */
    public final boolean hasUsageAccess() {
        AppOpsManager appOps = (AppOpsManager) getActivity().getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                android.os.Process.myUid(), getActivity().getPackageName());
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * The dialog cannot be cancelled, so the user must pick Allow, which opens settings, or
     * Cancel, which finishes the host activity.
     */
    public final void showUsageAccessDialog() {
        PackageManager packageManager = getActivity().getPackageManager();
        String packageName = getActivity().getPackageName();
        try {
            // If the lookup fails, appIcon keeps its previous value, which may be null, and the
            // logo is set from that.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            appIcon = packageManager.getApplicationIcon(applicationInfo);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.sdk_dialog_usage_access);
        // A transparent window background lets the layout's own background show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        AppCompatButton allow = dialog.findViewById(R.id.allow);
        TextView appNameTextView = dialog.findViewById(R.id.appName);
        Context context = getActivity();
        String appName = "";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            CharSequence applicationLabel = pm.getApplicationLabel(ai);
            // appName stays empty when the label is null or the lookup fails.
            appName = applicationLabel != null ? applicationLabel.toString() : "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ImageView appLogo = dialog.findViewById(R.id.appLogo);
        appLogo.setImageDrawable(appIcon);
        appNameTextView.setText(appName);

        AppCompatButton cancel = dialog.findViewById(R.id.cancel);
        allow.setOnClickListener(new UsageAccessAllowClickListener(this, dialog));
        cancel.setOnClickListener(new UsageAccessCancelClickListener(this, dialog));

        dialog.show();
    }
}
