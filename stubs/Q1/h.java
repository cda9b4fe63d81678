// Stands in for datatransport's EventInternal (R8 name Q1.h): c() = toBuilder().
package Q1;

import java.util.Map;

public class h {
    public final Map<String, String> metadata;

    public h(Map<String, String> metadata) {
        this.metadata = metadata;
    }

    public V3.b_2 c() {
        return new V3.b_2(metadata);
    }
}
