/*
 * RecyclerView row holder that finds its icon, its container and three text views once, in the
 * constructor, so binding code can fill them without repeated lookups. It attaches no click
 * listener.
 */
package app.devices;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicDeviceHolder extends RecyclerView.ViewHolder {

    /**
     * All five view fields are final and assigned only in the constructor.
     */
    public final ImageView icon;
    public final RelativeLayout container;
    public final TextView nameView;
    public final TextView addressView;
    public final TextView typeView;

    public BasicDeviceHolder(View view) {
        super(view);

        // Each lookup is checked for null, so building this holder over a layout that lacks any of
        // the five ids throws at construction instead of at bind time.
        ImageView iconImageView = view.findViewById(2131296992);
        Intrinsics.checkNotNullExpressionValue(iconImageView, "findViewById(...)");
        icon = iconImageView;

        RelativeLayout containerRelativeLayout = view.findViewById(2131296996);
        Intrinsics.checkNotNullExpressionValue(containerRelativeLayout, "findViewById(...)");
        this.container = containerRelativeLayout;

        TextView nameTextView = view.findViewById(2131296997);
        Intrinsics.checkNotNullExpressionValue(nameTextView, "findViewById(...)");
        nameView = nameTextView;

        TextView addressTextView = view.findViewById(2131296998);
        Intrinsics.checkNotNullExpressionValue(addressTextView, "findViewById(...)");
        addressView = addressTextView;

        TextView typeTextView = view.findViewById(2131296999);
        Intrinsics.checkNotNullExpressionValue(typeTextView, "findViewById(...)");
        typeView = typeTextView;
    }
}
