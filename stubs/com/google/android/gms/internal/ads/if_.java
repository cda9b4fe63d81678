// Stands in for the Google Mobile Ads SDK's internal future callback (R8 name if_; o = success, u = failure).
package com.google.android.gms.internal.ads;

public interface if_ {
    void o(Object result);

    void u(Throwable cause);
}
