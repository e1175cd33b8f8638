/*
 * Shows one task's details from the intent extras, then runs a WebView that follows the task's
 * tracking link through its navigations before handing the final link to another app. onCreate
 * fills the header, builds the event list from the events JSON, and wires the back, help, expand
 * and start controls. loadTrackingUrl shows the loading dialog, installs a fresh MyBrowser and
 * loads the click URL. MyBrowser then counts intercepted navigations in redirectCount, records
 * lastLink and sets flags for store and other-scheme links, all fields shared with the activity.
 * openExternalBrowser ends the chain, and onResume resets every flag so the next start counts from
 * -1 again.
 */
package io.melrafen;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;

import app.elriro.earnreward.paybites.Utils.TaskActionClickListener;
import io.melrafen.adapters.EventListAdapter;
import io.melrafen.model.Events;
import io.melrafen.utils.CrashReporter;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public class TaskDetailsActivity extends AppCompatActivity {
    public TextView rewardTextView,expandableTextView,faqText;
    public TextView appName;
    public RecyclerView eventListView;
    public ShapeableImageView appLogoImageView;
    public AppCompatImageView rewardImageView, expandImageView;
    public LinearLayout taskStartBtn, expandHeader;
    /**
     * Counts navigations caught by MyBrowser, with -1 meaning none yet: after the first caught URL
     * it reads 0, and after three it reads 2.
     */
    public int redirectCount = -1;
    /**
     * Last URL caught by shouldOverrideUrlLoading. onPageFinished compares it with the finished
     * URL, and the 10-second fallback opens it.
     */
    public String lastLink = "";
    /**
     * Set once a Play Store link has been handed off; it blocks both finish-time hand-offs and the
     * fallback.
     */
    public boolean storeLinkOpened = false;
    /**
     * Compared with redirectCount in onPageFinished; every assignment here sets it to -1.
     */
    public int redirectThreshold = -1;
    /**
     * Set when a caught link has a scheme other than http or https and is not a store link. It
     * blocks only the lastLink check in onPageFinished.
     */
    public boolean otherSchemeOpened = false;
    public boolean pageLoading = false;
    /**
     * Runs onPageFinished's 10-second fallbacks; onDestroy drops those still pending.
     */
    public final Handler handler = new Handler();
    public WebView webView;
    public Dialog loadingScreen;
    public static final int DEFAULT_INDEX = 0;

    public AppCompatImageButton backButton;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_details);

        new CrashReporter(this);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);



        // One spinner drawable serves as the placeholder for both Glide loads below.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(this);
        circularProgressDrawable.setCenterRadius(30f);
        circularProgressDrawable.setStrokeWidth(5f);
        circularProgressDrawable.start();

        String eventList = getIntent().getStringExtra("events");
        String rewardUrl = getIntent().getStringExtra("coinsUrl");
        String applicationLogoLink = getIntent().getStringExtra("applicationLogoLink");
        String applicationName = getIntent().getStringExtra("applicationName");
        String taskLink = getIntent().getStringExtra("taskLink");
        // Reward and task id arrive as int extras and are turned into text; a missing one reads 0.
        String taskReward = String.valueOf(getIntent().getIntExtra("taskReward",DEFAULT_INDEX));
        // String.valueOf turns an absent string extra into the text "null", and that text is what
        // TaskActionClickListener receives.
        String gaId = String.valueOf(getIntent().getStringExtra("gaId"));
        String appId = String.valueOf(getIntent().getStringExtra("appId"));
        String accountId = String.valueOf(getIntent().getStringExtra("accountId"));
        String userId = String.valueOf(getIntent().getStringExtra("userId"));
        String taskId = String.valueOf(getIntent().getIntExtra("taskId",DEFAULT_INDEX));
        String osId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        loadingScreen = new Dialog(this);
        loadingScreen.setContentView(R.layout.custom_loading_dialog);

        // The transparent window leaves only the dialog layout visible. Because the dialog is not
        // cancelable, the back key cannot close it; openExternalBrowser dismisses it.
        Window window  = loadingScreen.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        loadingScreen.setCancelable(false);
        faqText = findViewById(R.id.faq_text);
        taskStartBtn = findViewById(R.id.start_task_button);
        webView = findViewById(R.id.task_webview);
        // loadTrackingUrl replaces this client with a fresh MyBrowser before each load.
        webView.setWebViewClient(new
                MyBrowser());
        appLogoImageView = findViewById(R.id.app_logo_imageview);
        appName = findViewById(R.id.app_name);
        rewardImageView = findViewById(R.id.coin_icon);
        rewardTextView = findViewById(R.id.point_text_view);
        eventListView = findViewById(R.id.task_event_list);
        expandHeader =findViewById(R.id.expand_header);
        expandImageView = findViewById(R.id.expand_joing_imageview);
        expandableTextView = findViewById(R.id.task_description_textview);
        backButton = findViewById(R.id.exit_task_details_button);


        // The logo and the coin icon load only when their URL extras exist; otherwise those views
        // stay as inflated.
        if (applicationLogoLink != null) {
            Glide
                    .with(this)
                    .load(applicationLogoLink)
                    .placeholder(circularProgressDrawable)
                    .into(appLogoImageView);
       }
        if (applicationName != null) {
            appName.setText(applicationName);
        }
        rewardTextView.setText(taskReward);
        if (rewardUrl != null) {
            Glide
                    .with(this)
                    .load(rewardUrl)
                    .placeholder(circularProgressDrawable)
                    .into(rewardImageView);
        }

        // The action codes match DetailsClickListener: 0 goes back, 1 opens the help page, and 2
        // below toggles the description.
        backButton.setOnClickListener(new DetailsClickListener(this, 0));
        faqText.setOnClickListener(new DetailsClickListener(this, 1));
        taskStartBtn.setOnClickListener(new
                TaskActionClickListener(this, userId, taskId, gaId, appId, accountId, osId, 1));

        // Events are parsed by hand from the JSON string built by TaskClickListener. A missing key
        // or a wrong type throws, the exception is logged, and the list gets no adapter, so no
        // events show.
        try {
            JSONArray eventListJsonArray = new JSONArray(eventList);
            ArrayList<Events> eventsArrayList = new ArrayList<>();
            int i;
            for (i = DEFAULT_INDEX; i< eventListJsonArray.length(); i++){
                JSONObject eventJsonobj = eventListJsonArray.getJSONObject(i);
                int eventTaskId = eventJsonobj.getInt("taskId");
                int eventId = eventJsonobj.getInt("eventId");
                String shortTxt = eventJsonobj.getString("shortDescription");
                String description = eventJsonobj.getString("longDescription");
                int eventStatus = eventJsonobj.getInt("eventStatus");
                int caps = eventJsonobj.getInt("caps");
                int availableCaps = eventJsonobj.getInt("availableCaps");
                String revenue = eventJsonobj.getString("revenue");
                String payout = eventJsonobj.getString("payout");
                int rewards = eventJsonobj.getInt("rewards");
                eventsArrayList.add(new Events(eventTaskId,eventId,shortTxt,description,eventStatus,caps,availableCaps,revenue,payout,rewards));
            }
            // The RecyclerView is set up only after every event has parsed, so a partly parsed
            // list is never shown.
            eventListView.setLayoutManager(new LinearLayoutManager(this));
            eventListView.setHasFixedSize(true);
            eventListView.setVerticalFadingEdgeEnabled(true);
            eventListView.setFadingEdgeLength(20);
            EventListAdapter eventListAdapter = new EventListAdapter(eventsArrayList, rewardUrl);
            eventListView.setAdapter(eventListAdapter);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The toggle is wired only when both views exist, since DetailsClickListener's default
        // branch uses them together with the description text.
        if (expandHeader != null && expandImageView != null) {
            expandHeader.setOnClickListener(new DetailsClickListener(this, 2));
        }
    }

    /**
     * Routes every navigation of the task WebView. Store links and other schemes go to another
     * app, web links load in place, and finished pages plus a 10-second timer decide when the
     * chain is done.
     */
    public class MyBrowser extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            return shouldOverrideUrlLoading(view, url);
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                redirectCount++;

                lastLink = url;
                if (url.startsWith("market://") || url.startsWith("https://play.google.com")) {

                    storeLinkOpened = true;
                    openExternalBrowser(url);
                    view.stopLoading();

                    return true;
                } else if (url.startsWith("https://") || url.startsWith("http://") || url.startsWith("market://")) {
                    view.loadUrl(url);
                    return true;

                } else {

                    // goBack moves off the caught URL. The WebView's current URL is handed off
                    // when getUrl returns one, and the caught URL when it does not.
                    otherSchemeOpened = true;
                    view.goBack();
                    openExternalBrowser(view.getUrl() != null ? view.getUrl() : url);

                    view.stopLoading();

                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
             pageLoading = true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {

                if (pageLoading) {
                    pageLoading = false;
                }
                // A page that finishes on the same URL as the last caught navigation counts as the
                // end of the chain and is handed off, unless a store link or an other-scheme link
                // already went out.
                if (lastLink.equals(url) && !storeLinkOpened && !otherSchemeOpened  ) {

                    openExternalBrowser(url);
                }
                // While redirectThreshold keeps its -1 reset value, this fires only when no
                // navigation was intercepted, i.e. redirectCount is still -1, so the finished page
                // itself opens externally.
                if (redirectThreshold >= redirectCount && !storeLinkOpened) {
                    openExternalBrowser(url);
                    webView.stopLoading();
                }
                // Short chains get a 10-second fallback. redirectCount 2 means three intercepted
                // navigations. If no link has been handed off when the timer ends, lastLink
                // opens externally.
                if (redirectCount <= 2) {
                  // Each finished page that passes this test posts its own timer. The first
                  // hand-off sets linkHandedOff, which stops every later timer from opening a
                  // second link.
                  handler.postDelayed(new Runnable() {
                      @Override
                      public void run() {
                          try {
                              // The flags are checked when the timer fires, not when it is posted,
                              // so a hand-off in the meantime cancels this fallback.
                              if (!storeLinkOpened && !linkHandedOff) {
                                  if (redirectCount <= 2) {
                                      openExternalBrowser(lastLink);
                                      webView.stopLoading();
                                  } else {
                                    openExternalBrowser(lastLink);
                                    webView.stopLoading();
                                   }
                              }
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }
                  }, TimeUnit.SECONDS.toMillis(10));
                }
           } catch (Exception e) {
               e.printStackTrace();
           }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
             super.onPageCommitVisible(view, url);
        }

        /**
         * Dismisses the loading dialog, stops the WebView and sends the link to any app handling
         * ACTION_VIEW. Every call opens the link, whether or not linkHandedOff is already set;
         * linkHandedOff records that a hand-off happened, so the 10-second fallback does not open
         * a second one.
         */
        public void openExternalBrowser(String link) {
            Intent intent;

            try {
                if (!linkHandedOff) {
                    if (loadingScreen.isShowing()) {
                        loadingScreen.dismiss();
                    }
                    linkHandedOff = true;

                    webView.stopLoading();
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));

                    // startActivity throws when no app handles the link. The catch logs the
                    // exception, after the dialog has already been dismissed and linkHandedOff
                    // set.
                    startActivity(intent);


                } else {
                    if (loadingScreen.isShowing()) {
                        loadingScreen.dismiss();
                    }
                    linkHandedOff = true;
                    webView.stopLoading();
                    intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(link));

                    startActivity(intent);


                }
            } catch (Exception e) {
                e.printStackTrace();


            }
        }

    }

    /**
     * Shared with MyBrowser: openExternalBrowser sets it, the fallback timer reads it, and
     * onResume clears it.
     */
    public boolean linkHandedOff = false;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreate and again each time the user comes back, for example from
        // the browser a hand-off opened. The reset lets the next task start count from -1 and hand
        // off again.
        redirectCount = -1;
        lastLink = "";
        storeLinkOpened = false;
        redirectThreshold = -1;
        pageLoading = false;
        otherSchemeOpened = false;
        linkHandedOff = false;
    }

    @Override
    public void onDestroy() {
        // A fallback still pending would open a link from a screen that has gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Builds the click URL from the configured base and appends the ids as query parameters
     * exactly as passed, including the text "null". It needs onCreate to have run first, because
     * it uses loadingScreen and webView.
     */
    public static void loadTrackingUrl(
            TaskDetailsActivity activity,
            String userId,
            String taskId,
            String gaid,
            String appid,
            String accountId,
            String osId
    ) {
            String trackingUrl = io.melrafen.api.RetrofitInstance.setting("melrafen.click_url") +
                    "?userId=" + userId +
                    "&taskId=" + taskId +
                    "&gaid=" + gaid +
                    "&appId=" + appid +
                    "&accountId=" + accountId +
                    "&deviceId=" + osId;

            activity.loadingScreen.show(); // Show the loading dialog

            // Reset WebView client before loading
            activity.webView.setWebViewClient(activity.new MyBrowser());
            // Clearing history and cache stops MyBrowser's goBack from returning to a page of an
            // earlier load.
            activity.webView.clearHistory();
            activity.webView.clearCache(true);
            activity.webView.loadUrl(trackingUrl);
    }

}
