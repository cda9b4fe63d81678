// Stands in for androidx.collection.ArrayMap as used by the inlined VersionedParcel caches.
package collection;

import java.util.HashMap;

public class CacheMap<K, V> extends HashMap<K, V> {
    public CacheMap(int capacity) {
        super(Math.max(capacity, 1));
    }
}
