/*
 * Exercises referral, wallet history and support tickets by signing accounts in through
 * AppHost.login and opening the refer, wallet, points and feed screens with Robolectric. Tests
 * build state across accounts on the server: signIn switches the current account, and signing a
 * new account in with another user's code makes it that user's referral. email() gives every
 * account a unique address, so data from other tests and runs does not collide. Rows are read back
 * through row and collect, and every wait on a server reply goes through AppHost.runUntil.
 */
package app.elriro.earnreward.paybites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_FeedActivity;
import app.elriro.earnreward.paybites.Activities.PB_PointsActivity;
import app.elriro.earnreward.paybites.Activities.PB_ReferActivity;
import app.elriro.earnreward.paybites.Activities.PB_ReferHistoryActivity;
import app.elriro.earnreward.paybites.Activities.PB_ScanAndPayActivity;
import app.elriro.earnreward.paybites.Activities.PB_WalletActivity;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Refer and referral history, points and redeem history, raising and checking a ticket. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class)
public class ReferJobsTest {

    /**
     * Counts the emails made in this JVM; being static, it keeps rising across tests.
     */
    private static int users;
    private Application app;

    @Before
    public void setUp() throws Exception {
        AppHost.start();
        // The splash is run only for the state it sets up; the activity itself is not kept.
        AppHost.splash();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void referCodeBringsAFriendWhoShowsInReferralHistory() throws Exception {
        String email = email();
        signIn(email, "");
        PB_ReferActivity refer = openRefer();
        String code = refer.binding.tvReferralCode.getText().toString();
        assertFalse(code.isEmpty());
        assertEquals("0", refer.binding.tvTotalReferrals.getText().toString());

        refer.binding.tvHowItWorks.performClick();
        // The how-it-works dialog's list must hold three rows.
        RecyclerView help = ShadowDialog.getLatestDialog().findViewById(R.id.refer_detail_rv);
        assertEquals(3, help.getAdapter().getItemCount());

        refer.binding.layoutCopyCode.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text puts the app's invite label before the code, and a toast confirms the
        // copy.
        assertEquals("PayBites Invite Code: " + code, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied!", ShadowToast.getTextOfLatestToast());

        refer.binding.tvShare.performClick();
        // The share text goes inside a chooser's EXTRA_INTENT; only its containing the code is
        // checked.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(code));

        // A friend signs in with the code; the user sees the referral and its bonus.
        signIn(email(), code);
        // Signing back in as the first user makes the refer screen below load that user's data,
        // not the friend's.
        signIn(email, "");
        refer = openRefer();
        assertEquals("1", refer.binding.tvTotalReferrals.getText().toString());
        // One referral shows a referral income of 100.
        assertEquals("100", refer.binding.tvTotalReferralIncome.getText().toString());

        refer.binding.layoutReferHistory.performClick();
        PB_ReferHistoryActivity history = (PB_ReferHistoryActivity) AppHost.startNext();
        // The two history fragments load separately, so the wait holds until both lists have
        // items.
        assertTrue(AppHost.runUntil(() -> !history.tabsAdapter.earnHistoryFragment.items.isEmpty()
                && !history.tabsAdapter.userHistoryFragment.items.isEmpty(), 10000));
        TabLayout tabs = history.findViewById(R.id.tabLayout);
        assertEquals("Earning History", tabs.getTabAt(0).getText().toString());
        assertEquals("Referred Users", tabs.getTabAt(1).getText().toString());
        assertEquals(1, history.tabsAdapter.earnHistoryFragment.items.size());
        // row returns the visible texts in layout order, so index 0 is the entry's title.
        assertEquals("Referral bonus: Test User", row(history.tabsAdapter.earnHistoryFragment.recyclerView, 0).get(0));
        List<String> referred = row(history.tabsAdapter.userHistoryFragment.recyclerView, 0);
        // Only indexes 0 and 2 of the referred-user row are checked: the friend's name and the
        // points.
        assertEquals(Arrays.asList("Test User", "100 Points"), Arrays.asList(referred.get(0), referred.get(2)));
    }

    @Test
    public void pointsHistoryPagesOnScrollAndRedeemHistoryStartsEmpty() throws Exception {
        // 20 friends of the data file's referrer: with its opening balance, 21 entries, two pages.
        for (int i = 0; i < 20; i++) {
            signIn(email(), "DEMO2024");
        }
        // This account holds the code used above, so it now has 20 referrals on top of its opening
        // balance.
        signIn("demo.referrer@example.com", "");
        PB_WalletActivity wallet = Robolectric.buildActivity(PB_WalletActivity.class).setup().get();
        // Starting the wallet may start other screens; clearing them makes the next started
        // activity the one from the tap.
        shadowOf(app).clearNextStartedActivities();

        wallet.binding.ivPoints.performClick();
        PB_PointsActivity points = (PB_PointsActivity) AppHost.startNext();
        assertTrue(AppHost.runUntil(() -> points.walletItems.size() == 20, 10000));
        assertEquals("2000", points.binding.tvPoints.getText().toString());
        // The newest entry comes first, so row 0 is a referral bonus and the opening balance comes
        // last.
        assertEquals("Referral bonus: Test User", row(points.binding.rvHistory, 0).get(0));
        NestedScrollView scroll = points.binding.nestedScrollView;
        // At the bottom, up a little and down again before the page arrives: asked twice, shown once.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        scroll.scrollTo(0, scroll.getScrollY() - 10);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        assertTrue(AppHost.runUntil(() -> points.walletItems.size() == 21, 10000));
        // Three seconds for a duplicate page to arrive; 21 items and currentPage 2 show that
        // exactly one extra page was added.
        AppHost.runUntil(() -> points.walletItems.size() > 21, 3000);
        assertEquals(21, points.walletItems.size());
        assertEquals(2, points.currentPage);
        assertEquals("Opening balance", points.walletItems.get(20).getTitle());

        wallet.binding.ivRedeemHistory.performClick();
        PB_PointsActivity redeemHistory = (PB_PointsActivity) AppHost.startNext();
        assertEquals("Redeem History", redeemHistory.binding.tvTitle.getText().toString());
        // Redeem history is the same PB_PointsActivity under another title; ivNoData shows because
        // this account has redeemed nothing.
        assertTrue(AppHost.runUntil(() -> redeemHistory.binding.ivNoData.getVisibility() == View.VISIBLE, 10000));
    }

    @Test
    public void ticketRaisedOnAPaymentIsCheckedFromRedeemHistory() throws Exception {
        // A user with a referral (150 points) pays 1 rupee (100 points) by scan & pay.
        String email = email();
        signIn(email, "");
        String code = openRefer().binding.tvReferralCode.getText().toString();
        signIn(email(), code);
        signIn(email, "");
        // The scan screen is opened directly, with the payee's UPI id and name as extras.
        PB_ScanAndPayActivity pay = Robolectric.buildActivity(PB_ScanAndPayActivity.class,
                new Intent(app, PB_ScanAndPayActivity.class).putExtra("upiId", "teastall@okbank").putExtra("name", "Ravi Tea Stall")).setup().get();
        pay.binding.etAmount.setText("1");
        // runUntil here only moves elapsedRealtime past 2000 ms before the pay tap.
        AppHost.runUntil(() -> SystemClock.elapsedRealtime() > 2000, 5000);
        pay.binding.btnPay.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Worked numbers: 150 points less the 100 for 1 rupee leaves 50 in the prefs.
        assertTrue(AppHost.runUntil(() -> PB_SharedPrefs.getInstance().getPoints().equals("50"), 10000));

        PB_WalletActivity wallet = Robolectric.buildActivity(PB_WalletActivity.class).setup().get();
        shadowOf(app).clearNextStartedActivities();
        wallet.binding.ivRedeemHistory.performClick();
        PB_PointsActivity history = (PB_PointsActivity) AppHost.startNext();
        // The payment is the only redeem row, and its txnID is kept to check against the ticket.
        assertTrue(AppHost.runUntil(() -> history.walletItems.size() == 1, 10000));
        String txnId = history.walletItems.get(0).getTxnID();
        TextView ticketButton = ticketButton(history);
        assertEquals("Raise a Ticket", ticketButton.getText().toString());

        ticketButton.performClick();
        // The raise tap starts the feed screen for a result. The test builds that screen from the
        // same intent and later hands its result back to history.
        ShadowActivity.IntentForResult raise = shadowOf(history).getNextStartedActivityForResult();
        PB_FeedActivity feed = Robolectric.buildActivity(PB_FeedActivity.class, raise.intent).setup().get();
        assertEquals("Raise a Ticket", feed.binding.tvTitle.getText().toString());
        assertEquals(txnId, feed.binding.tvTransactionId.getText().toString());
        feed.binding.btnSubmit.performClick();
        assertEquals("Please enter feedback", ShadowToast.getTextOfLatestToast());
        feed.binding.etQuery.setText("The tea stall did not get the money");
        feed.binding.btnSubmit.performClick();
        // On success the feed sets RESULT_OK with the new ticketId, and the confirm dialog shows
        // that id after "#".
        assertTrue(AppHost.runUntil(() -> shadowOf(feed).getResultCode() == Activity.RESULT_OK, 10000));
        Intent result = shadowOf(feed).getResultIntent();
        String ticketId = result.getStringExtra("ticketId");
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) done.findViewById(R.id.txt_desc)).getText().toString().contains("#" + ticketId));
        // OK goes on to Scan & Pay (the only caller of that branch of showConfirmDialog) and closes the form.
        done.findViewById(R.id.btnOk).performClick();
        assertEquals(PB_ScanAndPayActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(feed.isFinishing());
        // Feeding the result back stores the ticket id on the row, and the row's button turns to
        // checking the status.
        shadowOf(history).receiveResult(raise.intent, Activity.RESULT_OK, result);
        assertEquals(ticketId, history.walletItems.get(0).getRaisedTicketId());
        assertEquals("Check Ticket Status", ticketButton(history).getText().toString());

        // The server refuses a second ticket for the payment (e.g. from a list opened before): its message shows.
        PB_FeedActivity again = Robolectric.buildActivity(PB_FeedActivity.class, raise.intent).setup().get();
        again.binding.etQuery.setText("Still not paid");
        again.binding.btnSubmit.performClick();
        // The wait tells the refusal dialog apart from the earlier success dialog by identity, and
        // needs it showing with a text view.
        assertTrue(AppHost.runUntil(() -> ShadowDialog.getLatestDialog() != done && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc) != null, 10000));
        assertEquals("A ticket is already raised for this transaction.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_desc)).getText().toString());

        ticketButton(history).performClick();
        // The check intent carries the ticket id; the feed screen loads that ticket into
        // feedModel.
        Intent check = shadowOf(history).getNextStartedActivityForResult().intent;
        assertEquals(ticketId, check.getStringExtra("ticketId"));
        PB_FeedActivity status = Robolectric.buildActivity(PB_FeedActivity.class, check).setup().get();
        assertTrue(AppHost.runUntil(() -> status.feedModel != null, 10000));
        assertEquals("The tea stall did not get the money", status.binding.etQuery.getText().toString());
        assertEquals(View.VISIBLE, status.binding.layoutReply.getVisibility());
        assertTrue(status.binding.tvReply.getText().toString().contains(txnId));
        // An existing ticket disables the plain submit and shows btnUpdateTicket instead.
        assertFalse(status.binding.btnSubmit.isEnabled());
        assertEquals(View.VISIBLE, status.binding.btnUpdateTicket.getVisibility());
        status.binding.etQuery.setText("");
        // An emptied query is refused with a toast.
        status.binding.btnSubmit.performClick();
        assertEquals("Please enter your ticket details", ShadowToast.getTextOfLatestToast());

        // With no saved profile, the ticket's own submit still sends the change.
        PB_SharedPrefs.getInstance().putString("UserDetails", "");
        PB_FeedActivity noProfile = Robolectric.buildActivity(PB_FeedActivity.class, check).setup().get();
        assertTrue(AppHost.runUntil(() -> noProfile.feedModel != null, 10000));
        noProfile.binding.etQuery.setText("Still waiting for the money");
        noProfile.binding.btnUpdateTicket.performClick();
        // The update from the profile-less screen still ends in RESULT_OK with the same ticket id.
        assertTrue(AppHost.runUntil(() -> shadowOf(noProfile).getResultCode() == Activity.RESULT_OK, 10000));
        assertEquals(ticketId, shadowOf(noProfile).getResultIntent().getStringExtra("ticketId"));
    }

