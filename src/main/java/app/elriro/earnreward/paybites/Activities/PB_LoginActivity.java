package app.elriro.earnreward.paybites.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import app.elriro.earnreward.paybites.Adapters.PB_ViewPagerAdapter;
import app.elriro.earnreward.paybites.Models.PB_HomeDataResponseModel;
import app.elriro.earnreward.paybites.Models.PB_LoginRequestModel;
import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.Utils.PB_SharedPrefs;
import app.elriro.earnreward.paybites.databinding.ActivityPbLoginBinding;

import com.alpha.common.utility.CommonRootChecker;
import com.alpha.common.utility.CommonUtilities;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.gson.Gson;

import java.util.Timer;

/**
 * Login screen. It shows a timed slider from cached HomeData and a consent dialog, then trades a
 * Google ID token for a Firebase credential. FirebaseSignInCompleteListener takes the result from there.
 */
public class PB_LoginActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE;
    public ActivityPbLoginBinding binding;
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    public PB_LoginRequestModel loginRequest;
    public Dialog dialog;
    public TextView[] dots;
    public PB_HomeDataResponseModel homeData;
    public int currentPage;
    public Timer swipeTimer;

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * activity is started. It is launched only from the consent dialog in LoginConsentClickListener.
     */
    public final ActivityResultLauncher<Intent> signInLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // reads the Google sign-in result out of the returned intent
                Intent data = result.getData();
                GoogleSignInResult signInResult;
                // A missing result intent becomes an internal-error status, so it takes the same
                // failure path as a failed sign-in.
                if (data == null) {
                    signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
                } else {
                    Status status = data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount account = data.getParcelableExtra("googleSignInAccount");
                    if (account == null) {
                        // With no account, the returned status is kept if present; otherwise it
                        // falls back to an internal error.
                        signInResult = new GoogleSignInResult(null, status != null ? status : Status.RESULT_INTERNAL_ERROR);
                    } else {
                        signInResult = new GoogleSignInResult(account, Status.RESULT_SUCCESS);
                    }
                }
                Status signInStatus = signInResult.getStatus();
                GoogleSignInAccount signedInAccount;
                Task<GoogleSignInAccount> task;
                if (signInStatus.isSuccess() && (signedInAccount = signInResult.getSignInAccount()) != null) {
                    task = Tasks.forResult(signedInAccount);
                } else {
                    // Failures are wrapped as an ApiException task, so getResult below throws and
                    // the catch block handles them.
                    task = Tasks.forException(ApiExceptionUtil.fromStatus(signInStatus));
                }
                try {
                    GoogleSignInAccount googleSignInAccount = task.getResult(ApiException.class);
                    final String googleIdToken = googleSignInAccount.getIdToken();
                    AuthCredential credential = GoogleAuthProvider.getCredential(googleIdToken, null);
                    // FirebaseSignInCompleteListener dismisses the loading dialog on both success and
                    // failure.
                    firebaseAuth.signInWithCredential(credential)
                            .addOnCompleteListener(PB_LoginActivity.this, new FirebaseSignInCompleteListener(PB_LoginActivity.this));
                    PB_Common.showLoadingDialog(PB_LoginActivity.this);
                } catch (Exception e) {
                    // On a rooted device with developer mode on, the whole task closes. Otherwise
                    // both dialogs close and both Firebase and Google are signed out, so a retry
                    // starts with no session. dialog is always set here, because the launcher runs
                    // only after LoginConsentClickListener creates it.
                    if (CommonUtilities.isDeveloperModeEnabled(PB_LoginActivity.this) && CommonRootChecker.isDeviceRooted()) {
                        Toast.makeText(PB_LoginActivity.this, "Turn off your Developer Mode", Toast.LENGTH_SHORT).show();
                        finishAffinity();
                    } else {
                        PB_Common.dismissLoadingDialog();
                        dialog.dismiss();
                        e.printStackTrace();
                        FirebaseAuth.getInstance().signOut();
                        googleSignInClient.signOut();
                    }
                }
            });

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Rebuilds every dot on each call. selectedInd must lie in 0..size-1 of the login slider list.
     */
    public final void updateDots(int selectedInd) {
        // updates sliders dot according to current page
        dots = new TextView[homeData.getLoginSlider().size()];
        binding.dotsLayout.removeAllViews();
        int cmt = 0;
        while (cmt < dots.length) {
            dots[cmt] = new TextView(this);
            dots[cmt].setText(Html.fromHtml("&#8226"));
            dots[cmt].setTextSize(35);
            dots[cmt].setTextColor(getResources().getColor(R.color.dotsDefaultColor, getApplicationContext().getTheme()));
            binding.dotsLayout.addView(dots[cmt]);
            cmt++;
        }
        // Only the selected dot turns white; all the others keep the default colour.
        dots[selectedInd].setTextColor(getResources().getColor(R.color.white, getApplicationContext().getTheme()));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, the process exits unless isLogin or isSkippedLogin is
        // set.
        if (!PB_SharedPrefs.getInstance().preferences.getBoolean("isLogin", false) && !PB_SharedPrefs.getInstance().preferences.getBoolean("isSkippedLogin", false)) {
            System.exit(0);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPbLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        loginRequest = new PB_LoginRequestModel();
        // The slider, dots and page colours all read homeData, so the cached HomeData JSON must
        // hold a login slider list.
        homeData = new Gson().fromJson(PB_SharedPrefs.getInstance().getString("HomeData"), PB_HomeDataResponseModel.class);
        // added login slider
        PB_ViewPagerAdapter adapter = new PB_ViewPagerAdapter();
        adapter.context = this;
        adapter.items = homeData.getLoginSlider();
        binding.viewPager.setAdapter(adapter);
        // bottom slider dots
        int currentSlide = 0;
        updateDots(currentSlide);
        Handler handler = new Handler();
        final LoginSliderPageRunnable Update = new LoginSliderPageRunnable(this);

        swipeTimer = new Timer();
        // The first advance comes after 500 ms, then one every 3000 ms, until onDestroy cancels
        // the timer. The Handler is created on the main thread in onCreate, so page changes run
        // there.
        swipeTimer.schedule(new LoginSliderTimerTask(handler, Update), 500, 3000);
        // if slider is swipped then according to page change change the dot position
        binding.viewPager.setOnPageChangeListener(new LoginSliderPageChangeListener(this));

        // log in with gmail
        binding.loginButton.setOnClickListener(new LoginConsentClickListener(this));
        // on skip button open the main screen
        binding.skipButton.setOnClickListener(new SkipLoginClickListener(this));

        binding.referCodeInput.addTextChangedListener(new ReferCodeTextWatcher(this));
        // Filling in the stored referral code fires ReferCodeTextWatcher, which sets the
        // letter spacing.
        if (PB_SharedPrefs.getInstance().getString("ReferData").length() > 0) {
            try {
                binding.referCodeInput.setText(PB_SharedPrefs.getInstance().getString("ReferData"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        firebaseAuth = FirebaseAuth.getInstance();
        // Signing out on every create means each login starts without an earlier Firebase session.
        firebaseAuth.signOut();
        // The ID token is requested because the sign-in result needs it to build the Firebase
        // credential.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        swipeTimer.cancel();
    }

}
