/*
 * Runs the launch screen. It stops on devices that are both in developer mode and rooted, updates
 * the daily and total open counters, and records whether the launch came from a notification.
 * Once, guarded by a flag, it reads the install referrer. It then starts one encrypted home-data
 * request through the inner request class, whose reply fills shared prefs and, after 3.5 seconds,
 * leads either to an app-open ad or straight to goToNextScreen. While an ad is involved, the
 * receiver registered in onStart ends the splash instead, and shared prefs carry every value
 * passed between these steps.
 */
package app.elriro.earnreward.paybites.Activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBindings;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Api.ApiClient;
import app.elriro.earnreward.paybites.Api.ApiInterface;
import app.elriro.earnreward.paybites.Api.ApiMainResponse;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Utils.PB_AppController;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_EncryptionCipher;
import app.elriro.earnreward.paybites.Utils.PB_LoadAds;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;

import com.airbnb.lottie.LottieAnimationView;
import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerClient.InstallReferrerResponse;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PB_SplashActivity extends AppCompatActivity {

    /**
     * Created in onStart and set back to null each time it is unregistered. The null check before
     * every unregister keeps it from being unregistered twice, which would throw
     * IllegalArgumentException.
     */
    public BroadcastReceiver receiver = null;
    public static final int INITIAL_STATE = 0;
    /**
     * Kept as a field so the listener callback can read the details and onStop can close the
     * connection.
     */
    public InstallReferrerClient referrerClient;
    /**
     * Raw referrer query string, filled in by the referrer callback; it starts empty.
     */
    public String referrer = "";

    public IntentFilter filter;

    /**
     * Leaves the splash. The ad receiver is dropped first, so no later broadcast re-enters here.
     * It opens the main screen when the user is logged in or has skipped login, and the login
     * screen otherwise. Exceptions are only printed, so a failure leaves the splash showing.
     */
    public final void goToNextScreen() {
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }

            Gson gson = new Gson();
            gson.fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);

            if (PB_SharedPrefs.getInstance().getBoolean("isLogin") || PB_SharedPrefs.getInstance().getBoolean("isSkippedLogin")) {
                // NEW_TASK with CLEAR_TASK empties the task, so the splash is gone and back from
                // the next screen cannot return to it.
                startActivity(new Intent(PB_SplashActivity.this, PB_MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            } else {
                startActivity(new Intent(PB_SplashActivity.this, PB_LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
        super.onBackPressed();
        // System.exit ends the whole process, not only this activity, so the receiver is released
        // just before.
        System.exit(0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);

        super.onCreate(savedInstanceState);

        // Inflated by hand with no parent, then checked for its Lottie view before being set as
        // content.
        View view = getLayoutInflater().inflate(R.layout.activity_pb_splash, null, false);
        // The splash layout must contain its Lottie animation view
        if ((LottieAnimationView) ViewBindings.findChildViewById(view, R.id.splashLottie) == null) {
            String resourceName = view.getResources().getResourceName(R.id.splashLottie);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((RelativeLayout) view);

        // Blocks only when both checks are true. finishAffinity closes this activity and those
        // below it in the task, and the rest of onCreate is skipped.
        if (CommonUtilities.isDeveloperModeEnabled(this) && CommonRootChecker.isDeviceRooted()) {
            Toast.makeText(PB_SplashActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
            finishAffinity();
        } else {

            // An empty or older stored date starts a new day. For example, with the stored date
            // equal to today and todayOpen at 3, todayOpen becomes 4 and totalOpen is unchanged.
            // On a new date, todayOpen resets to 1 and totalOpen gains one, so totalOpen counts
            // launch days rather than launches.
            if (PB_SharedPrefs.getInstance().getString("appOpenDate").length() != 0 && PB_SharedPrefs.getInstance().getString("appOpenDate").equals(PB_Common.getCurrentDate())) {
                // putInt takes the value first and the key second.
                PB_SharedPrefs.getInstance().putInt(PB_SharedPrefs.getInstance().getInt("todayOpen") + 1, "todayOpen");
            } else {
                PB_SharedPrefs.getInstance().putString("appOpenDate", PB_Common.getCurrentDate());
                PB_SharedPrefs.getInstance().putInt(1, "todayOpen");
                PB_SharedPrefs.getInstance().putInt(PB_SharedPrefs.getInstance().getInt("totalOpen") + 1, "totalOpen");
            }


            try {
                Bundle bundle = getIntent().getExtras();
                // A launch counts as coming from a notification only when the extra "bundle" holds
                // non-blank text. Its raw text is stored for later screens, and any failure
                // reading extras falls back to false.
                if (bundle != null && bundle.containsKey("bundle") && bundle.getString("bundle").trim().length() > 0) {
                    PB_SharedPrefs.getInstance().putBoolean("isFromNotification", true);
                    PB_SharedPrefs.getInstance().putString("notificationData", getIntent().getExtras().getString("bundle"));
                } else {
                    PB_SharedPrefs.getInstance().putBoolean("isFromNotification", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                PB_SharedPrefs.getInstance().putBoolean("isFromNotification", false);
            }


            if (!android.support.v4.media.StoredPrefs.getBoolean("isReferralChecked")) {
                // The flag is set before the connection starts, so the referrer is asked for at
                // most once even if this launch never gets a reply.
                PB_SharedPrefs.getInstance().putBoolean("isReferralChecked", true);
                referrerClient = InstallReferrerClient.newBuilder(this).build();
                referrerClient.startConnection(new InstallReferrerStateListener() {
                    @Override
                    public void onInstallReferrerSetupFinished(int responseCode) {
                        switch (responseCode) {
                            case InstallReferrerResponse.OK:
                                try {
                                    ReferrerDetails response = referrerClient.getInstallReferrer();
                                    if (response != null) {
                                        referrer = response.getInstallReferrer();
                                        if (referrer != null) {
                                            // Splits a query such as
                                            // "utm_source=app_referral&utm_content=abc" into
                                            // pairs, storing "abc" as ReferData. Only the first
                                            // '=' splits a pair, so "a=b=c" gives key "a" and
                                            // value "b=c".
                                            String[] params = referrer.split("&");

                                            Map<String, String> referMap = new LinkedHashMap<>();
                                            for (String temp : params) {
                                                // A pair without '=' gives -1, and substring(0, -1)
                                                // throws. An absent utm_source makes get return null
                                                // and equals throw. Both end in the catch with no
                                                // ReferData stored.
                                                int position = temp.indexOf("=");
                                                String key = temp.substring(0, position);
                                                String val = temp.substring(position + 1);
                                                referMap.put(key, val);
                                            }

                                            if (referMap.get("utm_source").equals("app_referral")) {
                                                PB_SharedPrefs.getInstance().putString("ReferData", referMap.get("utm_content"));
                                            }

                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Closed once the details are read, whether or not parsing
                                // succeeded.
                                referrerClient.endConnection();
                                // On the first counted day, the home-data request waits for this
                                // callback. On other days it is sent at the end of onCreate, so
                                // the two places never both send it in one launch.
                                if (PB_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                                    new PR_HomeData_Async(PB_SplashActivity.this);
                                }
                                break;
                            // An unsupported or unreachable referrer service still lets the
                            // first-day request go out, only without referral data.
                            case InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                                if (PB_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                                    new PR_HomeData_Async(PB_SplashActivity.this);
                                }
                                break;
                            case InstallReferrerResponse.SERVICE_UNAVAILABLE:
                                if (PB_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                                    new PR_HomeData_Async(PB_SplashActivity.this);
                                }
                                break;
                        }
                    }

                    @Override
                    public void onInstallReferrerServiceDisconnected() {
                    }
                });
            } else {
                // The referrer was already handled. On the first counted day the request goes out
                // here, because the check at the end of onCreate skips that day.
                if (PB_SharedPrefs.getInstance().getInt("totalOpen") == 1) {
                    new PR_HomeData_Async(PB_SplashActivity.this);
                }
            }

            // getAdvertisingIdInfo blocks and must not run on the main thread, so it runs in
            // doInBackground and the result is saved in onPostExecute.
            @SuppressLint("StaticFieldLeak") AsyncTask AdIdAsync = new AsyncTask() {
                @Override
                protected Object doInBackground(Object[] objects) {
                    AdvertisingIdClient.Info idInfo = null;
                    try {
                        idInfo = AdvertisingIdClient.getAdvertisingIdInfo(getApplicationContext());
                    } catch (GooglePlayServicesNotAvailableException e) {
                        e.printStackTrace();
                    } catch (GooglePlayServicesRepairableException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // If the lookup failed, idInfo stays null and getId throws
                    // NullPointerException, caught here. Null is then returned and stored as AdID.
                    String advertId = null;
                    try {
                        advertId = idInfo.getId();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }

                    return advertId;
                }

                @Override
                protected void onPostExecute(Object o) {
                    String advertId = (String) o;
                    // Runs on the main thread only after onCreate returns, so a request started at
                    // the end of this onCreate reads the AdID stored by an earlier launch.
                    PB_SharedPrefs.getInstance().putString("AdID", advertId);
                }
            };
            AdIdAsync.execute();

            FirebaseMessaging.getInstance().getToken()
                    .addOnCompleteListener(new OnCompleteListener<String>() {
                        @Override
                        public void onComplete(@NonNull Task<String> task) {
                            // A failed token task leaves the stored FCMregId as it was. As with
                            // the ad id, the new token lands after onCreate has returned.
                            if (!task.isSuccessful()) {
                                return;
                            }
                            // Get new FCM registration token
                            String token = task.getResult();
                            PB_SharedPrefs.getInstance().putString("FCMregId", token);
                        }
                    });


            // Covers every day but the first counted one, which the referrer branches above
            // handle.
            if (PB_SharedPrefs.getInstance().getInt("totalOpen") != 1) {
                new PR_HomeData_Async(PB_SplashActivity.this);
            }


        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Re-created on every onStart, since onStop unregisters and nulls it.
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {


                // A dismissed ad always moves on. The other registered action, a loaded ad, moves
                // on only while the receiver is still set, so a broadcast arriving after
                // goToNextScreen cleared it does nothing.
                if (intent.getAction().equals("APP_OPEN_ADD_DISMISSED")) {
                    goToNextScreen();
                } else {
                    try {
                        if (receiver != null) {
                            goToNextScreen();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        filter = new IntentFilter();
        filter.addAction("APP_OPEN_ADD_LOADED");
        filter.addAction("APP_OPEN_ADD_DISMISSED");

        // From API 26 up, registration goes through the ReceiverRegistration helper; older
        // versions use plain registerReceiver.
        if (Build.VERSION.SDK_INT >= 26) {
            androidx.core.graphics.ReceiverRegistration.registerAppOpenAdReceiver(PB_SplashActivity.this,
                    receiver,
                    filter
            );
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();

        // Releasing here pairs with registration in onStart. The referrer connection is also
        // closed if the activity stops before its callback finished.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
                receiver = null;
            }

            if (referrerClient != null) {
                referrerClient.endConnection();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Despite its name, this is a plain class whose constructor builds, encrypts and enqueues the
     * home-data call; creating an instance is the whole request.
     */
    public class PR_HomeData_Async {

        public final Activity activity;
        public final PB_EncryptionCipher cipher;
        public Handler handler;

        public PR_HomeData_Async(Activity current) {
            activity = current;
            cipher = new PB_EncryptionCipher();
            try {
                JSONObject object = new JSONObject();
                // The JSON keys are used as they stand. The payload holds the stored token, ad id,
                // app version, open counters, device model, OS release, install source and
                // ANDROID_ID.
                object.put("JGW3DQ", PB_SharedPrefs.getInstance().getString("FCMregId"));
                object.put("T6NCHT", PB_SharedPrefs.getInstance().getString("AdID"));
                object.put("IVXOVK", Build.MODEL);
                object.put("YEH0AC", Build.VERSION.RELEASE);
                object.put("IENT54", PB_SharedPrefs.getInstance().getString("AppVersion"));
                object.put("BOHJDT", PB_SharedPrefs.getInstance().getInt("totalOpen"));
                object.put("YFHC9G", PB_SharedPrefs.getInstance().getInt("todayOpen"));
                object.put("GO8PLO", PB_Common.isInstalledFromPlayStore(activity));
                object.put("RT1FDM", Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID));

                // User id and token join the payload only for logged-in users.
                if (PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                    object.put("4CTPWZ", PB_SharedPrefs.getInstance().getString("userId"));
                    object.put("FDGVEG", PB_SharedPrefs.getInstance().getString("userToken"));
                }

                // The same random number goes inside the encrypted payload and, as plain text, as
                // a separate call argument.
                int randomNum = PB_Common.generateRandomNumber();

                object.put("RANDOM", randomNum);

                byte[] encryptedBytes = cipher.encrypt(object.toString());
                String hexString = PB_EncryptionCipher.bytesToHex(encryptedBytes);


                ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
                // The body is the JSON, encrypted and hex encoded, and the stored user token is
                // passed alongside it.
                apiInterface.getHomeData(PB_SharedPrefs.getInstance().getString("userToken"), String.valueOf(randomNum), PB_EncryptionCipher.bytesToHex(cipher.encrypt(object.toString()))).enqueue(new Callback<ApiMainResponse>() {
                    @Override
                    public void onResponse(Call<ApiMainResponse> call, Response<ApiMainResponse> response) {
                        ApiMainResponse finalResponse = response.body();

                        String decryptedData = null;
                        try {
                            // The reply carries its data in an encrypted field that is decrypted
                            // with the same cipher instance and then parsed into the model.
                            decryptedData = new String(cipher.decrypt(finalResponse.getEncrypt()));

                            Gson gson = new Gson();
                            PB_HomeDataResponseModel tempObj = gson.fromJson(decryptedData, PB_HomeDataResponseModel.class);

                            tempObj.getAdFailUrl();
                            // A non-empty token in the reply replaces the stored userToken for
                            // later calls.
                            if (!PB_Common.isEmpty(tempObj.getUserToken())) {
                                PB_SharedPrefs.getInstance().putString("userToken", tempObj.getUserToken());
                            }

                            // "5" logs out, "1" stores data and schedules navigation, and "0"
                            // shows the server message. Any other status leaves the splash as it
                            // is.
                            if (tempObj.getStatus().equals("5")) {
                                PB_Common.logout(activity);
                            } else if (tempObj.getStatus().equals("1")) {

                                // Saved back as JSON under HomeData, the key that goToNextScreen
                                // parses.
                                PB_SharedPrefs.getInstance().putString("HomeData", new Gson().toJson(tempObj));

                                if (!PB_Common.isEmpty(tempObj.getEarningPoint())) {
                                    PB_SharedPrefs.getInstance().putString("EarnedPoints", tempObj.getEarningPoint());
                                }

                                try {

                                    // matches with the pattern "1" needs the whole value to be
                                    // exactly "1", so "1" enables the offer wall and "11" does
                                    // not. The two checks below work the same way.
                                    if (!PB_Common.isEmpty(tempObj.getIsShowAlvaRel()) && tempObj.getIsShowAlvaRel().matches("1")) {
                                        ((PB_AppController) activity.getApplication()).initOfferWall();
                                    }

                                    if (!PB_Common.isEmpty(tempObj.getIsShowMelrafen()) && tempObj.getIsShowMelrafen().matches("1")) {
                                        ((PB_AppController) activity.getApplication()).initMelrafen();
                                    }

                                    if (!PB_Common.isEmpty(tempObj.getIsShowPlaytimeSDK()) && tempObj.getIsShowPlaytimeSDK().matches("1")) {
                                        ((PB_AppController) activity.getApplication()).reinitValmeNex();
                                    }

                                    PB_SharedPrefs.getInstance().putString("fakeEarningPoint", tempObj.getFakeEarningPoint());

                                    handler = new Handler();

                                    // An open ad is tried only for logged-in users who did not
                                    // come from a notification, and only when checkIsAdShow allows
                                    // it. Every other case goes straight to the next screen.
                                    if (!PB_SharedPrefs.getInstance().getBoolean("isFromNotification") && PB_SharedPrefs.getInstance().getBoolean("isLogin")) {
                                        // The splash stays for 3500 ms before either branch acts.
                                        // When an ad is loaded, the broadcast receiver finishes
                                        // the navigation.
                                        handler.postDelayed(() -> {
                                            if (PB_LoadAds.checkIsAdShow()) {
                                                new PB_LoadAds(PB_SplashActivity.this).loadOpenAd();
                                            } else {
                                                goToNextScreen();
                                            }
                                        }, 3500L);
                                    } else {
                                        handler.postDelayed(() -> {
                                            goToNextScreen();
                                        }, 3500L);
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            } else if (tempObj.getStatus().equals("0")) {
                                // The dialog shows the server's own message, and the splash does
                                // not move on by itself.
                                PB_Common.showAlertDialog(activity, activity.getString(R.string.dialog_title), tempObj.getMessage(), true);
                            }
                        } catch (Exception e) {
                            // An error status (no body) or a reply that can't be read ends as a
                            // failed call does, so the splash does not wait forever.
                            e.printStackTrace();
                            PB_Common.showAlertDialog(activity, activity.getString(R.string.dialog_title), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", true);
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiMainResponse> call, Throwable t) {
                        t.printStackTrace();
                        // A cancelled call gets no dialog; any other failure shows the timeout
                        // message.
                        if (!call.isCanceled())
                            PB_Common.showAlertDialog(activity, activity.getString(R.string.dialog_title), "Oops! This service is taking too much time to respond. please check your internet connection & try again.", true);
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
