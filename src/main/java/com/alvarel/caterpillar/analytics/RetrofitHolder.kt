/*
 * Builds one Retrofit instance per holder, reading its base URL from a classpath properties file
 * at construction. A missing file throws right away through the non-null assertions.
 */
package com.alvarel.caterpillar.analytics

import java.util.Properties
import retrofit2.Retrofit

/**
 * The analytics endpoint's base URL is the "analytics.base_url" setting of build-settings.properties.
 */
class RetrofitHolder {
    /**
     * Retrofit needs the base URL to end with a slash, and relative paths such as events resolve
     * beneath it; with no converter added, only built-in types such as RequestBody and Void work.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl())
        .build()

    private fun baseUrl(): String {
        val settings = Properties()
        RetrofitHolder::class.java.classLoader!!.getResourceAsStream("build-settings.properties")!!.use {
            settings.load(it)
        }
        return settings.getProperty("analytics.base_url")
    }
}
