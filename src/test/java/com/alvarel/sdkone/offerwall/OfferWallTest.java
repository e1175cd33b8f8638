/*
 * Robolectric tests that set up the offer wall as a host app would and then drive its
 * OfferWallActivity. OfferWall.init stores a config built from an app token, a unique id and
 * loader bitmaps. OfferWall.launch then opens the wall from a plain host activity, and each test
 * collects the listener's callbacks in events and rewards. Robolectric only records the intents an
 * activity starts, so launch() builds the wall from that intent. The WebView's page load, script
 * bridge and animation frames are all driven by hand.
 */
package com.alvarel.sdkone.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import org.robolectric.RuntimeEnvironment;

import com.alvarel.sdkone.offerwall.models.OfferWallListener;
import com.alvarel.sdkone.offerwall.models.Reward;
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** The offer wall as the app sets it up (PB_AppController.initOfferWall) and opens it (PB_Common "51"). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfferWallTest {

    /**
     * Filled only by the listener below; JUnit makes a new instance per test, so each test starts
     * with both lists empty.
     */
    private final List<String> events = new ArrayList<>();
    private final List<Reward> rewards = new ArrayList<>();
    private final OfferWallListener listener = new OfferWallListener() {
        @Override public void onOfferWallShowed() { events.add("showed"); }
        @Override public void onOfferWallClosed() { events.add("closed"); }
        @Override public void onRewardClaimed(Reward reward) { rewards.add(reward); }
        @Override public void onFailed(String message) { events.add("failed"); }
    };
    private Activity host;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        Application app = RuntimeEnvironment.getApplication();
        // The host's launcher icon, which the loader shows when the config has none
        app.getApplicationInfo().icon = R.drawable.default_bg;
        // A created, started and resumed activity whose shadow records the intents it starts.
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // OfferWall is driven through static calls, so it is torn down after every test;
        // launchBeforeInitFailsWithoutOpening relies on no earlier init being left over.
        OfferWall.destroy();
    }

    /**
     * Bitmaps are given for both loader layers, and fullscreen is off.
     */
    private void initAsTheApp() throws Exception {
        OfferWallConfig config = new OfferWallConfig.Builder(RuntimeEnvironment.getApplication(), "YOUR_ALVAREL_APP_TOKEN")
                .setUniqueId("U42")
                .setLoaderBackgroundBitmap(Bitmap.createBitmap(600, 300, Bitmap.Config.ARGB_8888))
                .setLoaderForegroundBitmap(Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888))
                .setFullscreenEnabled(false)
                .build();
        OfferWall.init(config, null);
    }

    private ActivityController<OfferWallActivity> launch() {
        OfferWall.launch(host, listener);
        // Takes the intent launch asked the host to start, so the wall is built with exactly the
        // extras launch put in.
        Intent started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(OfferWallActivity.class, started).setup();
    }

    @Test
    public void loaderGivesWayToThePageOnceBothAreDone() throws Exception {
        initAsTheApp();
        OfferWallActivity wall = launch().get();
        WebView webView = wall.findViewById(R.id.webView);
        // The page URL carries the config's app token and its unique id as user_id.
        assertEquals("http://localhost:18089/offerwall/?app_token=YOUR_ALVAREL_APP_TOKEN&user_id=U42",
                shadowOf(webView).getLastLoadedUrl());
        // The loader is already done, yet the page stays hidden until it has loaded as well.
        assertTrue(wall.getLoaderFinished());
        assertEquals(View.INVISIBLE, webView.getVisibility());

        // Robolectric's WebView loads nothing, so the test reports the page finished through the
        // client the activity registered.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        // The screen draws frames; the loader's MotionLayout moves its transition on at each one
        View loader = wall.findViewById(R.id.loader);
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        // Each pass draws one frame, moves the paused main looper on 16 ms and sleeps 16 ms of
        // real time, about one 60 fps frame. The loop stops once the loader is gone, or after 5 s
        // by the wall clock, so a stalled transition fails the asserts below instead of hanging.
        long until = System.currentTimeMillis() + 5000;
        while (loader.getVisibility() != View.GONE && System.currentTimeMillis() < until) {
            loader.draw(canvas);
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            Thread.sleep(16);
        }

        // The page is visible and both the spinner and the loader are gone.
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals(View.GONE, wall.findViewById(R.id.progress_circular).getVisibility());
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void rewardThePageReportsReachesTheListener() throws Exception {
        initAsTheApp();
        OfferWallActivity wall = launch().get();
        WebView webView = wall.findViewById(R.id.webView);
        // What the page does when an offer is completed: claim it, hand the answer to the bridge
        HttpURLConnection claim = (HttpURLConnection) new URL(
                shadowOf(webView).getLastLoadedUrl().replace("/offerwall/?", "/offerwall/claim?")).openConnection();
        claim.setRequestMethod("POST");
        claim.setDoOutput(true);
        try (OutputStream out = claim.getOutputStream()) {
            out.write("offer_id=aw-101".getBytes(StandardCharsets.UTF_8));
        }
        // The server's answer to the claim is the text the bridge turns into a Reward.
        String reward = new String(claim.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        ((OfferWallJsInterface) shadowOf(webView).getJavascriptInterface("Android")).onRewardClaimed(reward);
        // Runs anything the bridge posted to the main thread before the listener is checked.
        ShadowLooper.idleMainLooper();

        assertEquals(1, rewards.size());
        assertEquals("aw-101", rewards.get(0).getOfferId());
        // The 120.0 amount comes from the server's answer for offer aw-101.
        assertEquals(120.0, rewards.get(0).getAmount(), 0.0);
    }

    @Test
    public void backClosesTheWall() throws Exception {
        initAsTheApp();
        OfferWallActivity wall = launch().get();
        // Goes through the back dispatcher, as a system back press would.
        wall.getOnBackPressedDispatcher().onBackPressed();

        assertTrue(wall.isFinishing());
        // Only the close reaches the listener; no showed event is recorded here.
        assertEquals(List.of("closed"), events);
    }

    @Test
    public void launchBeforeInitFailsWithoutOpening() {
        // No init has run, so launch reports failed and starts no activity.
        OfferWall.launch(host, listener);

        assertEquals(List.of("failed"), events);
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}
