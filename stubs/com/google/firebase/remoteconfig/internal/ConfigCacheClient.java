// Stands in for Firebase Remote Config's ConfigCacheClient (its cached container task).
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

public class ConfigCacheClient {
    public Task cachedContainerTask;
}
