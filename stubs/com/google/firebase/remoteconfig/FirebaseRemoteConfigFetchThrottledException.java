// Stands in for Firebase Remote Config's FirebaseRemoteConfigFetchThrottledException.
package com.google.firebase.remoteconfig;

/**
 * Extends Exception directly, whereas Firebase's extends FirebaseRemoteConfigException and also
 * carries the time the throttle ends.
 */
public class FirebaseRemoteConfigFetchThrottledException extends Exception {
    public FirebaseRemoteConfigFetchThrottledException(String message) {
        super(message);
    }
}
