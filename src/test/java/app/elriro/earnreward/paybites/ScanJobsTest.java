/*
 * Tests that drive scan & pay end to end: a QR code holding text is rendered into a real PNG,
 * offered to the scan screen as a picked image, and the app's screens, dialogs, preferences and
 * balance are checked afterwards. Every test starts from AppHost's started and splashed app, signs
 * in a new account and often builds a wallet screen to launch from. The started-activity queue of
 * the application shadow is the shared state that ties the steps together. Helpers drain it before
 * a tap, peek at it to see where a tap led, and AppHost.startNext turns its head into the next
 * screen under test. The native graphics mode is what lets the PNG be encoded and decoded to real
 * pixels that the scanner can read.
 */
package app.elriro.earnreward.paybites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.elriro.earnreward.paybites.Activities.PB_MainActivity;
import app.elriro.earnreward.paybites.Activities.PB_OfferActivity;
import app.elriro.earnreward.paybites.Activities.PB_PointsActivity;
import app.elriro.earnreward.paybites.Activities.PB_ScanActivity;
import app.elriro.earnreward.paybites.Activities.PB_ScanAndPayActivity;
import app.elriro.earnreward.paybites.Activities.PB_ScanPayDetailActivity;
import app.elriro.earnreward.paybites.Activities.PB_SplashActivity;
import app.elriro.earnreward.paybites.Activities.PB_WalletActivity;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_PointBalanceAsync;
import app.elriro.earnreward.paybites.Models.Asyncs.PB_SaveGiveaway_Async;
import app.elriro.earnreward.paybites.Utils.PB_FirebaseMessagingService;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.google.firebase.messaging.RemoteMessage;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Scan & pay from a QR image, its payment details, and a push message shown as the custom notification. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {ShadowAdvertisingIdClient.class, ScanJobsTest.ShadowImagesMedia.class})
public class ScanJobsTest {

    /**
     * Robolectric's MediaStore gives a blank 100x100 bitmap for any image; Android decodes the
     * picked image's bytes from the content resolver, as here.
     */
    @Implements(MediaStore.Images.Media.class)
    public static class ShadowImagesMedia {
        /**
         * Android's own getBitmap decodes the picked image, so the scan screen sees the exact QR
         * pixels that pick registered for the URI.
         */
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            // The stream comes from pick's registered supplier and is closed by try-with-resources
            // once decoded; decodeStream gives null for bytes that are not an image.
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    // One counter feeds both the account emails and the image URI ids, so within one run no email
    // or URI is used twice.
    private static int users;

    // AppHost must be started before the splash runs, since the splash's work needs it.
    @Before
    public void setUp() throws Exception {
        // AppHost must be running before the splash or any sign-in.
        AppHost.start();
        AppHost.splash();
    }

    @Test
    public void scanAndPayFromQrImage() throws Exception {
        PB_WalletActivity wallet = userWithPoints();
        PB_ScanActivity scan = openScanner(wallet);
        pick(scan, "upi://pay?pa=teastall@okbank&pn=Tea%20Stall&cu=INR");
        // The scan screen hands off by queuing an intent; the wait ends once that intent is at the
        // head of the queue.
        assertTrue(AppHost.runUntil(() -> nextStarted(PB_ScanAndPayActivity.class), 10000));
        // startNext builds the queued payment screen, and the scan screen must already be
        // finishing so a second scan cannot start from it.
        PB_ScanAndPayActivity pay = (PB_ScanAndPayActivity) AppHost.startNext();
        assertTrue(scan.isFinishing());
        assertEquals("teastall@okbank", pay.binding.tvUpiId.getText().toString());
        assertEquals("Ravi Tea Stall", pay.binding.tvName.getText().toString());
        // The payment form opens with the full 125-point balance from userWithPoints.
        assertEquals("125", pay.binding.tvPoints.getText().toString());

        // One unit of money costs 100 points, so paying 1 from 125 should leave 25.
        pay.binding.etAmount.setText("1");
        pay.binding.btnPay.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirm dialog states the cost: an amount of 1 is shown as 100 points.
        assertEquals("Pay 1 to teastall@okbank for 100 points?", text(confirm, R.id.txt_desc));
        confirm.findViewById(R.id.btnOk).performClick();
        // The please-wait text changes to a delivered message once the payment completes; the wait
        // gives it up to 10 s.
        assertTrue(AppHost.runUntil(() -> pay.binding.tvPleaseWait.getText().toString().contains("delivered"), 10000));
        // Only the start is compared, because the transaction id after "Txn PB" differs on each
        // run.
        assertTrue(pay.binding.tvPleaseWait.getText().toString().startsWith("Your payment to Ravi Tea Stall (100 points, Txn PB"));
        // 125 - 100 = 25, both in the stored balance and on the form.
        assertEquals("25", PB_SharedPrefs.getInstance().getPoints());
        assertEquals("25", pay.binding.tvPoints.getText().toString());
        // The processing flag is cleared after the payment, so the form is not left locked.
        assertFalse(pay.isProcessing);
    }

