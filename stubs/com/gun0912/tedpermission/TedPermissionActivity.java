// Stand-in for com.gun0912.tedpermission.TedPermissionActivity (TedPermission): a plain Activity.
package com.gun0912.tedpermission;

import android.app.Activity;

public class TedPermissionActivity extends Activity {
}
