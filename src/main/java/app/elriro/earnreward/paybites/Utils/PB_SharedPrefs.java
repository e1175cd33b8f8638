/*
 * Wraps one SharedPreferences file named after the package, opened in MODE_PRIVATE and reached
 * through getInstance, which ties it to PB_AppController.instance. Writes go through apply(), so a
 * read right after a put already sees the new value while the disk write finishes later.
 */
package app.elriro.earnreward.paybites.Utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored state, one SharedPreferences file of the application. A missing String reads as
 * "" (never null), a missing boolean as false and a missing int as 0. The balance getters all read
 * the "EarnedPoints" value that the requests store.
 */
public class PB_SharedPrefs {

    private static PB_SharedPrefs instance;

    private final Context context;
    /**
     * Public, so callers can edit the file directly; such edits land in the same file the wrapper
     * methods read.
     */
    public SharedPreferences preferences;

    private PB_SharedPrefs(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    // One instance for the running application (a new one when the application is created again).
    public static synchronized PB_SharedPrefs getInstance() {
        // Compared by identity, so a new application object gets a fresh wrapper.
        // PB_AppController.instance must be set before the first call, or the constructor fails on
        // a null context.
        if (instance == null || instance.context != PB_AppController.instance) {
            instance = new PB_SharedPrefs(PB_AppController.instance);
        }
        return instance;
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    /**
     * Reading a key with the wrong type, such as getBoolean on a key stored by putString, throws
     * ClassCastException instead of returning the default.
     */
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putValue(String key, boolean value) {
        putBoolean(key, value);
    }

    // value first, key second
    public void putInt(int value, String key) {
        preferences.edit().putInt(key, value).apply();
    }

    public String getPoints() {
        return getString("EarnedPoints");
    }

    public String getEarnedPoints() {
        return getPoints();
    }

    public String getPointBalance() {
        return getPoints();
    }

    public String getWalletBalance() {
        return getPoints();
    }
}
