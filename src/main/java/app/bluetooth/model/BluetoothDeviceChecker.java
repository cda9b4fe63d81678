/*
 * Wraps one BluetoothDevice and reports whether the UUIDs it lists include each of three constants
 * from MyBluetoothBatteryLevelService. The three checks differ only in the constant. Each one
 * re-reads the list, and an exception or a null list gives false. Equality and hashing depend on
 * the wrapped device alone, so the connected flag never affects set or map lookups.
 */
package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.ParcelUuid;

import com.example.starappsbluetothapplication.mybluetoothservices.MyBluetoothBatteryLevelService;

import kotlin.jvm.internal.Intrinsics;

public final class BluetoothDeviceChecker {
    public final BluetoothDevice device;
    /**
     * Not read or written here, and ignored by equals and hashCode.
     */
    public boolean connected;

    public BluetoothDeviceChecker(BluetoothDevice bluetoothDevice) {
        this.device = bluetoothDevice;
    }

    public final boolean hasFirstServiceUuid() {
        ParcelUuid[] uuids;
        try {
            // getUuids can return null when no UUIDs are cached, which the null check below treats
            // like an empty list.
            uuids = this.device.getUuids();
        } catch (Exception unused) {
            // A failed lookup counts as no advertised services
            uuids = new ParcelUuid[0];
        }
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                if (Intrinsics.areEqual(uuid.getUuid(), MyBluetoothBatteryLevelService.handsFreeUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasSecondServiceUuid() {
        ParcelUuid[] uuids;
        try {
            uuids = this.device.getUuids();
        } catch (Exception unused) {
            uuids = new ParcelUuid[0];
        }
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                // Same scan as hasFirstServiceUuid, compared against headsetUuid instead.
                if (Intrinsics.areEqual(uuid.getUuid(), MyBluetoothBatteryLevelService.headsetUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean hasThirdServiceUuid() {
        ParcelUuid[] uuids;
        try {
            uuids = this.device.getUuids();
        } catch (Exception unused) {
            uuids = new ParcelUuid[0];
        }
        if (uuids != null) {
            for (ParcelUuid uuid : uuids) {
                // Same scan again, against serialPortUuid.
                if (Intrinsics.areEqual(uuid.getUuid(), MyBluetoothBatteryLevelService.serialPortUuid)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean equals(Object obj) {
        return (obj instanceof BluetoothDeviceChecker) && Intrinsics.areEqual(((BluetoothDeviceChecker) obj).device, this.device);
    }

    public final int hashCode() {
        return this.device.hashCode();
    }
}
