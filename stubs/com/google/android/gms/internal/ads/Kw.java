// Stands in for a Google Mobile Ads SDK internal webview-client callback (R8 name Kw; g = page event).
package com.google.android.gms.internal.ads;

public interface Kw {
    void g(String url, int code, String message, boolean topAbsolute);
}
