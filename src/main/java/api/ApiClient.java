/*
 * Lazily builds one shared Retrofit instance with a Gson converter and a callback executor that
 * posts to the main looper. getRetrofit is synchronized, so concurrent first calls still build
 * only one instance.
 */
package api;

import android.os.Handler;
import android.os.Looper;

import com.valmenex.ValmeNex;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the ValmeNex API; the base URL is the setting valmenex.base_url.
 */
public class ApiClient {
    private static Retrofit retrofit;

    public static synchronized Retrofit getRetrofit() {
        if (retrofit == null) {
            // Replies are handled on the main thread, as Retrofit does on Android.
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(ValmeNex.setting("valmenex.base_url"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable command) {
                            mainHandler.post(command);
                        }
                    })
                    .build();
        }
        return retrofit;
    }
}
