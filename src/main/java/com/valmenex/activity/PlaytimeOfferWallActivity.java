/*
 * Builds the wall's WebView in code, loads the base URL plus offerwall with the saved APP_ID and
 * USER_ID, and exposes this activity to the page as PlaytimeWall. Every resume starts the offer
 * check and asks for usage access while it is missing. offerClicked stores the tapped offer with
 * its click time, starts the offer check, sends the wall request and opens the offer's link. An
 * exception at any step is printed and ends the handling there.
 */
package com.valmenex.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valmenex.ValmeNex;

import ads.request.OfferWallRequest;
import app.storage.AppStateHelper;
import app.storage.PrefsStore;
import dao.Offer;
import offers.sync.OfferRepository;

import org.json.JSONObject;

/**
 * The Playtime offer wall: the wall page in a WebView. A tap on an offer (PlaytimeWall.offerClicked
 * from the page) stores the offer, sends the wall event and opens the offer's link; usage tracking
 * follows the stored offers.
 */
public class PlaytimeOfferWallActivity extends Activity {

    public WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "PlaytimeWall");
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        PrefsStore prefs = PrefsStore.create(this);
        // The base URL is joined by plain concatenation, so the setting must end with a slash for
        // offerwall to be a path segment of its own.
        webView.loadUrl(Uri.parse(ValmeNex.setting("valmenex.base_url") + "offerwall").buildUpon()
                .appendQueryParameter("app_id", prefs.loadString("APP_ID"))
                .appendQueryParameter("user_id", prefs.loadString("USER_ID"))
                .build().toString());
    }

    @Override
    protected void onResume() {
        super.onResume();
        OfferRepository.startOfferCheck(this);
        if (!AppStateHelper.hasUsageAccess(this)) {
            AppStateHelper.showUsageAccessDialog(this);
        }
    }

    /**
     * Called by the wall page with the offer's JSON (the PartnerApps column names and its link).
     */
    @JavascriptInterface
    public void offerClicked(String offerJson) {
        try {
            JSONObject json = new JSONObject(offerJson);
            // task_offer_id and package_id are required and throw when absent. The other fields
            // fall back to an empty string or 0, and the offer starts as not installed and not
            // completed.
            Offer offer = new Offer(json.getInt("task_offer_id"), json.optString("task_offer_name"),
                    json.getString("package_id"), 0, null, json.optInt("conversion_id"), null,
                    json.optString("offer_type_id"), 0);
            // The click time is the start of the usage window that SyncStarter checks.
            offer.clickTime = System.currentTimeMillis();
            new OfferRepository(this).storeOffer(offer);
            OfferRepository.startOfferCheck(this);
            new OfferWallRequest(this, offer.packageId, offer.taskOfferId);
            String link = json.optString("link");
            if (!link.isEmpty()) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
