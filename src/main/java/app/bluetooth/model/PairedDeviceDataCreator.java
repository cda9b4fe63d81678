/*
 * Rebuilds PairedDeviceData from the single nested BluetoothDevice its writeToParcel wrote, and
 * allocates typed arrays for the framework.
 */
package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PairedDeviceDataCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // BluetoothDevice's class loader lets readParcelable resolve the device class; a device
        // written as null reads back as null.
        return new PairedDeviceData((BluetoothDevice) parcel.readParcelable(BluetoothDevice.class.getClassLoader()));
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new PairedDeviceData[i];
    }
}
