package io.melrafen;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the package upload. Only a 2xx response calls loadTasks. Failures and other status
 * codes end the flow with no retry and no message.
 */
class ExploreFragment$3 implements Callback<ResponseBody> {
    public final ExploreFragment fragment;

    public ExploreFragment$3(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Call<ResponseBody> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        ExploreFragment fragment = this.fragment;
        if (response.isSuccessful()) {
            response.code();
            int defaultValue = ExploreFragment.defaultValue;
            // Packages sent, now load the task lists
            fragment.loadTasks();
        }
        else {
            response.code();
        }
    }
}
