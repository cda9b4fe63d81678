// Stand-in for Google Mobile Ads' remote ad-loader builder; the loader it builds ends every load in "no fill".
package adsclient;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.q9;

public final class AdLoaderBuilder {
    private AdListenerWrapper adListener;

    AdLoaderBuilder(String adUnitId) {
    }

    /**
     * The listener is dropped, so no native ad ever reaches it; the SDK's builder registers it.
     */
    public void addNativeAdListener(q9 listener) throws RemoteException {
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    public AdLoaderService build() throws RemoteException {
        AdListenerWrapper listener = adListener;
        return request -> {
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(() -> listener.listener.onAdFailedToLoad(LoadAdError.noFill()));
            }
        };
    }
}
