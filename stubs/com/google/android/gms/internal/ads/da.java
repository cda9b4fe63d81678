// Stand-in for Google Mobile Ads' InterstitialAd implementation (R8 name da); c = its remote side.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.interstitial.InterstitialAd;

public abstract class da extends InterstitialAd {
    public Remote c;

    public interface Remote {
        /** setFullScreenContentCallback */
        void I0(Object callback) throws RemoteException;
    }
}
