// Stands in for the Google Mobile Ads SDK's utility holder: start an activity, check a permission, current settings.
package app.ui3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.concurrent.atomic.AtomicReference;

public final class SettingsCache {
    public final AtomicReference<Object> settingsRef = new AtomicReference<>();

    public static void startActivity(Activity activity, Intent intent) {
        activity.startActivity(intent);
    }

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
