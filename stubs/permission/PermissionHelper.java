// Stand-in for permission.PermissionHelper, an obfuscated name of androidx.core.app.ActivityCompat (AndroidX core):
// checkSelfPermission and requestPermissions.
package permission;

import androidx.core.app.ActivityCompat;

public final class PermissionHelper extends ActivityCompat {
    private PermissionHelper() {
    }
}
