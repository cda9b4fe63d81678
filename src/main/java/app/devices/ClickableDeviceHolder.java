/*
 * RecyclerView row holder for a device entry that caches its icon and four text views, makes the
 * row container clickable, and carries the BluetoothDevice it shows. The click handler is given
 * the adapter and this holder, and toString reports the device field.
 */
package app.devices;

import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import app.bluetooth.ui.ViewClickHandler;

public final class ClickableDeviceHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView nameView;
    public final TextView addressView;
    public final TextView typeView;
    public final TextView rssiView;
    /**
     * Not set by the constructor, so it stays null until bound, and toString throws while it is
     * null.
     */
    public BluetoothDevice device;

    public ClickableDeviceHolder(final DeviceListAdapter mAdapter, View view) {
        super(view);

        ImageView iconImageView = view.findViewById(2131296992);
        Intrinsics.checkNotNullExpressionValue(iconImageView, "findViewById(...)");
        icon = iconImageView;

        RelativeLayout containerRelativeLayout = view.findViewById(2131296996);
        Intrinsics.checkNotNullExpressionValue(containerRelativeLayout, "findViewById(...)");
        // The container is kept only as a local, because after it receives the click listener
        // below nothing else here needs it.
        RelativeLayout container = containerRelativeLayout;

        TextView nameTextView = view.findViewById(2131296997);
        Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
        nameView = nameTextView;

        TextView addressTextView = view.findViewById(2131296998);
        Intrinsics.checkNotNullExpressionValue(addressTextView, "findViewById(...)");
        addressView = addressTextView;

        TextView typeTextView = view.findViewById(2131296999);
        Intrinsics.checkNotNullExpressionValue(typeTextView, "findViewById(...)");
        typeView = typeTextView;

        TextView rssiTextView = view.findViewById(2131296994);
        Intrinsics.checkNotNullExpressionValue(rssiTextView, "findViewById(...)");
        rssiView = rssiTextView;

        container.setOnClickListener(new ViewClickHandler(6, mAdapter, this));
    }

    @Override
    public final String toString() {
        // Produces the base ViewHolder description followed by a quoted '[Address: <address>,
        // Name: <name>]'. getName can return null, which prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append(super.toString());
        sb.append(" '");
        BluetoothDevice device = this.device;
        if (device != null) {
            sb.append("[Address: " + device.getAddress() + ", Name: " + device.getName() + "]");
            sb.append('\'');
            return sb.toString();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mItem");
            throw null;
        }
    }
}
