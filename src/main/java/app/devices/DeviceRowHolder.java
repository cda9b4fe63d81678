/*
 * RecyclerView row holder for the list driven by DeviceListAdapter2. The constructor finds two
 * images, two layouts and three text views, then wires a DeviceClickListener2, so a row click
 * reports this holder's adapter position and device to the adapter's scanActivity. The device
 * field is filled in after construction and is read both by that listener and by toString.
 */
package app.devices;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.ui.DeviceListAdapter2;

public final class DeviceRowHolder extends RecyclerView.ViewHolder {

    /**
     * Null until bound, so a click or a toString call made while it is still null fails its
     * checkNotNull.
     */
    public BluetoothDevice device;
    public final ImageView icon, badge;
    public final RelativeLayout container, clickableRow;
    public final TextView nameView, addressView;
    public final TextView statusView;

    public DeviceRowHolder(DeviceListAdapter2 owner, View view) {
        super(view);

        // Each lookup is null-checked, so a layout lacking any of the seven ids throws during
        // construction rather than when the row is bound.
        ImageView iconImageView1 = view.findViewById(2131297003);
        Intrinsics.checkNotNullExpressionValue(iconImageView1, "findViewById(...)");
        icon = iconImageView1;

        ImageView iconImageView2 = view.findViewById(2131297006);
        Intrinsics.checkNotNullExpressionValue(iconImageView2, "findViewById(...)");
        badge = iconImageView2;

        RelativeLayout containerRelativeLayout = view.findViewById(2131297004);
        Intrinsics.checkNotNullExpressionValue(containerRelativeLayout, "findViewById(...)");
        container = containerRelativeLayout;

        TextView textView = view.findViewById(2131297007);
        Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
        nameView = textView;

        TextView textView2 = view.findViewById(2131297008);
        Intrinsics.checkNotNullExpressionValue(textView2, "findViewById(...)");
        addressView = textView2;

        RelativeLayout relativeLayout1 = view.findViewById(2131296970);
        Intrinsics.checkNotNullExpressionValue(relativeLayout1, "findViewById(...)");
        clickableRow = relativeLayout1;

        TextView textView3 = view.findViewById(2131296974);
        Intrinsics.checkNotNullExpressionValue(textView3, "findViewById(...)");
        statusView = textView3;
        // Only clickableRow gets a listener. Mode 1 takes the default branch of DeviceClickListener2, and
        // it is attached last, after every view field is set.
        clickableRow.setOnClickListener(new DeviceClickListener2(owner, this, 1));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" '");
        BluetoothDevice device = this.device;
        // The output is the base ViewHolder description plus a quoted '[Address: <address>, Name:
        // <name>]', with a null name printed as null.
        Intrinsics.checkNotNull(device);
        sb.append("[Address: " + device.getAddress() + ", Name: " + device.getName() + "]");
        sb.append('\'');
        return sb.toString();
    }
}
