/*
 * Opens the system Usage Access settings when clicked, first scoped to this app's package and then
 * unscoped if no screen handles that, and shows a message instead whenever the context is not an
 * Activity.
 */
package app.storage;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    public final Context context;

    public SettingsClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(final View v) {
        try {
            Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // Only an Activity context starts the screen here; any other context gets a prompt to
            // grant the permission instead.
            if (context instanceof Activity) {
                context.startActivity(intent);
            } else {
                AppStateHelper.showMessage(context, "Please allow app usage permission");
            }
            AppStateHelper.dialog.dismiss();
        } catch (ActivityNotFoundException e) {
            // The retry drops the package data, so a device without a per-app usage screen can
            // still open the general list.
            try {
                final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (context instanceof Activity) {
                    context.startActivity(intent);
                } else {
                    AppStateHelper.showMessage(context, "Please allow app usage permission");
                }
                AppStateHelper.dialog.dismiss();
            } catch (final Exception ex) {
                AppStateHelper.showMessage(context, "Not able to open settings screen");
            }
        }
    }


}
