/*
 * Robolectric tests of the app's entry screens against StandInServer. Each test starts with
 * AppHost.start and walks the app from the splash through login or skip to home and profile. It
 * checks what the app stores in PB_SharedPrefs, which activity it starts next, and which dialog or
 * toast it shows. Waits go through AppHost.runUntil with a time limit, so a reply that never comes
 * fails an assertion instead of hanging. The private helpers at the end read started intents,
 * shown dialogs and RecyclerView rows.
 */
package app.elriro.earnreward.paybites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_DailyBonusActivity;
import app.elriro.earnreward.paybites.Activities.PB_LoginActivity;
import app.elriro.earnreward.paybites.Activities.PB_MainActivity;
import app.elriro.earnreward.paybites.Activities.PB_OfferActivity;
import app.elriro.earnreward.paybites.Activities.PB_ProfileActivity;
import app.elriro.earnreward.paybites.Activities.PB_ReferActivity;
import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;
import app.elriro.earnreward.paybites.Activities.PB_WithdrawTypeActivity;
import app.elriro.earnreward.paybites.Models.PB_HomeDataItem;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Entry: splash, login (Google sign-in or skip), home, profile, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class)
public class EntryJobsTest {

    private Application app;
    /**
     * prefs is the app's own singleton, so values written by one screen are read by the next
     * within a test.
     */
    private PB_SharedPrefs prefs;

    @Before
    public void setUp() throws Exception {
        // start comes first so every test begins with the server running and no edited replies
        // left over.
        AppHost.start();
        app = RuntimeEnvironment.getApplication();
        prefs = PB_SharedPrefs.getInstance();
    }

    @Test
    public void splashThenGoogleSignInSendsTypedReferralCode() throws Exception {
        PB_LoginActivity login = splashToLogin();
        assertEquals("", login.binding.referCodeInput.getText().toString()); // no ReferData stored
        login.binding.loginButton.performClick();
        // The latest dialog is the consent dialog that the login button opened.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.pb_cookie_policy).performClick(); // the home data's terms page
        // The terms page was started for a result. That record is dropped so the later signIn
        // reads the sign-in request and not this one.
        shadowOf(login).getNextStartedActivityForResult();
        assertEquals("https://example.com/paybites/terms", nextStarted().getStringExtra("URL"));
        View confirm = consent.findViewById(R.id.pb_confirm);
        confirm.performClick();
        // With the box unchecked, confirm only shows a toast and starts nothing.
        assertEquals("Please accept Privacy", ShadowToast.getTextOfLatestToast());
        ((CheckBox) consent.findViewById(R.id.pb_checkbox)).setChecked(true);

        // ab-12c fails the app's local format check, so no sign-in screen is requested, as the
        // next assertion shows.
        login.binding.referCodeInput.setText("ab-12c");
        confirm.performClick();
        assertEquals("Please enter valid referral code", dialogText());
        assertNull(shadowOf(login).getNextStartedActivityForResult());

        // A well-formed code the server does not know: its status "0" message is shown.
        login.binding.referCodeInput.setText("ZZZZ99");
        signIn(login, confirm, "ann.lee@example.com", "Ann Lee");
        // The server's reply replaces the format error in the dialog, and no user is stored.
        assertTrue(AppHost.runUntil(() -> "Invalid referral code.".equals(dialogText()), 10000));
        assertFalse(prefs.getBoolean("isLogin"));

        login.binding.referCodeInput.setText("DEMO2024");
        signIn(login, confirm, "ann.lee@example.com", "Ann Lee");
        assertTrue(AppHost.runUntil(() -> prefs.getBoolean("isLogin"), 10000));
        String user = prefs.getString("UserDetails");
        // The Google name Ann Lee is stored split into first and last name.
        assertTrue(user, user.contains("\"firstName\":\"Ann\"") && user.contains("\"lastName\":\"Lee\""));
        assertTrue(user, user.contains("photo\\u003ds256-c"));
        assertEquals("75", prefs.getPoints()); // sign-up bonus 50 + joined with a code 25
        assertEquals(PB_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());

        // AppHost.login replaces the stored user, so getPoints now reads the referrer's balance.
        AppHost.login("demo.referrer@example.com", "");
        assertTrue(AppHost.runUntil(() -> prefs.getString("UserDetails").contains("demo.referrer@"), 10000));
        assertEquals("100", prefs.getPoints()); // the referrer was credited
    }

