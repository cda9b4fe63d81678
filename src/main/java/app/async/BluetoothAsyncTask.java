/*
 * Fills activity screens from a background thread and builds an ad page address, choosing the job
 * by the integer taskType passed with the target object. For the list jobs, onPreExecute shows the
 * target's loading view, doInBackground clears and refills a list field on the target from bonded
 * Bluetooth devices, installed packages or DeviceStore, then posts message 0 on success or 99 on
 * any exception to the target's Handler, and onPostExecute hides the loading view. The ad job
 * waits briefly for a future, assembles a Uri and returns a string that onPostExecute loads into
 * the target's WebView. The same taskType must be used by every callback, since each one casts
 * target to the class that goes with that number.
 */
package app.async;

import app.bluetooth.model.AppEntry;
import app.bluetooth.model.DeviceSettings;
import app.bluetooth.model.DeviceSnapshot;
import app.bluetooth.model.PairedDeviceData;
import app.bluetooth.model.PairedDeviceInfo;
import app.bluetooth.model.PermissionData;
import app.storage.DeviceStore;
import ads.AdLogger;
import adrequest.AdRequestOptions;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;

import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothPermissionAppActivity;
import com.example.starappsbluetothapplication.activities.MyLogActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity;
import com.google.android.gms.internal.ads.T4_2;
import com.google.android.gms.internal.ads.U4_2;
import com.google.android.gms.internal.ads.W7;
import com.google.android.gms.internal.measurement.AppHelpers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Every lifecycle callback switches on taskType and casts target to the type paired with that
 * value: 0 AdHost, 1 AddMyTrustedDeviceActivity, 2 MyBattetyPairedDeviceActivity, 3
 * MyBluetoothEqualizerActivity, 4 MyBluetoothPermissionAppActivity, 5 MyLogActivity, 6
 * MyPairedDeviceActivity, and 7 or any other value MyTrustedDeviceActivity in doInBackground and
 * onPostExecute.
 */
public final class BluetoothAsyncTask extends AsyncTask {
    /**
     * Chooses the branch in doInBackground, onPreExecute, onPostExecute and onProgressUpdate;
     * values outside 1 to 7 fall to each switch's default, except 0, which has its own case in
     * doInBackground, onPostExecute and onProgressUpdate.
     */
    public final int taskType;
    /**
     * Held as Object and cast in each callback; nothing checks it against taskType, so a wrong
     * pairing only surfaces as a ClassCastException at the first cast.
     */
    public final Object target;

    public BluetoothAsyncTask(Object target, int taskType) {
        super();
        this.taskType = taskType;
        this.target = target;
    }

