// Stands in for the Google Mobile Ads SDK's internal event reporter handle (R8 name vl).
package com.google.android.gms.internal.ads;

public class vl {
}
