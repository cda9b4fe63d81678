/*
 * Handles the buttons of the permission screen, and mode picks the action. Mode 0 asks for
 * location permissions, 1 for Bluetooth permissions, 2 for notification permission, and any other
 * value tries to continue to the start screen. Request codes 100, 101 and 102 let the activity's
 * permission result callback tell the three requests apart. The continue button leaves only when
 * hasAllPermissions holds; otherwise it shows a toast and redraws the permission views.
 */
package app.bluetooth.ui;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MyStartActivity;
import com.example.starappsbluetothapplication.activities.PermissionActivity;

public final class PermissionClickListener implements View.OnClickListener {

    public final int mode;
    public final PermissionActivity activity;


    @Override
    public final void onClick(View view) {
        PermissionActivity permissionsActivity=activity;
        switch (mode) {
            case 0:
                int i = PermissionActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                // The permission arrays come from the activity, so what is requested is decided
                // there; 100 marks the location request.
                ActivityCompat.requestPermissions( permissionsActivity, permissionsActivity.locationPermissions,
                        100);
                return;
            case 1:
                int j = PermissionActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                // Build.VERSION_CODES.S is API 31 (Android 12), where the Bluetooth runtime
                // permissions apply; older devices only get a toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    ActivityCompat.requestPermissions(
                            permissionsActivity,
                            permissionsActivity.bluetoothPermissions,
                            101);
                } else {
                    Toast.makeText(permissionsActivity, "Bluetooth permission not required below Android 12",
                            Toast.LENGTH_SHORT).show();
                }
                return;

            case 2:
                int k = PermissionActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                // TIRAMISU is API 33; below it the tap does nothing and shows no message.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ActivityCompat.requestPermissions(permissionsActivity, permissionsActivity.notificationPermissions,
                            102
                    );
                }
                return;
            // Any mode other than 0, 1 or 2, negatives included, acts as the continue button.
            default:
                int value = PermissionActivity.NO_FLAGS;

                Intrinsics.checkNotNullParameter(permissionsActivity, "this$0");
                if (permissionsActivity.hasAllPermissions()) {
                    permissionsActivity.startActivity(new Intent(permissionsActivity, MyStartActivity.class));
                    // finish removes the permission screen from the back stack, so back from the
                    // start screen does not return here.
                    permissionsActivity.finish();
                } else {
                    Toast.makeText(permissionsActivity, "Please grant all required permissions.",
                            Toast.LENGTH_SHORT).show();
                    // After the toast, the views are redrawn so they reflect which permissions are
                    // still missing.
                    permissionsActivity.refreshPermissionViews();
                }
        }
    }

    public PermissionClickListener(PermissionActivity permissionActivity, int i) {
        this.mode = i;
        this.activity = permissionActivity;
    }
}
