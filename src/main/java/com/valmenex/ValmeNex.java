/*
 * getInstance gives one process-wide instance, which holds the application context between init
 * and destroy. init checks the ids, saves APP_ID, USER_ID and a UUID, then reads the advertising
 * id on a worker thread and reports back on the main thread. open does nothing until init has
 * succeeded, and setTimer does nothing without a context. Build settings load once, from a
 * classpath properties file, at the first setting call. setTimer starts a one-minute sync loop
 * that stopTimer and destroy end.
 */
package com.valmenex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.valmenex.activity.PlaytimeOfferWallActivity;
import com.valmenex.listeners.OfferWallInitListener;

import app.storage.PrefsStore;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * Entry point of the Playtime offer wall: keeps the ids given at init in its preferences, opens the
 * wall, and runs the in-process usage timer while an ongoing offer is tracked.
 */
public class ValmeNex {

    private static ValmeNex instance;
    // Key, IV, preferences name and base URL are settings of this build (build-settings.properties).
    private static Properties settings;

    private Context context;
    private Timer timer;
    private boolean initialized;
    /**
     * True from the start of init until its result runs on the main thread; a second init during
     * that time gets onAlreadyInitializing.
     */
    private boolean initializing;

    public static synchronized ValmeNex getInstance() {
        if (instance == null) {
            instance = new ValmeNex();
        }
        return instance;
    }

    /**
     * Loads the file only at the first call. If the file is missing or unreadable, the error is
     * printed and an empty set is kept, so this call and later ones return null.
     */
    public static synchronized String setting(String key) {
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = ValmeNex.class.getClassLoader().getResourceAsStream("build-settings.properties")) {
                p.load(in);
            } catch (Exception e) {
                e.printStackTrace();
            }
            settings = p;
        }
        return settings.getProperty(key);
    }

    /**
     * An init that is already running is checked before the parameters, so bad ids during one
     * still get onAlreadyInitializing. Empty ids count as missing.
     */
    public void init(Context context, String appId, String userId, final OfferWallInitListener listener) {
        if (initializing) {
            listener.onAlreadyInitializing();
            return;
        }
        if (context == null || appId == null || appId.isEmpty() || userId == null || userId.isEmpty()) {
            listener.onInitFailed("INVALID_PARAMS");
            return;
        }
        initializing = true;
        final Context appContext = context.getApplicationContext();
        this.context = appContext;
        final PrefsStore prefs = PrefsStore.create(appContext);
        prefs.saveString("APP_ID", appId);
        prefs.saveString("USER_ID", userId);
        // A UUID is made only when none is stored, so later inits keep the first one.
        if (prefs.loadString("UUID").isEmpty()) {
            prefs.saveString("UUID", UUID.randomUUID().toString());
        }
        // The advertising id may not be read on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                    if (info != null && info.getId() != null) {
                        prefs.saveString("GAID", info.getId());
                    }
                } catch (Exception e) {
                    // A failed read is printed and ignored; init still completes below, without a
                    // new GAID.
                    e.printStackTrace();
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        initializing = false;
                        // If destroy ran during the read, context is now null, so init ends with
                        // DESTROYED instead of success.
                        initialized = ValmeNex.this.context != null;
                        if (initialized) {
                            listener.onInitSuccess();
                        } else {
                            listener.onInitFailed("DESTROYED");
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Stops the timer, then drops the context, so an init still reading the advertising id ends
     * with DESTROYED. The saved preferences stay.
     */
    public void destroy() {
        stopTimer();
        initialized = false;
        context = null;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void open(Activity activity) {
        if (!initialized) {
            return;
        }
        // todayOpen counts the opens of the current day, totalOpen all opens.
        PrefsStore prefs = PrefsStore.create(activity);
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The first open of a new day restarts the count. For example, with OPEN_DATE of yesterday
        // and todayOpen 5, it becomes 0, then 1 below.
        if (!today.equals(prefs.loadString("OPEN_DATE"))) {
            prefs.saveString("OPEN_DATE", today);
            prefs.saveInt(0, "todayOpen");
        }
        prefs.saveInt(prefs.loadInt("todayOpen") + 1, "todayOpen");
        prefs.saveInt(prefs.loadInt("totalOpen") + 1, "totalOpen");
        activity.startActivity(new Intent(activity, PlaytimeOfferWallActivity.class));
    }

    public Context getContext() {
        return context;
    }

    public Timer getTimer() {
        return timer;
    }

    /**
     * Syncs once a minute in this process while an ongoing offer is tracked; while it runs, the
     * alarm chain leaves the syncing to it.
     */
    public synchronized void setTimer() {
        final Context appContext = context;
        // While a timer runs, a second call does nothing, so one loop at most.
        if (timer != null || appContext == null) {
            return;
        }
        timer = new Timer("valmenex-usage", true);
        // First run 60000 ms after scheduling, then every 60000 ms.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Skips the tick while any sync holds the flag, so this timer does not start
                // overlapping syncs.
                if (!PrefsStore.create(appContext).loadBoolean("IS_SYNC_IN_PROGRESS")) {
                    new SyncStarter().startSync(appContext);
                }
            }
        }, 60000, 60000);
    }

    public synchronized void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public String getMIV() {
        return setting("valmenex.aes_iv");
    }

    public String getKey() {
        return setting("valmenex.aes_key");
    }

    public String getPName() {
        return setting("valmenex.prefs_name");
    }
}
