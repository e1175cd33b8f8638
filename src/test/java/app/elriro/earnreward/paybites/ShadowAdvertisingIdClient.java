/*
 * Supplies Play services' advertising id on the Robolectric host, one random id per loaded class,
 * never marked as limited.
 */
package app.elriro.earnreward.paybites;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.UUID;

/**
 * The device's advertising id, which Google Play services gives on a phone and Robolectric's host
 * lacks: one id for the life of the process, as a device keeps one.
 */
@Implements(AdvertisingIdClient.class)
public class ShadowAdvertisingIdClient {
    private static final String ID = UUID.randomUUID().toString();

    @Implementation
    public static AdvertisingIdClient.Info getAdvertisingIdInfo(Context context) {
        // false: ad tracking is not limited.
        return new AdvertisingIdClient.Info(ID, false);
    }
}
