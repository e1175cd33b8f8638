/*
 * Tests the earning and spending paths a signed-in user reaches from the wallet, each against a
 * new account holding the 50-point signup bonus. Points come from uploading an offer proof,
 * giveaway codes and the daily bonus, and are spent through the withdraw type grid, the sub-type
 * list and its entry dialog. Balances are read from PB_SharedPrefs and from the screens' own
 * fields, then compared with simple arithmetic. Because the app ignores taps within a second of
 * the last, the clock is moved forward at setup and helpers wait out that guard before each tap.
 * Dialog helpers tell the loading dialog apart from the message dialogs that follow it.
 */
package app.elriro.earnreward.paybites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_DailyBonusActivity;
import app.elriro.earnreward.paybites.Activities.PB_GiveawayActivity;
import app.elriro.earnreward.paybites.Activities.PB_LoginActivity;
import app.elriro.earnreward.paybites.Activities.PB_OfferActivity;
import app.elriro.earnreward.paybites.Activities.PB_PointsActivity;
import app.elriro.earnreward.paybites.Activities.PB_WalletActivity;
import app.elriro.earnreward.paybites.Activities.PB_WithdrawSubTypeActivity;
import app.elriro.earnreward.paybites.Activities.PB_WithdrawTypeActivity;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_FinalWithdraw_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_OfferImageUpload_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveDailyBonus_Async;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveGiveaway_Async;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_RedeemType;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Wallet, withdraw (types, sub-types, redeem), giveaway codes and the daily bonus, as a user
 * reaches them on the stand-in server; each test signs in a new account.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdvertisingIdClient.class)
public class WalletJobsTest {

