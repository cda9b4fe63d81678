// Stand-in for androidx.core.app.NotificationCompat (AndroidX core): the Builder keeps what it is given
// and fills a framework Notification.Builder on build(); a style stands for the framework style of its name.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

public class NotificationCompat {
    public static final int PRIORITY_DEFAULT = 0;
    public static final int PRIORITY_HIGH = 1;
    public static final int VISIBILITY_PUBLIC = 1;

    private NotificationCompat() {
    }

    public static class Builder {
        private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

        private final Context context;
        private CharSequence contentTitle;
        private CharSequence contentText;
        private PendingIntent contentIntent;
        private int priority;
        private int visibility;
        private RemoteViews contentView;
        private String channelId;
        /** The base notification: icon, vibrate pattern, flags and time. */
        private final Notification notification = new Notification();
        private boolean silent;
        private Style style;
        private final Bundle extras = new Bundle();

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
        }

        protected static CharSequence limitCharSequenceLength(CharSequence cs) {
            if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
                return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
            }
            return cs;
        }

        public Builder setContentTitle(CharSequence title) {
            contentTitle = limitCharSequenceLength(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            contentText = limitCharSequenceLength(text);
            return this;
        }

        public Builder setContentIntent(PendingIntent intent) {
            contentIntent = intent;
            return this;
        }

        public Builder setPriority(int pri) {
            priority = pri;
            return this;
        }

        public Builder setVisibility(int visibility) {
            this.visibility = visibility;
            return this;
        }

        public Builder setCustomContentView(RemoteViews contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder setSmallIcon(int icon) {
            notification.icon = icon;
            return this;
        }

        public Builder setVibrate(long[] pattern) {
            notification.vibrate = pattern;
            return this;
        }

        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            setFlag(Notification.FLAG_ONGOING_EVENT, ongoing);
            return this;
        }

        public Builder setOnlyAlertOnce(boolean onlyAlertOnce) {
            setFlag(Notification.FLAG_ONLY_ALERT_ONCE, onlyAlertOnce);
            return this;
        }

        public Builder setAutoCancel(boolean autoCancel) {
            setFlag(Notification.FLAG_AUTO_CANCEL, autoCancel);
            return this;
        }

        private void setFlag(int mask, boolean value) {
            if (value) {
                notification.flags |= mask;
            } else {
                notification.flags &= ~mask;
            }
        }

        public Builder setStyle(Style style) {
            this.style = style;
            return this;
        }

        public Notification build() {
            Notification.Builder builder = new Notification.Builder(context, channelId)
                    .setWhen(notification.when)
                    .setSmallIcon(notification.icon)
                    .setContentTitle(contentTitle)
                    .setContentText(contentText)
                    .setContentIntent(contentIntent)
                    .setPriority(priority)
                    .setVisibility(visibility)
                    .setExtras(extras);
            if (notification.vibrate != null) {
                builder.setVibrate(notification.vibrate);
            }
            if (contentView != null) {
                builder.setCustomContentView(contentView);
            }
            if (style != null) {
                builder.setStyle(style.toFrameworkStyle());
            }
            // Only sound, vibration and defaults are cleared here; NotificationCompat also sets a
            // group alert behaviour for silent notifications, which this build does not.
            if (silent) {
                // Silent: the notification itself makes no sound and does not vibrate.
                builder.setSound(null).setVibrate(null).setDefaults(0);
            }
            Notification built = builder.build();
            built.flags |= notification.flags;
            return built;
        }
    }

    public abstract static class Style {
        /** The framework style this stands for. */
        abstract Notification.Style toFrameworkStyle();
    }

    /** The system frame around the builder's custom content view. */
    public static class DecoratedCustomViewStyle extends Style {
        public DecoratedCustomViewStyle() {
        }

        @Override
        Notification.Style toFrameworkStyle() {
            return new Notification.DecoratedCustomViewStyle();
        }
    }
}
