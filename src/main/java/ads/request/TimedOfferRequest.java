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
import retrofit2.Callback;

/**
 * Sends a timed-offer start as soon as it is constructed. A successful reply starts an
 * OfferCountdownTimer held in timer.
 */
public class TimedOfferRequest {
    /**
     * Null until a successful reply starts polling, and null again once usage is reported.
     */
    public CountDownTimer timer;
    public final String packageName;

    public final CryptoHelper crypto;

    public final Offer offer;
    public final Context context;

    public TimedOfferRequest(Context context, String str, Offer offer, int i) {
        this.context = context;
        this.crypto = new CryptoHelper();
        this.offer = offer;
        // The package whose usage the countdown checks and that the action report names.
        this.packageName = str;
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("GHJKAO", str);
            jSONObject.put("LNKUIO", PrefsStore.create(context).loadString("APP_ID"));
            jSONObject.put("KVHFYI", PrefsStore.create(context).loadString("UUID"));
            jSONObject.put("NKOWEG", PrefsStore.create(context).loadString("GAID"));
            jSONObject.put("WSEDRG", PrefsStore.create(context).loadString("USER_ID"));
            jSONObject.put("EDRFTGP", i);
            jSONObject.put("BGHNH56", Build.MODEL);
            jSONObject.put("GGHNH56", Build.BRAND);
            jSONObject.put("BGNNH56", Build.MANUFACTURER);
            jSONObject.put("BGHNH99", Build.DEVICE);
            jSONObject.put("JKL54G", Build.VERSION.RELEASE);
            jSONObject.put("CVB23E", "1.0.3");
            jSONObject.put("BARNI", PrefsStore.create(context).loadInt("todayOpen"));
            jSONObject.put("WANKIA", PrefsStore.create(context).loadInt("totalOpen"));
            jSONObject.put("23ERF3", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            jSONObject.put("123WSEDF", AppStateHelper.collectDeviceInfo(context));
            // Sent both inside the encrypted payload and as a plain parameter.
            int random = AppStateHelper.randomInt();
            jSONObject.put("RANDOM", random);
            // The payload is encrypted and hex-encoded. The user id is also passed unencrypted.
            Call<ApiResponse> request = ApiClient.getRetrofit().create(ApiService.class).submitTimedOffer(PrefsStore.create(context).loadString("USER_ID"), String.valueOf(random), CryptoHelper.toHex(this.crypto.encrypt(jSONObject.toString())));
            Callback<ApiResponse> timerStartCallback = new TimerStartCallback(this);
            request.enqueue(timerStartCallback);
        } catch (Exception e) {
            // Exceptions are only logged. No request is sent, and timer stays null.
            e.printStackTrace();
        }
    }
}
