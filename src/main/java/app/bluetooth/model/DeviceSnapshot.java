package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;

import java.io.Serializable;

public final class DeviceSnapshot implements Serializable {
    public String address;
    public String name;
    public int icon;
    /**
     * Transient, so device is null after deserialization while address, name and icon remain.
     */
    public transient BluetoothDevice device;
}
