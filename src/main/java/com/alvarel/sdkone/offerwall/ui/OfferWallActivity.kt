/*
 * The activity shows the offer wall web page behind an animated loader. onCreate feeds the intent
 * to the view model and locks the screen to its current orientation. It then wires the config and
 * error observers, fills the loader images (cached ones first, then defaults), builds the JS
 * bridge, loads the URL and registers a package-added receiver. The public flags webPageLoaded and
 * loaderFinished are not assigned in this class, so checkLoadComplete must run after either one
 * changes; only when both are true does it reveal the web view and start the loader's end
 * transition. Pause and resume are forwarded to the page as owPause() and owResume().
 */
package com.alvarel.sdkone.offerwall.ui

import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.Observer
import com.alvarel.sdkone.offerwall.BackPressedCallback
import com.alvarel.sdkone.offerwall.ConfigObserver
import com.alvarel.sdkone.offerwall.ConfigRepository
import com.alvarel.sdkone.offerwall.ErrorObserver
import com.alvarel.sdkone.offerwall.ImageCache
import com.alvarel.sdkone.offerwall.DebugLogger
import com.alvarel.sdkone.offerwall.InternalListener
import com.alvarel.sdkone.offerwall.OfferWallJsInterface
import com.alvarel.sdkone.offerwall.OfferWallWebViewClient
import com.alvarel.sdkone.offerwall.OfferWallViewModel
import com.alvarel.sdkone.offerwall.PackageAddedReceiver
import com.alvarel.sdkone.offerwall.PageLoadListener
import com.alvarel.sdkone.offerwall.R
import com.alvarel.sdkone.offerwall.WebChromeClientImpl
import com.alvarel.sdkone.offerwall.models.Orientation
import com.alvarel.sdkone.offerwall.ui.webview.CustomWebView

internal class OfferWallActivity : AppCompatActivity() {

    private val viewModel: OfferWallViewModel by lazy { OfferWallViewModel() }
    private val webView: CustomWebView by lazy {
        findViewById(R.id.webView)
    }
    private val loader: MotionLayout by lazy {
        findViewById(R.id.loader)
    }
    private val appIcon: View by lazy {
        findViewById(R.id.appicon)
    }

    private val progressBar: ProgressBar by lazy {
        findViewById(R.id.progress_circular)
    }

    /**
     * Both flags start false, and nothing happens in checkLoadComplete or LoaderTransitionListener
     * until both are true, whichever order they are set in.
     */
    var webPageLoaded = false
    var loaderFinished = false
    /**
     * Assigned in onCreate before the page loads; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var utilsJSInterface: OfferWallJsInterface
    var isActive = false
    var isPaused = false

    /**
     * Nullable so that onDestroy unregisters only a receiver that was actually registered, then
     * clears it so it cannot be unregistered twice.
     */
    private var packageReceiver: PackageAddedReceiver? = null

    /**
     * Only onTransitionCompleted does anything; the other callbacks are required by the interface
     * and left empty.
     */
    internal class LoaderTransitionListener(private val activity: OfferWallActivity) :
        MotionLayout.TransitionListener {
        override fun onTransitionStarted(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int
        ) {
        }

        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float
        ) {
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
            // Checks both flags again because the listener fires on every completed transition,
            // not just the end transition. It hides the loader first and then tells the page
            // through onLoaderComplete().
            if (activity.loaderFinished && activity.webPageLoaded) {
                activity.loader.visibility = View.GONE
                CustomWebView.runJs(activity.webView, "onLoaderComplete", "onLoaderComplete()")
            }
        }

        override fun onTransitionTrigger(
            motionLayout: MotionLayout?,
            triggerId: Int,
            positive: Boolean,
            progress: Float
        ) {
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.alvarel_offerwall_android_activity_offer_wall)

        // Runs before any getConfigData or getOfferWallUrl call below.
        viewModel.handleIntent(intent)

