/*
 * Static shortcuts over the PB_SharedPrefs singleton: one returns a stored flag, and the other
 * reads a stored string and lets the caller's Gson parse it into the requested class.
 */
package android.support.v4.media;

import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.gson.Gson;

/**
 * The app's own stored-state shortcuts.
 */
public class StoredPrefs {

    // a stored flag; false when missing
    public static boolean getBoolean(String key) {
        return PB_SharedPrefs.getInstance().getBoolean(key);
    }

    // a stored JSON value parsed into cls; null when missing
    public static Object fromJson(String key, Gson gson, Class<?> cls) {
        return gson.fromJson(PB_SharedPrefs.getInstance().getString(key), cls);
    }
}
