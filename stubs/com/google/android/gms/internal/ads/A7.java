// Stands in for a Google Mobile Ads SDK internal class (R8 name A7) that WrappedDelegate imports without using.
package com.google.android.gms.internal.ads;

public final class A7 {
}
