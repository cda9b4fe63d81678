// Stands in for the Google Mobile Ads SDK's internal ad loader (R8 name Yb; r = load): every load ends in no fill.
package com.google.android.gms.internal.ads;

import android.content.Context;

import loading.LoadCallback;

public class Yb {
    public Yb(int kind, Context context, Object params) {
    }

    /** No ad is ever served, so nothing is delivered to the callback. */
    public void r(LoadCallback callback) {
    }
}
