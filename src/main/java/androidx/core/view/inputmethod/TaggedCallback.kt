/*
 * Routes callbacks from AndroidX, Play services tasks, Firebase, datatransport and RxJava into one
 * class. A TaggedCallback holds a target object and an integer tag. Each interface method casts
 * target to the type that method expects and forwards the call, usually to a static helper. Where
 * one interface serves several uses (Consumer, CriticalSection, DeferredHandler,
 * ActivityResultCallback, Continuation), tag picks the branch, and the other methods ignore it.
 * Only these two constructor values are kept, so the creator must pair target's real type with the
 * tag, or the cast throws ClassCastException when the callback fires.
 */
package androidx.core.view.inputmethod

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI

import app.elriro.earnreward.paybites.Activities.PB_ScanActivity
import app.elriro.earnreward.paybites.Models.Asyncs.PB_ValidateUpi_Async

import com.alpha.common.utility.CommonRootChecker
import com.alpha.common.utility.CommonUtilities
import com.google.android.datatransport.Transport
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.navigation.NavigationBarView
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.inappmessaging.internal.AnalyticsEventsManager
import com.google.firebase.inappmessaging.internal.CampaignCacheClient
import com.google.firebase.inappmessaging.internal.InAppMessageStreamManager
import com.google.firebase.inappmessaging.internal.MetricsLoggerClient
import com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers
import com.google.firebase.inappmessaging.internal.ProxyAnalyticsConnector
import com.google.firebase.inappmessaging.internal.RateLimitProto
import com.google.firebase.inappmessaging.internal.RateLimiterClient
import com.google.firebase.inappmessaging.internal.TestDeviceHelper
import com.google.firebase.inappmessaging.internal.injection.modules.ProgrammaticContextualTriggerFlowableModule
import com.google.firebase.inappmessaging.internal.injection.modules.TransportClientModule
import com.google.firebase.inappmessaging.model.TriggeredInAppMessage
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.internal.firebase.inappmessaging.v1.CampaignProto
import com.google.internal.firebase.inappmessaging.v1.sdkserving.FetchEligibleCampaignsResponse
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.alvarel.sdkone.offerwall.utils.images.MediaFilePicker
import com.alvarel.sdkone.offerwall.TaskDeferredCompleter

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

import java.io.IOException
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CompletableDeferred

// One callback object for many interfaces: each call is forwarded to target,
// and tag picks the handler where an interface is shared by several uses.
class TaggedCallback(val target: Any?, val tag: Int) : FragmentResultListener, NavigationBarView.OnItemSelectedListener, ActivityResultCallback<Any?>, SynchronizationGuard.CriticalSection<Any?>, Deferred.DeferredHandler<Any?>, Continuation<Any?, Any?>, Predicate<Any?>, Function<Any?, Any?>, ProgramaticContextualTriggers.Listener, FlowableOnSubscribe<Any?>, MetricsLoggerClient.EngagementMetricsLoggerInterface, SuccessContinuation<Any?, Any?>, OnCompleteListener<Any?>, Consumer<Any?> {
    override fun onNavigationItemSelected(item: MenuItem): Boolean { // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
        // target must be the NavController. The Boolean that NavigationUI returns, true when it
        // navigated to the item's destination, becomes the selection result.
        return NavigationUI.onNavDestinationSelected(item, target as NavController)
    }

    override fun accept(event: Any?) { // io.reactivex.functions.Consumer
        // Tags 0 to 3 pick a handler, and every other tag, negatives included, reaches the
        // impression logger. An unknown tag therefore fails only at the cast, when target is not a
        // CampaignProto.ThickContent.
        when (tag) {
            0 -> FirebaseInAppMessaging.displayTriggeredMessage(target as FirebaseInAppMessaging, event as TriggeredInAppMessage)
            // The emitted value completes the task source as it is, with no cast, so a null
            // emission completes it with null.
            1 -> (target as TaskCompletionSource<Any?>).setResult(event)
            2 -> (target as AnalyticsEventsManager).updateContextualTriggers(event as FetchEligibleCampaignsResponse)
            3 -> (target as TestDeviceHelper).processCampaignFetch(event as FetchEligibleCampaignsResponse)
            else -> InAppMessageStreamManager.logImpressionState(target as CampaignProto.ThickContent, event as Boolean)
        }
    }

