/*
 * Lays out and reads id-tagged sections in an Android Parcel, each an int size, an int field id
 * and a payload. beginField writes a header with a zero size and patches that size when the next
 * section begins. seekToField walks headers from startPosition toward endPosition, tracking
 * readPosition and readFieldId. nest returns a child over the same Parcel and caches that starts
 * at the current data position.
 */
package app.parcel;

import android.os.Parcel;
import android.util.SparseIntArray;

import collection.CacheMap;

import com.google.android.gms.internal.measurement.AppHelpers;

public final class ParcelSectionWriter extends SectionedParcel {
    public final int endPosition;
    public final String indent;
    public final SparseIntArray sectionStarts;
    public final Parcel parcel;
    public final int startPosition;
    public int readPosition;
    public int currentFieldId;
    public int readFieldId;

    public ParcelSectionWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new CacheMap(0), new CacheMap(0), new CacheMap(0));
    }

    public ParcelSectionWriter(Parcel parcel, int startPosition, int endPosition, String indent, CacheMap readCache, CacheMap writeCache, CacheMap parcelizerCache) {
        super(readCache, writeCache, parcelizerCache);
        this.sectionStarts = new SparseIntArray();
        this.currentFieldId = -1;
        this.readFieldId = -1;
        this.parcel = parcel;
        this.startPosition = startPosition;
        this.endPosition = endPosition;
        this.readPosition = startPosition;
        this.indent = indent;
    }

    @Override
    public final boolean seekToField(int fieldId) {
        while (true) {
            int position = this.readPosition;
            int end = this.endPosition;
            boolean found = false;
            if (position >= end) {
                if (this.readFieldId == fieldId) {
                    found = true;
                }
                return found;
            }
            // readFieldId starts at -1, and "-1" sorts before the string of any non-negative id,
            // so the first pass always reads a header.
            int currentId = this.readFieldId;
            if (currentId == fieldId) {
                return true;
            }
            // Sections are ordered by their ids compared as strings
            if (String.valueOf(currentId).compareTo(String.valueOf(fieldId)) > 0) {
                // For example, current id 3 and wanted id 12 compare "3" with "12", and "3" sorts
                // after, so the search stops here.
                return false;
            }
            // Reading the header leaves the Parcel at that section's payload; readPosition then
            // jumps by the stored size, which includes the 8-byte header, so a section at 100 with
            // size 20 sends the next read to 120.
            int sectionStart = this.readPosition;
            Parcel parcel = this.parcel;
            parcel.setDataPosition(sectionStart);
            int readInt = parcel.readInt();
            int nextFieldId = parcel.readInt();
            this.readFieldId = nextFieldId;
            this.readPosition += readInt;
        }
    }

    @Override
    public final void beginField(int fieldId) {
        int previousFieldId = this.currentFieldId;
        Parcel parcel = this.parcel;
        SparseIntArray sparseIntArray = this.sectionStarts;
        if (previousFieldId >= 0) {
            // Patch the size of the previous section into its header
            int previousStart = sparseIntArray.get(previousFieldId);
            int dataPosition = parcel.dataPosition();
            parcel.setDataPosition(previousStart);
            // The size covers header and payload, so a section begun at 100 and closed at 120
            // stores 20.
            parcel.writeInt(dataPosition - previousStart);
            parcel.setDataPosition(dataPosition);
        }
        this.currentFieldId = fieldId;
        sparseIntArray.put(fieldId, parcel.dataPosition());
        // Placeholder size that stays until the next beginField patches it.
        parcel.writeInt(0);
        parcel.writeInt(fieldId);
    }

    @Override
    public final ParcelSectionWriter nest() {
        Parcel parcel = this.parcel;
        int dataPosition = parcel.dataPosition();
        int i = this.readPosition;
        // With no section read yet the child may run to this writer's end; otherwise it stops at
        // the next unread section.
        if (i == this.startPosition) {
            i = this.endPosition;
        }
        String str = this.indent;
        return new ParcelSectionWriter(parcel, dataPosition, i, AppHelpers.appendBoth(new StringBuilder(), str, "  "), this.readCache, this.writeCache, this.parcelizerCache);
    }
}
