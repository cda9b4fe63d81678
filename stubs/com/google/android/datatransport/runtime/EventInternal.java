// Stands in for datatransport's EventInternal and its Builder (only the metadata).
package com.google.android.datatransport.runtime;

import java.util.HashMap;
import java.util.Map;

public class EventInternal {
    /**
     * Mutable and public here; the real getMetadata returns an unmodifiable view.
     */
    public final Map<String, String> metadata;

    public EventInternal(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public Builder toBuilder() {
        return new Builder(metadata);
    }

    public static class Builder {
        private final Map<String, String> metadata;

        public Builder(Map<String, String> metadata) {
            this.metadata = new HashMap<>(metadata);
        }

        public Builder addMetadata(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public EventInternal build() {
            return new EventInternal(metadata);
        }
    }
}
