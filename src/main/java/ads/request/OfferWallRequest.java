package ads.request;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import api.ApiClient;
import api.ApiService;

import app.storage.AppStateHelper;
import app.storage.CryptoHelper;
import app.storage.PrefsStore;

import com.valmenex.activity.PlaytimeOfferWallActivity;
import com.valmenex.models.ApiResponse;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Builds and sends an offer-wall event as soon as it is constructed. The call runs asynchronously,
 * and its reply goes to OfferWallResponseCallback.
 */
public class OfferWallRequest {
    public final CryptoHelper crypto;
    public final Context context;

    public OfferWallRequest(PlaytimeOfferWallActivity playtimeOfferWallActivity, String str, int i) {
        Context context = playtimeOfferWallActivity;
        // Kept so the callback can reload this activity's WebView on success.
        this.context = context;
        this.crypto = new CryptoHelper();
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("MNGREED", PrefsStore.create(playtimeOfferWallActivity).loadString("APP_ID"));
            jSONObject.put("ASDFWER", PrefsStore.create(playtimeOfferWallActivity).loadString("UUID"));
            jSONObject.put("CDSXFBG", PrefsStore.create(playtimeOfferWallActivity).loadString("GAID"));
            jSONObject.put("ASWAED", PrefsStore.create(playtimeOfferWallActivity).loadString("USER_ID"));
            jSONObject.put("CDSVFDS", str);
            jSONObject.put("YUJU89Y", i);
            jSONObject.put("12WSED", Build.MODEL);
            jSONObject.put("56HTFGF", Build.BRAND);
            jSONObject.put("ASQWEDRF", Build.MANUFACTURER);
            jSONObject.put("VBFGHJY", Build.DEVICE);
            jSONObject.put("MKLIUYT", Build.VERSION.RELEASE);
            jSONObject.put("CVDFGHR", "1.0.3");
            jSONObject.put("ZXCVSD", PrefsStore.create(playtimeOfferWallActivity).loadInt("todayOpen"));
            jSONObject.put("ZXASDF", PrefsStore.create(playtimeOfferWallActivity).loadInt("totalOpen"));
            jSONObject.put("BGNHJM", Settings.Secure.getString(playtimeOfferWallActivity.getContentResolver(), "android_id"));
            jSONObject.put("AZQWUIO", AppStateHelper.collectDeviceInfo(playtimeOfferWallActivity));
            // The same random value goes into the encrypted payload and, unencrypted, as a call
            // parameter.
            int random = AppStateHelper.randomInt();
            jSONObject.put("RANDOM", random);
            // The payload is encrypted, then hex-encoded. The user id is also passed as a plain
            // parameter.
            Call<ApiResponse> request = ApiClient.getRetrofit().create(ApiService.class).submitOfferWallEvent(PrefsStore.create(playtimeOfferWallActivity).loadString("USER_ID"), String.valueOf(random), CryptoHelper.toHex(this.crypto.encrypt(jSONObject.toString())));
            Callback<ApiResponse> offerWallResponseCallback = new OfferWallResponseCallback(this);
            request.enqueue(offerWallResponseCallback);
        } catch (Exception e) {
            // Any exception while building the payload or enqueuing is only logged, and no request
            // is sent.
            e.printStackTrace();
        }
    }
}