    /**
     * Builds the list of bonded devices for task 1: for each one it trims name and address, picks
     * an icon drawable from the major device class, and stores these in a DeviceSettings added to
     * the activity's devices list. The return value is always null, so onPostExecute receives
     * null.
     */
    private final Object loadTrustedDeviceCandidates(Object[] param) {
        String[] strArr = (String[]) param;
        AddMyTrustedDeviceActivity addMyTrustedDeviceActivity = (AddMyTrustedDeviceActivity) this.target;
        Intrinsics.checkNotNullParameter(strArr, "params");
        try {
            ArrayList arrayList = addMyTrustedDeviceActivity.devices;
            Intrinsics.checkNotNull(arrayList);
            // Clearing first means a run replaces the previous results rather than appending to
            // them.
            arrayList.clear();
            // getDefaultAdapter returns null on hardware without Bluetooth, and getBondedDevices
            // can throw without the needed permission; either failure lands in the catch below and
            // produces message 99.
            Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            if (bondedDevices.size() > 0) {
                Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                while (iterator.hasNext()) {
                    BluetoothDevice device = iterator.next();
                    String name = device.getName();
                    // A bonded device with a null name makes this check throw, which aborts the
                    // whole loop into the catch, so devices after it are not listed.
                    Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                    // trim leading and trailing whitespace
                    int nameEnd = name.length() - 1;
                    int nameStart = 0;
                    boolean nameStartFound = false;
                    // Moves nameStart forward past characters at or below a space, then moves
                    // nameEnd back the same way. Example: " AB " starts with end 3; index 0 is a
                    // space so start becomes 1, index 1 'A' sets the flag, index 3 is a space so
                    // end becomes 2, index 2 'B' breaks, giving "AB". An empty or all-blank name
                    // leaves start greater than end and yields "".
                    while (nameStart <= nameEnd) {
                        boolean whitespace = name.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                        if (nameStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                nameEnd--;
                            }
                        } else if (!whitespace) {
                            nameStartFound = true;
                        } else {
                            nameStart++;
                        }
                    }
                    // nameEnd + 1 is exclusive, so the substring keeps the last non-blank
                    // character.
                    String trimmedName = name.subSequence(nameStart, nameEnd + 1).toString();
                    String address = device.getAddress();
                    Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                    int addressEnd = address.length() - 1;
                    int addressStart = 0;
                    boolean addressStartFound = false;
                    while (addressStart <= addressEnd) {
                        boolean whitespace = address.charAt(!addressStartFound ? addressStart : addressEnd) <= ' ';
                        if (addressStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                addressEnd--;
                            }
                        } else if (!whitespace) {
                            addressStartFound = true;
                        } else {
                            addressStart++;
                        }
                    }
                    String trimmedAddress = address.subSequence(addressStart, addressEnd + 1).toString();
                    // getBluetoothClass can return null for some devices, which throws here and is
                    // handled by the catch like any other failure.
                    int majorDeviceClass = device.getBluetoothClass().getMajorDeviceClass();
                    // icon for the major device class
                    int icon = 2131165451;
                    // The cases are the BluetoothClass.Device.Major values for computer, phone,
                    // networking, audio/video, imaging and wearable; any other class, such as
                    // peripheral or health, keeps the default drawable set just above.
                    switch (majorDeviceClass) {
                        case 256:
                            icon = 2131165609;
                            break;
                        case 512:
                            icon = 2131165453;
                            break;
                        case 768:
                            icon = 2131165448;
                            break;
                        case 1024:
                            icon = 2131165490;
                            break;
                        case 1536:
                            icon = 2131165444;
                            break;
                        case 1792:
                            icon = 2131165455;
                            break;
                    }
                    DeviceSettings bondedDevice = new DeviceSettings();
                    // A subSequence over the full length gives a string equal to trimmedName, so
                    // the stored name is the trimmed one.
                    bondedDevice.name = trimmedName.subSequence(0, trimmedName.length()).toString();
                    bondedDevice.address = trimmedAddress.subSequence(0, trimmedAddress.length()).toString();
                    bondedDevice.icon = icon;
                    addMyTrustedDeviceActivity.devices.add(bondedDevice);
                }
            }
            // What 0 stands for is decided by the activity's Handler; this method only reports
            // that the list was rebuilt without an exception.
            Handler addTrustedDeviceHandler = addMyTrustedDeviceActivity.handler;
            addTrustedDeviceHandler.sendMessage(addTrustedDeviceHandler.obtainMessage(0));
        } catch (Exception e) {
            e.printStackTrace();
            Handler addTrustedDeviceHandler = addMyTrustedDeviceActivity.handler;
            addTrustedDeviceHandler.sendMessage(addTrustedDeviceHandler.obtainMessage(99));
        }
        return null;
    }

    /**
     * Builds the task 4 list of installed apps that request a Bluetooth permission. For each
     * package in the activity's installedPackages it resolves label, package name, version, icon
     * and formatted install and update times, then keeps only packages whose requested permissions
     * match one of four Bluetooth permission names, storing the matching permissions in an
     * AppEntry.
     */
    private final Object loadBluetoothPermissionApps(Object[] param) {
        String[] strArr = (String[]) param;
        final MyBluetoothPermissionAppActivity myBluetoothPermissionAppActivity = (MyBluetoothPermissionAppActivity) this.target;
        Intrinsics.checkNotNullParameter(strArr, "params");
        try {
            myBluetoothPermissionAppActivity.appList.clear();
            // installedPackages must already be filled by the activity before execute; a null list
            // throws at the check below and yields message 99.
            List<PackageInfo> list = myBluetoothPermissionAppActivity.installedPackages;
            Intrinsics.checkNotNull(list);
            for (PackageInfo packageInfo : list) {
                ApplicationInfo applicationInfo = packageInfo.applicationInfo;
                // The label is fetched only when applicationInfo is present; without it the app
                // name falls back to "-".
                CharSequence applicationLabel = null;
                if (applicationInfo != null) {
                    PackageManager packageManager = myBluetoothPermissionAppActivity.getPackageManager();
                    Intrinsics.checkNotNull(packageManager);
                    applicationLabel = packageManager.getApplicationLabel(applicationInfo);
                }
                // Stays "-" when versionName is null, so an entry always has a version string.
                String version = "-";
                String appName;
                // The label is read a second time from the PackageManager and trimmed, rather than
                // reusing applicationLabel.
                if (applicationLabel != null) {
                    PackageManager labelPackageManager = myBluetoothPermissionAppActivity.getPackageManager();
                    Intrinsics.checkNotNull(labelPackageManager);
                    ApplicationInfo labelApplicationInfo = packageInfo.applicationInfo;
                    Intrinsics.checkNotNull(labelApplicationInfo);
                    String string = labelPackageManager.getApplicationLabel(labelApplicationInfo).toString();
                    // trim leading and trailing whitespace
                    int labelEnd = string.length() - 1;
                    int labelStart = 0;
                    boolean labelStartFound = false;
                    while (labelStart <= labelEnd) {
                        boolean whitespace = string.charAt(!labelStartFound ? labelStart : labelEnd) <= ' ';
                        if (labelStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                labelEnd--;
                            }
                        } else if (!whitespace) {
                            labelStartFound = true;
                        } else {
                            labelStart++;
                        }
                    }
                    appName = string.subSequence(labelStart, labelEnd + 1).toString();
                } else {
                    appName = "-";
                }
                // Package name is trimmed the same way as the label; a null name becomes "-".
                String str = packageInfo.packageName;
                if (str != null) {
                    int packageEnd = str.length() - 1;
                    int packageStart = 0;
                    boolean packageStartFound = false;
                    while (packageStart <= packageEnd) {
                        boolean whitespace = str.charAt(!packageStartFound ? packageStart : packageEnd) <= ' ';
                        if (packageStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                packageEnd--;
                            }
                        } else if (!whitespace) {
                            packageStartFound = true;
                        } else {
                            packageStart++;
                        }
                    }
                    str = str.subSequence(packageStart, packageEnd + 1).toString();
                } else {
                    str = "-";
                }
                String versionName = packageInfo.versionName;
                if (versionName != null) {
                    int versionEnd = versionName.length() - 1;
                    int versionStart = 0;
                    boolean versionStartFound = false;
                    while (versionStart <= versionEnd) {
                        boolean whitespace = versionName.charAt(!versionStartFound ? versionStart : versionEnd) <= ' ';
                        if (versionStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                versionEnd--;
                            }
                        } else if (!whitespace) {
                            versionStartFound = true;
                        } else {
                            versionStart++;
                        }
                    }
                    version = versionName.subSequence(versionStart, versionEnd + 1).toString();
                }
                // A package without applicationInfo gets a drawable from the app's own resources
                // instead of its launcher icon.
                Drawable icon;
                if (packageInfo.applicationInfo != null) {
                    PackageManager iconPackageManager = myBluetoothPermissionAppActivity.getPackageManager();
                    Intrinsics.checkNotNull(iconPackageManager);
                    ApplicationInfo iconApplicationInfo = packageInfo.applicationInfo;
                    Intrinsics.checkNotNull(iconApplicationInfo);
                    icon = iconPackageManager.getApplicationIcon(iconApplicationInfo);
                    Intrinsics.checkNotNull(icon);
                } else {
                    icon = myBluetoothPermissionAppActivity.getResources().getDrawable(2131689472);
                    Intrinsics.checkNotNull(icon);
                }
                // The pattern gives day-month-year and a 24-hour time in the default time zone; a
                // new formatter is made for each package, so no SimpleDateFormat instance is
                // shared.
                String installTime = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                        .format(new Date(packageInfo.firstInstallTime));
                Intrinsics.checkNotNullExpressionValue(installTime, "format(...)");
                String updateTime = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault())
                        .format(new Date(packageInfo.lastUpdateTime));
                Intrinsics.checkNotNullExpressionValue(updateTime, "format(...)");
                // Packages that request no permissions at all have a null array and are skipped
                // without an entry.
                String[] requestedPermissions = packageInfo.requestedPermissions;
                if (requestedPermissions != null) {
                    // only apps that request a Bluetooth permission are listed
                    if (!Arrays.asList(Arrays.copyOf(requestedPermissions, requestedPermissions.length))
                            .contains("android.permission.BLUETOOTH")
                            && !Arrays.asList(Arrays.copyOf(requestedPermissions, requestedPermissions.length))
                            .contains("android.permission.BLUETOOTH_CONNECT")
                            && !Arrays.asList(Arrays.copyOf(requestedPermissions, requestedPermissions.length))
                            .contains("android.permission.BLUETOOTH_ADMIN")
                            && !Arrays.asList(Arrays.copyOf(requestedPermissions, requestedPermissions.length))
                            .contains("android.permission.BLUETOOTH_SCAN")) {
                        // Reached only when none of the four names appears as an exact,
                        // case-sensitive array element; the package then adds nothing.
                        continue;
                    }
                    // Fields are set to "" first and then overwritten, so no field is left null
                    // even if a later assignment is reordered.
                    AppEntry appEntry = new AppEntry();
                    appEntry.appName = "";
                    appEntry.packageName = "";
                    appEntry.versionName = "";
                    appEntry.installDate = "";
                    appEntry.updateDate = "";
                    appEntry.appName = appName.subSequence(0, appName.length()).toString();
                    appEntry.packageName = str.subSequence(0, str.length()).toString();
                    appEntry.versionName = version.subSequence(0, version.length()).toString();
                    // The formatted date begins and ends with digits, so this trim normally leaves
                    // installTime as it is.
                    int installEnd = installTime.length() - 1;
                    int installStart = 0;
                    boolean installStartFound = false;
                    while (installStart <= installEnd) {
                        boolean whitespace = installTime.charAt(!installStartFound ? installStart : installEnd) <= ' ';
                        if (installStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                installEnd--;
                            }
                        } else if (!whitespace) {
                            installStartFound = true;
                        } else {
                            installStart++;
                        }
                    }
                    appEntry.installDate = installTime.subSequence(installStart, installEnd + 1).toString();
                    int updateEnd = updateTime.length() - 1;
                    int updateStart = 0;
                    boolean updateStartFound = false;
                    while (updateStart <= updateEnd) {
                        boolean whitespace = updateTime.charAt(!updateStartFound ? updateStart : updateEnd) <= ' ';
                        if (updateStartFound) {
                            if (!whitespace) {
                                break;
                            } else {
                                updateEnd--;
                            }
                        } else if (!whitespace) {
                            updateStartFound = true;
                        } else {
                            updateStart++;
                        }
                    }
                    appEntry.updateDate = updateTime.subSequence(updateStart, updateEnd + 1).toString();
                    appEntry.icon = icon;
                    // Holds only the Bluetooth permissions; other permissions the app requests are
                    // dropped.
                    ArrayList<PermissionData> permissionList = new ArrayList<>();
                    for (String permission : requestedPermissions) {
                        Intrinsics.checkNotNull(permission);
                        int permissionEnd = permission.length() - 1;
                        int permissionStart = 0;
                        boolean permissionStartFound = false;
                        while (permissionStart <= permissionEnd) {
                            boolean whitespace = permission.charAt(!permissionStartFound ? permissionStart : permissionEnd) <= ' ';
                            if (permissionStartFound) {
                                if (!whitespace) {
                                    break;
                                } else {
                                    permissionEnd--;
                                }
                            } else if (!whitespace) {
                                permissionStartFound = true;
                            } else {
                                permissionStart++;
                            }
                        }
                        String trimmedPermission = permission.subSequence(permissionStart, permissionEnd + 1).toString();
                        // This match ignores case and surrounding blanks, while the filter above
                        // needed an exact match; a package passes the filter by one exact name and
                        // then may list several spellings that match here.
                        if (StringsKt.equals(trimmedPermission, "android.permission.BLUETOOTH", true)
                                || StringsKt.equals(trimmedPermission, "android.permission.BLUETOOTH_CONNECT", true)
                                || StringsKt.equals(trimmedPermission, "android.permission.BLUETOOTH_ADMIN", true)
                                || StringsKt.equals(trimmedPermission, "android.permission.BLUETOOTH_SCAN", true)) {
                            PermissionData permissionData = new PermissionData();
                            permissionData.permission = "";
                            permissionData.permission = trimmedPermission;
                            permissionList.add(permissionData);
                        }
                    }
                    // Each AppEntry gets its own permission list, so entries never share a list.
                    appEntry.permissions = permissionList;
                    myBluetoothPermissionAppActivity.appList.add(appEntry);
                }
            }
            // Sent after every package has been examined; the activity reads appList once it
            // handles message 0.
            Handler bluetoothPermissionAppHandler = myBluetoothPermissionAppActivity.handler;
            bluetoothPermissionAppHandler.sendMessage(bluetoothPermissionAppHandler.obtainMessage(0));
        } catch (Exception e) {
            e.printStackTrace();
            Handler bluetoothPermissionAppHandler = myBluetoothPermissionAppActivity.handler;
            bluetoothPermissionAppHandler.sendMessage(bluetoothPermissionAppHandler.obtainMessage(99));
        }
        return null;
    }

    /**
     * Task 6: wraps each bonded BluetoothDevice in a PairedDeviceData and adds it to deviceList,
     * with no name or address handling here, so devices with a null name do not stop the loop.
     */
    private final Object loadPairedDevices(Object[] param) {
        String[] strArr = (String[]) param;
        MyPairedDeviceActivity myPairedDeviceActivity = (MyPairedDeviceActivity) this.target;
        Intrinsics.checkNotNullParameter(strArr, "params");
        try {
            myPairedDeviceActivity.deviceList.clear();
            // The explicit non-null check turns a null set into an exception caught below, giving
            // message 99.
            Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
            Intrinsics.checkNotNull(bondedDevices);
            if (!bondedDevices.isEmpty()) {
                Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                while (iterator.hasNext()) {
                    PairedDeviceData pairedDeviceData = new PairedDeviceData(iterator.next());
                    myPairedDeviceActivity.deviceList.add(pairedDeviceData);
                }
            }
            // sendEmptyMessage carries the same what code as the obtainMessage form used by the
            // other loaders.
            myPairedDeviceActivity.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            myPairedDeviceActivity.handler.sendEmptyMessage(99);
        }
        return null;
    }

    /**
     * Task 7 loader: replaces the activity's devices with the list read from its DeviceStore,
     * reporting 0 or 99 to its Handler.
     */
    private final Object loadTrustedDevices(Object[] param) {
        String[] strArr = (String[]) param;
        Intrinsics.checkNotNullParameter(strArr, "params");
        MyTrustedDeviceActivity myTrustedDeviceActivity = (MyTrustedDeviceActivity) this.target;
        try {
            // This empties the old list object before the field is pointed at the list returned by
            // getTrustedDevices.
            myTrustedDeviceActivity.devices.clear();
            DeviceStore deviceStore = myTrustedDeviceActivity.deviceLoader;
            // A null deviceLoader throws here and is reported as 99; devices has already been
            // cleared by then.
            Intrinsics.checkNotNull(deviceStore);
            myTrustedDeviceActivity.devices = deviceStore.getTrustedDevices();
            Handler trustedDeviceHandler = myTrustedDeviceActivity.handler;
            trustedDeviceHandler.sendMessage(trustedDeviceHandler.obtainMessage(0));
        } catch (Exception e) {
            e.printStackTrace();
            Handler trustedDeviceHandler = myTrustedDeviceActivity.handler;
            trustedDeviceHandler.sendMessage(trustedDeviceHandler.obtainMessage(99));
        }
        return null;
    }

    /**
     * The progress helpers only check that the values array is not null and do nothing else.
     */
    private final void checkAddTrustedDeviceProgress(Void[] values) {
        Intrinsics.checkNotNullParameter(values, "values");
    }

    private final void checkBatteryDeviceProgress(Void[] values) {
        Intrinsics.checkNotNullParameter(values, "values");
    }

    private final void checkPermissionAppProgress(Void[] values) {
        Intrinsics.checkNotNullParameter(values, "values");
    }

    private final void checkLogProgress(Void[] voidArr) {
        Intrinsics.checkNotNullParameter(voidArr, "voidArr");
    }

    private final void checkTrustedDeviceProgress(Void[] values) {
        Intrinsics.checkNotNullParameter(values, "values");
    }

    /**
     * Hides the scan animation with GONE so it takes no layout space; a null view is skipped.
     */
    private final void hideAddTrustedDeviceLoading(String str) {
        View view = ((AddMyTrustedDeviceActivity) this.target).scanAnimationView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Unlike most hide helpers, a null lottieAnimView does not get skipped here: it throws an
     * UninitializedPropertyAccessException on the UI thread.
     */
    private final void hidePairedDeviceLoading(String str) {
        int flag = MyPairedDeviceActivity.DEFAULT_FLAG;
        View view = ((MyPairedDeviceActivity) this.target).lottieAnimView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
            throw null;
        }
    }

    private final void hideBatteryDeviceLoading(String str) {
        View view = ((MyBattetyPairedDeviceActivity) this.target).loadingAnimationView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * A null loading view throws an UninitializedPropertyAccessException, as in the task 6 helper.
     */
    private final void hideEqualizerLoading(String str) {
        View view = ((MyBluetoothEqualizerActivity) this.target).loadingAnimationView;
        if (view != null) {
            view.setVisibility(8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
            throw null;
        }
    }

    private final void hidePermissionAppLoading(String str) {
        View view = ((MyBluetoothPermissionAppActivity) this.target).loadingAnimation;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    private final void hideLogLoading(String str) {
        View view = ((MyLogActivity) this.target).lottieAnimView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    private final void hideTrustedDeviceLoading(String str) {
        View view = ((MyTrustedDeviceActivity) this.target).loadingAnimationView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Shows the scan animation before the background work starts; a null view is skipped.
     */
    private final void showAddTrustedDeviceLoading() {
        View view = ((AddMyTrustedDeviceActivity) this.target).scanAnimationView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Shows the log screen's animation; a null view is skipped.
     */
    private final void showLogLoading() {
        View view = ((MyLogActivity) this.target).lottieAnimView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Shows the trusted device screen's animation; a null view is skipped.
     */
    private final void showTrustedDeviceLoading() {
        View view = ((MyTrustedDeviceActivity) this.target).loadingAnimationView;
        if (view != null) {
            view.setVisibility(0);
        }
    }

    /**
     * Runs on the worker thread and dispatches on taskType; only case 0 returns a value, and every
     * list case returns null after posting its result code to the target's Handler.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        // The loaders cast params to String[], so an Object[] is copied into a String[] first; an
        // element that is not a String makes Arrays.copyOf throw ArrayStoreException before any
        // branch runs.
        if (!(params instanceof String[])) params = Arrays.copyOf(params, params.length, String[].class);
        switch (this.taskType) {
            case 0:
                AdHost adHost = (AdHost) this.target;
                try {
                    // Blocks at most 1000 ms for the future; on interruption, failure or timeout
                    // the error is logged and adInfo keeps its previous value, possibly null.
                    adHost.adInfo = (T4_2) adHost.adInfoFuture.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e) {
                    AdLogger.logError("", e);
                } catch (ExecutionException e) {
                    AdLogger.logError("", e);
                } catch (TimeoutException e) {
                    AdLogger.logError("", e);
                }
                adHost.getClass();
                // The Uri gets the fixed query, pubId and mappver parameters, followed by the
                // entries of the options map.
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) W7.d.p());
                AdRequestOptions options = adHost.requestOptions;
                builder.appendQueryParameter("query", (String) options.query);
                builder.appendQueryParameter("pubId", (String) options.pubId);
                builder.appendQueryParameter("mappver", (String) options.mapperVersion);
                // TreeMap iterates keys in ascending order, so the extra parameters are appended
                // sorted by key whatever order they were inserted in.
                TreeMap treeMap = (TreeMap) options.params;
                Set<String> keySet = treeMap.keySet();
                for (String key : keySet) {
                    builder.appendQueryParameter(key, (String) treeMap.get(key));
                }
                Uri result = builder.build();
                T4_2 adInfo = adHost.adInfo;
                // When adInfo is present, the Uri is replaced by the result of T4_2.d; if that
                // step throws U4_2 the error is logged and the Uri built above is used unchanged.
                if (adInfo != null) {
                    try {
                        if (false) {
                            throw (U4_2) null;
                        }
                        Context context = adHost.context;
                        result = T4_2.d(result, adInfo.b.c(context));
                    } catch (U4_2 e) {
                        AdLogger.logError("Unable to process ad data", e);
                    }
                }
                // Passes the base URL, a "#" and the encoded query string to AppHelpers.join; the
                // result becomes the argument of onPostExecute.
                return AppHelpers.join(adHost.getBaseUrl(), "#", result.getEncodedQuery());
            // Cases 1, 4, 6 and 7 delegate to the private loaders; cases 2, 3 and 5 are written
            // inline.
            case 1:
                return loadTrustedDeviceCandidates(params);
            case 2:
                // Task 2 mirrors task 1 but builds DeviceSnapshot entries into pairedDevices and
                // also keeps the BluetoothDevice itself.
                String[] batteryParams = (String[]) params;
                MyBattetyPairedDeviceActivity myBattetyPairedDeviceActivity = (MyBattetyPairedDeviceActivity) this.target;
                Intrinsics.checkNotNullParameter(batteryParams, "params");
                try {
                    ArrayList arrayList = myBattetyPairedDeviceActivity.pairedDevices;
                    Intrinsics.checkNotNull(arrayList);
                    arrayList.clear();
                    Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                    if (bondedDevices.size() > 0) {
                        Iterator<BluetoothDevice> iterator = bondedDevices.iterator();
                        while (iterator.hasNext()) {
                            BluetoothDevice device = iterator.next();
                            String name = device.getName();
                            // As in task 1, a null name throws and stops the loop, leaving the
                            // devices read so far in the list.
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            // trim leading and trailing whitespace
                            int nameEnd = name.length() - 1;
                            int nameStart = 0;
                            boolean nameStartFound = false;
                            while (nameStart <= nameEnd) {
                                boolean whitespace = name.charAt(!nameStartFound ? nameStart : nameEnd) <= ' ';
                                if (nameStartFound) {
                                    if (!whitespace) {
                                        break;
                                    } else {
                                        nameEnd--;
                                    }
                                } else if (!whitespace) {
                                    nameStartFound = true;
                                } else {
                                    nameStart++;
                                }
                            }
                            String trimmedName = name.subSequence(nameStart, nameEnd + 1).toString();
                            String address = device.getAddress();
                            Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
                            int addressEnd = address.length() - 1;
                            int addressStart = 0;
                            boolean addressStartFound = false;
                            while (addressStart <= addressEnd) {
                                boolean whitespace = address.charAt(!addressStartFound ? addressStart : addressEnd) <= ' ';
                                if (addressStartFound) {
                                    if (!whitespace) {
                                        break;
                                    } else {
                                        addressEnd--;
                                    }
                                } else if (!whitespace) {
                                    addressStartFound = true;
                                } else {
                                    addressStart++;
                                }
                            }
                            String trimmedAddress = address.subSequence(addressStart, addressEnd + 1).toString();
                            device.getBondState();
                            device.getUuids();
                            // A null BluetoothClass throws here, which ends the loop in the catch
                            // with message 99.
                            int majorDeviceClass = device.getBluetoothClass().getMajorDeviceClass();
                            // icon for the major device class
                            int icon = 2131165451;
                            // The same class-to-drawable table as task 1; classes not listed keep
                            // the default drawable.
                            switch (majorDeviceClass) {
                                case 256:
                                    icon = 2131165609;
                                    break;
                                case 512:
                                    icon = 2131165453;
                                    break;
                                case 768:
                                    icon = 2131165448;
                                    break;
                                case 1024:
                                    icon = 2131165490;
                                    break;
                                case 1536:
                                    icon = 2131165444;
                                    break;
                                case 1792:
                                    icon = 2131165455;
                                    break;
                            }
                            // Logs each trimmed name under the tag PairedDevice before the entry
                            // is stored.
                            Log.d("PairedDevice", "Device Name: " + trimmedName);
                            DeviceSnapshot deviceSnapshot = new DeviceSnapshot();
                            deviceSnapshot.name = "";
                            deviceSnapshot.address = "";
                            deviceSnapshot.name = trimmedName.subSequence(0, trimmedName.length()).toString();
                            deviceSnapshot.address = trimmedAddress.subSequence(0, trimmedAddress.length()).toString();
                            deviceSnapshot.icon = icon;
                            // Keeping the device lets the activity query it later; the name and
                            // address fields are copies taken at load time.
                            deviceSnapshot.device = device;
                            myBattetyPairedDeviceActivity.pairedDevices.add(deviceSnapshot);
                        }
                    }
                    // Message 0 is sent even when no device is bonded, leaving an empty list.
                    Handler battetyDeviceHandler = myBattetyPairedDeviceActivity.handler;
                    battetyDeviceHandler.sendMessage(battetyDeviceHandler.obtainMessage(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler battetyDeviceHandler = myBattetyPairedDeviceActivity.handler;
                    battetyDeviceHandler.sendMessage(battetyDeviceHandler.obtainMessage(99));
                }
                return null;
            case 3:
                // Task 3 stores each bonded device in a PairedDeviceInfo without reading its name
                // or class, so devices with a null name or class are still listed.
                String[] equalizerParams = (String[]) params;
                MyBluetoothEqualizerActivity myBluetoothEqualizerActivity = (MyBluetoothEqualizerActivity) this.target;
                Intrinsics.checkNotNullParameter(equalizerParams, "params");
                try {
                    myBluetoothEqualizerActivity.pairedDevices.clear();
                    Set<BluetoothDevice> bondedDevices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
                    Intrinsics.checkNotNull(bondedDevices);
                    if (!bondedDevices.isEmpty()) {
                        for (BluetoothDevice bluetoothDevice : bondedDevices) {
                            PairedDeviceInfo pairedDeviceInfo = new PairedDeviceInfo();
                            pairedDeviceInfo.device = bluetoothDevice;
                            myBluetoothEqualizerActivity.pairedDevices.add(pairedDeviceInfo);
                        }
                    }
                    Handler bluetoothEqualizerHandler = myBluetoothEqualizerActivity.handler;
                    bluetoothEqualizerHandler.sendMessage(bluetoothEqualizerHandler.obtainMessage(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler bluetoothEqualizerHandler = myBluetoothEqualizerActivity.handler;
                    bluetoothEqualizerHandler.sendMessage(bluetoothEqualizerHandler.obtainMessage(99));
                }
                return null;
            case 4:
                return loadBluetoothPermissionApps(params);
            case 5:
                // Task 5 replaces logList with the result of DeviceStore.getLogs.
                String[] logParams = (String[]) params;
                MyLogActivity myLogActivity = (MyLogActivity) this.target;
                Intrinsics.checkNotNullParameter(logParams, "strArr");
                try {
                    myLogActivity.logList.clear();
                    // A null deviceStore throws here, giving message 99 even though getLogs is
                    // called on the class and not on this instance.
                    Intrinsics.checkNotNull(myLogActivity.deviceStore);
                    // logList is cleared above and then pointed at a new list, so the old list
                    // object stays empty.
                    myLogActivity.logList = DeviceStore.getLogs();
                    Handler logHandler = myLogActivity.handler;
                    logHandler.sendMessage(logHandler.obtainMessage(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler logHandler = myLogActivity.handler;
                    logHandler.sendMessage(logHandler.obtainMessage(99));
                }
                return null;
            case 6:
                return loadPairedDevices(params);
            case 7:
                return loadTrustedDevices(params);
            // Any taskType not matched above runs the same trusted-device load as case 7.
            default:
                String[] trustedParams = (String[]) params;
                MyTrustedDeviceActivity myTrustedDeviceActivity = (MyTrustedDeviceActivity) this.target;
                Intrinsics.checkNotNullParameter(trustedParams, "params");
                try {
                    myTrustedDeviceActivity.devices.clear();
                    DeviceStore deviceStore = myTrustedDeviceActivity.deviceLoader;
                    Intrinsics.checkNotNull(deviceStore);
                    myTrustedDeviceActivity.devices = deviceStore.getTrustedDevices();
                    Handler trustedDeviceHandler = myTrustedDeviceActivity.handler;
                    trustedDeviceHandler.sendMessage(trustedDeviceHandler.obtainMessage(0));
                } catch (Exception e) {
                    e.printStackTrace();
                    Handler trustedDeviceHandler = myTrustedDeviceActivity.handler;
                    trustedDeviceHandler.sendMessage(trustedDeviceHandler.obtainMessage(99));
                }
                return null;
        }
    }

    /**
     * Runs on the UI thread after doInBackground; for every case other than 0 the argument is null
     * and only the loading view is hidden.
     */
    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        switch (this.taskType) {
            case 0:
                String str = (String) obj;
                WebView webView = ((AdHost) this.target).webView;
                // Nothing is loaded when the target's WebView is null or when no string was
                // returned.
                if (webView == null || str == null) {
                    return;
                }
                webView.loadUrl(str);
                return;
            case 1:
                // The cast is safe because the list loaders return null, and a null cast to String
                // is allowed.
                hideAddTrustedDeviceLoading((String) obj);
                return;
            case 2:
                hideBatteryDeviceLoading((String) obj);
                return;
            case 3:
                hideEqualizerLoading((String) obj);
                return;
            case 4:
                hidePermissionAppLoading((String) obj);
                return;
            case 5:
                hideLogLoading((String) obj);
                return;
            case 6:
                hidePairedDeviceLoading((String) obj);
                return;
            // Covers task 7 and any unlisted value, matching the default of doInBackground.
            default:
                hideTrustedDeviceLoading((String) obj);
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground and shows the loading view of the target
     * matching taskType.
     */
    @Override // android.os.AsyncTask
    public void onPreExecute() {
        switch (this.taskType) {
            case 1:
                showAddTrustedDeviceLoading();
                return;
            case 2:
                // Task 2 skips a null view instead of throwing.
                View view = ((MyBattetyPairedDeviceActivity) this.target).loadingAnimationView;
                if (view != null) {
                    view.setVisibility(0);
                    return;
                }
                return;
            case 3:
                // Unlike task 2, a null view for task 3 throws an
                // UninitializedPropertyAccessException, so execute fails before the background
                // work starts.
                View equalizerView = ((MyBluetoothEqualizerActivity) this.target).loadingAnimationView;
                if (equalizerView != null) {
                    equalizerView.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
                    throw null;
                }
            case 4:
                View permissionAppView = ((MyBluetoothPermissionAppActivity) this.target).loadingAnimation;
                if (permissionAppView != null) {
                    permissionAppView.setVisibility(0);
                    return;
                }
                return;
            case 5:
                showLogLoading();
                return;
            case 6:
                // A null lottieAnimView throws here just as it does in hidePairedDeviceLoading.
                View pairedDeviceView = ((MyPairedDeviceActivity) this.target).lottieAnimView;
                if (pairedDeviceView != null) {
                    pairedDeviceView.setVisibility(0);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("lottieAnimView");
                    throw null;
                }
            case 7:
                showTrustedDeviceLoading();
                return;
            default:
                // Task 0 and any value above 7 show no loading view.
                super.onPreExecute();
                return;
        }
    }

    /**
     * Tasks 0, 3, 6 and any value above 7 fall through to the base method; the others call helpers
     * that only null-check the array.
     */
    @Override // android.os.AsyncTask
    public void onProgressUpdate(Object[] param) {
        switch (this.taskType) {
            case 0:
                super.onProgressUpdate(param);
                return;
            case 1:
                checkAddTrustedDeviceProgress((Void[]) param);
                return;
            case 2:
                checkBatteryDeviceProgress((Void[]) param);
                return;
            case 3:
                super.onProgressUpdate(param);
                return;
            case 4:
                checkPermissionAppProgress((Void[]) param);
                return;
            case 5:
                checkLogProgress((Void[]) param);
                return;
            case 6:
                super.onProgressUpdate(param);
                return;
            case 7:
                checkTrustedDeviceProgress((Void[]) param);
                return;
            default:
                super.onProgressUpdate(param);
                return;
        }
    }
}
