// Stand-in for a Google Mobile Ads ad-data processing exception (R8 name U4_2).
package com.google.android.gms.internal.ads;

public class U4_2 extends Exception {
}
