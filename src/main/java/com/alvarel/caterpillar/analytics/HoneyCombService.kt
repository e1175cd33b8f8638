/*
 * Retrofit API that posts a raw request body to the relative path events, with a signature header;
 * the response body is discarded as Void.
 */
package com.alvarel.caterpillar.analytics

import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HoneyCombService {
    @POST("events")
    fun postEvents(@Header("signature") signature: String, @Body body: RequestBody): Call<Void>
}