    @Test
    public void scanRefusesNonUpiCodeAndFlaggedDevice() throws Exception {
        PB_ScanActivity scan = openScanner(userWithPoints());
        // A QR code that holds no UPI payment: the server's "0" message, and another pick may follow.
        pick(scan, "https://example.com/not-a-payment");
        // text returns null while no dialog exists, so the condition can be polled from the start
        // without throwing.
        assertTrue(AppHost.runUntil(() -> "Invalid UPI ID.".equals(text(ShadowDialog.getLatestDialog(), R.id.txt_desc)), 10000));
        // The flag stays false after the refusal, so the next pick in this test is still handled.
        assertFalse(scan.isScanHandled);
        assertFalse(nextStarted(PB_ScanAndPayActivity.class));

        // Developer mode on a rooted device: a toast and every screen closed, nothing validated.
        Settings.Global.putInt(scan.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        // Build tags that contain test-keys, together with the developer setting above, make up
        // the flagged device.
        ShadowBuild.setTags("release-keys,test-keys");
        // The dialog from the refused code is kept so the check below can tell whether a new
        // dialog appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        pick(scan, "upi://pay?pa=grocer@upi&pn=Grocer");
        // A condition that never holds makes this a plain 1.5 s wait for the pick's handling to
        // finish.
        AppHost.runUntil(() -> false, 1500);
        assertEquals("Turn off your Developer Mode", ShadowToast.getTextOfLatestToast());
        assertTrue(scan.isFinishing());
        assertTrue(scan.isScanHandled);
        // Identity and not equality: the latest dialog must be the very same object, so no
        // validation dialog was shown.
        assertTrue(before == ShadowDialog.getLatestDialog());
        assertFalse(nextStarted(PB_ScanAndPayActivity.class));
    }

    @Test
    public void expiredSessionAtValidationLogsOut() throws Exception {
        // An empty second argument signs in without a referral code, unlike userWithPoints.
        AppHost.login(nextEmail(), "");
        PB_ScanActivity scan = openScanner(Robolectric.buildActivity(PB_WalletActivity.class).setup().get());
        // A token the server never issued replaces the real one after sign-in, so the check made
        // by the scan is the first to meet it.
        PB_SharedPrefs.getInstance().putString("userToken", "0123456789abcdef");
        pick(scan, "upi://pay?pa=grocer@upi&pn=Grocer");
        // The lost session shows as isLogin going false and the stored user id being cleared to an
        // empty string.
        assertTrue(AppHost.runUntil(() -> !PB_SharedPrefs.getInstance().getBoolean("isLogin"), 10000));
        assertEquals("", PB_SharedPrefs.getInstance().getString("userId"));
        assertFalse(nextStarted(PB_ScanAndPayActivity.class));
    }

    @Test
    public void notEnoughPointsOpensTheScreenOfHomeData() throws Exception {
        AppHost.login(nextEmail(), "");
        // With no referral code the new account holds only the 50-point signup bonus.
        assertEquals("50", PB_SharedPrefs.getInstance().getPoints());
        // isShowScanAndPayInfo is never set in this test, so the wallet's scan button opens the
        // payment form directly.
        PB_ScanAndPayActivity pay = openPayForm(Robolectric.buildActivity(PB_WalletActivity.class).setup().get());
        pay.binding.tvUpiId.setText("grocer@upi");
        pay.binding.etAmount.setText("2");
        pay.binding.btnPay.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Paying 2 costs 2 × 100 = 200 points, which exceeds the 50 held, so the form refuses
        // before any confirmation.
        assertEquals("You need 200 points to pay 2.", text(dialog, R.id.txt_desc));
        dialog.findViewById(R.id.btnOk).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(pay.isFinishing());
        // Home data's notenoughpointscreenno "17": the offers list.
        assertTrue(nextStarted(PB_OfferActivity.class));
        // The refused payment spends nothing.
        assertEquals("50", PB_SharedPrefs.getInstance().getPoints());
    }

    @Test
    public void paymentDetailsFromRedeemHistory() throws Exception {
        PB_WalletActivity wallet = userWithPoints();
        PB_ScanAndPayActivity pay = openPayForm(wallet);
        pay.binding.tvUpiId.setText("grocer@upi");
        pay.binding.etAmount.setText("1");
        pay.binding.etNote.setText("milk");
        pay.binding.tvName.setText("Fresh Grocers");
        // The note and payee name typed here are what the detail screen must later show.
        pay.binding.btnPay.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // 125 - 100 = 25 once the payment has gone through.
        assertTrue(AppHost.runUntil(() -> "25".equals(PB_SharedPrefs.getInstance().getPoints()), 10000));

        // The queue is emptied so the next startNext gives the screen opened by the history button
        // and not an older one.
        clearStarted();
        wallet.findViewById(R.id.ivRedeemHistory).performClick();
        PB_PointsActivity points = (PB_PointsActivity) AppHost.startNext();
        RecyclerView rows = points.findViewById(R.id.rvHistory);
        assertTrue(AppHost.runUntil(() -> rows.getChildCount() > 0, 10000));
        // The first history row is the payment just made; its button queues the detail screen
        // carrying the withdrawal's id.
        rows.getChildAt(0).findViewById(R.id.pbRow_copyCodeButton).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertNotNull(next.getStringExtra("withdrawID"));
        PB_ScanPayDetailActivity detail = (PB_ScanPayDetailActivity) AppHost.startNext();
        // The detail fields fill in only after a load, and a transaction id starting with PB marks
        // that the load has finished.
        assertTrue(AppHost.runUntil(() -> text(detail, R.id.tvTxnId).startsWith("PB"), 10000));
        assertEquals("grocer@upi", text(detail, R.id.tvUpiId));
        assertEquals("Fresh Grocers", text(detail, R.id.tvName));
        assertEquals("1", text(detail, R.id.tvAmount));
        assertEquals("100", text(detail, R.id.tvPoints));
        assertEquals("Paid", text(detail, R.id.tvStatus));
    }

    @Test
    public void pushMessageShowsNotificationThatOpensItsScreen() throws Exception {
        AppHost.login(nextEmail(), "");
        Map<String, String> data = new HashMap<>();
        // The data-only message carries every field of the notification: title, text, icon, the
        // notification id 42 and the screen number 6.
        data.put("type", "2");
        data.put("title", "Payouts are live");
        data.put("message", "See your redeem history");
        data.put("image", "");
        data.put("icon", "upi");
        data.put("Notification_Id", "42");
        data.put("screenNo", "6");
        PB_FirebaseMessagingService service = Robolectric.buildService(PB_FirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build());

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is posted under the Notification_Id from the message, and may arrive a
        // little after onMessageReceived returns.
        assertTrue(AppHost.runUntil(() -> shadowOf(manager).getNotification(42) != null, 10000));
        Notification notification = shadowOf(manager).getNotification(42);
        assertEquals("Payouts are live", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The collapsed and expanded views use the app's own layouts, not the standard template.
        assertEquals(R.layout.notification_expand, notification.contentView.getLayoutId());
        assertEquals(R.layout.notification_big_expand, notification.bigContentView.getLayoutId());

        // Tapping it opens the splash with the message as its "bundle"; the home screen then opens its screen.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(PB_SplashActivity.class.getName(), tap.getComponent().getClassName());
        // A condition that never holds makes this a plain 4 s wait, after which the screens queued
        // so far are cleared and not taken for the tap's.
        AppHost.runUntil(() -> false, 4000);
        clearStarted();
        Robolectric.buildActivity(PB_SplashActivity.class, tap).setup();
        // The splash records that it was opened from a notification before it moves on.
        assertTrue(PB_SharedPrefs.getInstance().getBoolean("isFromNotification"));
        assertTrue(AppHost.runUntil(() -> nextStarted(PB_MainActivity.class), 10000));
        AppHost.startNext();
        // Screen number 6 from the message leads the home screen to the points screen.
        assertTrue(AppHost.runUntil(() -> nextStarted(PB_PointsActivity.class), 5000));
        Intent screen = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // That screen is asked for with type 17.
        assertEquals("17", screen.getStringExtra("type"));
        // The flag is cleared once used, so a later ordinary launch does not reopen the screen.
        assertFalse(PB_SharedPrefs.getInstance().getBoolean("isFromNotification"));
    }

    // ---- helpers ---------------------------------------------------------------------------------

    private static String nextEmail() {
        // Pre-increment, so the first email uses 1; the counter is shared with pick's URI ids.
        return "scan.user" + (++users) + "@example.com";
    }

    /** A new user (signup bonus 50, referral 25) who redeems the giveaway code WELCOME50: 125 points. */
    private static PB_WalletActivity userWithPoints() throws Exception {
        AppHost.login(nextEmail(), "DEMO2024");
        PB_WalletActivity wallet = Robolectric.buildActivity(PB_WalletActivity.class).setup().get();
        new PB_SaveGiveaway_Async(wallet, "WELCOME50");
        // A condition that never holds makes this a plain 1.5 s wait for the giveaway to be saved
        // before the balance is fetched.
        AppHost.runUntil(() -> false, 1500);
        new PB_PointBalanceAsync(wallet);
        // The test fails here unless the refreshed balance reaches exactly 125 within 10 s.
        assertTrue(AppHost.runUntil(() -> "125".equals(PB_SharedPrefs.getInstance().getPoints()), 10000));
        return wallet;
    }

    /** The wallet's scan button once the scan & pay info has been seen and the camera is allowed. */
    private static PB_ScanActivity openScanner(PB_WalletActivity wallet) throws Exception {
        // Marking the info as seen and granting the camera lets the scan button open the scanner
        // without an info screen or a permission request.
        PB_SharedPrefs.getInstance().putBoolean("isShowScanAndPayInfo", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Any earlier queued screens are dropped so startNext gives the scanner.
        clearStarted();
        wallet.findViewById(R.id.ivScanAndPay).performClick();
        return (PB_ScanActivity) AppHost.startNext();
    }

    /** The wallet's scan button before the info has been seen: the payment form itself. */
    private static PB_ScanAndPayActivity openPayForm(PB_WalletActivity wallet) throws Exception {
        clearStarted();
        wallet.findViewById(R.id.ivScanAndPay).performClick();
        return (PB_ScanAndPayActivity) AppHost.startNext();
    }

    /** Taps "pick image" and returns a PNG of a QR code holding text as the picked image. */
    private static void pick(PB_ScanActivity scan, String text) throws Exception {
        // The text is encoded as a 300 × 300 QR matrix; on an encoding error zxing throws, which
        // fails the test.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        int[] pixels = new int[300 * 300];
        for (int y = 0; y < 300; y++)
            for (int x = 0; x < 300; x++)
                pixels[y * 300 + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // A fresh id makes each call's image URI unique, so it never collides with an earlier
        // pick's registered stream.
        Uri image = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ++users);
        // The supplier builds a new stream from the same bytes on every open, so the image can be
        // read more than once.
        shadowOf(scan.getContentResolver()).registerInputStreamSupplier(image, () -> new ByteArrayInputStream(png.toByteArray()));

        scan.findViewById(R.id.btnPickImage).performClick();
        // The pick button must start an ACTION_PICK for a result; the assertion fails if it asks
        // for anything else.
        Intent request = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, request.getAction());
        // The result hands the URI back as if the user had chosen it, and the scan screen then
        // decodes it through ShadowImagesMedia.
        shadowOf(scan).receiveResult(request, Activity.RESULT_OK, new Intent().setData(image));
    }

    /** Forgets the screens started so far (e.g. the splash's own next screen). */
    private static void clearStarted() {
        // getNextStartedActivity removes the head of the queue, so the empty loop runs until the
        // queue is empty.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    private static boolean nextStarted(Class<? extends Activity> type) {
        // peek leaves the intent queued, so a later startNext can still build that screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // An intent without a component never matches.
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }

    private static String text(Dialog dialog, int id) {
        // Either a missing dialog or a missing view gives null instead of throwing, so callers can
        // poll before the dialog exists.
        TextView view = dialog == null ? null : dialog.findViewById(id);
        return view == null ? null : view.getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The view must exist and be a TextView, or the cast or the call fails the test.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
