/*
 * Minimal row holder with name and address text views, both null until assigned after
 * construction.
 */
package app.devices;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TwoLineDeviceHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public TextView addressView;

    public TwoLineDeviceHolder(View itemView) {
        super(itemView);
    }
}
