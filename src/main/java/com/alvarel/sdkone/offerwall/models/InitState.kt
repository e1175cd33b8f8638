/*
 * The SDK's init progress: not started, running or finished.
 */
package com.alvarel.sdkone.offerwall.models

/** Where the SDK stands between init and destroy. */
enum class InitState {
    NOT_INITIALIZED,
    INITIALIZING,
    INITIALIZED
}
