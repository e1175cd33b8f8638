/*
 * Robolectric tests that follow analytics events from emission to the HTTP endpoint and back.
 * Events emitted into EventStore2 travel through its sharedFlow into an EventCollector, are
 * serialised, and are sent by HoneyCombSender.DEFAULT to the server that StandInServer.start()
 * runs. The tests then read them back from AnalyticsHandler.acceptedBatches(). Other tests cover
 * the health-report job, device snapshots kept stable by a DeviceIdStore, and RetryCallback, which
 * reschedules failed retrofit calls on the main looper.
 */
package com.alvarel.caterpillar.analytics

import android.app.Application
import android.os.Bundle
import android.os.Looper
import com.google.gson.JsonParser
import java.io.IOException
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.yield
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Timeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import standin.server.AnalyticsHandler
import standin.server.StandInServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CaterpillarAnalyticsTest {

    /**
     * Each accepted batch holds its payload as a JSON string, so it is parsed again into an array
     * of events; filtering on job_id leaves out batches sent under other ids.
     */
    private fun acceptedPayload(jobId: String) = AnalyticsHandler.acceptedBatches()
        .filter { it.get("job_id").asString == jobId }
        .map { JsonParser.parseString(it.get("payload").asString).asJsonArray }

    @Test
    fun emittedBatchIsCollectedAndReachesTheEndpointSigned() = runBlocking {
        StandInServer.start()
        val store = EventStore2()
        val collector = EventCollector<EventLog>(store)
        // The collector is a child of runBlocking and shares its single thread, so it runs only
        // while the test body suspends.
        val collecting = launch { store.sharedFlow.collect { batch -> batch.forEach { collector.emit(it) } } }
        // A SharedFlow hands a value only to collectors already subscribed when it is emitted,
        // apart from any replay, so nothing is emitted until the collector is subscribed.
        store.sharedFlow.subscriptionCount.first { it > 0 }

        val extras = Bundle().apply { putString("screen", "offers"); putInt("points", 25) }
        emitEvents(store, listOf(EventLog("open", "wall", extras.toMap()), EventLog("click", "wall", mapOf("id" to "7"))))
        // Polls under the store's mutex until both events are stored; yield gives the thread to
        // the collector between checks.
        while (store.mutex.withLock { store.events.size } < 2) yield()
        // runBlocking waits for its children and collect never ends by itself, so the collector
        // must be cancelled first.
        collecting.cancel()

        val json = store.mutex.withLock { com.google.gson.Gson().toJson(store.events) }
        val result = HoneyCombSender.DEFAULT.send("batch-1", AppendBatchRequestV0(jobId = "batch-1", payload = json))

        assertTrue(result is JobResult.Success)
        val sent = acceptedPayload("batch-1").single()
        assertEquals(listOf("open", "click"), sent.map { it.asJsonObject.get("type").asString })
        // The Int put in the Bundle arrives as a JSON number in the first event's blob.
        assertEquals(25, sent[0].asJsonObject.getAsJsonObject("blob").get("points").asInt)
    }

    @Test
    fun healthReportJobSendsDurationAndResult() = runBlocking {
        StandInServer.start()
        val result = EventHealthReportJob(HoneyCombSender.DEFAULT, "job-7", 1234L, JobResult.Failure("job-6")).execute()

        // The result carries the job's own fixed id, while its report is filed under the id passed
        // in; 1234 arrives as a string and the earlier Failure as failure.
        assertEquals("event_health_report_job", result.jobId)
        val event = acceptedPayload("job-7").single().single().asJsonObject
        assertEquals("event_health_report", event.get("type").asString)
        assertEquals("1234", event.getAsJsonObject("blob").get("duration").asString)
        assertEquals("failure", event.getAsJsonObject("blob").get("result").asString)
    }

    @Test
    fun snapshotFallsBackToOneStoredDeviceIdWithoutAdvertisingId() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val idStore = DeviceIdStore(context)
        // Both builds share one DeviceIdStore, so each gets the stored device id whatever the
        // flag, while every build draws a new session id.
        val first = DeviceInfoProvider.buildSnapshot(context, true, idStore)
        val second = DeviceInfoProvider.buildSnapshot(context, false, idStore)

        assertEquals(idStore.deviceId(), first.deviceLog.deviceId)
        assertEquals(first.deviceLog.deviceId, second.deviceLog.deviceId)
        assertNotEquals(first.sessionId, second.sessionId)
        assertEquals(context.packageName, first.appInfo.packageName)
    }

    @Test
    fun batchTheEndpointAnswersWithAnErrorStatusIsAFailure() = runBlocking {
        // Answers every enqueue at once with HTTP 500, so no network is touched.
        val refused = object : Call<Void> {
            override fun enqueue(callback: Callback<Void>) =
                callback.onResponse(this, Response.error(500, "refused".toResponseBody()))
            override fun clone(): Call<Void> = this
            override fun execute(): Response<Void> = Response.error(500, "refused".toResponseBody())
            override fun isExecuted() = false
            override fun cancel() {}
            override fun isCanceled() = false
            override fun request() = Request.Builder().url("http://localhost/").build()
            override fun timeout() = Timeout.NONE
        }
        // The same callbacks that HoneyCombSender.send enqueues its call with.
        val result = suspendCancellableCoroutine<JobResult> { cont ->
            refused.enqueue(RetryCallback(delegate = HoneyCombSender.SendCallback(cont, "batch-500")))
        }

        // An error status becomes a Failure that keeps the job id given to SendCallback.
        assertTrue(result is JobResult.Failure)
        assertEquals("batch-500", result.jobId)
    }

    @Test
    fun failedCallIsRetriedThreeTimesWithBackOffThenFails() {
        var enqueued = 0
        var failures = 0
        // Every clone adds to the same captured counter, so enqueued counts the first call and
        // each retry together.
        class DownCall : Call<Void> {
            override fun enqueue(callback: Callback<Void>) {
                enqueued++
                callback.onFailure(this, IOException("endpoint down"))
            }
            override fun clone(): Call<Void> = DownCall()
            override fun execute(): Response<Void> = throw IOException("endpoint down")
            override fun isExecuted() = false
            override fun cancel() {}
            override fun isCanceled() = false
            override fun request() = Request.Builder().url("http://localhost/").build()
            override fun timeout() = Timeout.NONE
        }
        val delegate = object : Callback<Void> {
            override fun onFailure(call: Call<Void>, t: Throwable) { failures++ }
            override fun onResponse(call: Call<Void>, response: Response<Void>) {}
        }
        // Retries are posted to the main looper, whose paused clock moves only through idleFor, so
        // the test can step through each back-off window.
        val looper = shadowOf(Looper.getMainLooper())

        DownCall().enqueue(RetryCallback(delegate))
        // Attempt n waits 2^n * 5 s plus 1-5 s of jitter.
        looper.idleFor(Duration.ofMillis(10_999))
        // First retry: 2^1 * 5 = 10 s plus 1-5 s, so between 11 and 15 s; at 10.999 s only the
        // first call has run.
        assertEquals(1, enqueued)
        looper.idleFor(Duration.ofMillis(4_001))
        // 10.999 + 4.001 = 15 s, the latest the first retry can come.
        assertEquals(2, enqueued)
        looper.idleFor(Duration.ofSeconds(25))
        // Second retry: 20 s plus jitter, at most 25 s after the first; no failure has been passed
        // on yet.
        assertEquals(3, enqueued)
        assertEquals(0, failures)
        // Third retry: 40 s plus jitter; when it fails too, the retries are spent and the failure
        // goes to the delegate.
        looper.idleFor(Duration.ofSeconds(45))
        assertEquals(4, enqueued)
        assertEquals(1, failures)
        // Nothing more is enqueued once the failure has been handed over.
        looper.idleFor(Duration.ofSeconds(120))
        assertEquals(4, enqueued)
    }
}
