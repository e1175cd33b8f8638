/*
 * Starts the SDK in two steps. initialise fetches the advertising id on a background thread and
 * reports the result to a listener. openMainScreen then opens either the main screen or the terms
 * screen, depending on a stored acceptance flag, and passes the ids along. The caller must set
 * context, prefs and the ids on the public fields first, and initialise must succeed before
 * openMainScreen does more than log.
 */
package io.melrafen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class melrafen {

    public String userId, gaid, appId, accountId;
    public Context context;
    public boolean initialised;
    public SharedPreferences prefs;

    public void initialise(InitialisationListener listener) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // The advertising id lookup blocks, so it runs in doInBackground. A Play
                    // services or I/O failure clears gaid and reports failure.
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    gaid = (info != null) ? info.getId() : null;
                    return info != null;
                } catch (GooglePlayServicesNotAvailableException |
                         GooglePlayServicesRepairableException |
                         IOException e
                ) {
                    Log.e("melrafen", "Initialization failed", e);
                    gaid = null;
                    return false;
                }
            }

            @Override
            protected void onPostExecute(Boolean success) {
                // onPostExecute runs on the main thread, so the listener callbacks can touch the
                // UI; the listener must be non-null.
                initialised = success;
                if (success)
                {
                    Log.i("melrafen", "melrafen initialized successfully with GAID: " + gaid);
                    listener.onInitialisationSucceeded();
                }
                else
                {
                    Log.e("melrafen", "melrafen initialization failed.");
                    listener.onInitialisationFailed();
                }
            }
        }.execute();
    }

    public void openMainScreen() {
        if (initialised) {
            Intent intent;
            // A missing key counts as not accepted, so a first run shows the terms screen.
            boolean accepted = prefs.getBoolean("termsAndConditionsAccepted", false);

            if (accepted) {
                intent = new Intent(context, melrafenMainActivity.class);

            } else {
                intent = new Intent(context, TermAndConditionsActivity.class);
            }

            intent.putExtra("appId", appId);
            intent.putExtra("userId", userId);
                intent.putExtra("accountId", accountId);
                intent.putExtra("gaId", gaid);
            // NEW_TASK lets context be an application context rather than an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            Log.e("melrafen", "melrafen is not initialized or initialization failed.");
        }
    }

    public interface InitialisationListener {
        void onInitialisationSucceeded();
        void onInitialisationFailed();
    }
}