    @Test
    public void googleAccountWithoutANameStillLogsIn() throws Exception {
        PB_LoginActivity login = splashToLogin();
        login.binding.loginButton.performClick();
        Dialog consent = ShadowDialog.getLatestDialog();
        ((CheckBox) consent.findViewById(R.id.pb_checkbox)).setChecked(true);
        // A null name leaves the name claim out of the token and gives the account no display
        // name.
        signIn(login, consent.findViewById(R.id.pb_confirm), "no.name@example.com", null);
        assertTrue(AppHost.runUntil(() -> prefs.getBoolean("isLogin"), 10000));
        assertTrue(prefs.getString("UserDetails").contains("no.name@example.com"));
        assertEquals(PB_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashShowsTheFailureWhenTheServerAnswersAnErrorStatus() throws Exception {
        // A null edit turns every TATA reply into a 503 for this test, so the splash's request
        // fails.
        AppHost.answer("TATA", null);
        PB_SplashActivity splash = launchSplash();
        assertTrue(AppHost.runUntil(() -> dialogText() != null, 10000));
        assertEquals("Oops! This service is taking too much time to respond. please check your internet connection & try again.", dialogText());
        // The dialog's OK button finishes the splash.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginAndHomeReleaseTheirTimerAndReceiverWhenRotated() throws Exception {
        splashToLogin();
        // This is a second login activity, separate from the one splashToLogin returned, so its
        // recreate can be checked on its own.
        ActivityController<PB_LoginActivity> loginController = Robolectric.buildActivity(PB_LoginActivity.class).setup();
        PB_LoginActivity rotated = loginController.get();
        // recreate destroys the instance held in rotated and builds a new one, so rotated's slider
        // must stay on the same page from here on.
        loginController.recreate();
        shadowOf(android.os.Looper.getMainLooper()).idle(); // what the old timer posted before
        int page = rotated.currentPage;
        assertFalse("the old slider stops", AppHost.runUntil(() -> rotated.currentPage != page, 4000));

        AppHost.login("rotate@example.com", "");
        ActivityController<PB_MainActivity> controller = Robolectric.buildActivity(PB_MainActivity.class, nextStarted()).setup();
        PB_MainActivity home = controller.get();
        // Four children in llHomeContainer mean the home sections are built, and the child at
        // index 2 holds the quick tasks.
        assertTrue(AppHost.runUntil(() -> home.binding.llHomeContainer.getChildCount() == 4, 10000));
        RecyclerView quick = home.binding.llHomeContainer.getChildAt(2).findViewById(R.id.rv_quick_tasks);
        assertTrue(AppHost.runUntil(() -> quick.findViewHolderForAdapterPosition(0) != null, 10000));
        // The app's tap guard drops a click that comes within a second of looper time of the last
        // one.
        AppHost.waitOutTapGuard();
        item(quick, 0).performClick(); // a 10 s task
        // Tapping a quick task registers one QUICK_TASK_RESULT receiver.
        assertEquals(1, quickTaskReceivers());
        controller.recreate();
        assertEquals("one receiver after a rotation", 1, quickTaskReceivers());
        // Eleven seconds pass the task's 10 s timer. The destroyed home's flag staying false shows
        // that its timer was cancelled.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        assertFalse("the old timer was cancelled", home.taskTimerFinished);
        loginController.pause().stop().destroy();
        controller.pause().stop().destroy();
    }

    @Test
    public void skipOpensHomeWithSlidersGridsQuickTasksAndBottomBar() throws Exception {
        PB_LoginActivity login = splashToLogin();
        // Skip marks the user as a guest and starts home with no login request.
        login.binding.skipButton.performClick();
        assertTrue(prefs.getBoolean("isSkippedLogin"));
        PB_MainActivity home = (PB_MainActivity) AppHost.startNext();
        assertTrue(AppHost.runUntil(() -> home.binding.llHomeContainer.getChildCount() == 4, 10000));
        assertTrue(AppHost.runUntil(() -> "0".equals(home.binding.tvPoints.getText().toString()), 10000));
        assertEquals(2, home.binding.sliderPager.sliderItems.size());
        assertEquals("Redeem", home.binding.tvScreenTab.getText().toString());
        // A quick task row that showed a task without an icon shows the icon of the next task bound to it.
        RecyclerView quickTasks = home.binding.llHomeContainer.getChildAt(2).findViewById(R.id.rv_quick_tasks);
        // A third item with no icon is added so that position 2 binds without an icon. It is
        // removed at the end, leaving the list as the server sent it.
        home.quickTasksAdapter.items.add(new Gson().fromJson("{\"id\":\"q9\",\"title\":\"No icon\",\"points\":\"5\"}", PB_HomeDataItem.class));
        // A holder made by hand, outside the list, binds the icon-less row first and then row 0 in
        // the same view.
        RecyclerView.ViewHolder row = home.quickTasksAdapter.createViewHolder(quickTasks, 0);
        home.quickTasksAdapter.bindViewHolder(row, 2);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.layoutIcon).getVisibility());
        home.quickTasksAdapter.bindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layoutIcon).getVisibility());
        home.quickTasksAdapter.items.remove(2);

        // The welcome dialog appears on first home, and btn_claim closes it.
        Dialog welcome = dialogWith(R.id.btn_claim);
        welcome.findViewById(R.id.btn_claim).performClick();
        assertFalse(welcome.isShowing());

        AppHost.waitOutTapGuard(); // openScreen takes one tap a second
        // The slide is clicked only once its image has loaded.
        assertTrue(AppHost.runUntil(() -> ((ImageView) item(home.binding.sliderPager, 0).findViewById(R.id.image)).getDrawable() != null, 10000));
        item(home.binding.sliderPager, 0).performClick(); // daily bonus slide: screen "4"
        assertEquals(PB_DailyBonusActivity.class.getName(), nextStarted().getComponent().getClassName());
        RecyclerView earn = home.binding.llHomeContainer.getChildAt(0).findViewById(R.id.recyclerView);
        assertTrue(AppHost.runUntil(() -> item(earn, 0).getHeight() > 0, 10000)); // its image shown
        AppHost.waitOutTapGuard();
        item(earn, 0).performClick();
        assertEquals(PB_OfferActivity.class.getName(), nextStarted().getComponent().getClassName());
        AppHost.waitOutTapGuard();
        item(home.binding.llHomeContainer.getChildAt(2).findViewById(R.id.rv_quick_tasks), 0).performClick();
        // A quick task tapped by a guest opens the log-in prompt instead of the task.
        assertNotNull(dialogWith(R.id.btn_go)); // a guest is asked to log in
        assertNull(nextStarted());

        home.binding.llReferTab.performClick();
        assertEquals(PB_ReferActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The first back from the refer tab returns to the home tab, and the second opens the exit
        // dialog.
        home.onBackPressed();
        assertTrue(home.isHomeTab);
        home.onBackPressed();
        Dialog exit = dialogWith(R.id.btn_dismiss);
        exit.findViewById(R.id.btn_dismiss).performClick();
        assertFalse(exit.isShowing());
        home.binding.ivProfile.performClick();
        assertEquals(PB_ProfileActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void loggedInHomeShowsPointsCreditsQuickTaskAndOffersUpdate() throws Exception {
        // An installed versionName of 0.9 is what makes the update dialog appear on home below.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        splashToLogin();
        AppHost.login("quick.tasker@example.com", "");
        ActivityController<PB_MainActivity> controller = Robolectric.buildActivity(PB_MainActivity.class, nextStarted()).setup();
        PB_MainActivity home = controller.get();
        assertTrue(AppHost.runUntil(() -> home.binding.llHomeContainer.getChildCount() == 4, 10000));
        // A fresh account shows 50 points, the sign-up bonus alone.
        assertTrue(AppHost.runUntil(() -> "50".equals(home.binding.tvPoints.getText().toString()), 10000));

        Dialog update = dialogWith(R.id.btn_update);
        assertEquals("A new version of PayBites is available.", ((TextView) update.findViewById(R.id.txt_desc)).getText().toString());
        update.findViewById(R.id.btn_update).performClick();
        // The update button opens the APK URL given in the server's data.
        assertEquals(Uri.parse("https://example.com/paybites/PayBites.apk"), nextStarted().getData());

        // The wallet grid's Redeem card, shown by its image, opens the withdraw types (screen "5").
        RecyclerView wallet = home.binding.llHomeContainer.getChildAt(1).findViewById(R.id.rv_grid);
        assertTrue(AppHost.runUntil(() -> item(wallet, 0).getHeight() > 0, 10000));
        AppHost.waitOutTapGuard();
        item(wallet, 0).performClick();
        assertEquals(PB_WithdrawTypeActivity.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView quick = home.binding.llHomeContainer.getChildAt(2).findViewById(R.id.rv_quick_tasks);
        AppHost.waitOutTapGuard();
        item(quick, 0).performClick(); // 5 points after 10 s away
        assertEquals(Uri.parse("https://example.com/partner"), nextStarted().getData());
        // Eleven seconds of looper time pass the 10 s the task needs.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
        // Pause then resume is the return to the app. The finished task leaves a single quick task
        // in the list.
        controller.pause().resume();
        assertTrue(AppHost.runUntil(() -> home.quickTasksAdapter.items.size() == 1, 10000));
        controller.pause().resume();
        // A second resume shows the credited points: 50 + 5 = 55.
        assertTrue(AppHost.runUntil(() -> "55".equals(home.binding.tvPoints.getText().toString()), 10000));
    }

    @Test
    public void profileShowsDetailsDeletesAccountThenOldTokenLogsOut() throws Exception {
        splashToLogin();
        AppHost.login("pat.doe@example.com", "");
        PB_MainActivity home = (PB_MainActivity) AppHost.startNext();
        // The avatar opens the profile once the home data from the server has built the screen.
        assertTrue(AppHost.runUntil(() -> home.binding.ivProfile.hasOnClickListeners(), 10000));
        home.binding.ivProfile.performClick();
        PB_ProfileActivity profile = (PB_ProfileActivity) AppHost.startNext();
        assertTrue(AppHost.runUntil(() -> "pat.doe@example.com".equals(profile.binding.tvEmail.getText().toString()), 10000));
        // Test User comes from the first and last names that AppHost.login puts in the request.
        assertEquals("Test User", profile.binding.tvName.getText().toString());
        assertEquals(View.VISIBLE, profile.binding.layoutDeleteAccount.getVisibility());
        // The id and token are kept so the deleted account's session can be replayed below.
        String userId = prefs.getString("userId");
        String token = prefs.getString("userToken");

        profile.binding.layoutDeleteAccount.performClick();
        // btn_yes confirms the deletion, after which the profile finishes and the user is logged
        // out.
        dialogWith(R.id.btn_yes).findViewById(R.id.btn_yes).performClick();
        assertTrue(AppHost.runUntil(profile::isFinishing, 10000));
        assertLoggedOut();

        // The deleted account's old session: the server answers "5" and the app logs out.
        prefs.putString("userId", userId);
        prefs.putString("userToken", token);
        prefs.putBoolean("isLogin", true);
        // A new profile screen sends the stale token. The server's answer logs the app out and
        // finishes the screen.
        PB_ProfileActivity stale = Robolectric.buildActivity(PB_ProfileActivity.class,
                new Intent(app, PB_ProfileActivity.class)).setup().get();
        assertTrue(AppHost.runUntil(stale::isFinishing, 10000));
        assertLoggedOut();
    }

    @Test
    public void developerModeOnRootedDeviceClosesSplashAndOpensAreCountedPerDay() throws Exception {
        // Developer mode together with test-keys build tags makes the splash close before counting
        // the open.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        ShadowBuild.setTags("test-keys");
        assertTrue(launchSplash().isFinishing());
        assertEquals("Turn off your Developer Mode", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs.getInt("todayOpen"));

        ShadowBuild.setTags("release-keys"); // developer mode alone lets the app start
        assertFalse(launchSplash().isFinishing());
        launchSplash();
        // Two accepted launches on one day give todayOpen 2, while totalOpen moves only once that
        // day.
        assertEquals(2, prefs.getInt("todayOpen"));
        assertEquals(1, prefs.getInt("totalOpen"));
    }

    /**
     * Starts a fresh splash with the launcher intent and does not wait for any reply.
     */
    private PB_SplashActivity launchSplash() {
        return Robolectric.buildActivity(PB_SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
    }

    private PB_LoginActivity splashToLogin() throws Exception {
        AppHost.splash();
        // The splash starts login on its own once the home data is stored, and up to 8 s is
        // allowed for that.
        assertTrue(AppHost.runUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 8000));
        Activity next = AppHost.startNext();
        assertTrue(String.valueOf(next), next instanceof PB_LoginActivity);
        // Each call removes one record, and the loop ends when none remain, so later reads see
        // only starts for a result made after this point.
        while (shadowOf(next).getNextStartedActivityForResult() != null) {
            // the splash's start, also kept among the starts for a result
        }
        return (PB_LoginActivity) next;
    }

    /** Confirms the consent dialog and returns the Google account (a null name: none set) as the sign-in screen does. */
    private void signIn(PB_LoginActivity login, View confirm, String email, String name) throws Exception {
        confirm.performClick();
        ShadowActivity.IntentForResult request = shadowOf(login).getNextStartedActivityForResult();
        assertNotNull(app.getPackageManager().resolveActivity(request.intent, 0)); // the sign-in screen is declared
        // The claims are built as a string, so a null name leaves the name key out entirely
        // instead of sending null.
        String claims = "{\"sub\":\"g-" + email.hashCode() + "\",\"email\":\"" + email
                + (name == null ? "" : "\",\"name\":\"" + name) + "\",\"picture\":\"https://lh3.example.com/a/photo=s96-c\"}";
        // The token has three dot-separated parts. Only the middle part carries the claims,
        // encoded as URL-safe Base64 without padding or line breaks.
        String idToken = "e30." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".sig";
        GoogleSignInAccount account = GoogleSignInAccount.zaa("g-1", idToken, email, name, null, null,
                null, Long.MAX_VALUE / 1000, "obfuscated", new HashSet<>());
        // receiveResult delivers RESULT_OK with the account extra to the request the login
        // activity made, as the sign-in screen would.
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", account));
    }

    /**
     * A logout turns the user back into a guest with an empty token and returns to the login
     * screen.
     */
    private void assertLoggedOut() {
        assertFalse(prefs.getBoolean("isLogin"));
        assertEquals("", prefs.getString("userToken"));
        assertTrue(prefs.getBoolean("isSkippedLogin"));
        assertEquals(PB_LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Counts the registered receivers whose filter handles QUICK_TASK_RESULT. A receiver kept
     * after a rotation would make this 2.
     */
    private long quickTaskReceivers() {
        return shadowOf(app).getRegisteredReceivers().stream()
                .filter(r -> r.getIntentFilter().hasAction("QUICK_TASK_RESULT")).count();
    }

    /**
     * Consumes the next started intent, and returns null when there is none.
     */
    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    private static View item(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, and this
        // then throws NullPointerException, so callers wait for the row first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Dialog dialogWith(int viewId) {
        // Dialogs are searched in the order they were shown, and the first one still showing that
        // holds the view is returned.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(viewId) != null) {
                return d;
            }
        }
        throw new AssertionError("no dialog shows view " + viewId);
    }

    /**
     * Returns null when there is no dialog or no txt_desc, so runUntil can poll it before any
     * dialog appears.
     */
    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView desc = d == null ? null : d.findViewById(R.id.txt_desc);
        return desc == null ? null : desc.getText().toString();
    }
}
