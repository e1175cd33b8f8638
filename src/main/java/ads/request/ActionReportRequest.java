/*
 * Builds and sends a report that an offer's action happened for a given package. The constructor
 * does all the work: it gathers stored identifiers from PrefsStore, build and OS fields, the open
 * counters, the secure Android ID and collected device info into a JSON object. It then encrypts
 * and hex-encodes that object and enqueues the call. ActionReportCallback keeps this instance so
 * it can decrypt the reply with the same crypto field, so creating the object is the whole
 * request.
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

import com.valmenex.models.ApiResponse;

import org.json.JSONObject;

import retrofit2.Call;

public class ActionReportRequest {
    /**
     * Set before the try so ActionReportCallback can always read it when decrypting the reply.
     */
    public final CryptoHelper crypto;

    public ActionReportRequest(Context context, String packageName, int conversionId) {
        this.crypto = new CryptoHelper();
        try {
            JSONObject json = new JSONObject();
            json.put("GBHNJF", packageName);
            json.put("ASDFWQ", PrefsStore.create(context).loadString("APP_ID"));
            json.put("ASDERF", PrefsStore.create(context).loadString("UUID"));
            json.put("NJMKLI", PrefsStore.create(context).loadString("GAID"));
            json.put("THYJUJ", PrefsStore.create(context).loadString("USER_ID"));
            json.put("QWERTFS", conversionId);
            json.put("BGHNH56", Build.MODEL);
            json.put("OLPUIT", Build.BRAND);
            json.put("BFEGRTS", Build.MANUFACTURER);
            json.put("1234DF", Build.DEVICE);
            json.put("NHFBDS", Build.VERSION.RELEASE);
            json.put("VCSDAA", "1.0.3");
            json.put("VFBGNAS", PrefsStore.create(context).loadInt("todayOpen"));
            json.put("VARANI", PrefsStore.create(context).loadInt("totalOpen"));
            json.put("LOPUTF", Settings.Secure.getString(context.getContentResolver(), "android_id"));
            json.put("PLOTIRU", AppStateHelper.collectDeviceInfo(context));
            // The same random value goes inside the encrypted payload and also as a plain request
            // parameter next to the user ID.
            int random = AppStateHelper.randomInt();
            json.put("RANDOM", random);
            Call<ApiResponse> request = ApiClient.getRetrofit().create(ApiService.class).submitActionReport(PrefsStore.create(context).loadString("USER_ID"), String.valueOf(random), CryptoHelper.toHex(this.crypto.encrypt(json.toString())));
            request.enqueue(new ActionReportCallback(this));
        } catch (Exception e) {
            // If building or encrypting the payload throws, the trace is printed and no call is
            // enqueued.
            e.printStackTrace();
        }
    }
}
