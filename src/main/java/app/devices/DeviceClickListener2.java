package app.devices;

import android.bluetooth.BluetoothDevice;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.ui.DeviceListAdapter2;

/**
 * Forwards a row click to the owner's scanActivity, passing the holder's adapter position and the bound device.
 */
public final class DeviceClickListener2 implements View.OnClickListener {
    public final int mode;
    public final DeviceListAdapter2 owner;
    public final DeviceRowHolder holder;

    public DeviceClickListener2(DeviceListAdapter2 owner, DeviceRowHolder holder, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Both modes make the same call; the default branch also passes holder to Intrinsics.checkNotNullParameter.
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // device is read at click time, so it must be bound by then.
                BluetoothDevice device = this.holder.device;
                Intrinsics.checkNotNull(device);
                this.owner.scanActivity.onDeviceClicked(this.holder.getAdapterPosition(), device);
                break;
            }

            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.holder, "this$1");
                BluetoothDevice device = this.holder.device;
                Intrinsics.checkNotNull(device);
                this.owner.scanActivity.onDeviceClicked(this.holder.getAdapterPosition(), device);
                break;
            }
        }
    }
}
