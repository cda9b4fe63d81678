package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import I4.f_2;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Uses the same view ids as ClickableDeviceHolder minus the RSSI view, and attaches no click
 * listener.
 */
public final class BasicDeviceHolder extends RecyclerView.ViewHolder {

    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView nameView;
    public final TextView addressView;
    public final TextView typeView;

    public BasicDeviceHolder(View view) {
        super(view);

        ImageView iconImageView = view.findViewById(2131296992);
        f_2.d(iconImageView, "findViewById(...)");
        icon = iconImageView;

        RelativeLayout containerRelativeLayout = view.findViewById(2131296996);
        f_2.d(containerRelativeLayout, "findViewById(...)");
        // Unlike ClickableDeviceHolder, this holder keeps the container for callers.
        this.container = (RelativeLayout) containerRelativeLayout;

        TextView nameTextView = view.findViewById(2131296997);
        f_2.d(nameTextView, "findViewById(...)");
        nameView = nameTextView;

        TextView addressTextView = view.findViewById(2131296998);
        f_2.d(addressTextView, "findViewById(...)");
        addressView = addressTextView;

        TextView typeTextView = view.findViewById(2131296999);
        f_2.d(typeTextView, "findViewById(...)");
        typeView = typeTextView;
    }
}