    @Before
    public void signIn() throws Exception {
        // AppHost must be running before the clock is moved and the splash is run.
        AppHost.start();
        // A device that has been up a while (Robolectric's clock starts near 0), so the one-second
        // tap windows timed from boot are open.
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        AppHost.splash();
        // System.nanoTime makes each test's account new, so its balance always starts at 50.
        AppHost.login("wallet." + System.nanoTime() + "@example.com", "");
        // getNextStartedActivity removes the head of the queue, so the loop empties it and later
        // startNext calls give only screens opened by the test.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the login opened are left behind
        }
    }

    @Test
    public void walletWithdrawRedeemsAnOptionAndListsIt() throws Exception {
        PB_WalletActivity wallet = Robolectric.buildActivity(PB_WalletActivity.class).setup().get();
        // Offer 102 awards 800 points, so 50 becomes 850.
        completeOffer(wallet, "102");
        // onResume is called directly so the wallet rereads the balance stored after the upload.
        wallet.onResume();
        assertEquals("850", wallet.binding.tvPoints.getText().toString());
        // At 100 points to a rupee, 850 points show as 8.5.
        assertEquals("\u20B9 8.5", wallet.binding.tvAmount.getText().toString());

        wallet.binding.ivWithdraw.performClick();
        PB_WithdrawTypeActivity types = (PB_WithdrawTypeActivity) AppHost.startNext();
        // The grid is used once its four types have loaded; item 1 is the UPI type, as the extra
        // checked below shows.
        AppHost.runUntil(() -> types.redeemTypes.size() == 4, 10000);
        // The list has to be measured and laid out, or findViewHolderForAdapterPosition returns
        // null.
        layOut(types.binding.rvRedeemTypes);
        ImageView upiCard = types.binding.rvRedeemTypes.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivRedeemIcon);
        assertTrue(AppHost.runUntil(() -> upiCard.getDrawable() != null, 10000)); // the option's image shown
        // An option whose background is an animation plays it where the image would be.
        String animation = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"),
                PB_HomeDataResponseModel.class).getCelebrationLottieUrl();
        // Item 3 is replaced with a type 4 whose background is the celebration animation URL from
        // the cached home data, so the item shows an animation in place of the image.
        types.redeemTypes.set(3, new Gson().fromJson("{\"type\":\"4\",\"background\":\"" + animation + "\"}", PB_RedeemType.class));
        types.binding.rvRedeemTypes.getAdapter().notifyItemChanged(3);
        layOut(types.binding.rvRedeemTypes);
        LottieAnimationView bankCard = types.binding.rvRedeemTypes.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.lottieIcon);
        assertEquals(View.VISIBLE, bankCard.getVisibility());
        // A composition appears only once the animation at that URL has been fetched and parsed.
        assertTrue(AppHost.runUntil(() -> bankCard.getComposition() != null, 10000));
        tapItem(types.binding.rvRedeemTypes, 1);
        PB_WithdrawSubTypeActivity upi = (PB_WithdrawSubTypeActivity) AppHost.startNext();
        assertEquals("2", upi.getIntent().getStringExtra("type"));
        // The UPI type has two redeem options.
        AppHost.runUntil(() -> upi.redeemItems.size() == 2, 10000);

        // The first option costs 500 points and is listed as UPI Rs. 5.
        tapItem(upi.findViewById(R.id.rvSubTypes), 0);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText("ravi.k@okbank");
        input.findViewById(R.id.btnOk).performClick();
        awaitDialog(input);
        // 850 - 500 = 350, both in the stored balance and on the screen.
        assertEquals("Your redeem request of 500 points has been placed.", dialogText());
        assertEquals("350", PB_SharedPrefs.getInstance().getPoints());
        assertEquals("350", upi.tvPoints.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Pressing OK on the success dialog closes the sub-type screen.
        assertTrue(upi.isFinishing());

        wallet.binding.ivRedeemHistory.performClick();
        PB_PointsActivity history = (PB_PointsActivity) AppHost.startNext();
        AppHost.runUntil(() -> history.walletItems.size() > 0, 10000);
        assertEquals(1, history.walletItems.size());
        // The history holds exactly the one redemption just made.
        assertEquals("UPI Rs. 5", history.walletItems.get(0).getTitle());
    }

    @Test
    public void subTypeChecksPointsAndEntryBeforeSending() throws Exception {
        // Type 1 is Mobile Recharge.
        PB_WithdrawSubTypeActivity recharge = subTypes("1", "Mobile Recharge");
        // 50 points: Recharge Rs. 10 (1000) is out of reach, and OK opens the server's screen ("17", the offers).
        tapItem(recharge.findViewById(R.id.rvSubTypes), 0);
        assertEquals("You need 1000 points for Recharge Rs. 10.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // Pressing OK on the too-few-points dialog finishes by starting the offers screen.
        assertTrue(AppHost.startNext() instanceof PB_OfferActivity);

        completeOffer(recharge, "102");
        completeOffer(recharge, "101");
        // 50 + 800 (offer 102) + 300 (offer 101) = 1150.
        assertEquals("1150", PB_SharedPrefs.getInstance().getPoints());
        // A number that is not ten digits from 6-9 is refused on the phone; nothing reaches the server.
        assertEquals("Mobile Number is Invalid!", confirm(recharge, 0, "5876543210"));
        // Too short: only five digits.
        assertEquals("Mobile Number is Invalid!", confirm(recharge, 0, "98765"));
        PB_WithdrawSubTypeActivity upi = subTypes("2", "UPI Cash");
        // The entry has spaces and no @.
        assertEquals("UPI ID is Invalid!", confirm(upi, 0, "ravi at okbank"));
        // A condition that never holds makes this a plain half-second wait, so any request the
        // refused entries had made would have had time to finish.
        AppHost.runUntil(() -> false, 500);
        // Nothing was spent and nothing was recorded.
        assertEquals("1150", PB_SharedPrefs.getInstance().getPoints());
        assertEquals(0, redeemHistory(upi).walletItems.size());
    }

    @Test
    public void serverRefusesRedemptionPastBalanceAndWrongToken() throws Exception {
        PB_WithdrawSubTypeActivity upi = subTypes("2", "UPI Cash");
        // The request for option 2002 needs 2500 points, far more than the 50 held, so only the
        // server's answer can refuse it.
        new PB_FinalWithdraw_Async(upi, "2002", "UPI Rs. 25", "2", "ravi.k@okbank");
        // null as the earlier dialog accepts any showing dialog other than the loading one.
        awaitDialog(null);
        assertEquals("You do not have enough points. You need 2500 points.", dialogText());
        assertEquals("50", PB_SharedPrefs.getInstance().getPoints());
        assertEquals(0, redeemHistory(upi).walletItems.size());

        // A token the server did not give: status "5" logs out to the login screen.
        PB_SharedPrefs.getInstance().putString("userToken", "0123456789abcdef");
        new PB_SaveGiveaway_Async(upi, "WELCOME50");
        AppHost.runUntil(() -> !PB_SharedPrefs.getInstance().getBoolean("isLogin"), 10000);
        assertFalse(PB_SharedPrefs.getInstance().getBoolean("isLogin"));
        assertEquals("", PB_SharedPrefs.getInstance().getString("userId"));
        // Logging out starts the login screen.
        assertTrue(AppHost.startNext() instanceof PB_LoginActivity);
    }

    @Test
    public void giveawayCodeFromTheListRedeemsOnce() throws Exception {
        PB_GiveawayActivity giveaway = Robolectric.buildActivity(PB_GiveawayActivity.class).setup().get();
        // The list is filled only after giveaway has loaded.
        AppHost.runUntil(() -> giveaway.giveaway != null, 10000);
        RecyclerView codes = giveaway.findViewById(R.id.rvCoupon);
        layOut(codes);
        assertEquals(1, codes.getAdapter().getItemCount());
        String code = ((TextView) codes.getChildAt(0).findViewById(R.id.couponCodeText)).getText().toString();
        // The only code listed is WELCOME50.
        assertEquals("WELCOME50", code);

        giveaway.binding.etGiveawayCode.setText(code);
        giveaway.binding.btnSubmit.performClick();
        // The code adds 50 points: 50 + 50 = 100.
        AppHost.runUntil(() -> "100".equals(PB_SharedPrefs.getInstance().getPoints()), 10000);
        Dialog reward = ShadowDialog.getLatestDialog();
        assertEquals("Points", ((TextView) reward.findViewById(R.id.tvPoints)).getText().toString());
        reward.findViewById(R.id.btnOk).performClick();
        // The screen's own point display is refreshed only after the reward dialog is closed.
        AppHost.runUntil(() -> "100".equals(giveaway.binding.tvPoint.getText().toString()), 2000);
        assertEquals("100", giveaway.binding.tvPoint.getText().toString());

        // The code is still in the field, so the second submit sends the same code again.
        giveaway.binding.btnSubmit.performClick();
        // The reward dialog is passed as previous, so the wait is for the reply to the second
        // submit.
        awaitDialog(reward);
        // This message appears in tvMessage, not in the txt_desc that dialogText reads.
        assertEquals("You have already used this giveaway code.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvMessage)).getText().toString());
        // The repeated code adds nothing.
        assertEquals("100", PB_SharedPrefs.getInstance().getPoints());
    }

    @Test
    public void giveawayWithoutSocialLinksStillShowsItsCodesAndNote() throws Exception {
        // The reply to KIA is rewritten before the screen loads: socialMedia is removed and an
        // HTML homeNote is added.
        AppHost.answer("KIA", reply -> {
            reply.remove("socialMedia");
            reply.addProperty("homeNote", "<p>New codes every morning</p>");
        });
        PB_GiveawayActivity giveaway = Robolectric.buildActivity(PB_GiveawayActivity.class).setup().get();
        AppHost.runUntil(() -> giveaway.giveaway != null, 10000);
        RecyclerView codes = giveaway.findViewById(R.id.rvCoupon);
        // The adapter must still be set when the social links are missing.
        assertNotNull("the codes are listed", codes.getAdapter());
        layOut(codes);
        assertEquals("WELCOME50", ((TextView) codes.getChildAt(0).findViewById(R.id.couponCodeText)).getText().toString());
        assertEquals(View.VISIBLE, giveaway.findViewById(R.id.webView).getVisibility());
        // With no socialMedia the social links row is hidden, while the web view and the note stay
        // shown.
        assertEquals(View.GONE, giveaway.binding.rlSocialMedia.getVisibility());
        assertEquals(View.VISIBLE, giveaway.binding.tvNote.getVisibility());
    }

    @Test
    public void dailyBonusFromScreenFourClaimsOnce() throws Exception {
        PB_WalletActivity host = Robolectric.buildActivity(PB_WalletActivity.class).setup().get();
        // Screen number 4 opens the daily bonus.
        PB_Common.openScreen(host, "4", null, null, null, null, null);
        PB_DailyBonusActivity bonus = (PB_DailyBonusActivity) AppHost.startNext();
        AppHost.runUntil(() -> bonus.rvDays.getAdapter() != null, 10000);
        // One item for each of the seven days.
        assertEquals(7, bonus.rvDays.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, bonus.btnClaim.getVisibility());

        bonus.btnClaim.performClick();
        // The claim button is hidden once the claim has gone through.
        AppHost.runUntil(() -> bonus.btnClaim.getVisibility() == View.GONE, 10000);
        // The first day gives 10 points: 50 + 10 = 60.
        assertEquals("60", PB_SharedPrefs.getInstance().getPoints());
        assertEquals("60", bonus.tvPoints.getText().toString());
        assertEquals("Day 1 bonus: 10 points credited.", dialogText());

        Dialog claimed = ShadowDialog.getLatestDialog();
        // The second claim is sent directly, since the button is now hidden.
        new PB_SaveDailyBonus_Async(bonus);
        awaitDialog(claimed);
        assertEquals("You have already claimed today's bonus. Come back tomorrow!", dialogText());
        // The refused claim adds nothing.
        assertEquals("60", PB_SharedPrefs.getInstance().getPoints());
    }

    /** Opens the withdraw sub-types of one type as the withdraw-type grid does, and waits for its items. */
    private static PB_WithdrawSubTypeActivity subTypes(String type, String title) throws Exception {
        // The screen is built with the same type and title extras the grid passes.
        PB_WithdrawSubTypeActivity screen = Robolectric.buildActivity(PB_WithdrawSubTypeActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), PB_WithdrawSubTypeActivity.class)
                        .putExtra("type", type).putExtra("title", title)).setup().get();
        // Callers need subTypeResponse loaded before they tap an option.
        AppHost.runUntil(() -> screen.subTypeResponse != null, 10000);
        return screen;
    }

    /** Taps an option, types the entry and confirms; returns what the dialog then says. */
    private static String confirm(PB_WithdrawSubTypeActivity screen, int position, String entry) throws Exception {
        // Waiting first means a quick run of confirm calls does not have its taps dropped by the
        // one-second guard.
        AppHost.waitOutTapGuard(); // taps within a second of the last one are ignored
        tapItem(screen.findViewById(R.id.rvSubTypes), position);
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.etInput)).setText(entry);
        input.findViewById(R.id.btnOk).performClick();
        // Waiting for a dialog other than the input dialog picks up whichever message follows the
        // entry: the phone's own refusal or the server's reply.
        awaitDialog(input);
        return dialogText();
    }

    /** The user's redeem history as the wallet opens it (type "17"), once loaded. */
    private static PB_PointsActivity redeemHistory(Activity from) throws Exception {
        AppHost.waitOutTapGuard(); // openScreen ignores a call within a second of the last
        // Screen number 6 opens the points screen, which loads the redeem history.
        PB_Common.openScreen(from, "6", null, null, null, null, null);
        PB_PointsActivity history = (PB_PointsActivity) AppHost.startNext();
        // historyModel is set once the history has loaded, even when it has no items.
        AppHost.runUntil(() -> history.historyModel != null, 10000);
        return history;
    }

    /** Earns an offer's points the way the offer screen does: its screenshot uploaded as proof. */
    private static void completeOffer(Activity host, String offerId) throws Exception {
        // The balance is read first so the wait below can detect when it changes.
        String before = PB_SharedPrefs.getInstance().getPoints();
        File shot = File.createTempFile("proof", ".png");
        // The file holds only the 8-byte PNG signature, enough to be sent as the proof image.
        Files.write(shot.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        new PB_OfferImageUpload_Async(host, offerId, "Offer " + offerId, shot.getPath());
        // This waits for any change in the balance, so an offer that awards nothing would fail the
        // test after 10 s.
        assertTrue(AppHost.runUntil(() -> !before.equals(PB_SharedPrefs.getInstance().getPoints()), 10000));
    }

    /** Waits for a dialog other than the given one and the loading dialog. */
    private static void awaitDialog(Dialog previous) throws InterruptedException {
        AppHost.runUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a dialog that is still showing counts, so one that was shown and then closed is
            // never taken for the answer.
            return d != null && d != previous && d != PB_Common.loadingDialog && d.isShowing();
        }, 10000);
    }

    /** The text of the message dialog on top (the loading dialog of a reload may come after it). */
    private static String dialogText() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, so the most recent message dialog wins over older ones still showing.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // Only dialogs with a txt_desc count, which skips the loading dialog and dialogs that
            // put their message in tvMessage; with none left the result is null.
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.txt_desc) != null) {
                return ((TextView) shown.get(i).findViewById(R.id.txt_desc)).getText().toString();
            }
        }
        return null;
    }

    private static void layOut(RecyclerView list) {
        // A fixed 1080 × 4000 size lays out enough rows for every list these tests tap, so their
        // view holders exist.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static void tapItem(RecyclerView list, int position) {
        layOut(list);
        // Throws if the item at that position has no view holder after layout.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
