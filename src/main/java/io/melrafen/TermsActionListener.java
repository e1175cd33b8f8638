/*
 * Handles taps on the terms-and-conditions screen; one listener instance is made per button, and
 * its fixed action code picks the response. Accepting stores the choice in the activity's
 * preferences, then replaces that activity with the main activity. The host activity's prefs,
 * appId, userId, accountId and gaId are read only at tap time.
 */
package io.melrafen;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public final class TermsActionListener implements View.OnClickListener {


    /**
     * Fixed at construction; a value outside 0 to 2 falls to the default branch.
     */
    public final int action;
    public final TermAndConditionsActivity activity;

    public TermsActionListener(TermAndConditionsActivity activity, int action) {

        this.action = action;
        this.activity = activity;
    }

    // action: 0 = accept terms, 1 = privacy policy, 2 = close, otherwise = terms and conditions
    @Override
    public final void onClick(View v) {


        switch (action){

            case 0:

                // apply() writes to disk in the background, but the in-memory value is visible at
                // once, so later reads of these preferences already see the acceptance.
                SharedPreferences.Editor editor = activity.prefs.edit();
                editor.putBoolean("termsAndConditionsAccepted",true);
                editor.apply();

                // The four identifiers are copied from the terms activity so the main activity
                // gets the same values it was given.
                Intent intent = new Intent(activity, melrafenMainActivity.class);

                intent.putExtra("appId", activity.appId);
                intent.putExtra("userId", activity.userId);
                intent.putExtra("accountId", activity.accountId);
                intent.putExtra("gaId", activity.gaId);

                // finish() only marks the activity to close after this handler returns, so
                // startActivity still runs on a live context and the terms screen leaves the back
                // stack.
                activity.finish();
                activity.startActivity(intent);
                break;

            case 1:

                // Opens the link in whatever app handles ACTION_VIEW; the terms activity stays
                // open underneath.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://sdk-vendor.example/privacypolicy")));
                break;

            case 2:

                activity.finish();
                break;

            default:

                // Any other action value, such as 3 or -1, lands here and opens the terms page.
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://sdk-vendor.example/termsandconditions")));

        }
    }
}
