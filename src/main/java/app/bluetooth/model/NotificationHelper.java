/*
 * Static one-line wrappers over Android framework calls. They build high-importance notification
 * channels under two fixed ids, look one of them up, query a sticky broadcast, and set JobInfo and
 * StrictMode builder options. None keeps state; each only forwards its arguments.
 */
package app.bluetooth.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.StrictMode;

public abstract class NotificationHelper {
    public static NotificationChannel createDefaultChannel() {
        return new NotificationChannel("Open", "channel1", NotificationManager.IMPORTANCE_HIGH);
    }

    /**
     * The argument becomes the channel's user-visible name.
     */
    public static NotificationChannel createAvailabilityChannel(String getString) {
        return new NotificationChannel("com.google.android.gms.availability", getString, NotificationManager.IMPORTANCE_HIGH);
    }

    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        // Returns null if no channel with that id exists yet.
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static Intent registerUnexportedReceiver(Context context, IntentFilter receiver) {
        // With a null receiver nothing is registered; the call only returns the latest sticky
        // Intent matching the filter, or null.
        return context.registerReceiver(null, receiver, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void setChannelDescription(NotificationChannel channel) {
        channel.setDescription("channel1oreo");
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder, boolean b) {
        builder.setRequiresBatteryNotLow(b);
    }

    public static void requireStorageNotLow(JobInfo.Builder builder, boolean b) {
        builder.setRequiresStorageNotLow(b);
    }

    public static void enableUnbufferedIoDetection(StrictMode.ThreadPolicy.Builder builder) {
        builder.detectUnbufferedIo();
    }
}
