/*
 * Turns a finished Play services task into the deferred's outcome: a failure completes it
 * exceptionally, a cancellation cancels it, and a success completes it with the task's result.
 */
package com.alvarel.sdkone.offerwall

import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CompletableDeferred

/** Completes a deferred with the outcome of a Play services task. */
object TaskDeferredCompleter {
    @JvmStatic
    fun complete(deferred: CompletableDeferred<Any?>, task: Task<Any?>) {
        val exception = task.exception
        when {
            exception != null -> deferred.completeExceptionally(exception)
            task.isCanceled -> deferred.cancel()
            else -> deferred.complete(task.result)
        }
    }
}
