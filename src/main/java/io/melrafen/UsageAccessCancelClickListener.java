/*
 * Dismisses the usage access dialog and then finishes the fragment's host activity, so the screen
 * cannot go on without usage access.
 */
package io.melrafen;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button. Declining usage access closes the whole host activity, not only the dialog.
 */
class UsageAccessCancelClickListener implements View.OnClickListener {
    public final ExploreFragment fragment;
    public final Dialog dialog;

    public UsageAccessCancelClickListener(ExploreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // The dialog is dismissed before finish so it is not left attached to a finishing
        // activity.
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
