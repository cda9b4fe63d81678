// Stand-in for D.q_2, the obfuscated androidx.core.app.NotificationCompat.Builder (AndroidX core), with
// its fields: e title, f text, g content intent, i priority, n visibility, o custom content view,
// p channel id, r the base Notification (icon, vibrate, flags, when), s silent; d = setFlag,
// f = setStyle, c = getExtras, a = build, static b = limitCharSequenceLength.
package D;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.widget.RemoteViews;

public class q_2 {
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final Context context;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int i;
    public int n;
    public RemoteViews o;
    public String p;
    public final Notification r = new Notification();
    public boolean s;
    private s_2 style;
    private final Bundle extras = new Bundle();

    public q_2(Context context, String channelId) {
        this.context = context;
        this.p = channelId;
        r.when = System.currentTimeMillis();
        r.audioStreamType = Notification.STREAM_DEFAULT;
    }

    public static CharSequence b(CharSequence cs) {
        if (cs != null && cs.length() > MAX_CHARSEQUENCE_LENGTH) {
            return cs.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return cs;
    }

    /** Sets or clears a Notification.FLAG_* flag. */
    public final void d(int mask, boolean value) {
        if (value) {
            r.flags |= mask;
        } else {
            r.flags &= ~mask;
        }
    }

    public final void f(s_2 style) {
        this.style = style;
    }

    public final Bundle c() {
        return extras;
    }

    public final Notification a() {
        Notification.Builder builder = new Notification.Builder(context, p)
                .setWhen(r.when)
                .setSmallIcon(r.icon)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setPriority(i)
                .setVisibility(n)
                .setExtras(extras);
        if (r.vibrate != null) {
            builder.setVibrate(r.vibrate);
        }
        if (o != null) {
            builder.setCustomContentView(o);
        }
        if (style != null) {
            builder.setStyle(style.toFrameworkStyle());
        }
        if (s) {
            // Silent: the notification itself makes no sound and does not vibrate.
            builder.setSound(null).setVibrate(null).setDefaults(0);
        }
        Notification notification = builder.build();
        notification.flags |= r.flags;
        return notification;
    }
}
