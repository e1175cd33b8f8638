// Stand-in for com.alpha.common.utility.CommonUtilities, a helper library that no registry serves.
// Only the members the project calls: the developer-mode check on the device's settings and a
// confirm dialog.
package com.alpha.common.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.provider.Settings;
import android.view.View;

public final class CommonUtilities {

    private CommonUtilities() {
    }

    /** True when the device's developer options are switched on. */
    public static boolean isDeveloperModeEnabled(Context context) {
        return Settings.Global.getInt(context.getContentResolver(),
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) != 0;
    }

    /**
     * Asks the user to confirm: the yes button closes the dialog and hands its view to yesListener,
     * cancel only closes it.
     */
    public static void showConfirmDialog(Activity activity, String title, String yesText, String message,
                                         View.OnClickListener yesListener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yesText, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(view -> {
            dialog.dismiss();
            if (yesListener != null) {
                yesListener.onClick(view);
            }
        });
    }
}
