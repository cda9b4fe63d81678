/*
 * Platform support layer that adds notification and network queries on top of BaseSupport. It
 * builds an intent for the app's notification settings screen and reports network type 2 when the
 * network-state permission is held and mobile data is on, 1 otherwise. It also creates the app's
 * notification channel through NotificationHelper and reports whether that channel is turned off.
 */
package app.ui3;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.google.android.gms.internal.ads.F7;

import app.async.App;
import app.flags.AdSettings;
import app.notify.NotificationHelper;
import app.platform.BaseSupport;

public class NotificationSupport extends BaseSupport {
    @Override
    public final Intent getNotificationSettingsIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
        // The package extra names whose notification settings the screen opens.
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        return intent;
    }

    @Override
    public final int getNetworkType(Context context, TelephonyManager telephonyManager) {
        SettingsCache settings = App.INSTANCE.settings;
        // The permission check runs first, so isDataEnabled is called only when the permission is
        // held.
        if (SettingsCache.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE") && telephonyManager.isDataEnabled()) {
            return 2;
        }
        return 1;
    }

    @Override
    public final void ensureNotificationChannel(Context context) {
        NotificationHelper.initialize();
        // The channel is built from an Integer ad-settings flag and registered after configure.
        // Creating an existing channel again is accepted by NotificationManager.
        NotificationChannel channel = NotificationHelper.createChannel((Integer) AdSettings.INSTANCE.flags.get(F7.d8));
        NotificationHelper.configure(channel);
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
    }

    @Override
    public final boolean isNotificationBlocked(Context context) {
        NotificationChannel channel = NotificationHelper.getChannel(context.getSystemService(NotificationManager.class));
        // A channel that does not exist yet counts as not blocked.
        if (channel == null) {
            return false;
        }
        // IMPORTANCE_NONE is the importance a channel has when turned off.
        return channel.getImportance() == NotificationManager.IMPORTANCE_NONE;
    }
}
