/*
 * Parcelable.Creator that rebuilds PairedDeviceInfo from its single nested BluetoothDevice and
 * allocates typed arrays.
 */
package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PairedDeviceInfoCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // PairedDeviceInfo has only its default constructor, so the device is assigned after
        // construction; the class loader lets readParcelable resolve BluetoothDevice.
        PairedDeviceInfo pairedDeviceInfo = new PairedDeviceInfo();
        pairedDeviceInfo.device = (BluetoothDevice) parcel.readParcelable(BluetoothDevice.class.getClassLoader());
        return pairedDeviceInfo;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PairedDeviceInfo[i];
    }
}