    override fun apply(event: Any): Any? { // io.reactivex.functions.Function
        // tag is ignored, and each emitted RateLimit is mapped through the RateLimiterClient held
        // in target.
        return RateLimiterClient.mapRateLimit(target as RateLimiterClient, event as RateLimitProto.RateLimit)
    }

    override fun subscribe(flowableEmitter: FlowableEmitter<Any?>) { // io.reactivex.FlowableOnSubscribe
        // Here target is the module itself, and the emitter for the new subscription is handed to
        // it.
        ProgrammaticContextualTriggerFlowableModule.emitTriggers(target as ProgrammaticContextualTriggerFlowableModule, flowableEmitter)
    }

    override fun then(obj: Any?): Task<Any?> { // com.google.android.gms.tasks.SuccessContinuation
        // target is a FetchResponse, and obj is the ConfigContainer produced by the task this
        // continuation is chained to.
        return ConfigFetchHandler.fetchResponseOnceCached(target as ConfigFetchHandler.FetchResponse, obj as ConfigContainer)
    }

    override fun onComplete(task: Task<Any?>) { // com.google.android.gms.tasks.OnCompleteListener
        // Bridges a Play services Task into a coroutine CompletableDeferred held in target, so a
        // suspending caller can await it.
        TaskDeferredCompleter.complete(target as CompletableDeferred<Any?>, task)
    }

    override fun execute(): Any? { // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
        // Tags 5, 6 and 7 run their own store operation. Any other tag runs the scheduling loop,
        // so target must then be a WorkInitializer.
        when (tag) {
            5 -> return (target as EventStore).cleanUp()
            6 -> {
                (target as Uploader).clientHealthMetricsStore.resetClientMetrics()
                return null
            }
            7 -> return (target as ClientHealthMetricsStore).loadClientMetrics()
            else -> {
                val workInitializer = target as WorkInitializer
                // Each active context is scheduled once with the same second argument 1. Three
                // stored contexts give three schedule calls, and an empty store schedules nothing
                // and still returns null.
                for (context in workInitializer.store.loadActiveContexts() as Iterable<TransportContext>) {
                    workInitializer.scheduler.schedule(context, 1)
                }
                return null
            }
        }
    }

    override fun handle(provider: Provider<Any?>) { // com.google.firebase.inject.Deferred.DeferredHandler
        // Only tag 12 installs the Crashlytics native component. Every other tag sets the
        // analytics connector's delegate from the same provider.
        if (tag != 12) {
            ProxyAnalyticsConnector.setDelegate(target as ProxyAnalyticsConnector, provider)
        } else {
            CrashlyticsNativeComponentDeferredProxy.setNativeComponent(target as CrashlyticsNativeComponentDeferredProxy, provider)
        }
    }

    override fun logEvent(bytes: ByteArray) { // com.google.firebase.inappmessaging.internal.MetricsLoggerClient.EngagementMetricsLoggerInterface
        // The engagement bytes go unchanged to the Transport held in target.
        TransportClientModule.sendEngagementMetric(target as Transport, bytes)
    }

