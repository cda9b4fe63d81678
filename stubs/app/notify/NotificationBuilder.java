// Stand-in for app.notify.NotificationBuilder, an inlined copy of androidx.core.app.NotificationCompat.Builder
// (androidx.core): the fields it is filled through are turned into a notification by Notification.Builder.
package app.notify;

import android.app.Notification;
import android.content.Context;
import android.os.Build;

public class NotificationBuilder {
    private static final int MAX_TEXT_LENGTH = 5 * 1024;

    public final Context context;
    public final String channelId;
    /** Callers set its icon and vibrate pattern directly; flags collect setFlag. */
    public final Notification notification = new Notification();
    public int priority;
    public int visibility;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public String category;

    public NotificationBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        notification.when = System.currentTimeMillis();
    }

    public void setFlag(int mask, boolean value) {
        if (value) {
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    @SuppressWarnings("deprecation")
    public Notification build() {
        Notification.Builder builder = Build.VERSION.SDK_INT >= 26
                ? new Notification.Builder(context, channelId)
                : new Notification.Builder(context);
        builder.setSmallIcon(notification.icon)
                .setWhen(notification.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setPriority(priority)
                .setVisibility(visibility)
                .setCategory(category)
                .setVibrate(notification.vibrate);
        Notification built = builder.build();
        built.flags |= notification.flags;
        return built;
    }

    /** Cuts text longer than 5120 characters, as the support builder does. */
    public static CharSequence limitText(CharSequence text) {
        if (text == null) {
            return null;
        }
        return text.length() > MAX_TEXT_LENGTH ? text.subSequence(0, MAX_TEXT_LENGTH) : text;
    }
}
