/*
 * Starts a timed offer for a package. The constructor sends an encrypted start request whose
 * payload bundles stored IDs, build and OS fields, the open counters, the secure Android ID and
 * collected device info. On success, TimerStartCallback marks the offer completed, saves it and
 * stores a running OfferCountdownTimer in timer. That timer watches usage of packageName and
 * reports the action with the offer's conversion ID.
 */
package ads.request;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.provider.Settings;

import api.ApiClient;
import api.ApiService;

import app.storage.AppStateHelper;
import app.storage.CryptoHelper;
import app.storage.PrefsStore;

import com.valmenex.models.ApiResponse;

import dao.Offer;

import org.json.JSONObject;

import retrofit2.Call;

public class TimedOfferRequest {
    /**
     * Not final, because it is set only after the server replies and cleared by
     * OfferCountdownTimer once usage is seen; it stays null if the start never succeeds.
     */
    public CountDownTimer timer;
    public final String packageName;

    public final CryptoHelper crypto;

    /**
     * Changed in place and saved by TimerStartCallback, then read by the timer for its conversion
     * ID.
     */
    public final Offer offer;
    public final Context context;

    public TimedOfferRequest(Context context, String packageName, Offer offer, int taskOfferId) {
        // All fields are set before the call is enqueued, because the callback and the timer read
        // them once the reply arrives.
        this.context = context;
        this.crypto = new CryptoHelper();
        this.offer = offer;
        this.packageName = packageName;
        try {
            JSONObject json = new JSONObject();
            json.put("GHJKAO", packageName);
            json.put("LNKUIO", PrefsStore.create(context).loadString("APP_ID"));
            json.put("KVHFYI", PrefsStore.create(context).loadString("UUID"));
            json.put("NKOWEG", PrefsStore.create(context).loadString("GAID"));
            json.put("WSEDRG", PrefsStore.create(context).loadString("USER_ID"));
            json.put("EDRFTGP", taskOfferId);
            json.put("BGHNH56", Build.MODEL);
            json.put("GGHNH56", Build.BRAND);
            json.put("BGNNH56", Build.MANUFACTURER);
            json.put("BGHNH99", Build.DEVICE);
            json.put("JKL54G", Build.VERSION.RELEASE);
            json.put("CVB23E", "1.0.3");
            json.put("BARNI", PrefsStore.create(context).loadInt("todayOpen"));
            json.put("WANKIA", PrefsStore.create(context).loadInt("totalOpen"));
            json.put("23ERF3", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            json.put("123WSEDF", AppStateHelper.collectDeviceInfo(context));
            int random = AppStateHelper.randomInt();
            json.put("RANDOM", random);
            Call<ApiResponse> request = ApiClient.getRetrofit().create(ApiService.class).submitTimedOffer(PrefsStore.create(context).loadString("USER_ID"), String.valueOf(random), CryptoHelper.toHex(this.crypto.encrypt(json.toString())));
            request.enqueue(new TimerStartCallback(this));
        } catch (Exception e) {
            // On any failure here, the offer is neither started nor timed.
            e.printStackTrace();
        }
    }
}
