// Stand-in for Google Mobile Ads' AdLoader.Builder internals: makes the builder for one ad unit.
package adsclient;

import android.content.Context;

import com.google.android.gms.internal.ads.Ka;

public final class NativeAdLoader {
    private final String adUnitId;

    public NativeAdLoader(Object factory, Context context, String adUnitId, Ka adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object create(Context context, boolean flag) {
        return new AdLoaderBuilder(adUnitId);
    }
}
