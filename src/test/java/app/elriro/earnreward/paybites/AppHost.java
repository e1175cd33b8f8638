/*
 * Static helper shared by the test classes. start runs before each test and resets the state that
 * the app's statics carry over between tests. answer adds the EDITS interceptor to ApiClient's
 * OkHttp client. The other methods drive activities and the main looper until the app reaches a
 * stored state. The edits map is the only state this class keeps itself. It is read under its own
 * lock because the interceptor may run on OkHttp's threads while a test writes to it.
 */
package app.elriro.earnreward.paybites;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import app.elriro.earnreward.paybites.Activities.PB_LoginActivity;
import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_Login_Async;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import standin.server.StandInServer;

/**
 * What Android gives the app and Robolectric does not by itself: the stand-in server on this
 * machine, Retrofit's main-thread callbacks (Retrofit picks them when it finds itself on Android's
 * VM), WorkManager started as its manifest provider starts it, activities started the way the
 * app starts them, and, where a test asks, a server that answers otherwise (answer). Test classes that use it also take ShadowAdvertisingIdClient (Play services).
 */
public final class AppHost {

    /** The replies a test has changed, by endpoint: an edit of the reply, or null for an error status. */
    private static final Map<String, Consumer<JsonObject>> edits = new HashMap<>();

    /** Answers an endpoint as the test has set it with answer, on the app's own client. */
    private static final Interceptor EDITS = chain -> {
        // The last path segment names the endpoint, so /api/v1/TATA gives TATA, and answer keys
        // must match that segment exactly.
        String path = chain.request().url().encodedPath();
        String endpoint = path.substring(path.lastIndexOf('/') + 1);
        boolean edited;
        Consumer<JsonObject> edit;
        // containsKey and get are read together under the lock. This tells a key mapped to null,
        // meaning an error status, apart from a key that is absent.
        synchronized (edits) {
            edited = edits.containsKey(endpoint);
            edit = edits.get(endpoint);
        }
        // The real request always reaches the server first, even when an error status will be
        // returned, so whatever the server does on that request still happens.
        okhttp3.Response response = chain.proceed(chain.request());
        if (!edited) {
            return response;
        }
        if (edit == null) {
            // Only the status line changes. Retrofit treats 503 as unsuccessful, so the app
            // receives the server's body as errorBody.
            return response.newBuilder().code(503).message("Service Unavailable").build();
        }
        try {
            // The content type is kept so the rebuilt body carries the same type. string() below
            // consumes the original body.
            MediaType type = response.body().contentType();
            JsonObject body = JsonParser.parseString(response.body().string()).getAsJsonObject();
            PB_EncryptionCipher cipher = new PB_EncryptionCipher();
            // The reply JSON sits encrypted in the encrypt field. It is decrypted, trimmed of
            // surrounding whitespace and parsed before the test's edit changes it in place.
            JsonObject reply = JsonParser.parseString(new String(cipher.decrypt(body.get("encrypt").getAsString()), StandardCharsets.UTF_8).trim()).getAsJsonObject();
            edit.accept(reply);
            // The edited reply is encrypted again and written back through bytesToHex. The rest of
            // the outer object is left as the server sent it.
            body.addProperty("encrypt", PB_EncryptionCipher.bytesToHex(cipher.encrypt(reply.toString())));
            return response.newBuilder().body(ResponseBody.create(body.toString(), type)).build();
        } catch (Exception e) {
            // Any failure becomes an IOException, which OkHttp reports to Retrofit as a failed
            // call, so the app's onFailure path runs.
            throw new IOException(e);
        }
    };

    private AppHost() {
    }

    /**
     * For the rest of the test the app's server answers the endpoint with its reply changed by
     * edit, or, with a null edit, with an HTTP error status (so Retrofit gives no body).
     */
    public static void answer(String endpoint, Consumer<JsonObject> edit) {
        synchronized (edits) {
            // A later answer for the same endpoint replaces the earlier one.
            edits.put(endpoint, edit);
        }
        ApiClient.getRetrofit();
        // contains compares the same lambda instance, so EDITS is added once however many
        // endpoints are answered.
        if (!ApiClient.okHttpClient.interceptors().contains(EDITS)) {
            ApiClient.okHttpClient = ApiClient.okHttpClient.newBuilder().addInterceptor(EDITS).build();
            // retrofit is cleared so that no Retrofit built on the client without EDITS is reused.
            ApiClient.retrofit = null;
        }
    }

