/*
 * Shows a full-screen terms screen with a white navigation bar and reads the four ids from the
 * intent. It opens preferences named by the app id. It attaches TermsActionListener to the enter
 * button, the policy text, the back button and the terms text, with action codes 0, 1, 2 and 3.
 */
package io.melrafen;

import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.transition.NavigationBarContrast;

import io.melrafen.utils.CrashReporter;

/**
 * Terms screen opened by melrafen until terms are accepted. It keeps the ids it was started with.
 */
public class TermAndConditionsActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    public TextView termsText,policyText ;
    /**
     * These fields are public, like prefs and the views, so code given only this activity, such as
     * each TermsActionListener, can read them.
     */
    public String userId, gaId, accountId, appId;

    public SharedPreferences prefs;
    public ImageView backBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_term_and_conditions);

        new CrashReporter(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Only Q and later get the contrast call; the white bar colour below is set on every
        // version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            NavigationBarContrast.disable(getWindow());
        }

        getWindow().setNavigationBarColor(getResources().getColor(R.color.white));

        policyText = findViewById(R.id.policy_text);
        termsText = findViewById(R.id.terms_Text);
        backBtn = findViewById(R.id.back_button);

        appId = getIntent().getStringExtra("appId");
        userId = getIntent().getStringExtra("userId");
        gaId = getIntent().getStringExtra("gaId");
        accountId = getIntent().getStringExtra("accountId");
        // The preferences file takes its name from the appId extra, so each app id keeps its own
        // stored values.
        prefs = getSharedPreferences(appId,MODE_PRIVATE);

         LinearLayout enterBtn = findViewById(R.id.main_scr_btn);

        enterBtn.setOnClickListener(new TermsActionListener(this,0));

        termsText.setOnClickListener(new TermsActionListener(this,3));
        backBtn.setOnClickListener(new TermsActionListener(this,2));
        policyText.setOnClickListener(new TermsActionListener(this,1));
    }


}
