// Stands in for the Google Mobile Ads SDK's API-level support base class (plain defaults the ui3 subclasses override).
package app.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.telephony.TelephonyManager;

public class BaseSupport {
    public Intent getNotificationSettingsIntent(Activity activity) {
        return new Intent("android.settings.SETTINGS");
    }

    public int getNetworkType(Context context, TelephonyManager telephonyManager) {
        return 1;
    }

    public void ensureNotificationChannel(Context context) {
    }

    public boolean isNotificationBlocked(Context context) {
        return false;
    }

    public int getRingerMode(AudioManager audioManager) {
        return audioManager.getRingerMode();
    }

    public void applyCutoutMode(Activity activity) {
    }

    public int getDisplayMode(Context context) {
        return 1;
    }
}
