/*
 * Sends an offer-wall event for a package and task offer from PlaytimeOfferWallActivity. The
 * constructor collects stored IDs, device build and OS fields, the open counters, the secure
 * Android ID and collected device info into JSON. It then encrypts and hex-encodes the JSON and
 * enqueues the call. OfferWallResponseCallback keeps this instance to decrypt the reply with the
 * same crypto field and to reach the activity through context.
 */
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

public class OfferWallRequest {
    public final CryptoHelper crypto;
    /**
     * Holds the activity itself, so the callback can cast it back and reload its web view.
     */
    public final Context context;

    public OfferWallRequest(PlaytimeOfferWallActivity playtimeOfferWallActivity, String packageId, int taskOfferId) {
        this.context = playtimeOfferWallActivity;
        this.crypto = new CryptoHelper();
        try {
            JSONObject json = new JSONObject();
            json.put("MNGREED", PrefsStore.create(playtimeOfferWallActivity).loadString("APP_ID"));
            json.put("ASDFWER", PrefsStore.create(playtimeOfferWallActivity).loadString("UUID"));
            json.put("CDSXFBG", PrefsStore.create(playtimeOfferWallActivity).loadString("GAID"));
            json.put("ASWAED", PrefsStore.create(playtimeOfferWallActivity).loadString("USER_ID"));
            json.put("CDSVFDS", packageId);
            json.put("YUJU89Y", taskOfferId);
            json.put("12WSED", Build.MODEL);
            json.put("56HTFGF", Build.BRAND);
            json.put("ASQWEDRF", Build.MANUFACTURER);
            json.put("VBFGHJY", Build.DEVICE);
            json.put("MKLIUYT", Build.VERSION.RELEASE);
            json.put("CVDFGHR", "1.0.3");
            json.put("ZXCVSD", PrefsStore.create(playtimeOfferWallActivity).loadInt("todayOpen"));
            json.put("ZXASDF", PrefsStore.create(playtimeOfferWallActivity).loadInt("totalOpen"));
            json.put("BGNHJM", Settings.Secure.getString(playtimeOfferWallActivity.getContentResolver(), "android_id"));
            json.put("AZQWUIO", AppStateHelper.collectDeviceInfo(playtimeOfferWallActivity));
            // Sent twice: once inside the encrypted JSON and once as a plain parameter with the
            // user ID.
            int random = AppStateHelper.randomInt();
            json.put("RANDOM", random);
            // The JSON string is encrypted and then hex-encoded before it is passed as a
            // parameter.
            Call<ApiResponse> request = ApiClient.getRetrofit().create(ApiService.class).submitOfferWallEvent(PrefsStore.create(playtimeOfferWallActivity).loadString("USER_ID"), String.valueOf(random), CryptoHelper.toHex(this.crypto.encrypt(json.toString())));
            request.enqueue(new OfferWallResponseCallback(this));
        } catch (Exception e) {
            // If any step throws, the trace is printed and no call is sent.
            e.printStackTrace();
        }
    }
}
