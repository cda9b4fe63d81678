// Stand-in for Firebase Remote Config's FirebaseRemoteConfigSettings (its Builder folded in; minimum fetch interval in seconds).
package com.google.firebase.remoteconfig;

public final class FirebaseRemoteConfigSettings {
    /**
     * Only the minimum fetch interval is held here; Firebase's settings also carry a fetch
     * timeout.
     */
    public long minimumFetchInterval = 43200L;

    public FirebaseRemoteConfigSettings() {
    }
}
