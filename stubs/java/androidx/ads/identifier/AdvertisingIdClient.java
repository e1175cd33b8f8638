/*
 * Stand-in for androidx.ads:ads-identifier's AdvertisingIdClient (that artifact is not served here), with only the
 * member caterpillar's DeviceInfoProvider calls. It hands the work on to the served play-services-ads-identifier
 * client, on a thread of its own as that client requires, and completes the future with its id or its failure.
 */
package androidx.ads.identifier;

import android.content.Context;

import androidx.concurrent.futures.ResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }

    public static ListenableFuture<AdvertisingIdInfo> getAdvertisingIdInfo(Context context) {
        final Context appContext = context.getApplicationContext();
        final ResolvableFuture<AdvertisingIdInfo> future = ResolvableFuture.create();
        new Thread(() -> {
            try {
                com.google.android.gms.ads.identifier.AdvertisingIdClient.Info info =
                        com.google.android.gms.ads.identifier.AdvertisingIdClient.getAdvertisingIdInfo(appContext);
                future.set(new AdvertisingIdInfo(info.getId()));
            } catch (Throwable t) {
                future.setException(t);
            }
        }, "AdvertisingIdClient").start();
        return future;
    }
}
