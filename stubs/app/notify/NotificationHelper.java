// Stands in for the Google Mobile Ads SDK's notification-channel helper ("offline notifications" channel).
package app.notify;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationHelper {
    public static final String CHANNEL_ID = "offline_notification_channel";

    private NotificationHelper() {
    }

    public static void initialize() {
    }

    public static NotificationChannel createChannel(Integer importance) {
        return new NotificationChannel(CHANNEL_ID, "AdMob Offline Notifications", importance == null ? NotificationManager.IMPORTANCE_DEFAULT : importance);
    }

    public static void configure(NotificationChannel channel) {
        channel.setShowBadge(false);
    }

    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel(CHANNEL_ID);
    }
}
