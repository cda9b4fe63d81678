// Stands in for datatransport's EventInternal.Builder (R8 name V3.b_2): b = addMetadata, d = build.
package V3;

import java.util.HashMap;
import java.util.Map;

public class b_2 {
    private final Map<String, String> metadata;

    public b_2(Map<String, String> metadata) {
        this.metadata = new HashMap<>(metadata);
    }

    public b_2 b(String key, String value) {
        metadata.put(key, value);
        return this;
    }

    public Q1.h d() {
        return new Q1.h(metadata);
    }
}
