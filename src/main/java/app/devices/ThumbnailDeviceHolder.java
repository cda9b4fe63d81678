/*
 * Row holder with name, address, container and thumbnail references. The constructor only passes
 * the view to the superclass and leaves all four null.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbnailDeviceHolder extends RecyclerView.ViewHolder {

    public TextView nameView;
    public RelativeLayout container;
    public TextView addressView;
    public ImageView thumbnail;

    public ThumbnailDeviceHolder(View itemView) {
        super(itemView);
    }
}
