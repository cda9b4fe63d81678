/*
 * Row holder whose view fields and device are public and left unassigned by its constructor, so
 * they stay null until set from outside. toString describes the bound device.
 */
package app.devices;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class DeviceInfoHolder extends RecyclerView.ViewHolder {

    public TextView rssiView;
    public BluetoothDevice device;
    public TextView nameView, typeView, addressView;
    public ImageView icon;

    public DeviceInfoHolder(View view) {
        super(view);
    }

    @Override
    public String toString() {
        StringBuilder baseDesc = new StringBuilder();
        baseDesc.append(super.toString());
        baseDesc.append(" '");

        StringBuilder deviceDesc = new StringBuilder();
        BluetoothDevice localDevice = this.device;
        // A null device throws here rather than printing null. Otherwise the result is the base
        // description followed by a quoted '[Address: <address>, Name: <name>]'.
        Intrinsics.checkNotNull(localDevice);

        String deviceString = "[Address: " + localDevice.getAddress() + ", Name: " + localDevice.getName() + "]";

        deviceDesc.append(deviceString);
        deviceDesc.append('\'');

        baseDesc.append(deviceDesc.toString());

        return baseDesc.toString();
    }
}
