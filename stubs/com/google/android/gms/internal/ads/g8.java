// Stand-in for Google Mobile Ads' boolean flags (R8 name g8): all off.
package com.google.android.gms.internal.ads;

public final class g8 {
    public static final g8 a = new g8();
    public static final g8 b = new g8();
    public static final g8 c = new g8();
    /** Read only by the inlined SDK code in app/versions/WrappedDelegate. */
    public static final g8 j = new g8();

    public Object p() {
        return Boolean.FALSE;
    }
}
