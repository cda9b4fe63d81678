/*
 * Registers a broadcast receiver the same way on every API level, adding the exported flag only
 * where the platform accepts it.
 */
package compat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Registers a run-time receiver that also hears broadcasts from outside the app (Bluetooth) and the
 * app's own "com.battery.Level"; API 33 needs the exported flag stated.
 */
public final class ReceiverHelper {
    private ReceiverHelper() {
    }

    public static void registerReceiverCompat(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Context.RECEIVER_EXPORTED exists from API 33; older versions take the two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }
}