        // The orientation at creation is both stored in the config and locked. For example, a
        // landscape device gets LANDSCAPE and SCREEN_ORIENTATION_LANDSCAPE, while any other value,
        // including undefined, falls to portrait. checkLoadComplete later picks the loader's end
        // state from this stored value.
        val orientation = resources.configuration.orientation
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            viewModel.getConfigData().orientation = Orientation.LANDSCAPE
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        } else {
            viewModel.getConfigData().orientation = Orientation.PORTRAIT
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        // Both observers are bound to this activity's lifecycle, so LiveData stops calling them
        // once the activity is destroyed.
        viewModel.getConfigLiveData().observe(this, Observer(ConfigObserver(activity = this, viewModel = viewModel)))
        ConfigRepository.ConfigRepositoryProvider.getErrorLiveData().observe(
            this,
            Observer(ErrorObserver(this))
        )

        // Image views of the loader for the background and the app icon
        val bgImageView = loader.findViewById<AppCompatImageView>(R.id.background)
        val appImageView = loader.findViewById<AppCompatImageView>(R.id.appicon)

        // Default images used when no cached images are available
        val bgImageBitmap =
            AppCompatResources.getDrawable(this, R.drawable.default_bg)?.toBitmap()
        // Uses the host application's launcher icon; if the drawable cannot be resolved the bitmap
        // is null.
        val appImageBitmap = AppCompatResources.getDrawable(
            this,
            applicationContext.applicationInfo.icon
        )?.toBitmap()

        // Prefer cached images
        val bgImage = ImageCache.getBackgroundBitmap() ?: bgImageBitmap
        // A cached bitmap wins over the default. If both are null, setImageBitmap receives null
        // and the view shows nothing.
        val appImage = ImageCache.getAppIconBitmap() ?: appImageBitmap


        // Set loaded images to ImageViews
        bgImageView.setImageBitmap(bgImage)
        appImageView.setImageBitmap(appImage)

        // Initial scaling to two thirds
        appIcon.scaleX = 0.6666667f
        // The icon starts at two thirds size and grows to full size over 1500 ms. The end action
        // then runs a ScaleAnimation on top of that 1.0 scale, so the icon jumps to twice its size
        // and shrinks back to 1x around its centre over 1000 ms.
        appIcon.scaleY = 0.6666667f

        // Restore scaling to 100% with animation
        findViewById<View>(R.id.appicon).animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setDuration(1500)
            .withEndAction {
                // Start animation restoring scale back to 100%
                val scaleAnimation = ScaleAnimation(
                    2f, 1f, // Start and end values for the X axis scaling
                    2f, 1f, // Start and end values for the Y axis scaling
                    Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                    Animation.RELATIVE_TO_SELF, 0.5f // Pivot point of Y scaling
                ).apply {
                    duration = 1000
                    // Keeps the last frame (scale 1x) after the animation ends instead of snapping
                    // back.
                    fillAfter = true
                }
                // Start scaling down animation
                findViewById<View>(R.id.appicon).startAnimation(scaleAnimation)
            }
            .start()

        val webUrl = viewModel.getOfferWallUrl()
        DebugLogger.log(DebugLogger.getTag(this), "Offer wall URL: $webUrl")

        // Create JavaScript interface with offerwall config and configure web view
        val offerWallConfigData = viewModel.getConfigData()
        // The bridge receives the config, and the internal listener is attached to it before the
        // page loads, so page events already have a handler.
        utilsJSInterface = OfferWallJsInterface(
            activity = this,
            offerWallConfigData = offerWallConfigData
        )
        // Create offerwall internal listener and attach it as event handler to `utilsJSInterface`
        val offerWallInternalListener =
            InternalListener(activity = this@OfferWallActivity)
        utilsJSInterface.attachOfferWallInternalListener(offerWallInternalListener)

        // Attach web view clients and add JS interface that will be used as
        // the bridge between JS and Kotlin code
        // Set WebViewClient and WebChromeClient
        webView.webViewClient = OfferWallWebViewClient(
            context = webView.context,
            pageLoadListener = PageLoadListener(activity = this@OfferWallActivity)
        )
        webView.webChromeClient = WebChromeClientImpl(activity = this)
        // Exposes the bridge to page scripts as the global "Android". It is added before loadUrl
        // so that the page being loaded can see it.
        webView.addJavascriptInterface(utilsJSInterface, "Android")

        // An empty override URL falls back to the offer wall URL
        if ("".isNotBlank()) {
            webView.loadUrl("")
        } else {
            webView.loadUrl(webUrl)
        }

        // Back presses are handled by a BackPressedCallback instance
        onBackPressedDispatcher.addCallback(
            BackPressedCallback(activity = this@OfferWallActivity)
        )

        // Register package receiver for receiving app install broadcasts
        if (packageReceiver != null) {
            // Drops any earlier registration before creating a new receiver, so at most one
            // instance is registered at a time.
            unregisterReceiver(packageReceiver)
            packageReceiver = null
        }

        // Register the PackageAddedReceiver
        packageReceiver = PackageAddedReceiver(activity = this@OfferWallActivity)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            // ACTION_PACKAGE_ADDED broadcasts carry a package: data URI, so the filter matches
            // them only with this scheme added.
            addDataScheme("package")
        }
        registerReceiver(packageReceiver, filter)
    }

    /**
     * Pairs with the registerReceiver call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        packageReceiver?.let {
            unregisterReceiver(it)
            packageReceiver = null
        }
    }

    override fun onPause() {
        super.onPause()
        // Sends the call through the web view held by the view's jsBridge, not through the webView
        // field directly.
        CustomWebView.runJs(webView.jsBridge.webView, "owPause", "owPause()")
    }

    override fun onResume() {
        super.onResume()
        CustomWebView.runJs(webView.jsBridge.webView, "owResume", "owResume()")
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the system bar setup is applied again each time the activity
        // becomes visible.
        val isFullScreen = viewModel.getConfigData().isFullScreen
        window?.let {
            // Enable edge to edge in full screen mode
            WindowCompat.setDecorFitsSystemWindows(it, !isFullScreen)
            // Configure the behavior of the hidden system bars.
            val windowInsetsController = WindowCompat.getInsetsController(it, it.decorView) ?: return@let
            // In full screen a swipe shows the bars only temporarily over the content, and they
            // hide again afterwards.
            windowInsetsController.systemBarsBehavior = if (isFullScreen) {
                // full screen mode, hide system bars
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                // Default behavior
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_BARS_BY_SWIPE
            }
            // Type.systemBars() is a bundle of status and navigation bars
            windowInsetsController.apply {
                if (isFullScreen) {
                    hide(WindowInsetsCompat.Type.systemBars())
                } else {
                    show(WindowInsetsCompat.Type.systemBars())
                }
            }
            // Display cutout mode for API 28+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.attributes.layoutInDisplayCutoutMode =
                    if (isFullScreen) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
            }
        }
    }

    /**
     * Callers are expected to call this after setting either flag. Once both are true it swaps the
     * progress bar for the web view and moves the loader to the end state matching the stored
     * orientation. Any other orientation value starts no transition, so the listener never hides
     * the loader.
     */
    fun checkLoadComplete() {
        if (loaderFinished && webPageLoaded) {
            webView.visibility = View.VISIBLE
            progressBar.visibility = View.GONE
            loader.addTransitionListener(LoaderTransitionListener(this))
            when (viewModel.getConfigData().orientation) {
                Orientation.LANDSCAPE -> {
                    loader.transitionToState(R.id.landscapeEnd)
                }
                Orientation.PORTRAIT -> loader.transitionToState(R.id.portraitEnd)
                else -> {

                }
            }
        }
    }

}
