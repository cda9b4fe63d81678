package f4;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import compat.ReceiverHelper;

/**
 * The app's small helpers kept under this name by the build that merged them: receiver
 * registration (v) and the equalizer notice channel "ss12541" (k, y).
 */
public final class h {
    private h() {
    }

    public static void v(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ReceiverHelper.registerReceiverCompat(context, receiver, filter);
    }

    /** Nothing to prepare before y(); kept for the caller's order of calls. */
    public static void k() {
    }

    /** The channel of the "Tap to open Equalizer" notice (API 26 and up). */
    public static NotificationChannel y() {
        return new NotificationChannel("ss12541", "Equalizer", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
