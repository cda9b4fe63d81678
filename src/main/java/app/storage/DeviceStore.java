/*
 * Wraps a Context to answer package and caller checks and to read the trusted-device and log
 * tables of bluetooth_data.db. openDatabase builds a mode-0 BluetoothDbHelper and stores it and
 * its database in static fields that every instance and the static methods share, so it must run
 * before getTrustedDevices, isTrustedDevice or getLogs. getTrustedDevices turns rows into
 * TrustedDeviceData with an icon picked from the device's Bluetooth class, and getLogs turns log
 * rows into ContentLinks. isCallerAllowed decides from the Binder calling uid.
 */
package app.storage;

import app.bluetooth.model.ContentLinks;
import app.bluetooth.model.TrustedDeviceData;

import platform.VersionChecks;

import app.util.ToastUtils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Binder;
import android.util.Log;

import java.util.ArrayList;

public final class DeviceStore {

    /**
     * Reassigned by each query method from dbHelper, so it holds the most recently opened handle.
     */
    public static SQLiteDatabase database;
    public static BluetoothDbHelper dbHelper;

    public final Context context;

    public DeviceStore(Context context) {
        this.context = context;
    }

    public boolean isCallerAllowed() {
        String nameForUid;
        // A call from this process is answered by ToastUtils.isInstantApp; for any other uid the
        // code needs Android O or later, resolves the uid to a package name and returns
        // PackageManager.isInstantApp for it, or false when no name is found.
        int callingUid = Binder.getCallingUid();
        Context mContext = this.context;
        if (callingUid == android.os.Process.myUid()) return ToastUtils.isInstantApp(mContext);
        // This check guards PackageManager.isInstantApp(String), which exists only from API 26.
        if (!VersionChecks.isAtLeastO()) return false;
        PackageManager pm = mContext.getPackageManager();
        int latestCallingUid = Binder.getCallingUid();
        return ((nameForUid = pm.getNameForUid(latestCallingUid)) == null) ? false : pm.isInstantApp(nameForUid);
    }

    public ApplicationInfo getAppInfo(String str, int i) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when no package has that name; i is passed through as the
        // flags.
        return this.context.getPackageManager().getApplicationInfo(str, i);
    }

    /**
     * Each row maps to a TrustedDeviceData with rowid in id, the name in deviceName, the MAC in
     * deviceAddress and an icon id in iconRes. Any exception ends the loop, and the rows collected so far are
     * returned. Examples are a missing Bluetooth adapter, a null column before trim, or a MAC that
     * getRemoteDevice rejects.
     */
    public ArrayList getTrustedDevices() {
        ArrayList<TrustedDeviceData> trustedDevicesList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Throws NullPointerException, caught below, if openDatabase has not run, so the list
            // comes back empty.
            this.database = this.dbHelper.getReadableDatabase();
            BluetoothAdapter adapter = ((BluetoothManager) this.context.getSystemService("bluetooth")).getAdapter();
            cursor = this.database.rawQuery("SELECT * FROM trusted_data", null);
            if (cursor != null) {
                // An empty table only logs a message and returns the empty list.
                if (cursor.getCount() <= 0) {
                    Log.e("Cursor ::", "Cursor null...");
                } else if (cursor.moveToFirst()) {
                    do {
                        String deviceName = cursor.getString(cursor.getColumnIndex("device_name")).trim();
                        String deviceMac = cursor.getString(cursor.getColumnIndex("device_mac")).trim();
                        TrustedDeviceData trustedDevice = new TrustedDeviceData();
                        trustedDevice.deviceName = "";
                        trustedDevice.deviceAddress = "";
                        trustedDevice.id = (cursor.getInt(cursor.getColumnIndex("rowid")));
                        trustedDevice.deviceName = (deviceName);
                        trustedDevice.deviceAddress = (deviceMac);
                        // The class is null while Bluetooth is off or the device is unknown; the
                        // device then gets the default icon.
                        BluetoothClass bluetoothClass = adapter.getRemoteDevice(deviceMac).getBluetoothClass();
                        int majorDeviceClass = bluetoothClass != null ? bluetoothClass.getMajorDeviceClass() : BluetoothClass.Device.Major.UNCATEGORIZED;
                        // Icon resource for the device's major Bluetooth class
                        int icon;
                        // Each listed case is a major-class value with its own icon id; any other
                        // value falls to the default below.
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
                            default:
                                icon = 2131165451;
                                break;
                        }
                        trustedDevice.iconRes = (icon);
                        trustedDevicesList.add(trustedDevice);
                    } while (cursor.moveToNext());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return trustedDevicesList;
    }

    public PackageInfo getPackageInfo2(String str, int i) throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(str, i);
    }

    /**
     * Mode 0 selects bluetooth_data.db, whose log and trusted tables are created on first open.
     */
    public void openDatabase() {
        BluetoothDbHelper helper = new BluetoothDbHelper(this.context, 0);
        this.dbHelper = helper;
        // Opening for writing here runs onCreate when the file is new.
        this.database = helper.getWritableDatabase();
    }

    public static boolean isTrustedDevice(String addr) {
        // Static, so it uses the shared dbHelper and throws if openDatabase has not run.
        database = dbHelper.getReadableDatabase();
        // The address is bound as a parameter, and String.valueOf turns a null addr into the text
        // "null". The match is exact and case-sensitive on the stored text, and any number of
        // matching rows counts as trusted.
        try (Cursor cursor = database.rawQuery("SELECT * FROM trusted_data WHERE device_mac=?", new String[]{String.valueOf(addr)})) {
            if ((cursor != null) && ((cursor.getCount() != 0))) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static ArrayList getLogs() {
        // Each logs_data row becomes a ContentLinks with event as title, date as summary and time
        // as link, in whatever order SQLite returns them, since the query has no ORDER BY.
        ArrayList<ContentLinks> contentList = new ArrayList<>();
        try {
            database = dbHelper.getReadableDatabase();
            Cursor cursor = database.rawQuery("SELECT * FROM logs_data", null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            ContentLinks contentLinks = new ContentLinks();
                            contentLinks.title = "";
                            contentLinks.summary = "";
                            contentLinks.link = "";
                            cursor.getInt(cursor.getColumnIndex("rowid"));
                            contentLinks.title = cursor.getString(cursor.getColumnIndex("event"));
                            contentLinks.summary = cursor.getString(cursor.getColumnIndex("date"));
                            contentLinks.link = cursor.getString(cursor.getColumnIndex("time"));
                            contentList.add(contentLinks);
                        } while (cursor.moveToNext());
                    }
                } else {
                    Log.e("Cursor ::", "Cursor null...");
                }
                cursor.close();
            }
        } catch (Exception exception) {
            // Any exception, including one from a null dbHelper, is printed and the rows gathered
            // so far are returned.
            exception.printStackTrace();
        }
        return contentList;
    }
}
