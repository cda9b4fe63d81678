// Stand-in for Google Mobile Ads' FullScreenContentCallback binder wrapper.
package adsclient;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenContentCallbackWrapper {
    public FullScreenContentCallbackWrapper(FullScreenContentCallback callback) {
    }
}