    // Tag 4 reads a QR code from the picked image and validates it; otherwise the picked URIs go to the picker's callback.
    override fun onActivityResult(activityResult: Any?) { // androidx.activity.result.ActivityResultCallback
        // Any tag but 4 treats the result as the list of picked URIs. When onFilesPicked is null,
        // the pick is dropped without notice.
        if (tag != 4) {
            val mediaFilePicker = target as MediaFilePicker
            val list = activityResult as List<Uri>
            val callback = mediaFilePicker.onFilesPicked
            if (callback != null) {
                callback.invoke(list)
            }
        } else {
            val activity = target as PB_ScanActivity
            val result = activityResult as ActivityResult
            // -1 is Activity.RESULT_OK, so a cancelled or failed pick does nothing.
            if (result.resultCode == -1) {
                try {
                    if (result.data != null) {
                        val data: Uri? = result.data!!.data
                        if (data != null) {
                            try {
                                val bitmap: Bitmap = MediaStore.Images.Media.getBitmap(activity.contentResolver, data)
                                // getPixels fills one packed ARGB Int per pixel. A 1080 by 1920
                                // image needs 2,073,600 entries, about 8 MB, besides the bitmap
                                // itself.
                                val pixels = IntArray(bitmap.width * bitmap.height)
                                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                                // The luminance source reduces pixels to brightness, and
                                // HybridBinarizer turns that into the black and white grid the
                                // reader scans.
                                val binaryBitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
                                val multiFormatReader = MultiFormatReader()
                                // Null hints leave the reader to try every format it supports.
                                // When no code is found, decodeWithState throws NotFoundException,
                                // which the generic catch below absorbs.
                                multiFormatReader.setHints(null)
                                val text: String? = multiFormatReader.decodeWithState(binaryBitmap).text
                                // A decode that yields null or empty text is ignored, and the flag
                                // stays untouched.
                                if (text != null && text.length > 0) {
                                    // Only the first decoded code is handled.
                                    if (!activity.isScanHandled) {
                                        // The flag is set before validation starts, so later
                                        // results in this activity skip validation unless other
                                        // code clears it.
                                        activity.isScanHandled = true
                                        // Validation is blocked only when developer mode is on and
                                        // the device is also rooted. Either check alone still lets
                                        // the scan through.
                                        if (!CommonUtilities.isDeveloperModeEnabled(activity) || !CommonRootChecker.isDeviceRooted()) {
                                            // Only the constructor is called, with the activity
                                            // and decoded text, and the instance is not kept.
                                            PB_ValidateUpi_Async(activity, text)
                                        } else {
                                            // 0 is Toast.LENGTH_SHORT. finishAffinity then closes
                                            // this activity and those below it in the same task.
                                            Toast.makeText(activity, "Turn off your Developer Mode", 0).show()
                                            activity.finishAffinity()
                                        }
                                    }
                                }
                            } catch (e: IOException) {
                                // getBitmap can throw IOException when the URI cannot be read. The
                                // failure is only printed, and the user sees nothing.
                                e.printStackTrace()
                            } catch (e: Exception) {
                                // Decode failures such as no code found end here and are printed.
                                e.printStackTrace()
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Catches failures outside the inner try, such as reading the result's intent.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onEventTrigger(event: String) { // com.google.firebase.inappmessaging.internal.ProgramaticContextualTriggers.Listener
        // Unlike subscribe, target here is the emitter itself, and each triggered event name is
        // passed on to it.
        ProgrammaticContextualTriggerFlowableModule.emitTrigger(target as FlowableEmitter<*>, event)
    }

    /**
     * target must be a function taking the request key and the bundle. The key is passed on, so
     * one function can serve several request keys.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) { // androidx.fragment.app.FragmentResultListener
        (target as Function2<String, Bundle, Unit>).invoke(requestKey, bundle)
    }

    override fun test(obj: Any): Boolean { // io.reactivex.functions.Predicate
        // Acts as a filter: only responses the CampaignCacheClient reports as cacheable pass on.
        return CampaignCacheClient.isCacheable(target as CampaignCacheClient, obj as FetchEligibleCampaignsResponse)
    }

    override fun then(task: Task<Any?>): Any? { // com.google.android.gms.tasks.Continuation
        // Tag 13 asks the SessionReportingCoordinator whether the report was sent. Every other tag
        // treats target as a CountDownLatch released when the task finishes.
        if (tag != 13) {
            return Utils.releaseLatch(target as CountDownLatch, task)
        }
        return SessionReportingCoordinator.isReportSent(target as SessionReportingCoordinator, task)
    }
}
