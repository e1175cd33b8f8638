/*
 * Stand-in for the app-open ad service (no ad network here): it shows no ad. loadOpenAd reports the
 * ad as dismissed at once, so the splash screen, which waits for that broadcast, goes on.
 */
package app.elriro.earnreward.paybites.Utils;

import android.app.Activity;
import android.content.Intent;

public class PB_LoadAds {

    /**
     * Kept only to send the broadcast and to name its package.
     */
    private final Activity activity;

    public PB_LoadAds(Activity activity) {
        this.activity = activity;
    }

    // No ad is ever available.
    public static boolean checkIsAdShow() {
        return false;
    }

    public void loadOpenAd() {
        // Sent to this package only. A receiver must filter on exactly this action spelling and be
        // registered before the call, or it may miss the only broadcast.
        activity.sendBroadcast(new Intent("APP_OPEN_ADD_DISMISSED").setPackage(activity.getPackageName()));
    }
}
