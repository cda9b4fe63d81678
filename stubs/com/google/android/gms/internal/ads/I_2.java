// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (R8 name I_2): a = minimum fetch interval, seconds.
package com.google.android.gms.internal.ads;

public final class I_2 {
    public long a = 43200L;

    public I_2() {
    }
}
