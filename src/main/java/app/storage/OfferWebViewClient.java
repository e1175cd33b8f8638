/*
 * Mirrors WebView page loads into AppStateHelper's shared static state: market, intent, http and
 * https URLs become lastUrl, and a market or intent URL also ends any pending work and resets that
 * state. Clicked links always load in this same view.
 */
package app.storage;

import android.graphics.Bitmap;
import android.os.Handler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class OfferWebViewClient extends WebViewClient {

    public OfferWebViewClient() {
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (url.startsWith("market://") || url.startsWith("intent://") || url.startsWith("http://") || url.startsWith("https://")) {
            AppStateHelper.lastUrl = url;
        }
        if (url.startsWith("market://") || url.startsWith("intent://")) {
            Handler handler = AppStateHelper.handler;
            if (handler != null) {
                // A null token clears every queued callback and message on the shared handler.
                handler.removeCallbacksAndMessages(null);
            }
            AppStateHelper.resetState();
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
        view.loadUrl(url);
        return true;
    }
}
