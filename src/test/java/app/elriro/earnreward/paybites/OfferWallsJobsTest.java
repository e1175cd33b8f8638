/*
 * Drives the app's offer-wall screens end to end under Robolectric. Each test takes a running host
 * and its splash activity from AppHost, waits until the relevant SDK reports ready, calls
 * PB_Common.openScreen with a screen code and checks what the app started. The helper next drains
 * the application's queue of started intents until one matches, and started builds and sets up the
 * activity for the first matching component. Because next consumes every intent it passes over,
 * its calls must follow the order in which the app starts things. Tests that swap
 * RetrofitInstance's shared retrofit put the original back in a finally block.
 */
package app.elriro.earnreward.paybites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.usage.UsageStatsManager;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alvarel.sdkone.offerwall.OfferWall;
import com.alvarel.sdkone.offerwall.ui.OfferWallActivity;
import com.valmenex.ValmeNex;
import com.valmenex.activity.PlaytimeOfferWallActivity;

import io.melrafen.R;
import io.melrafen.TaskDetailsActivity;
import io.melrafen.TermAndConditionsActivity;
import io.melrafen.api.RetrofitInstance;
import io.melrafen.melrafenMainActivity;

import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;
import app.elriro.earnreward.paybites.Utils.PB_AppController;
import app.elriro.earnreward.paybites.Utils.PB_Common;

import retrofit2.Retrofit;

import standin.server.StandInServer;

