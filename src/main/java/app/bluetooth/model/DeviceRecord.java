/*
 * Mutable record bundling a BluetoothDevice with address, name and label strings plus rssi and
 * icon ints.
 */
package app.bluetooth.model;

import android.bluetooth.BluetoothDevice;

public final class DeviceRecord {
    public String address;
    public String label;
    public String name;

    public BluetoothDevice device;
    public int rssi;
    public int icon;
}
