/*
 * Wraps a Retrofit callback: the first three failures re-enqueue a cloned call after a growing
 * delay, while every response and the fourth failure go straight to the wrapped callback.
 */
package com.alvarel.caterpillar.analytics

import android.os.Handler
import android.os.Looper

import kotlin.math.pow

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class RetryCallback<T>(
    private val delegate: Callback<T>
) : Callback<T> {
    private val baseDelayMs = 5000
    private var attempts = 0
    private val maxRetries = 3

    override fun onFailure(call: Call<T>, t: Throwable) {
        attempts++
        if (attempts > maxRetries) {
            delegate.onFailure(call, t)
            return
        }

        // Exponential backoff plus a random jitter between 1 and 5 seconds
        val jitterMs = (Math.random() * 4001 + 1000).toLong()
        // First retry waits 2×5000 plus jitter, 11–15 s; the third waits 41–45 s.
        val backoffMs = (2.0.pow(attempts.toDouble()) * baseDelayMs + jitterMs).toLong()
        // Requires the failing thread to have a Looper.
        Handler(Looper.myLooper()!!).postDelayed({
            call.clone().enqueue(this)
        }, backoffMs)
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        delegate.onResponse(call, response)
    }
}
