/*
 * Sends an AppendBatchRequestV0 to the HoneyComb service and suspends until the HTTP call reports
 * back. The request is serialized to JSON twice: once for an MD5-based signature and once for a
 * body that is Base64-encoded, reversed, and Base64-encoded again. The call is enqueued through a
 * RetryCallback wrapping a SendCallback, and that callback resumes the coroutine with Success or
 * Failure for the given job id.
 */
package com.alvarel.caterpillar.analytics

import android.util.Base64
import com.google.gson.Gson
import java.math.BigInteger
import java.security.MessageDigest
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HoneyCombSender(private val retrofit: RetrofitHolder) : EventSender {

    override suspend fun send(jobId: String, request: AppendBatchRequestV0): JobResult {
        return suspendCancellableCoroutine { cont ->
            val service = retrofit.retrofit.create(HoneyCombService::class.java)

            // Signature: reversed, zero-padded MD5 hex of the JSON payload
            val md = MessageDigest.getInstance("MD5")
            // BigInteger drops leading zero bytes, so padStart restores the full 32 hex digits
            // before the string is reversed. Without it, the signature would be shorter and
            // shifted.
            val signature = BigInteger(1, md.digest(Gson().toJson(request).toByteArray())).toString(16)
                .padStart(32, '0').reversed()
            // Body: Base64 of the reversed Base64 of the JSON payload
            val encoded = String(Base64.encode(Gson().toJson(request).toByteArray(), Base64.NO_WRAP)).reversed()
            // The reversed Base64 string is itself Base64-encoded and sent as a text/plain body.
            val body =
                String(Base64.encode(encoded.toByteArray(), Base64.NO_WRAP))
                    .toRequestBody("text/plain".toMediaType())

            val callback = SendCallback(cont, jobId)
            service.postEvents(signature, body)
                .enqueue(RetryCallback(delegate = callback))
        }
    }

    class SendCallback(
        private val continuation: CancellableContinuation<JobResult>,
        private val jobId: String
    ) :
        Callback<Void> {
        /**
         * A transport error resumes with Failure instead of throwing, so send always returns a
         * JobResult.
         */
        override fun onFailure(call: Call<Void>, t: Throwable) {
            continuation.resume(JobResult.Failure(jobId))
        }

        /**
         * Any non-2xx status also yields Failure, with the same job id.
         */
        override fun onResponse(call: Call<Void>, response: Response<Void>) {
            continuation.resume(
                if (response.isSuccessful) JobResult.Success(jobId) else JobResult.Failure(jobId)
            )
        }
    }

    companion object {
        /**
         * A shared default instance built with a default RetrofitHolder, exposed to Java as a
         * static field.
         */
        @JvmField
        val DEFAULT = HoneyCombSender(RetrofitHolder())
    }
}
