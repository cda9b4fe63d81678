// Stands in for datatransport's Uploader (its two stores are SQLiteEventStores here).
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;

public abstract class Uploader {
    public Object eventStore;
    public Object clientHealthMetricsStore;

    public abstract void logAndUpdateState(TransportContext transportContext, int attemptNumber);
}
