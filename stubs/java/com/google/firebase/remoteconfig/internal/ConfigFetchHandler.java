// Stand-in for com.google.firebase.remoteconfig.internal.ConfigFetchHandler (Firebase Remote
// Config, not served). Only the members that the library glue
// (androidx/core/view/inputmethod/TaggedCallback.kt) calls.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class ConfigFetchHandler {
    /**
     * Empty here; the SDK's FetchResponse carries fetch status and configs.
     */
    public static class FetchResponse {
    }

    // The fetch is done once its config is stored: the response is handed on.
    public static Task<Object> fetchResponseOnceCached(FetchResponse response, ConfigContainer container) {
        return Tasks.forResult(response);
    }
}
