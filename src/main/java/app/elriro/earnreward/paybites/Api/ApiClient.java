/*
 * Builds one shared Retrofit instance lazily on top of one shared OkHttp client and hands it out
 * through a static getter. Each caller gets the same connection pool and Gson converter. Both
 * static fields are filled on the first call and reused after that.
 */
package app.elriro.earnreward.paybites.Api;

import app.elriro.earnreward.paybites.Utils.PB_Const;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    public static Retrofit retrofit;
    public static OkHttpClient okHttpClient;

    public static Retrofit getRetrofit() {

        // The client is built only once. Its connect and read timeouts are three minutes each, and
        // its write timeout is one minute.
        if (okHttpClient == null) {
            HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder().connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES);
            // The logging interceptor is added with no level set, and OkHttp's default level for
            // it logs nothing.
            builder.interceptors().add(interceptor);
            okHttpClient = builder.build();
        }

        // The base URL is read from PB_Const only when this instance is first built, so a later
        // change to that value has no effect while the instance lives.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder().client(okHttpClient).addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(PB_Const.getAppURL()).build();
        }
        return retrofit;
    }
}
