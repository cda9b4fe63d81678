// Stands in for the Google Mobile Ads SDK's internal ad webview (R8 name Se; a0 = refresh).
package com.google.android.gms.internal.ads;

public class Se {
    public void a0() {
    }
}
