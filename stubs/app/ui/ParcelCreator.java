// Stands in for Play services' Feature creator (kind 1 = FeatureVersion), reading what serial.ParcelWriter wrote.
package app.ui;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator<FeatureVersion> {
    public ParcelCreator(int kind) {
    }

    @Override
    public FeatureVersion createFromParcel(Parcel parcel) {
        // The object header's id goes unchecked here, where Play services' reader throws on a
        // wrong one.
        int end = readSize(parcel, parcel.readInt()) + parcel.dataPosition();
        String name = null;
        int intVersion = 0;
        long longVersion = -1;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            int size = readSize(parcel, header);
            int next = parcel.dataPosition() + size;
            switch (header & 0xffff) {
                case 1:
                    name = parcel.readString();
                    break;
                case 2:
                    intVersion = parcel.readInt();
                    break;
                case 3:
                    longVersion = parcel.readLong();
                    break;
                default:
                    break;
            }
            parcel.setDataPosition(next);
        }
        parcel.setDataPosition(end);
        return new FeatureVersion(intVersion, longVersion, name);
    }

    private static int readSize(Parcel parcel, int header) {
        return (header & 0xffff0000) == 0xffff0000 ? parcel.readInt() : header >>> 16;
    }

    @Override
    public FeatureVersion[] newArray(int size) {
        return new FeatureVersion[size];
    }
}
