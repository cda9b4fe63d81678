// Stands in for Firebase Remote Config's ConfigMetadataClient: frcMetadata = its preferences, frcInfoLock = their lock.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

public class ConfigMetadataClient {
    public final SharedPreferences frcMetadata;
    public final Object frcInfoLock = new Object();

    public ConfigMetadataClient(SharedPreferences prefs) {
        this.frcMetadata = prefs;
    }
}
