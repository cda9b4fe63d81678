// Stand-in for Google Mobile Ads' InterstitialAd implementation (R8 name da); c = its remote side.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public abstract class da extends n2.a_2 {
    public Remote c;

    public interface Remote {
        /** setFullScreenContentCallback */
        void I0(Object callback) throws RemoteException;
    }
}
