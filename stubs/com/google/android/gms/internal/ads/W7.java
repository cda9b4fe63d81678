// Stand-in for Google Mobile Ads' string flags (R8 name W7; d = search-ad path).
package com.google.android.gms.internal.ads;

public final class W7 {
    public static final W7 d = new W7("");
    private final String value;

    private W7(String value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
