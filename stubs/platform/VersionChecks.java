// Stands in for the Google Play services platform-version check inlined into app.storage.DeviceStore.
package platform;

import android.os.Build;

public final class VersionChecks {
    private VersionChecks() {
    }

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
