// Stand-in for com.onesignal.Continue (push service SDK, see OneSignal.java): turns a Java
// Consumer into the Kotlin continuation the SDK's suspend functions take.
package com.onesignal

import java.util.function.Consumer
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

object Continue {
    @JvmStatic
    fun <R> with(onFinished: Consumer<ContinueResult<R>>): Continuation<R> {
        return object : Continuation<R> {
            /**
             * Empty context: the consumer runs on the resuming thread, not on Dispatchers.Main as
             * the SDK's default.
             */
            override val context: CoroutineContext
                get() = EmptyCoroutineContext

            override fun resumeWith(result: Result<R>) {
                onFinished.accept(ContinueResult(result.isSuccess, result.getOrNull(), result.exceptionOrNull()))
            }
        }
    }

    // Lets the Java stand-ins complete a continuation with a value.
    @JvmStatic
    fun <R> resume(continuation: Continuation<R>, value: R) {
        continuation.resume(value)
    }
}
