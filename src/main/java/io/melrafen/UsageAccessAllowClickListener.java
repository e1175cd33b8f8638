/*
 * Click handler for the usage access dialog's allow button. It opens the system usage access
 * settings for this app's package and, if no activity accepts that form, the general settings
 * list. Either way it sets ExploreFragment.usageAccessRequested and then closes the dialog.
 */
package io.melrafen;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Allow button. It sends the user to usage access settings and marks the request so onResume
 * re-checks on return.
 */
class UsageAccessAllowClickListener implements View.OnClickListener {
    public final ExploreFragment fragment;
    public final Dialog dialog;

    public UsageAccessAllowClickListener(ExploreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        try {
            // Try to open the app-specific usage access settings directly
            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // If no activity handles the package-specific form, startActivity throws
            // ActivityNotFoundException and the catch opens the general list.
            intent.setData(Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
            // The flag is set before startActivity so it is already true when the fragment
            // resumes.
            fragment.usageAccessRequested = true;
            fragment.startActivity(intent);
            // The dialog is dismissed only after startActivity returns. If startActivity throws,
            // the dialog stays open until the catch dismisses it.
            dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            // If direct intent fails, fall back to general usage access settings
            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            // The catch repeats the flag and the dismissal. Only ActivityNotFoundException is
            // caught, so a throw from this second startActivity leaves onClick with the dialog
            // still open.
            fragment.usageAccessRequested = true;
            fragment.startActivity(intent);
            dialog.dismiss();
        }
    }
}
