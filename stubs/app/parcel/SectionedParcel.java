// Stands in for androidx.versionedparcelable.VersionedParcel (only what ParcelSectionWriter extends).
package app.parcel;

import collection.CacheMap;

/**
 * Unlike VersionedParcel, it declares none of the methods that read or write values.
 */
public abstract class SectionedParcel {
    public final CacheMap readCache;
    public final CacheMap writeCache;
    public final CacheMap parcelizerCache;

    public SectionedParcel(CacheMap readCache, CacheMap writeCache, CacheMap parcelizerCache) {
        this.readCache = readCache;
        this.writeCache = writeCache;
        this.parcelizerCache = parcelizerCache;
    }

    public abstract boolean seekToField(int fieldId);

    public abstract void beginField(int fieldId);

    public abstract SectionedParcel nest();
}
