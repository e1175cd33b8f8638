/*
 * Shows a web page in a WebView with a title bar and pull-to-refresh. onCreate builds the binding
 * by hand, reads the "URL" and "Title" intent extras and loads the URL; each refresh gesture loads
 * the same URL again. loadPage installs a WebViewClient that keeps followed links inside this
 * WebView and a WebChromeClient that ties the refresh spinner to load progress. When no network is
 * available, both paths skip loading, show a toast and stop the spinner.
 */
package app.elriro.earnreward.paybites.Activities;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import app.elriro.earnreward.paybites.R;
import app.elriro.earnreward.paybites.Utils.PB_Common;
import app.elriro.earnreward.paybites.databinding.ActivityPbWebViewBinding;

public class PB_WebViewActivity extends AppCompatActivity {
    /**
     * Both come from intent extras in onCreate, so title's initial "" is replaced by the extra,
     * which is null when the caller does not send one.
     */
    public String url,title="";
    public ActivityPbWebViewBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        PB_Common.applyWindowStyle(this);
        super.onCreate(savedInstanceState);

        View root = getLayoutInflater().inflate(R.layout.activity_pb_web_view, null, false);
        ImageView ivBack = findRequiredView(root, R.id.backButton);
        SwipeRefreshLayout swipeRefreshLayout = findRequiredView(root, R.id.swipeRefreshLayout);
        // The toolbar is only required to be present in the layout
        findRequiredView(root, R.id.toolbar);
        TextView tvTitle = findRequiredView(root, R.id.tvTitle);
        WebView webView = findRequiredView(root, R.id.webView);
        binding = new ActivityPbWebViewBinding((RelativeLayout) root, ivBack, swipeRefreshLayout, tvTitle, webView);
        setContentView(root);

        url = getIntent().getStringExtra("URL");
        title = getIntent().getStringExtra("Title");

        binding.tvTitle.setVisibility(View.VISIBLE);
        binding.tvTitle.setText(title);

        binding.ivBack.setOnClickListener(v -> {
            onBackPressed();
        });
        // The spinner starts before the first load; it stops when progress reaches 100 or when the
        // no-network branch runs.
        binding.swipeRefreshLayout.setRefreshing(true);
        loadPage(url);

        // A refresh reloads the URL from the intent, not the page the user may have navigated to
        // since.
        binding.swipeRefreshLayout.setOnRefreshListener(() -> loadPage(url));

    }

    private static <T extends View> T findRequiredView(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }

    public final void loadPage(String url){
        // Each call creates and sets new clients, replacing those from any earlier call.
        binding.webView.setWebViewClient(new MyBrowser());

        binding.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Any progress below 100 keeps the spinner on, so it stays visible until the page
                // is fully loaded.
                if (newProgress == 100) {
                    binding.swipeRefreshLayout.setRefreshing(false);
                } else {
                    binding.swipeRefreshLayout.setRefreshing(true);
                }
            }
        });

        binding.webView.getSettings().setLoadsImagesAutomatically(true);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        if (PB_Common.isNetworkAvailable(PB_WebViewActivity.this)) {
            binding.webView.loadUrl(url);
        } else {
            PB_Common.showToast(PB_WebViewActivity.this, "No internet connection");
            // No progress callbacks arrive when nothing is loaded, so the spinner must be stopped
            // here.
            binding.swipeRefreshLayout.setRefreshing(false);
        }
    }

    public class MyBrowser extends WebViewClient {
        @Override
        public final boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (PB_Common.isNetworkAvailable(PB_WebViewActivity.this)) {
                view.loadUrl(url);
            } else {
                PB_Common.showToast(PB_WebViewActivity.this, "No internet connection");
                binding.swipeRefreshLayout.setRefreshing(false);
            }
            return true;
        }
    }

}
