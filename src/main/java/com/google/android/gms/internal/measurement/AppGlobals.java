/*
 * Holds static state shared across the app's screens and receivers, plus two static helpers. The
 * fields are plain statics with no locking, and they start as null or false; nothing in this class
 * assigns them.
 */
package com.google.android.gms.internal.measurement;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import app.bluetooth.model.DeviceRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's shared globals: the date and time stamps of the current broadcast, the last connected
 * device, the device picked for the distance finder, and the unpair helper.
 */
public final class AppGlobals {
    /** Date "dd-MMM-yyyy" and time "HH:mm aa" of the broadcast being logged. */
    public static String broadcastDate;
    public static String broadcastTime;
    /** The parsed instant broadcastDate and broadcastTime are formatted from. */
    public static Date broadcastInstant;
    /** The device name last read from the default prefs ("device_name"). */
    public static String savedDeviceName;
    /** Formats: full stamp, date only, time only. */
    public static SimpleDateFormat stampFormat;
    public static SimpleDateFormat dateFormat;
    public static SimpleDateFormat timeFormat;
    /** True while the last ACL-connected device (its name and MAC below) is still connected. */
    public static boolean lastDeviceConnected;
    public static String lastDeviceName;
    public static String lastDeviceAddress;
    /** The scanned device the distance finder tracks. */
    public static DeviceRecord trackedDevice;

    /**
     * The private constructor means only the statics are ever used.
     */
    private AppGlobals() {
    }

    /**
     * Unpairs the device through the hidden BluetoothDevice.removeBond(). Throws whatever the
     * reflective call throws, so callers decide what a failure means.
     */
    public static boolean removeBond(Context context, BluetoothDevice device) throws Exception {
        // getMethod finds the public no-argument removeBond, and invoke passes on its result.
        // NoSuchMethodException and InvocationTargetException reach the caller unchanged.
        Object removed = device.getClass().getMethod("removeBond").invoke(device);
        // A null or non-Boolean result counts as false, so only an explicit true reports success.
        return removed instanceof Boolean && (Boolean) removed;
    }

    /** Rethrows the exception held by a failed kotlin.Result; any other value passes. */
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
