/*
 * Robolectric tests for the playtime offer wall. They check the Room DAO of clicked partner
 * offers, then follow a click on the wall page through the server that StandInServer runs to a
 * timed offer, a usage check and WorkManager scheduling. Each wall test initialises the ValmeNex
 * singleton with an app id and a user id, waits until it is ready, and builds a
 * PlaytimeOfferWallActivity. Database calls go through one background thread. Most results arrive
 * from other threads or the server, so waitFor polls for them while it runs the main looper.
 */
package com.valmenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.os.Looper;

import com.valmenex.activity.PlaytimeOfferWallActivity;
import com.valmenex.database.AppDatabase;
import com.valmenex.listeners.OfferWallInitListener;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import dao.Offer;
import dao.PartnerAppDao;

import offers.sync.OfferRepository;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ValmeNexTest {
    /**
     * Appears in the wall URL and in the name of the unique usage work.
     */
    private static final String APP_ID = "YOUR_PLAYTIME_APP_ID";
    /**
     * A single thread for all database calls, so they run one after another and never on the
     * test's main thread.
     */
    private final ExecutorService db = Executors.newSingleThreadExecutor();
    private Application app;
    private PartnerAppDao dao;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        dao = AppDatabase.getInstance(app).partnerAppDao();
        // Clears every table so that rows from an earlier test cannot change the query results.
        onDb(() -> { AppDatabase.getInstance(app).clearAllTables(); return null; });
    }

    @After
    public void tearDown() {
        // Resets the singleton so the next test's init starts fresh.
        ValmeNex.getInstance().destroy();
        db.shutdown();
    }

    @Test
    public void daoQueriesReturnWhatWasStored() throws Exception {
        long now = System.currentTimeMillis();
        // Against now, with a 300000 ms window: offer 1 was clicked 60 s ago and offer 2 1 s ago,
        // both on p.one. Offer 3 was clicked 600 s ago, outside the window, and offer 4 has type 1
        // and was clicked at now itself.
        Offer older = offer(1, "p.one", "2", now - 60000);
        Offer newer = offer(2, "p.one", "3", now - 1000);
        Offer stale = offer(3, "p.three", "2", now - 600000);
        Offer otherType = offer(4, "p.four", "1", now);
        onDb(() -> { dao.insert(older); dao.insert(newer); dao.insert(stale); dao.insert(otherType); return null; });

        // Of the two p.one offers, the one clicked last, 2, is returned.
        assertEquals(2, onDb(() -> dao.getLatestByPackageId("p.one")).taskOfferId);
        // Offer 3 is too old for the window; offer 4 is left out as well.
        assertEquals(List.of(1, 2), ids(onDb(() -> dao.getPendingOffers(300000, now))));
        newer.isCompleted = 1;
        onDb(() -> dao.update(newer));
        // Once offer 2 is completed it is no longer pending.
        assertEquals(List.of(1), ids(onDb(() -> dao.getPendingOffers(300000, now))));
        // Without the time window the stale offer 3 comes back, while the completed offer 2 and
        // offer 4 stay out.
        assertEquals(List.of(1, 3), ids(onDb(() -> dao.getIncompleteOffers())));
    }

    @Test
    public void wallEventReachesServerAndReloadsPage() throws Exception {
        PlaytimeOfferWallActivity wall = openWall("u-wall");
        assertTrue(shadowOf(wall.webView).getLastLoadedUrl().contains("/valmenex/offerwall?app_id=" + APP_ID));

        // The click goes to the server and the wall reloads once; the server's page for this user
        // then shows the offer as Clicked.
        wall.offerClicked("{\"task_offer_id\":101,\"package_id\":\"com.example.tilequest\",\"offer_type_id\":\"2\",\"conversion_id\":5001}");
        waitFor(() -> shadowOf(wall.webView).getReloadInvocations() == 1);
        assertTrue(wallPage("u-wall").contains("Clicked"));
    }

    @Test
    public void wallEventWithNonAsciiUserIdReachesServer() throws Exception {
        // The payload is padded to whole 16-byte blocks of its UTF-8 bytes, not of its characters.
        PlaytimeOfferWallActivity wall = openWall("u-café");
        wall.offerClicked("{\"task_offer_id\":101,\"package_id\":\"com.example.tilequest\",\"offer_type_id\":\"2\",\"conversion_id\":5001}");
        waitFor(() -> shadowOf(wall.webView).getReloadInvocations() == 1);
    }

    @Test
    public void usedOfferGetsTimedOfferThenActionReport() throws Exception {
        String pkg = "com.example.wordgarden";
        PlaytimeOfferWallActivity wall = openWall("u-play");
        wall.offerClicked("{\"task_offer_id\":102,\"package_id\":\"" + pkg + "\",\"offer_type_id\":\"3\",\"conversion_id\":5002}");
        waitFor(() -> shadowOf(wall.webView).getReloadInvocations() == 1);

        // A resume of the package after the click gives the sync the use it looks for.
        useApp(pkg);
        new SyncStarter().startSync(app);
        // The server's start of the timed offer marks the stored offer done.
        waitFor(() -> onDb(() -> dao.getLatestByPackageId(pkg)).isCompleted == 1);

        // The countdown polls every 2 s for use since the timed offer's start.
        useApp(pkg);
        // Moves the paused main looper on by one 2 s poll so the countdown sees the second use.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitFor(() -> wallPage("u-play").contains("Rewarded"));
    }

    @Test
    public void pendingOfferEnqueuesUsageWorker() throws Exception {
        // The manifest's androidx-startup provider initialises WorkManager where it is declared.
        try {
            // Throws IllegalStateException when WorkManager has not been initialised, and in that
            // case it is initialised here with a default configuration.
            WorkManager.getInstance(app);
        } catch (IllegalStateException notInitialised) {
            WorkManager.initialize(app, new Configuration.Builder().build());
        }
        PlaytimeOfferWallActivity wall = openWall("u-track");
        // A type 2 offer clicked just now, so it is pending when the check starts.
        onDb(() -> dao.insert(offer(7, "p.seven", "2", System.currentTimeMillis())));
        OfferRepository.startOfferCheck(wall);
        waitFor(() -> {
            // The work is unique per app id; the wait ends once it is queued and not yet finished,
            // whether enqueued, blocked or running.
            List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("CHECK_USAGE_STATUS_WORKER_" + APP_ID).get();
            return !work.isEmpty() && !work.get(0).getState().isFinished();
        });
    }

    private PlaytimeOfferWallActivity openWall(String userId) throws Exception {
        StandInServer.start();
        // The listener ignores every outcome; readiness is read from isInitialized instead.
        ValmeNex.getInstance().init(app, APP_ID, userId, new OfferWallInitListener() {
            @Override public void onInitSuccess() { }
            @Override public void onInitFailed(String errorCode) { }
            @Override public void onAlreadyInitializing() { }
        });
        waitFor(() -> ValmeNex.getInstance().isInitialized());
        return Robolectric.buildActivity(PlaytimeOfferWallActivity.class).setup().get();
    }

    private void useApp(String pkg) throws InterruptedException {
        ShadowUsageStatsManager usage = shadowOf(app.getSystemService(UsageStatsManager.class));
        // Records a resume of the package at the current time, as the usage check would see a real
        // one.
        usage.addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(pkg)
                .setTimeStamp(System.currentTimeMillis()).setEventType(UsageEvents.Event.ACTIVITY_RESUMED).build());
        // Lets the clock move past this event's timestamp before anything else is stamped.
        Thread.sleep(20);
    }

    /**
     * Only the id, package, type and click time change between offers; the click time is set after
     * construction.
     */
    private static Offer offer(int id, String pkg, String type, long clickTime) {
        Offer offer = new Offer(id, "Offer " + id, pkg, 0, null, 900 + id, null, type, 0);
        offer.clickTime = clickTime;
        return offer;
    }

    private static List<Integer> ids(List<Offer> offers) {
        List<Integer> ids = new ArrayList<>();
        for (Offer offer : offers) {
            ids.add(offer.taskOfferId);
        }
        // Sorted so that the asserts do not depend on the order in which a query returns its rows.
        ids.sort(null);
        return ids;
    }

    // Room keeps its queries off the main thread, which is the test's thread here.
    private <T> T onDb(Callable<T> work) throws Exception {
        // Blocks until the work is done on the database thread and rethrows its failure wrapped in
        // an ExecutionException.
        return db.submit(work).get();
    }

    private static String wallPage(String userId) throws Exception {
        // Reads the port from the server's settings rather than fixing it, and fetches this user's
        // page as the server shows it now.
        try (InputStream in = new URL("http://localhost:" + StandInServer.loadSettings().getProperty("server.port")
                + "/valmenex/offerwall?app_id=" + APP_ID + "&user_id=" + userId).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private interface Condition {
        /**
         * Unlike Runnable, the check may throw, so it can call onDb.
         */
        boolean holds() throws Exception;
    }

    private static void waitFor(Condition condition) throws Exception {
        // Gives up with a failure after 15 s of wall-clock time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.holds()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Runs what other threads posted to the main looper, then sleeps 20 ms so that
            // background threads and the server can move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
