/*
 * Parcelable wrapper around one BluetoothDevice with value equality on that device. writeToParcel
 * writes only the device as a nested parcelable, and PairedDeviceDataCreator reads it back as that
 * single field, so the two must change together.
 */
package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class PairedDeviceData implements Parcelable {
    public static final PairedDeviceDataCreator CREATOR = new PairedDeviceDataCreator();
    public final BluetoothDevice device;

    public PairedDeviceData(BluetoothDevice bluetoothDevice) {
        this.device = bluetoothDevice;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PairedDeviceData)) {
            return false;
        }
        PairedDeviceData pairedDeviceData = (PairedDeviceData) obj;
        // areEqual makes two wrappers of null devices equal, which matches hashCode returning 0
        // for a null device.
        return Intrinsics.areEqual(this.device, pairedDeviceData.device);
    }

    public final int hashCode() {
        BluetoothDevice bluetoothDevice = this.device;
        if (bluetoothDevice == null) {
            return 0;
        }
        return bluetoothDevice.hashCode();
    }

    public final String toString() {
        return "MyPairedDevicesData(device=" + this.device + ')';
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The flags are passed on so the device's own parcelling sees them.
        parcel.writeParcelable(this.device, i);
    }
}
