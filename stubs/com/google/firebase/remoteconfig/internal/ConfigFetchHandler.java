// Stands in for Firebase Remote Config's ConfigFetchHandler (its metadata client and fetch continuation).
package com.google.firebase.remoteconfig.internal;

import java.util.HashMap;

import com.google.android.gms.tasks.Task;

public abstract class ConfigFetchHandler {
    public ConfigMetadataClient frcMetadata;

    public abstract Task fetchIfCacheExpiredAndNotThrottled(Task cachedFetchConfigsTask, long minimumFetchIntervalInSeconds, HashMap customFetchHeaders);
}
