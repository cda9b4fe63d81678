// Stand-in for Google Mobile Ads' request parcel factory.
package adsclient;

import android.content.Context;

public final class AdRequestFactory {
    private AdRequestFactory() {}

    public static Object create(Context context, AdRequest request) {
        return request;
    }
}
