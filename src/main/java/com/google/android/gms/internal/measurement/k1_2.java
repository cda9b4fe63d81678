package com.google.android.gms.internal.measurement;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.bluetooth.model.DeviceRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's shared globals (kept under this name by the build that merged it): the date and time
 * stamps of the current broadcast, the last connected device, the device picked for the distance
 * finder, and the unpair helper.
 */
public final class k1_2 {
    /** Date "dd-MMM-yyyy" and time "HH:mm aa" of the broadcast being logged. */
    public static String e;
    public static String g;
    /** The parsed instant e and g are formatted from. */
    public static Date f;
    /** The device name last read from the default prefs ("device_name"). */
    public static String i;
    /** Formats: full stamp, date only, time only. */
    public static SimpleDateFormat j;
    public static SimpleDateFormat k;
    public static SimpleDateFormat l;
    /** True while the last ACL-connected device (n = name, o = MAC) is still connected. */
    public static boolean m;
    public static String n;
    public static String o;
    /** The scanned device the distance finder tracks. */
    public static DeviceRecord h_2;

    private k1_2() {
    }

    /**
     * Unpairs the device through the hidden BluetoothDevice.removeBond(). Throws whatever the
     * reflective call throws, so callers decide what a failure means.
     */
    public static boolean B(Context context, BluetoothDevice device) throws Exception {
        Object removed = device.getClass().getMethod("removeBond").invoke(device);
        return removed instanceof Boolean && (Boolean) removed;
    }

    /** Rethrows the exception held by a failed kotlin.Result; any other value passes. */
    public static void z(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