/** The SDK walls as the app opens them: screen codes "54" (melrafen), "60" (ValmeNex) and "51" (Alvarel) after the splash. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class)
public class OfferWallsJobsTest {

    /**
     * Replaced in every setUp, so no test sees another test's splash or its started intents.
     */
    private PB_SplashActivity splash;
    private PB_AppController app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        splash = AppHost.splash();
        // Cast to PB_AppController because the tests read and change its melrafenSdk state
        // directly.
        app = (PB_AppController) splash.getApplication();
    }

    @Test
    public void screen54RunsTheTaskWallFromTermsToTheStore() throws Exception {
        // The user lately used an installed app that one of the tasks is for
        PackageInfo used = new PackageInfo();
        // The package is registered with an application uid so the package manager reports it as
        // installed alongside the usage stats added below.
        used.packageName = "example.photoframes";
        used.applicationInfo = new ApplicationInfo();
        used.applicationInfo.packageName = used.packageName;
        used.applicationInfo.uid = 10234;
        shadowOf(app.getPackageManager()).installPackage(used);
        long now = System.currentTimeMillis();
        // Monthly usage from one hour ago (3600000 ms) to one minute ago (60000 ms), so the
        // package counts as recently used within that interval.
        shadowOf(app.getSystemService(UsageStatsManager.class)).addUsageStats(UsageStatsManager.INTERVAL_MONTHLY,
                ShadowUsageStatsManager.UsageStatsBuilder.newBuilder().setPackageName(used.packageName)
                        .setFirstTimeStamp(now - 3600000).setLastTimeStamp(now - 60000).build());

        // Screen "54" is opened only after melrafenSdk reports initialised, so the open does not
        // race the SDK's setup.
        assertTrue(AppHost.runUntil(() -> app.melrafenSdk != null && app.melrafenSdk.initialised, 10000));
        PB_Common.openScreen(splash, "54", null, null, null, null, null);
        // Terms have not been accepted in this test, so code "54" must lead to the terms screen
        // first.
        TermAndConditionsActivity terms = started(TermAndConditionsActivity.class);
        terms.findViewById(R.id.terms_Text).performClick();
        // Each link click must start exactly one VIEW intent; next consumes it, so the following
        // check sees only the policy link.
        assertEquals(Uri.parse("https://sdk-vendor.example/termsandconditions"), next(OfferWallsJobsTest::isView).getData());
        terms.findViewById(R.id.policy_text).performClick();
        assertEquals(Uri.parse("https://sdk-vendor.example/privacypolicy"), next(OfferWallsJobsTest::isView).getData());
        terms.findViewById(R.id.main_scr_btn).performClick();
        // Accepting finishes the terms screen, and the wall it starts is what the next started
        // call picks up.
        assertTrue(terms.isFinishing());

        melrafenMainActivity wall = started(melrafenMainActivity.class);
        RecyclerView trending = wall.findViewById(R.id.trendingTasks);
        RecyclerView more = wall.findViewById(R.id.moreTasks);
        // The adapter is set only once the task data has arrived, so its presence is the signal
        // that both lists are filled.
        assertTrue(AppHost.runUntil(() -> more.getAdapter() != null, 10000));
        // Active tasks only, less the used app's: "Step Counter" is paused, "Photo Frames" is on the device
        assertEquals(List.of("Word Garden"), titles(trending, R.id.titleBoxText));
        // The two lists use different row layouts, hence titleBoxText for trending rows and
        // titleText for the others.
        assertEquals(List.of("Budget Buddy", "Quick Quiz"), titles(more, R.id.titleText));

        // Works only because titles just laid out the list; an unlaid RecyclerView has no children
        // to click.
        trending.getChildAt(0).performClick();
        TaskDetailsActivity details = started(TaskDetailsActivity.class);
        assertEquals("Word Garden", ((TextView) details.findViewById(R.id.app_name)).getText().toString());
        // The task's points and its two events come from the data served for "Word Garden".
        assertEquals("150", ((TextView) details.findViewById(R.id.point_text_view)).getText().toString());
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.task_event_list)).getAdapter().getItemCount());

        details.findViewById(R.id.start_task_button).performClick();
        WebView web = details.findViewById(R.id.task_webview);
        // The loaded URL is fetched directly with redirects switched off, so the test sees the
        // server's 302 and its Location header instead of the final page.
        HttpURLConnection click = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        click.setInstanceFollowRedirects(false);
        assertEquals(302, click.getResponseCode());
        String store = click.getHeaderField("Location");
        assertEquals("https://play.google.com/store/apps/details?id=example.wordgarden", store);
        // The page's redirect, as the WebView hands it to its client
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, store);
        // The client must turn the store link into an ACTION_VIEW intent rather than loading it in
        // the WebView.
        Intent view = next(OfferWallsJobsTest::isView);
        assertNotNull(view);
        assertEquals(Uri.parse(store), view.getData());

        // The click made the task pending on the server; nothing of this user is completed
        wall.bottomNav.setSelectedItemId(R.id.menu_pending);
        assertTrue(AppHost.runUntil(() -> wall.pendingFragment.shimmerLoading != null
                && wall.pendingFragment.shimmerLoading.getVisibility() == View.GONE, 10000));
        // One pending task worth 150 matches the single Word Garden click made above.
        assertEquals("150", wall.pendingFragment.coinsPendingText.getText().toString());
        assertEquals("1", wall.pendingFragment.tasksPendingText.getText().toString());
        assertEquals(1, wall.pendingFragment.recyclerView.getAdapter().getItemCount());

        wall.bottomNav.setSelectedItemId(R.id.menu_completed);
        assertTrue(AppHost.runUntil(() -> wall.completedFragment.shimmerLayout != null
                && wall.completedFragment.shimmerLayout.getVisibility() == View.GONE, 10000));
        // With nothing completed, both counters read "0" and the empty-state image is shown.
        assertEquals("0", wall.completedFragment.coinsView.getText().toString());
        assertEquals("0", wall.completedFragment.tasksCountView.getText().toString());
        assertEquals(View.VISIBLE, wall.completedFragment.emptyImage.getVisibility());
    }

    @Test
    public void taskWallShowsTheServersRefusalAndLeavesOnSecondBackWithinTwoSeconds() throws Exception {
        assertTrue(AppHost.runUntil(() -> app.melrafenSdk != null && app.melrafenSdk.initialised, 10000));
        // Terms accepted before; the host gives an account the wall's server does not know
        app.melrafenSdk.prefs.edit().putBoolean("termsAndConditionsAccepted", true).apply();
        app.melrafenSdk.accountId = "8";
        PB_Common.openScreen(splash, "54", null, null, null, null, null);
        melrafenMainActivity wall = started(melrafenMainActivity.class);
        // The refusal reaches the user only as this toast text.
        assertTrue(AppHost.runUntil(() -> "Unknown app or account".equals(ShadowToast.getTextOfLatestToast()), 10000));

        // A first back press shows the hint toast and keeps the wall open.
        wall.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(wall.isFinishing());
        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and only the press after it, inside the window, finishes the wall.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        wall.onBackPressed();
        assertFalse(wall.isFinishing());
        wall.onBackPressed();
        assertTrue(wall.isFinishing());
    }

    @Test
    public void taskDetailsHandsTheLinkWhereTheChainEndsOffOnce() throws Exception {
        assertTrue(AppHost.runUntil(() -> app.melrafenSdk != null && app.melrafenSdk.initialised, 10000));
        app.melrafenSdk.prefs.edit().putBoolean("termsAndConditionsAccepted", true).apply();
        PB_Common.openScreen(splash, "54", null, null, null, null, null);
        melrafenMainActivity wall = started(melrafenMainActivity.class);
        RecyclerView trending = wall.findViewById(R.id.trendingTasks);
        RecyclerView more = wall.findViewById(R.id.moreTasks);
        assertTrue(AppHost.runUntil(() -> more.getAdapter() != null, 10000));

        // The tracking page finishes with no redirect taken: that page is what opens, once
        titles(trending, R.id.titleBoxText);
        trending.getChildAt(0).performClick();
        TaskDetailsActivity details = started(TaskDetailsActivity.class);
        details.findViewById(R.id.start_task_button).performClick();
        WebView web = details.findViewById(R.id.task_webview);
        String tracking = shadowOf(web).getLastLoadedUrl();
        // Finishing the tracking page with no redirect taken makes that page itself the link that
        // opens.
        shadowOf(web).getWebViewClient().onPageFinished(web, tracking);
        assertEquals(Uri.parse(tracking), next(OfferWallsJobsTest::isView).getData());
        // Idling 11 seconds runs past the 10-second fallback; the null that follows proves no
        // second VIEW intent was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(next(OfferWallsJobsTest::isView));

        // The chain ends on a web page: it opens once, and the 10-second fallback opens nothing more
        titles(more, R.id.titleText);
        more.getChildAt(0).performClick();
        details = started(TaskDetailsActivity.class);
        web = details.findViewById(R.id.task_webview);
        String page = "https://budgetbuddy.example/welcome";
        // The redirect to the web page is reported first, then the same page finishes, which is
        // the order a WebView would report them in.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, page);
        shadowOf(web).getWebViewClient().onPageFinished(web, page);
        assertEquals(Uri.parse(page), next(OfferWallsJobsTest::isView).getData());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertNull(next(OfferWallsJobsTest::isView));
    }

    @Test
    public void taskWallEndsItsLoadingWhenTheServerCannotBeReachedOrAnswersWithAPage() throws Exception {
        assertTrue(AppHost.runUntil(() -> app.melrafenSdk != null && app.melrafenSdk.initialised, 10000));
        app.melrafenSdk.prefs.edit().putBoolean("termsAndConditionsAccepted", true).apply();
        // Called first so that retrofit is populated before it is kept as shown and copied.
        RetrofitInstance.getApiServices(app);
        Retrofit shown = RetrofitInstance.retrofit;
        int closed;
        // Port 0 lets the system pick a free loopback port; closing the socket at once leaves a
        // port that nothing listens on, so connections to it are refused.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closed = socket.getLocalPort();
        }
        try {
            // Offline: nothing listens where the wall's server was
            RetrofitInstance.retrofit = shown.newBuilder().baseUrl("http://localhost:" + closed + "/melrafen/api/v1/sdk/").build();
            // Cleared whenever retrofit is swapped, here and in the finally block, alongside the
            // base URL change.
            RetrofitInstance.apiServices = null;
            ShadowToast.reset();
            PB_Common.openScreen(splash, "54", null, null, null, null, null);
            // Built through a controller instead of started so the test can drive pause, resume
            // and destroy itself.
            ActivityController<melrafenMainActivity> controller = Robolectric.buildActivity(melrafenMainActivity.class,
                    next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(melrafenMainActivity.class.getName())))
                    .setup();
            melrafenMainActivity wall = controller.get();
            // The package upload fails
            assertTrue(AppHost.runUntil(() -> ShadowToast.shownToastCount() > 0, 10000));
            assertEquals("Failed to get data. Please try again later.", ShadowToast.getTextOfLatestToast());
            // Back from the usage-access settings, the task fetch fails
            ShadowToast.reset();
            // Marking usage access as requested makes the following resume behave like a return
            // from the settings screen, which triggers the task fetch.
            wall.exploreFragment.usageAccessRequested = true;
            controller.pause().resume();
            assertTrue(AppHost.runUntil(() -> ShadowToast.shownToastCount() > 0, 10000));
            assertEquals("Failed to get data. Please try again later.", ShadowToast.getTextOfLatestToast());
            // The completed tab's fetch fails
            wall.bottomNav.setSelectedItemId(R.id.menu_completed);
            assertTrue(AppHost.runUntil(() -> wall.completedFragment.shimmerLayout != null
                    && wall.completedFragment.shimmerLayout.getVisibility() == View.GONE, 10000));
            // The empty image is found through the fragment's own view, so the check depends on
            // that fragment having been created by the tab switch.
            assertEquals(View.VISIBLE, wall.completedFragment.requireView().findViewById(R.id.emptyImage).getVisibility());

            // A server on the way answers with its own HTML error page
            RetrofitInstance.retrofit = shown.newBuilder().baseUrl(setting("melrafen.base_url").replace("/melrafen/", "/nowhere/")).build();
            RetrofitInstance.apiServices = null;
            ShadowToast.reset();
            wall.bottomNav.setSelectedItemId(R.id.menu_explore);
            // Switching back to explore triggers a new fetch against the changed base URL.
            assertTrue(AppHost.runUntil(() -> ShadowToast.shownToastCount() > 0, 10000));
            assertEquals("Failed to get data. Please try again later.", ShadowToast.getTextOfLatestToast());
            // The user leaves before that page arrives
            ShadowToast.reset();
            controller.pause().resume();
            // The activity is destroyed before the slow answer arrives.
            controller.pause().stop().destroy();
            // The condition never holds, so this lets up to 2000 of pending work run; the zero
            // toast count then shows that a late answer produces no toast once the wall is gone.
            AppHost.runUntil(() -> false, 2000);
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            // Restored even when an assertion fails, so later tests see the original retrofit.
            RetrofitInstance.retrofit = shown;
            RetrofitInstance.apiServices = null;
        }
    }

    @Test
    public void screen60OpensValmeNexOnceInitialisedElseSaysSo() throws Exception {
        // Screen "60" is opened only after the ValmeNex instance reports initialised, so the first
        // open must succeed.
        assertTrue(AppHost.runUntil(() -> ValmeNex.getInstance().isInitialized(), 10000));
        PB_Common.openScreen(splash, "60", null, null, null, null, null);
        PlaytimeOfferWallActivity wall = started(PlaytimeOfferWallActivity.class);
        // The wall's WebView must load the offerwall page under the configured base URL, carrying
        // the app id.
        assertTrue(shadowOf(wall.webView).getLastLoadedUrl()
                .startsWith(setting("valmenex.base_url") + "offerwall?app_id=YOUR_PLAYTIME_APP_ID"));

        // As logout leaves it
        ValmeNex.getInstance().destroy();
        // One second of idle lets the destroy finish before the next open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PB_Common.openScreen(splash, "60", null, null, null, null, null);
        assertEquals("Playtime Ads is not initialized", ShadowToast.getTextOfLatestToast());
        // A null here means no component intent was started, so the toast was the only outcome of
        // that tap.
        assertNull(next(i -> i.getComponent() != null));
        // That tap started the init again, so the next one opens the wall
        assertTrue(AppHost.runUntil(() -> ValmeNex.getInstance().isInitialized(), 10000));
        // The extra second lets the fresh init settle before the screen is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PB_Common.openScreen(splash, "60", null, null, null, null, null);
        assertNotNull(started(PlaytimeOfferWallActivity.class));
    }

    @Test
    public void screen51LaunchesTheAlvarelWall() throws Exception {
        // No waiting happens here: the Alvarel SDK must already report initialised by the time
        // setUp returns.
        assertTrue(OfferWall.isSDKInitialized());
        PB_Common.openScreen(splash, "51", null, null, null, null, null);
        OfferWallActivity wall = started(OfferWallActivity.class);
        WebView web = wall.findViewById(com.alvarel.sdkone.offerwall.R.id.webView);
        // The user_id in the loaded URL must begin with "GU_"; only that prefix is checked.
        assertTrue(shadowOf(web).getLastLoadedUrl()
                .startsWith(setting("alvarel.offerwall_url") + "?app_token=YOUR_ALVAREL_APP_TOKEN&user_id=GU_"));
    }

    private static String setting(String key) throws Exception {
        // Expected URLs are read from the same settings, so the assertions follow whatever they
        // configure.
        return StandInServer.loadSettings().getProperty(key);
    }

    /** The next intent the app started that matches, skipping others (the splash moves on meanwhile); null if none. */
    private static Intent next(Predicate<Intent> match) {
        // getNextStartedActivity removes each intent it returns, so intents skipped on the way to
        // a match are lost for later calls.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (match.test(i)) {
                return i;
            }
        }
        return null;
    }

    private static boolean isView(Intent intent) {
        // Only the action is compared; the target data is checked by the callers.
        return Intent.ACTION_VIEW.equals(intent.getAction());
    }

    /** Creates the screen of that type the app started. */
    private static <T extends Activity> T started(Class<T> type) {
        Intent intent = next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
        // The message names the missing screen when no matching intent was started.
        assertNotNull(type.getSimpleName() + " not started", intent);
        // setup drives the activity through create, start and resume, so its views and fragments
        // exist when it is returned.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The titles a list shows, laid out on a phone-sized screen. */
    private static List<String> titles(RecyclerView list, int titleId) {
        // Exact 1080 by 1920 specs give the list a fixed size; without measure and layout it has
        // no children at all.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> titles = new ArrayList<>();
        // Only rows laid out within that 1920-pixel height are children, so titles further down
        // the list are not returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(titleId)).getText().toString());
        }
        return titles;
    }
}
