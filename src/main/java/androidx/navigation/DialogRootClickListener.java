/*
 * A click listener that holds an activity and a case number and has an empty onClick body; setting
 * it on a view makes that view consume taps without side effects.
 */
package androidx.navigation;

import android.app.Activity;
import android.view.View;

/**
 * The app's click handler for a dialog's root layout: it takes the
 * click so that it does not fall through to the views behind, and does nothing else.
 */
public class DialogRootClickListener implements View.OnClickListener {

    public final Activity activity;
    public final int caseId;

    public DialogRootClickListener(Activity activity, int caseId) {
        this.activity = activity;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
    }
}
