/*
 * Thin static helpers that the class never instantiates: receiver registration goes straight to
 * ReceiverHelper.registerReceiverCompat, and equalizerChannel builds a new NotificationChannel
 * object on every call.
 */
package f4;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import compat.ReceiverHelper;

/**
 * The app's small platform helpers: receiver registration and the equalizer notice channel
 * "ss12541".
 */
public final class PlatformHelpers {
    private PlatformHelpers() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        ReceiverHelper.registerReceiverCompat(context, receiver, filter);
    }

    /** Nothing to prepare before equalizerChannel(); kept for the caller's order of calls. */
    public static void prepareEqualizerChannel() {
    }

    /** The channel of the "Tap to open Equalizer" notice (API 26 and up). */
    public static NotificationChannel equalizerChannel() {
        // The channel takes effect only once passed to
        // NotificationManager.createNotificationChannel, and a notice must name this same id to be
        // placed in it.
        return new NotificationChannel("ss12541", "Equalizer", NotificationManager.IMPORTANCE_DEFAULT);
    }
}
