// Stand-in for D.PermissionUtils, an obfuscated name of androidx.core.content.ContextCompat (AndroidX core).
package D;

import androidx.core.content.ContextCompat;

public final class PermissionUtils extends ContextCompat {
    private PermissionUtils() {
    }
}
