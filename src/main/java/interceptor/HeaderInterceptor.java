/*
 * An OkHttp interceptor that copies each outgoing request with two headers set, replacing any
 * existing header of the same name, and passes the copy on. The package name is read once, when
 * the interceptor is built.
 */
package interceptor;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the task wall's headers to every request: the host app's package name, which the server
 * checks against the app id, and the JSON reply the calls expect.
 */
public class HeaderInterceptor implements Interceptor {

    private final String packageName;

    public HeaderInterceptor(Context context) {
        packageName = context.getPackageName();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("packageName", packageName)
                .header("Accept", "application/json")
                .build();
        return chain.proceed(request);
    }
}
