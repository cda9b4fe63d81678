// Stand-in for a Google Mobile Ads ad-info holder (R8 name T4_2; b.c = signals, d = add them to a URI).
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.net.Uri;

public class T4_2 {
    public Signals b;

    public static Uri d(Uri uri, Object signals) throws U4_2 {
        return uri;
    }

    public static class Signals {
        public Object c(Context context) {
            return null;
        }
    }
}
