// Stand-in for Google Play services' advertising-id client (play-services-ads-identifier; an ad
// service is not rebuilt). This host has no Play services and so no advertising id: the class has no
// getAdvertisingIdInfo, and the app's AdvertisingIdHelper, which looks that method up by reflection,
// falls back to "" as it does on a device without Play services.
package com.google.android.gms.ads.identifier;

public final class AdvertisingIdClient {

    private AdvertisingIdClient() {
    }
}
