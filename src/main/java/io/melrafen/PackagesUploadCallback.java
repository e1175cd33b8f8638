/*
 * Receives the reply to ExploreFragment's package upload. Only a successful reply moves the screen
 * on, by calling loadTasks, so the task lists are requested only after the server has answered the
 * upload.
 */
package io.melrafen;

import android.widget.Toast;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the package upload. Only a 2xx response calls loadTasks. Other status codes end the
 * flow with no retry and no message; a failed request (offline, timeout) says that data could not
 * be had, as a failed task fetch does.
 */
class PackagesUploadCallback implements Callback<ResponseBody> {
    /**
     * The callback holds this fragment until the call completes and reaches it for both the
     * context and the next request.
     */
    public final ExploreFragment fragment;

    public PackagesUploadCallback(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
        // The toast needs the fragment's context, so it is skipped once the fragment is detached.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.getContext(), "Failed to get data. Please try again later.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        // A 2xx reply continues even when its body is empty, because the body is never read.
        if (response.isSuccessful()) {
            response.code();
            // Packages sent, now load the task lists
            fragment.loadTasks();
        }
        else {
            response.code();
        }
    }
}
