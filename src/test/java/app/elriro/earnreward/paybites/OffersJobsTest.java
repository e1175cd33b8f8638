/*
 * Drives the offer screens end to end under Robolectric against the app's server API, checking
 * what the screens show and which requests go out. Each test starts from AppHost.start and the
 * splash screen. recordRequests adds an interceptor to ApiClient's OkHttp client, and it records
 * every request into the shared static list sent, which count, last and lastDetails read back.
 * Screens are opened the way the app opens them, through PB_Common.openScreen and the intent it
 * starts. The main looper is moved on by explicit idle calls or AppHost.runUntil, so debounced
 * taps, timers and server replies land in a known order.
 */
package app.elriro.earnreward.paybites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_OfferActivity;
import app.elriro.earnreward.paybites.Activities.PB_OffersDetailActivity;
import app.elriro.earnreward.paybites.Activities.PB_RewardActivity;
import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;
import app.elriro.earnreward.paybites.Activities.PB_WebViewActivity;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okio.Buffer;

/**
 * The offers jobs as a user reaches them on the stand-in server: the offers list (pages, filter),
 * an offer's details (start, share, proof upload), the rewards screen with its timed quick task, and
 * the web view that openScreen opens for a URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class)
public class OffersJobsTest {

    /** Each request the app sends: its endpoint and its "details" value as sent. */
    private static final List<String[]> sent = new ArrayList<>();

    /**
     * The splash activity that AppHost.splash leaves running; openScreen uses it as the context
     * that starts each screen, so it must be set before any test opens a screen.
     */
    private PB_SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // A fresh process: no loading dialog of an earlier test.
        PB_Common.loadingDialog = null;
        // The recorder goes in before the splash is built, so the splash's own startup requests
        // are captured. sent is static and outlives each test, so it is emptied right after, and
        // each test's counts start from its own splash.
        recordRequests();
        sent.clear();
        splash = AppHost.splash();
    }

    @Test
    public void offersListLoadsNextPageAtTheBottomAndFilters() throws Exception {
        PB_OfferActivity offers = openOffers();
        // This is the first page only; the badge below counts every offer, so it reads one more
        // than the rows now shown.
        assertEquals(12, offers.offers.size()); // a page that fills a phone screen
        assertEquals(List.of("Install Budget Planner", "Play Puzzle Quest to level 5", "Sign up for Daily News"), titles(offers).subList(0, 3));
        assertEquals("13", offers.binding.allBadge.getText().toString());
        assertEquals("2", offers.binding.highBadge.getText().toString());
        assertEquals("Hot offers", offers.binding.horizontalLabel.getText().toString());
        assertEquals(2, offers.binding.horizontalList.getAdapter().getItemCount());

        // At the bottom, up a little and down again before the page arrives: asked twice, shown once.
        idle();
        // scrollTo clamps 1000000 to the end of the content, so this is always the true bottom
        // whatever the list's height.
        offers.binding.scrollView.scrollTo(0, 1000000);
        offers.binding.scrollView.scrollTo(0, offers.binding.scrollView.getScrollY() - 10);
        offers.binding.scrollView.scrollTo(0, 1000000);
        // The first wait takes page 2's single extra row (12 + 1 = 13). The second gives a
        // duplicate page 3 s to land, and if one did the size would pass 13 and the assert would
        // fail.
        AppHost.runUntil(() -> offers.offers.size() == 13, 10000);
        AppHost.runUntil(() -> offers.offers.size() > 13, 3000);
        assertEquals(13, offers.offers.size());
        assertEquals("Try Fitness Tracker", titles(offers).get(12));
        // page counts pages loaded, so 13 rows over pages of 12 leave it at 2.
        assertEquals(2, offers.page);
        // JAGUAR requests are counted before and after a further bottom scroll; an equal count
        // shows nothing is asked once every offer is loaded.
        int requests = count("JAGUAR");
        scrollToBottom(offers);
        idle();
        assertEquals("no page after the last", requests, count("JAGUAR"));

        // High points, then back to all before the replies: the high-point reply is not taken for all.
        offers.binding.highPointTabLayout.performClick();
        offers.binding.allTabLayout.performClick();
        AppHost.runUntil(() -> offers.offers.size() == 12, 10000);
        AppHost.runUntil(() -> offers.offers.size() != 12, 3000);
        assertEquals(12, offers.offers.size());
        assertEquals(List.of("Install Budget Planner", "Play Puzzle Quest to level 5", "Sign up for Daily News"), titles(offers).subList(0, 3));

        offers.binding.highPointTabLayout.performClick();
        AppHost.runUntil(() -> offers.offers.size() == 2, 10000);
        assertEquals(List.of("Play Puzzle Quest to level 5", "Try Fitness Tracker"), titles(offers));
        // The filter travels in the details JSON of the latest JAGUAR request, while the all badge
        // keeps the server's total of 13 because only the list changes.
        assertEquals("1", lastDetails("JAGUAR").getString("JFDRAZ"));
        assertEquals("13", offers.binding.allBadge.getText().toString());
        assertEquals(View.VISIBLE, offers.binding.highIndicator.getVisibility());

        // An offer without details opens its screen through openScreen: here the web view.
        tapRow(offers.binding.offersList, 1);
        // AppHost.startNext returns the screen the row tap started, cast here to the expected
        // activity type.
        PB_WebViewActivity web = (PB_WebViewActivity) AppHost.startNext();
        assertEquals("Try Fitness Tracker", web.binding.tvTitle.getText().toString());
        assertEquals("https://example.com/offers/104", Shadows.shadowOf(web.binding.webView).getLastLoadedUrl());
        // The refresh spinner is still on, since no page-finished callback has run in the
        // Robolectric WebView by this point.
        assertTrue(web.binding.swipeRefreshLayout.isRefreshing());
    }

    @Test
    public void offerDetailsStartShareAndProofUploadCreditedOnce() throws Exception {
        // A fresh login gives this test its own account, so the proof credit below is measured on
        // a balance no other test touches.
        AppHost.login("offer.details@example.com", "");
        PB_OfferActivity offers = openOffers();
        tapRow(offers.binding.offersList, 0);
        PB_OffersDetailActivity details = (PB_OffersDetailActivity) AppHost.startNext();
        // The details arrive asynchronously; offerDetail is non-null once the reply has been
        // handled.
        AppHost.runUntil(() -> details.offerDetail != null, 10000);
        assertEquals("Install Budget Planner", details.binding.tvTitle.getText().toString());
        assertEquals("Install now", details.binding.btnAction.getText().toString());
        assertEquals(View.VISIBLE, details.binding.layoutShareTask.getVisibility());

        // Start task: the offer's link opens in the browser.
        details.binding.btnAction.performClick();
        // getNextStartedActivity hands out started intents in order, so the browser intent must be
        // taken here, before the share chooser below is started.
        Intent start = Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, start.getAction());
        assertEquals("https://example.com/offers/101", start.getDataString());

        // Share: the request goes encrypted as PB_ShareOffer_Async encrypts it; the reply is
        // decrypted into PB_ReferResponseModel and reaches shareTask, which shares its message.
        // The reply leaves the share image out, so the message goes as text.
        AppHost.answer("JEEP", reply -> reply.remove("shareImage"));
        details.binding.ivShare.performClick();
        AppHost.runUntil(() -> details.referResponse != null, 10000);
        // Index 1 of the record is the decoded details parameter, which for this request is the
        // cipher text in lowercase hex.
        String wire = last("JEEP")[1];
        assertTrue("hex on the wire", wire.matches("[0-9a-f]+"));
        // Decrypting with a new PB_EncryptionCipher recovers the JSON the screen sent; trim drops
        // any characters at or below space that the decryption leaves at either end.
        JSONObject request = new JSONObject(new String(new PB_EncryptionCipher().decrypt(wire), StandardCharsets.UTF_8).trim());
        assertEquals("101", request.getString("JP4WNA"));
        assertEquals("4", request.getString("SK8DQF"));
        assertEquals(PB_SharedPrefs.getInstance().getString("userId"), request.getString("XE2MHT"));
        assertEquals("https://example.com/offers/101?ref=" + details.referResponse.getReferralCode(), details.referResponse.getShareUrl());
        // The share goes out wrapped in a chooser; its EXTRA_INTENT holds the ACTION_SEND that
        // carries the message.
        Intent chooser = Shadows.shadowOf(app()).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try Budget Planner and earn with PayBites: " + details.referResponse.getShareUrl(), share.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(share.getStringExtra(Intent.EXTRA_TEXT), ((TextView) details.findViewById(R.id.tv_share_msg)).getText().toString());
        // Copy link reuses the stored reply.
        int shares = count("JEEP");
        details.binding.layoutCopyLink.performClick();
        ClipboardManager clipboard = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(details.referResponse.getShareUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(shares, count("JEEP"));

        // Proof: none picked is refused on the screen; a picked screenshot goes multipart, and the
        // offer is credited once.
        details.binding.btnSubmit.performClick();
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        // Granting READ_MEDIA_IMAGES up front lets the select tap go straight to the picker
        // without a permission prompt.
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        details.binding.layoutSelectImage.performClick();
        // The picker intent is kept because receiveResult must be given the same intent to route
        // the result back to the screen.
        Intent picker = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
        // A small file in the app's cache serves as the screenshot; only its name and path are
        // checked, never its content.
        File shot = new File(app().getCacheDir(), "proof.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 1, 2, 3});
        }
        // Picked from the documents screen's media "document:" ids, it is found among the media files.
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.providers.media.documents";
        // Registering the documents authority under PROVIDER_INTERFACE makes the picked uri count
        // as a document uri.
        Shadows.shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        // MediaFiles answers the media query for id 7 with the file's path; a document id of the
        // form "document:7" is looked up by the number after the colon.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new MediaFiles("7", shot));
        Shadows.shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(DocumentsContract.buildDocumentUri(documents.providerInfo.authority, "document:7")));
        assertEquals("proof.png", details.binding.tvSelectImage.getText().toString());
        // A plain file uri for the same file must give the same name, so both kinds of picked uri
        // resolve alike.
        Shadows.shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        assertEquals("proof.png", details.binding.tvSelectImage.getText().toString());
        // The picker opened again and cancelled: nothing is selected, and nothing is sent.
        details.binding.layoutSelectImage.performClick();
        Intent reopened = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(details).receiveResult(reopened, Activity.RESULT_CANCELED, null);
        // The cancelled pick clears the earlier choice, so the label falls back to its prompt.
        assertEquals("Click here to select image", details.binding.tvSelectImage.getText().toString());
        // The toast count must rise by exactly one, so the refusal is shown once.
        int toasts = ShadowToast.shownToastCount();
        details.binding.btnSubmit.performClick();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("Please select image", ShadowToast.getTextOfLatestToast());
        details.binding.layoutSelectImage.performClick();
        picker = Shadows.shadowOf(details).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(details).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(shot)));
        // The balance is read before the submit so the credit is checked as a difference: 300
        // points for this offer.
        long before = Long.parseLong(PB_SharedPrefs.getInstance().getPointBalance());
        details.binding.btnSubmit.performClick();
        // dialogText stays empty until the result dialog is showing, so this waits for the success
        // message itself.
        AppHost.runUntil(() -> dialogText().startsWith("Offer completed"), 10000);
        assertEquals(before + 300, Long.parseLong(PB_SharedPrefs.getInstance().getPointBalance()));
        // OK closes the screen; opened again, the offer takes no second proof.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(details.isFinishing());
        // openDetails loads the offer's state anew through screen "12". The hidden upload section
        // and the unchanged balance together show the credit was made once.
        PB_OffersDetailActivity again = openDetails("101");
        assertEquals(View.GONE, again.binding.layoutImageUpload.getVisibility());
        assertEquals(before + 300, Long.parseLong(PB_SharedPrefs.getInstance().getPointBalance()));
    }

    @Test
    public void rewardsShowSectionsAndCreditATimedQuickTaskOnce() throws Exception {
        AppHost.login("rewards@example.com", "");
        // Screen "14" opens PB_RewardActivity. The controller is kept so the test can stop and
        // resume the screen, as leaving for the browser and coming back does.
        ActivityController<PB_RewardActivity> controller = Robolectric.buildActivity(PB_RewardActivity.class, openScreen("14", null)).setup();
        PB_RewardActivity rewards = controller.get();
        // The screen counts as loaded once llContainer holds its two sections.
        AppHost.runUntil(() -> rewards.binding.llContainer.getChildCount() == 2, 10000);
        assertEquals("Today's tasks", ((TextView) rewards.quickTaskView.findViewById(R.id.txVTitle)).getText().toString());
        assertEquals("50", rewards.binding.tvPoints.getText().toString());

        RecyclerView tasks = rewards.quickTaskView.findViewById(R.id.currencyByProgressRv);
        // Back before the 20 s are up: nothing is credited.
        tapRow(tasks, 0);
        assertEquals("https://example.com/article", Shadows.shadowOf(app()).getNextStartedActivity().getDataString());
        // Stopping, idling 5 s and restarting is the lifecycle of a short trip to the browser.
        // idle moves the looper clock only, so this is 5 s by the app's timers.
        controller.pause().stop();
        idle(Duration.ofSeconds(5));
        controller.restart().resume();
        idle();
        assertEquals(0, count("VANDERHALL"));

        // Staying the whole delay credits the task once and drops it.
        tapRow(tasks, 0);
        controller.pause().stop();
        // 21 s clears the 20 s delay with one second to spare.
        idle(Duration.ofSeconds(21));
        controller.restart().resume();
        // The balance reload and the save's reply may arrive in either order.
        AppHost.runUntil(() -> rewards.binding.tvPoints.getText().toString().equals("60")
                && rewards.binding.llContainer.getChildCount() == 1, 10000);
        // Worked numbers: the credit takes tvPoints from 50 to 60, and the finished task's section
        // leaves, so llContainer goes from 2 children to 1.
        assertEquals(1, rewards.binding.llContainer.getChildCount());
        // Another stop and resume, then 1.5 s with a condition that never holds, gives any repeat
        // credit time to be sent; VANDERHALL must still have been called once.
        controller.pause().stop().restart().resume();
        AppHost.runUntil(() -> false, 1500);
        assertEquals(1, count("VANDERHALL"));
        assertEquals("60", PB_SharedPrefs.getInstance().getPointBalance());
        assertEquals(1, rewards.binding.llContainer.getChildCount());
    }

    @Test
    public void offerPageRedirectToAnInstalledAppOpensItOnce() throws Exception {
        AppHost.login("offer.page@example.com", "");
        PB_OfferActivity offers = openOffers();
        // This one-second idle keeps openScreen from taking the call below as a repeat of the last
        // tap.
        idle(Duration.ofSeconds(1));
        // Screen "15" with a URL loads the page into PB_Common.webView, which the test reaches
        // through PB_Common's static fields.
        PB_Common.openScreen(offers, "15", "", "https://example.com/offers/105", null, null, null);
        String link = "intent://start#Intent;scheme=budgetplanner;package=example.budgetplanner;end";
        // The link is parsed as an intent URI with CATEGORY_BROWSABLE added, and the package
        // manager is told an app answers that intent, so the WebView client finds it installed.
        Intent app = Intent.parseUri(link, Intent.URI_INTENT_SCHEME).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo installed = new ResolveInfo();
        installed.activityInfo = new ActivityInfo();
        installed.activityInfo.packageName = "example.budgetplanner";
        installed.activityInfo.name = "example.budgetplanner.StartActivity";
        Shadows.shadowOf(app().getPackageManager()).addResolveInfoForIntent(app, installed);
        // The page redirects to the app's intent link, as the WebView hands it to its client.
        Shadows.shadowOf(PB_Common.webView).getWebViewClient().shouldOverrideUrlLoading(PB_Common.webView, link);
        // opened drains the started activities, so this counts exactly one launch with the app's
        // scheme.
        assertEquals(1, opened("budgetplanner://start"));
        // The page's 8 s timer opens nothing more and lets the page go.
        idle(Duration.ofSeconds(9));
        // After the timer nothing more is launched, and PB_Common.webActivity has been cleared to
        // null.
        assertEquals(0, opened("budgetplanner://start"));
        assertNull(PB_Common.webActivity);
    }

    @Test
    public void quickTaskWithoutADelayOpensAndIsNotCredited() throws Exception {
        AppHost.login("no.delay@example.com", "");
        // The RAM reply's first quick task gets an empty delay. The task still opens its link, but
        // even 21 s away must not send VANDERHALL.
        AppHost.answer("RAM", reply -> reply.getAsJsonArray("rewardDataList").get(0).getAsJsonObject()
                .getAsJsonArray("data").get(0).getAsJsonObject().addProperty("delay", ""));
        ActivityController<PB_RewardActivity> controller = Robolectric.buildActivity(PB_RewardActivity.class, openScreen("14", null)).setup();
        PB_RewardActivity rewards = controller.get();
        AppHost.runUntil(() -> rewards.quickTaskView != null, 10000);
        tapRow(rewards.quickTaskView.findViewById(R.id.currencyByProgressRv), 0);
        assertEquals("https://example.com/article", Shadows.shadowOf(app()).getNextStartedActivity().getDataString());
        controller.pause().stop();
        idle(Duration.ofSeconds(21));
        controller.restart().resume();
        idle();
        assertEquals(0, count("VANDERHALL"));
    }

    @Test
    public void statusZeroShowsTheServersMessage() throws Exception {
        // Task id "999" gets a refusal. The dialog shows the server's own message, and
        // layoutDetails stays invisible rather than showing empty fields.
        PB_OffersDetailActivity details = openDetails("999");
        assertEquals("This offer is no longer available.", dialogText());
        assertEquals(View.INVISIBLE, details.binding.layoutDetails.getVisibility());
    }

    // ---- helpers -----------------------------------------------------------------------------

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private PB_OfferActivity openOffers() throws Exception {
        // Screen "17" opens the offers list. This waits for the first page, then idles so the rows
        // are laid out before any tap or scroll.
        PB_OfferActivity offers = Robolectric.buildActivity(PB_OfferActivity.class, openScreen("17", null)).setup().get();
        AppHost.runUntil(() -> offers.offers.size() > 0, 10000);
        idle();
        return offers;
    }

    /** The details of an offer as openScreen "12" opens them (a home slider, a push). */
    private PB_OffersDetailActivity openDetails(String taskId) throws Exception {
        PB_OffersDetailActivity details = Robolectric.buildActivity(PB_OffersDetailActivity.class, openScreen("12", taskId)).setup().get();
        // This returns on either outcome: details loaded, or a dialog with text such as a refusal.
        AppHost.runUntil(() -> details.offerDetail != null || dialogText().length() > 0, 10000);
        return details;
    }

    /** The intent PB_Common.openScreen starts for a screen number, a second after the last tap. */
    private Intent openScreen(String screen, String taskId) {
        // The loop drains every intent already started, so the one read after openScreen is the
        // screen just asked for.
        while (Shadows.shadowOf(app()).getNextStartedActivity() != null) {
            // the screens started before (splash, login)
        }
        // Moving the clock on a second keeps openScreen from treating this call as a repeat of the
        // previous one.
        idle(Duration.ofSeconds(1));
        PB_Common.openScreen(splash, screen, "", "", null, taskId, null);
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    private static void idle() {
        // Half a second of main-looper time, enough for posted work and short delays.
        idle(Duration.ofMillis(500));
    }

    private static void idle(Duration time) {
        // idleFor advances the paused main looper's clock and runs whatever falls due, so the
        // app's timers fire by this clock, not by real time.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private static List<String> titles(PB_OfferActivity offers) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < offers.offers.size(); i++) {
            titles.add(offers.offers.get(i).getTitle());
        }
        return titles;
    }

    /** The user taps a row as shown on screen. */
    private static void tapRow(RecyclerView list, int position) {
        // The idle lets the tap gap pass and binds the rows. findViewHolderForAdapterPosition is
        // null for a row not bound, which the assert reports by position.
        idle(Duration.ofSeconds(1));
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " shown", row);
        row.itemView.performClick();
    }

    private static void scrollToBottom(PB_OfferActivity offers) {
        // Idling first lays the list out so the scroll reaches the real bottom; idling after lets
        // the scroll listener's page request go out.
        idle();
        offers.binding.scrollView.scrollTo(0, 1000000);
        idle();
    }

    /** How many of the activities started since the last look show this data. */
    private static int opened(String data) {
        int n = 0;
        // Each call consumes the queue of started intents, so a later call sees only launches made
        // since this one.
        for (Intent next; (next = Shadows.shadowOf(app()).getNextStartedActivity()) != null; ) {
            if (data.equals(next.getDataString())) n++;
        }
        return n;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView desc = dialog == null ? null : dialog.findViewById(R.id.txt_desc);
        // "" is returned when no dialog exists, when it has no txt_desc, or when it is no longer
        // showing, so callers can poll it without null checks.
        return desc == null || !dialog.isShowing() ? "" : desc.getText().toString();
    }

    /** The device's media files as the media provider answers for them: one file under an id. */
    private static class MediaFiles extends ContentProvider {
        private final String id;
        private final File file;

        MediaFiles(String id, File file) {
            this.id = id;
            this.file = file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // Only a query on the external files uri whose first selection argument equals the id
            // gets a row; any other query gets an empty cursor with the DATA column.
            if (uri.equals(MediaStore.Files.getContentUri("external")) && id.equals(selectionArgs[0])) {
                cursor.addRow(new Object[]{file.getPath()});
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as started; it needs no setup.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /** Records each request to the app's server, as an interceptor on the app's own client. */
    private static void recordRequests() {
        // getRetrofit runs first so okHttpClient exists. The static client outlives a test, so one
        // that already has more than one interceptor is taken as already recording and is not
        // wrapped twice.
        ApiClient.getRetrofit();
        if (ApiClient.okHttpClient.interceptors().size() > 1) {
            return;
        }
        // newBuilder makes a copy with the recorder appended, and that copy replaces the static
        // client.
        ApiClient.okHttpClient = ApiClient.okHttpClient.newBuilder().addInterceptor(chain -> {
            String path = chain.request().url().encodedPath();
            // The body is copied into an Okio Buffer to read it as text; a request with no body is
            // recorded with empty details.
            Buffer body = new Buffer();
            if (chain.request().body() != null) {
                chain.request().body().writeTo(body);
            }
            String text = body.readUtf8();
            String details = text;
            // Form bodies split on "&", and a "details=" pair is URL-decoded after its 8-character
            // prefix, so "details=a%2Bb" records "a+b". A body without that pair is kept whole as
            // sent.
            for (String pair : text.split("&")) {
                if (pair.startsWith("details=")) {
                    details = URLDecoder.decode(pair.substring(8), "UTF-8");
                }
            }
            // The interceptor runs on OkHttp's threads while the tests read on the main thread, so
            // both sides lock sent. The endpoint is stored as the path's last segment.
            synchronized (sent) {
                sent.add(new String[]{path.substring(path.lastIndexOf('/') + 1), details});
            }
            return chain.proceed(chain.request());
        }).build();
        // Clearing retrofit lets the next getRetrofit call build it again on the recording client.
        ApiClient.retrofit = null;
    }

    private static int count(String endpoint) {
        synchronized (sent) {
            int n = 0;
            for (String[] r : sent) {
                if (r[0].equals(endpoint)) n++;
            }
            return n;
        }
    }

    private static String[] last(String endpoint) {
        synchronized (sent) {
            // The scan runs from the end, so the newest request to the endpoint wins; null means
            // none was sent.
            for (int i = sent.size() - 1; i >= 0; i--) {
                if (sent.get(i)[0].equals(endpoint)) return sent.get(i);
            }
            return null;
        }
    }

    private static JSONObject lastDetails(String endpoint) throws Exception {
        // This only works where the details are plain JSON, not for hex-encrypted ones such as
        // JEEP's.
        return new JSONObject(last(endpoint)[1]);
    }
}
