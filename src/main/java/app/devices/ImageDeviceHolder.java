/*
 * Plain row holder exposing an icon, a container, and name and address views. Its constructor
 * assigns none of them, so all start null.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ImageDeviceHolder extends RecyclerView.ViewHolder {

    public ImageView icon;
    public RelativeLayout container;
    public TextView nameView;
    public TextView addressView;

    public ImageDeviceHolder(View itemView) {
        super(itemView);
    }
}
