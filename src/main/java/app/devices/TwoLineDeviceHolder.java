package app.devices;

import android.view.View;
import android.widget.TextView;

import v0.W_2;

/**
 * Both view fields start null until a caller assigns them.
 */
public final class TwoLineDeviceHolder extends W_2 {

    public TextView nameView;
    public TextView addressView;

    public TwoLineDeviceHolder(View itemView) {
        super(itemView);
    }
}
