// Stands in for datatransport's TransportRuntime (the instance and its uploader).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

public class TransportRuntime {
    private static final TransportRuntime instance = new TransportRuntime();
    public Uploader uploader;

    public static TransportRuntime getInstance() {
        // Never throws, unlike the uninitialized real runtime.
        return instance;
    }
}
