/*
 * Lazily builds one shared Retrofit client and its APIServices proxy, then returns that same proxy
 * on every later call. The OkHttp client has 40-second connect, write and read timeouts and a
 * HeaderInterceptor on each request. The base URL comes from build-settings.properties on the
 * class path, which setting() loads once and caches. getApiServices calls setting() only while
 * retrofit is still null, so the properties file is first read on that initial build.
 */
package io.melrafen.api;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import interceptor.HeaderInterceptor;

public class RetrofitInstance {


    public static Retrofit retrofit;
    /**
     * The Context is used only when the Retrofit instance is first built. Later calls ignore it
     * and return the cached proxy, even if a different Context is passed.
     */
    public static APIServices getApiServices(Context context){

        if(apiServices == null){
            // retrofit is public and is checked on its own. If it was already assigned while
            // apiServices is still null, only the proxy is created from the existing instance.
            if (retrofit == null) {
                final HeaderInterceptor hdrInterceptor = new HeaderInterceptor(context);
                OkHttpClient.Builder okBuilder = new OkHttpClient.Builder();
                okBuilder.connectTimeout(40, TimeUnit.SECONDS);
                okBuilder.writeTimeout(40, TimeUnit.SECONDS);
                okBuilder.readTimeout(40, TimeUnit.SECONDS);
                okBuilder.addInterceptor(hdrInterceptor);
                final OkHttpClient okClient = okBuilder.build();

                retrofit = new Retrofit.Builder()
                        .client(okClient)
                        .baseUrl(setting("melrafen.base_url"))
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }

            apiServices = retrofit.create(APIServices.class);
        }

        return apiServices;

    }


    public static APIServices apiServices;

    private static Properties settings;

    /**
     * A setting of this build (build-settings.properties on the class path), e.g. the server's
     * addresses, read once.
     */
    public static synchronized String setting(String key) {
        // The file is loaded only on the first call; the method is synchronized, so there is one
        // load. An IOException is rethrown as IllegalStateException before settings is assigned,
        // so it stays null and a later call tries again.
        if (settings == null) {
            Properties p = new Properties();
            try (InputStream in = RetrofitInstance.class.getClassLoader().getResourceAsStream("build-settings.properties")) {
                p.load(in);
            } catch (IOException e) {
                throw new IllegalStateException("build-settings.properties", e);
            }
            settings = p;
        }
        // Properties.getProperty returns null for a key that is not in the file.
        return settings.getProperty(key);
    }

}
