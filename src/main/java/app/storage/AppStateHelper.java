/*
 * Static helpers for an offer-tracking flow. They check connectivity and, while the stored
 * IS_RESTRICT_VPN setting is 1, VPN use; measure an app's foreground time from usage events once
 * usage access is granted; post an ongoing notification while an offer is played; and open a
 * pending offer link. lastUrl and handler are shared static state: runPendingTask consumes lastUrl
 * and then clears both. Methods that take no Context use the one held by the SDK singleton and
 * skip their work while it is null.
 */
package app.storage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Process;
import android.widget.Toast;

import com.valmenex.ValmeNex;

import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

/**
 * Device state and small UI helpers of the ValmeNex SDK.
 */
public class AppStateHelper {

    /** Last store or web URL an offer link reached. */
    public static String lastUrl = "";
    /** Pending timeout of an offer link. */
    public static Handler handler;
    /** The "allow usage access" dialog. */
    public static Dialog dialog;

    /**
     * Only the active network is checked: no active network or no capabilities gives false.
     * NET_CAPABILITY_INTERNET means the network claims internet access, not that a connection was
     * proven to work.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * A VPN counts only while the SDK restricts VPNs (IS_RESTRICT_VPN is 1).
     */
    public static boolean isVpnOn(String packageId) {
        Context context = ValmeNex.getInstance().getContext();
        // With the restriction off, or with no SDK context, the result is false before any network
        // is looked at; only the active network's VPN transport counts after that.
        if (context == null || PrefsStore.create(context).loadInt("IS_RESTRICT_VPN") != 1) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = cm.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : cm.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
    }

    public static void updateTrackingNotification(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel id keeps its importance and the user's settings, so
            // each update can call this again; IMPORTANCE_LOW posts without sound.
            manager.createNotificationChannel(new NotificationChannel("valmenex_tracking", "Offer tracking", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "valmenex_tracking");
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setSmallIcon(android.R.drawable.stat_notify_sync)
                .setContentTitle("Playtime offer in progress")
                .setContentText("Keep playing to complete your offer")
                .setOngoing(true)
                .setOnlyAlertOnce(true);
        // The fixed id makes each call replace the one tracking notification instead of adding
        // another. setOnlyAlertOnce stops replacements from alerting again, and setOngoing keeps
        // the user from swiping it away.
        manager.notify(1122338855, builder.build());
    }

    public static JSONObject collectDeviceInfo(Context context) {
        JSONObject info = new JSONObject();
        // JSONObject.put throws a checked JSONException; on any failure the keys already put are
        // kept and the partial object is returned.
        try {
            info.put("package", context.getPackageName());
            info.put("sdk_int", Build.VERSION.SDK_INT);
            info.put("locale", Locale.getDefault().toLanguageTag());
            info.put("timezone", TimeZone.getDefault().getID());
            // Pixel size as width then height, e.g. a 1080 by 2340 display gives 1080x2340.
            info.put("screen", context.getResources().getDisplayMetrics().widthPixels + "x"
                    + context.getResources().getDisplayMetrics().heightPixels);
            info.put("network", isNetworkConnected(context));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }

    public static int randomInt() {
        // nextInt(999999) yields 0 to 999998, so the result runs from 1 to 999999 and is never 0.
        return new Random().nextInt(999999) + 1;
    }

    /**
     * Foreground time of the package between start and end (ms), from the device's usage events.
     */
    public static long getUsageTime(Context context, long start, long end, String packageName) {
        UsageStatsManager usageStatsManager = context.getSystemService(UsageStatsManager.class);
        UsageEvents events = usageStatsManager.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        long total = 0;
        long resumedAt = -1;
        // Resume and pause events of the package are paired. Resumed at 1000 and paused at 4000
        // adds 3000. A second resume before a pause overwrites resumedAt and drops the earlier
        // open span, and a pause with no open resume adds nothing.
        while (events.hasNextEvent()) {
            events.getNextEvent(event);
            if (!packageName.equals(event.getPackageName())) {
                continue;
            }
            if (event.getEventType() == UsageEvents.Event.ACTIVITY_RESUMED) {
                resumedAt = event.getTimeStamp();
            } else if (event.getEventType() == UsageEvents.Event.ACTIVITY_PAUSED && resumedAt >= 0) {
                total += event.getTimeStamp() - resumedAt;
                resumedAt = -1;
            }
        }
        // A span still open at the end counts up to end or now, whichever is earlier. For example,
        // resumed at 5000 with end 9000 and now 7000 adds 2000; the max keeps a span from going
        // negative.
        if (resumedAt >= 0) {
            total += Math.max(0, Math.min(end, System.currentTimeMillis()) - resumedAt);
        }
        return total;
    }

    public static boolean hasUsageAccess(Context context) {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        // Any mode but MODE_ALLOWED, MODE_DEFAULT included, gives false.
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName())
                == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Asks for usage access, without which no offer's use can be seen.
     */
    public static void showUsageAccessDialog(Activity activity) {
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                .setTitle("Usage access")
                .setMessage("Allow usage access so that the time you play an offer's app can be counted.")
                .setPositiveButton("Allow", null)
                .setNegativeButton("Later", null)
                .create();
        dialog = alertDialog;
        alertDialog.show();
        // The listener can only be set after show(), because getButton has no button before that.
        // Set this way, it replaces the builder's handler, so a tap on Allow doesn't dismiss the
        // dialog by itself, while Later still does.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new SettingsClickListener(activity));
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showMessage(Context context, String message) {
        showToast(context, message);
    }

    public static Date parseDate(String date) throws ParseException {
        // A new formatter is made for each call because SimpleDateFormat is not thread-safe when
        // shared. Locale.US keeps number parsing independent of the device, and the device's
        // default time zone applies. Text that doesn't match the pattern from its start throws
        // ParseException.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(date);
    }

    public static void resetState() {
        // Only the field is cleared; callbacks already posted to the old Handler are not removed
        // here.
        handler = null;
    }

    /**
     * Opens the offer link that was pending (lastUrl) outside the app, then clears it.
     */
    public static void runPendingTask() {
        Context context = ValmeNex.getInstance().getContext();
        if (context != null && lastUrl != null && !lastUrl.isEmpty()) {
            try {
                Intent intent = lastUrl.startsWith("intent://")
                        ? Intent.parseUri(lastUrl, Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, Uri.parse(lastUrl));
                // The SDK context need not be an Activity, and starting an activity from a
                // non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                // A malformed intent URI, or no app able to take the link, ends here with a toast
                // instead of a crash.
                showMessage(context, "Not able to open the offer");
            }
        }
        // Cleared whether or not the link opened, and even without a context, so a pending link is
        // tried at most once.
        lastUrl = "";
        resetState();
    }
}