    /**
     * Starts the stand-in server and lets Retrofit deliver replies on the main thread. Robolectric
     * keeps the app's statics from test to test and restarts its clock, so the one-second tap
     * guard is set as in a new process: no tap in the last second.
     */
    public static void start() throws Exception {
        StandInServer.start();
        // If the restarted clock reads t, lastClickTime becomes t - 1000, so a tap at t is exactly
        // one second after the last one and is accepted.
        PB_Common.lastClickTime = SystemClock.elapsedRealtime() - 1000;
        // The server answers as itself again: an earlier test's changed replies are dropped.
        synchronized (edits) {
            edits.clear();
        }
        // The null check covers a first test in which ApiClient has built no client yet. Removing
        // EDITS from a builder copy gives a client without it.
        if (ApiClient.okHttpClient != null && ApiClient.okHttpClient.interceptors().contains(EDITS)) {
            OkHttpClient.Builder client = ApiClient.okHttpClient.newBuilder();
            client.interceptors().remove(EDITS);
            ApiClient.okHttpClient = client.build();
            ApiClient.retrofit = null;
        }
        // java.vm.name reads Dalvik only while Class.forName, with initialize set to true, runs
        // Platform's static initializer. The finally restores the real name even if loading
        // throws.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, AppHost.class.getClassLoader());
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        try {
            // getInstance throws IllegalStateException when WorkManager has not been initialized.
            // The first test then initializes it with a default Configuration, and later tests
            // find it already set.
            WorkManager.getInstance(RuntimeEnvironment.getApplication());
        } catch (IllegalStateException notStarted) {
            WorkManager.initialize(RuntimeEnvironment.getApplication(), new Configuration.Builder().build());
        }
    }

    /**
     * Runs the main looper, its clock going 50 ms a step and no faster than the wall clock, until
     * the condition holds or the time is up; replies arrive meanwhile.
     */
    public static boolean runUntil(java.util.function.BooleanSupplier condition, long millis) throws InterruptedException {
        // Example: 10000 allows at most about 200 steps, because each step sleeps 50 ms. The
        // looper clock therefore moves at most about 10 s.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return true;
            }
            // The sleep gives OkHttp's threads wall time to bring replies, which Retrofit then
            // posts to the main looper.
            Thread.sleep(50);
        }
        // A last idle runs what is already posted without moving the clock, and then the condition
        // is checked once more.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return condition.getAsBoolean();
    }

    /**
     * Waits out the app's one-second tap guards by its own clock: the main looper runs one second
     * in one step, however fast the machine is.
     */
    public static void waitOutTapGuard() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Runs the splash as the launcher starts it until the home data from the server is stored. */
    public static PB_SplashActivity splash() throws Exception {
        // setup takes the activity through create, start and resume, as a launcher start would.
        PB_SplashActivity splash = Robolectric.buildActivity(PB_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The result of runUntil is ignored, so a reply that never arrives shows up later as a
        // failing assertion in the test.
        runUntil(() -> PB_SharedPrefs.getInstance().getString("HomeData").length() > 0, 10000);
        return splash;
    }

    /**
     * Logs in through the login screen's own request, with the account the Google sign-in result
     * would give, and waits until the app holds the user.
     */
    public static void login(String email, String referralCode) throws Exception {
        PB_LoginActivity login = Robolectric.buildActivity(PB_LoginActivity.class).setup().get();
        login.loginRequest.setEmailId(email);
        login.loginRequest.setFirstName("Test");
        login.loginRequest.setLastName("User");
        login.loginRequest.setReferralCode(referralCode);
        // The new PB_Login_Async is not kept; creating it with the filled request is the only step
        // taken.
        new PB_Login_Async(login, login.loginRequest);
        // isLogin set in the prefs marks the user as held.
        runUntil(() -> PB_SharedPrefs.getInstance().getBoolean("isLogin"), 10000);
    }

    /** Creates the activity that the app last asked to start, with its intent. */
    @SuppressWarnings("unchecked")
    public static Activity startNext() throws Exception {
        // getNextStartedActivity removes the intent from the queue, so each start is created at
        // most once.
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // An intent with no component, such as a URL view, gives null instead of an activity.
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The app's intent is passed in, so getIntent in the new activity sees the extras the app
        // put there.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
        return controller.get();
    }
}