    private static String email() {
        // The counter separates emails within a run and nanoTime separates runs, so each address
        // is new on the server.
        return "refer" + (++users) + "." + System.nanoTime() + "@example.com";
    }

    /** Signs in through the app's login request as the given account (a new one is made with the code). */
    private void signIn(String email, String referralCode) throws Exception {
        // isLogin is reset first, so the assert after login proves this login set it.
        PB_SharedPrefs.getInstance().putBoolean("isLogin", false);
        AppHost.login(email, referralCode);
        assertTrue(PB_SharedPrefs.getInstance().getBoolean("isLogin"));
        // The screens the login started are cleared, so callers see only the screens they start
        // themselves.
        shadowOf(app).clearNextStartedActivities();
    }

    /** The refer screen as the home screen's refer tab opens it, once the server's data is shown. */
    private static PB_ReferActivity openRefer() throws Exception {
        PB_ReferActivity refer = Robolectric.buildActivity(PB_ReferActivity.class).setup().get();
        // The screen counts as ready only once referralResponse is set, since the code and totals
        // come from it.
        assertTrue(AppHost.runUntil(() -> refer.referralResponse != null, 10000));
        return refer;
    }

    private static TextView ticketButton(PB_PointsActivity history) throws Exception {
        // Up to 2 s for row 0 to be bound before its ticket button is read.
        AppHost.runUntil(() -> history.binding.rvHistory.findViewHolderForAdapterPosition(0) != null, 2000);
        return history.binding.rvHistory.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.pbRow_ticketButton);
    }

    /** The texts a list's row shows, in order. */
    private static List<String> row(RecyclerView list, int position) throws Exception {
        // Waits up to 2 s for the row to be bound, since rows appear only after layout.
        AppHost.runUntil(() -> list.findViewHolderForAdapterPosition(position) != null, 2000);
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Only visible TextViews are taken, and a TextView's own children are not walked. Groups
        // are walked depth first, so the texts come in layout order, buttons and edit fields
        // included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
