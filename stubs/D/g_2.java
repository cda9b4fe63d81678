// Stand-in for D.g_2, the obfuscated androidx.core.app.ActivityCompat / ContextCompat (AndroidX core):
// a = checkSelfPermission, h = requestPermissions.
package D;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

public final class g_2 {
    private g_2() {
    }

    public static int a(Context context, String permission) {
        return ActivityCompat.checkSelfPermission(context, permission);
    }

    public static void h(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
