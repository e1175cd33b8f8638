package io.melrafen;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button. Declining usage access closes the whole host activity, not only the dialog.
 */
class ExploreFragment$2 implements View.OnClickListener {
    public final ExploreFragment fragment;
    public final Dialog dialog;

    public ExploreFragment$2(ExploreFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        fragment.getActivity().finish();
    }
}
