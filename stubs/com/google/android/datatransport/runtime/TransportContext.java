// Stands in for datatransport's TransportContext (its backend name and priority).
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Priority;

public class TransportContext {
    public final String backendName;
    public final Priority priority;

    public TransportContext(String backendName, Priority priority) {
        this.backendName = backendName;
        this.priority = priority;
    }

    public TransportContext withPriority(Priority priority) {
        // Lacks the real class's extras, which withPriority copies.
        return new TransportContext(backendName, priority);
    }
}
