/*
 * Saves and reads ints, strings and booleans in one private SharedPreferences file, whose name
 * comes from the shared instance's getPName. Instances must come from create, because the plain
 * constructor leaves prefs null. Each save is committed with apply, which writes to disk in the
 * background. Reads of missing keys return false, Defaults.DEFAULT_VALUE or "".
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.valmenex.ValmeNex;

public class PrefsStore {
    public SharedPreferences prefs;

    public static PrefsStore create(final Context ctx) {
        PrefsStore store = new PrefsStore();
        store.prefs = ctx.getSharedPreferences(ValmeNex.getInstance().getPName(), Context.MODE_PRIVATE);
        return store;
    }

    // Saving Data::::

    public final void saveInt(final int data, final String key) {
        // Takes the value first and the key second, the reverse of saveString and saveBoolean.
        prefs.edit().putInt(key, data).apply();
    }

    public final void saveString(final String key, final String data) {
        prefs.edit().putString(key, data).apply();
    }

    public final void saveBoolean(final String key, final boolean data) {
        prefs.edit().putBoolean(key, data).apply();
    }

    // Retriving Data::::

    public final boolean loadBoolean(final String key) {
        return prefs.getBoolean(key, false);
    }

    public final int loadInt(final String key) {
        return prefs.getInt(key, Defaults.DEFAULT_VALUE);
    }

    public final String loadString(final String key) {
        return prefs.getString(key, "");
    }

}
