/*
 * Application subclass that runs process-wide setup and keeps itself in a static field for code
 * that needs the app context. onCreate subscribes to push topics, records the app version and
 * starts OneSignal. The init methods later set up reward SDKs on demand and read that static
 * field, so they depend on onCreate having run first. Logged-in users are identified by their
 * stored userId.
 */
package app.elriro.earnreward.paybites.Utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.google.firebase.messaging.FirebaseMessaging;
import com.onesignal.OneSignal;
import com.onesignal.debug.LogLevel;
import com.valmenex.ValmeNex;
import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.OfferWallConfig;
import com.alvarel.sdkone.offerwall.models.OfferWallInitListener;
import com.alvarel.sdkone.offerwall.models.errors.MissingConfigException;

import app.elriro.earnreward.paybites.R;

import io.melrafen.melrafen;

public class PB_AppController extends Application
{
    public static PB_AppController instance;
    public melrafen melrafenSdk;

    static
    {
        // Runs when the class is loaded, before onCreate, so the native library is present from
        // the start of the process.
        System.loadLibrary("paybites");
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        instance = this;

        FirebaseMessaging.getInstance().subscribeToTopic("global");
        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            // The topic name is "globalV" followed by the versionName, so each release has its own
            // topic.
            FirebaseMessaging.getInstance().subscribeToTopic("globalV" + version);
            PB_SharedPrefs.getInstance().putString("AppVersion", version);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }

        // OneSignal SDK logging is turned off
        OneSignal.getDebug().setLogLevel(LogLevel.NONE);

        // OneSignal Initialization
        OneSignal.initWithContext(this, "YOUR_ONESIGNAL_APP_ID");
    }

    /**
     * Destroys any existing ValmeNex instance and inits it again with the current user id, so a
     * login or logout takes effect; users who are not logged in are passed "0". All callbacks are
     * empty, so init failures go unreported.
     */
    public static void reinitValmeNex()
    {
        String userId = "0";
        if (android.support.v4.media.StoredPrefs.getBoolean("isLogin"))
            userId = PB_SharedPrefs.getInstance().getString("userId");
        ValmeNex.getInstance().destroy();
        ValmeNex.getInstance().init(
                PB_AppController.instance,
                "YOUR_PLAYTIME_APP_ID",
                userId,
                new com.valmenex.listeners.OfferWallInitListener() {
                    @Override
                    public void onInitSuccess() {
                    }

                    @Override
                    public void onInitFailed(String errorCode) {
                    }

                    @Override
                    public void onAlreadyInitializing() {
                    }
                });
    }

    /**
     * Builds a melrafen object by setting its fields directly, then initialises it and may open
     * its main screen. Guests get a new "GU_" id from a random number on every call, so their id
     * changes between calls.
     */
    public final void initMelrafen()
    {
        String userId;
        if(android.support.v4.media.StoredPrefs.getBoolean("isLogin"))
        {
            userId = PB_SharedPrefs.getInstance().getString("userId");
        }
        else
        {
            userId = "GU_" + PB_Common.generateRandomNumber();
        }

        Context context = PB_AppController.instance;
        melrafenSdk = new melrafen();
        melrafenSdk.initialised = false;
        melrafenSdk.context = context;
        melrafenSdk.appId = io.melrafen.api.RetrofitInstance.setting("melrafen.app_id");
        melrafenSdk.accountId = io.melrafen.api.RetrofitInstance.setting("melrafen.account_id");
        melrafenSdk.userId = userId;
        // The SharedPreferences file is named after the app id read from settings.
        melrafenSdk.prefs = context.getSharedPreferences(melrafenSdk.appId, Context.MODE_PRIVATE);
        melrafenSdk.initialise(new melrafen.InitialisationListener() {
            @Override
            public void onInitialisationSucceeded() {
            }

            @Override
            public void onInitialisationFailed() {
            }
        });

        // The flag is read right after initialise returns, so the main screen opens only if
        // initialisation finished synchronously; a later success through the listener opens
        // nothing.
        if(melrafenSdk.initialised)
        {
            melrafenSdk.openMainScreen();
        }
    }

    /**
     * Configures and starts the Alvarel offer wall using the same id rule as initMelrafen;
     * MissingConfigException is left for the caller.
     */
    public final void initOfferWall() throws MissingConfigException
    {
        String userId;
        if(android.support.v4.media.StoredPrefs.getBoolean("isLogin"))
        {
            userId = PB_SharedPrefs.getInstance().getString("userId");
        }
        else
        {
            userId = "GU_" + PB_Common.generateRandomNumber();
        }

        // The loader background is a 600 by 300 bitmap filled with the primary colour.
        Bitmap backgroundBitmap = Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(backgroundBitmap);
        canvas.drawColor(getColor(R.color.colorPrimary));

        Bitmap foregroundBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher_myapp_round);

        OfferWallConfig offerWallConfig = new OfferWallConfig.Builder(
                PB_AppController.instance, // app context
                "YOUR_ALVAREL_APP_TOKEN" // your app token
        )
                .setUniqueId(userId)  //Optional unique user Id to identify the individual users
                .setLoaderBackgroundBitmap(backgroundBitmap) //Optional bitmap for loader background
                .setLoaderForegroundBitmap(foregroundBitmap) //Optional bitmap for loader foreground
                .setFullscreenEnabled(false) //Optional param to enable/disable fullscreen mode for Offerwall
                .build();

        // Optional method that can be called to destroy OfferWall instance before init.
        try {
            // Failures from destroying an earlier instance are printed and ignored, so init still
            // runs.
            OfferWall.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }

        OfferWall.init(offerWallConfig, new OfferWallInitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed() {
            }
        });
    }
}
