/*
 * Row holder whose six text views and icon are public and mutable, and which the constructor
 * leaves null until they are assigned from outside.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ExtendedDeviceHolder extends RecyclerView.ViewHolder {
    public TextView bondView;
    public TextView addressView;
    public TextView rssiView;
    public TextView nameView;
    public TextView typeView;
    public TextView statusView;
    public ImageView icon;

    public ExtendedDeviceHolder(View itemView) {
        super(itemView);
    }
}
