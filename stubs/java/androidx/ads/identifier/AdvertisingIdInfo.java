/*
 * Stand-in for androidx.ads:ads-identifier's AdvertisingIdInfo (that artifact is not served here), with only the
 * member caterpillar's DeviceInfoProvider reads: the advertising id.
 */
package androidx.ads.identifier;

public final class AdvertisingIdInfo {

    private final String id;

    AdvertisingIdInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
