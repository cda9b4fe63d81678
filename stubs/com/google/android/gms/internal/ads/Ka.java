// Stand-in for Google Mobile Ads' mediation adapter creator (R8 name Ka).
package com.google.android.gms.internal.ads;

public final class Ka {
    public Ka() {
    }
}
