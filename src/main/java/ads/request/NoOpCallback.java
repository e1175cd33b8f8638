/*
 * A Retrofit callback that ignores both the response and any failure.
 */
package ads.request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NoOpCallback implements Callback {
    public NoOpCallback() {
    }

    @Override // retrofit2.Callback
    public final void onResponse(Call call, Response response) {
    }

    @Override // retrofit2.Callback
    public final void onFailure(Call call, Throwable t) {
    }
}
