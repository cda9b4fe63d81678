/*
 * Parcelable holder of a mutable BluetoothDevice field, written as one nested parcelable that
 * PairedDeviceInfoCreator reads back. It keeps Object's identity equality, unlike
 * PairedDeviceData.
 */
package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PairedDeviceInfo implements Parcelable {
    public static final PairedDeviceInfoCreator CREATOR = new PairedDeviceInfoCreator();
    public BluetoothDevice device;

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeParcelable(this.device, i);
    }
}
