// Stand-in for Google Mobile Ads' NativeAd implementation (R8 name Fb): b headline, a() body, e call to
// action, c icon (w = its drawable), a = remote side (i = media content). Never created here (no fill).
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public abstract class Fb extends NativeAd {
    public Remote a;
    public Image c;

    public abstract String b();

    public abstract String a();

    public abstract String e();

    public interface Remote {
        Object i() throws RemoteException;
    }

    public static final class Image {
        public Object w;
    }
}
