// Stands in for datatransport's EventStoreConfig (only the load batch size).
package com.google.android.datatransport.runtime.scheduling.persistence;

public class EventStoreConfig {
    public final int loadBatchSize;

    public EventStoreConfig(int loadBatchSize) {
        this.loadBatchSize = loadBatchSize;
    }
}
