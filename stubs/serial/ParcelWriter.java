// Stands in for Play services' SafeParcelWriter: each field is an int header (id | size << 16, or id | 0xffff0000
// followed by an int size) and its payload; an object is itself such a field whose size is patched at the end.
package serial;

import android.os.Parcel;

public final class ParcelWriter {
    private ParcelWriter() {
    }

    /** Writes an open header for field id and returns where its payload starts. */
    public static int beginHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /** Patches the size of the header begun at start. */
    public static void finishHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeFieldHeader(Parcel parcel, int id, int size) {
        // Always writes the short form, unlike SafeParcelWriter, which switches to the long form
        // once size reaches 0xffff.
        parcel.writeInt(id | (size << 16));
    }

    /** A null value writes nothing, so the field is absent. */
    public static void writeString(Parcel parcel, int id, String value) {
        if (value == null) {
            return;
        }
        int start = beginHeader(parcel, id);
        parcel.writeString(value);
        finishHeader(parcel, start);
    }
}
