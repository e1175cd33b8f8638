/*
 * Copies a Bundle's entries into an insertion-ordered map, dropping keys whose value is null.
 */
package com.alvarel.caterpillar.analytics

import android.os.Bundle

fun Bundle.toMap(): LinkedHashMap<String, Any> {
    val map = LinkedHashMap<String, Any>()
    for (k in keySet()) {
        val value = get(k)
        if (value != null) {
            map[k] = value
        }
    }
    return map
}
