/*
 * Turns Bluetooth adapter, remote device and package broadcasts into error-level log lines,
 * optional notifications and rows in the logs_data table. onReceive opens DeviceStore and stamps
 * the broadcast's date and time into AppGlobals. It then dispatches on the intent action through
 * one if/else chain, and a separate check after the chain handles completed bonds. Branches that
 * act read SharedPreferences switches, notify_* for notices and logs_on_off for rows, and each
 * switch counts as on when unset. Notices are either built here with a custom layout whose two
 * buttons open AllowDenyActivity, or passed to Notifier.show with a fixed ID. ACL connect and
 * disconnect also keep the last device's name, address and connection flag in AppGlobals.
 */
package com.example.starappsbluetothapplication.bluetoothreceivers

import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import alerts.Notifier
import android.Manifest
import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.widget.RemoteViews
import app.storage.DeviceStore
import channels.NotificationChannels
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.measurement.AppGlobals
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import ui.AllowDenyActivity

/**
 * Holds no state across broadcasts except dbHelper, which every onReceive replaces. Anything meant
 * to outlive one broadcast goes to AppGlobals, the preferences or the database.
 */
class MyBluetoothBroadcastReceiver : BroadcastReceiver() {
    /**
     * Assigned at the start of every onReceive, so it is initialised before the rest of the method
     * runs. The inserts below write through the static DeviceStore.database, not through this
     * field; only openDatabase is called on it here.
     */
    lateinit var dbHelper: DeviceStore
    /**
     * The suppression covers the whole method. Runtime BLUETOOTH_CONNECT checks appear only in the
     * local-name, remote-name, ACL-connected and bond-state paths; the adapter-state, scan-mode,
     * discovery and pairing paths make none.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // A fresh DeviceStore is built for each broadcast and opened before dispatch, so every
        // insert further down happens after openDatabase has run.
        dbHelper = DeviceStore(context)
        dbHelper.openDatabase()
        // A null or unknown action matches none of the branches below; only the timestamp and the
        // debug line then run.
        val action = intent.action
        // The timestamp is worked out once, before dispatch, so every log row written during this
        // broadcast shares the same AppGlobals.broadcastDate and AppGlobals.broadcastTime.
        try {
            val now = Calendar.getInstance()
            AppGlobals.stampFormat = SimpleDateFormat("dd-MMM-yyyy HH:mm aa", Locale.getDefault())
            // Formatting the current time and parsing it back yields an instant with no seconds,
            // since the pattern carries none.
            AppGlobals.broadcastInstant = AppGlobals.stampFormat?.parse(AppGlobals.stampFormat!!.format(now.time))
            AppGlobals.dateFormat = SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault())
            AppGlobals.timeFormat = SimpleDateFormat("HH:mm aa", Locale.getDefault())
            // broadcastDate holds the day, abbreviated month and four-digit year of the parsed
            // instant, using the default locale's month names.
            AppGlobals.broadcastDate = AppGlobals.dateFormat?.format(AppGlobals.broadcastInstant)
            AppGlobals.broadcastTime = AppGlobals.timeFormat?.format(AppGlobals.broadcastInstant)
            // broadcastTime is overwritten here with a 12-hour reading of a second
            // Calendar.getInstance(), so the stored time does not come from the parsed instant at
            // all. At 14:37 in an English locale it reads about "02:37 PM".
            val newTime = android.text.format.DateFormat.format("hh:mm aaa", Calendar.getInstance().time).toString()
            AppGlobals.broadcastTime =newTime
        } catch (e: ParseException) {
            // On a parse failure AppGlobals.broadcastDate and AppGlobals.broadcastTime keep whatever
            // they held before. The log inserts below read them with !!, so they must be non-null
            // by then.
            e.printStackTrace()
        }
        // Logged under tag Receiverbth for every broadcast, matched or not.
        Log.e("Receiverbth", "BluetoothEvents! action : $action")
        // Only the two transitional states write rows; STATE_ON and STATE_OFF are only logged.
        if (BluetoothAdapter.ACTION_STATE_CHANGED == action) {
            Log.e("Receiver", "Device state changed!")
            // A missing EXTRA_STATE yields -1, which equals none of the four state constants, so
            // nothing after the log line runs.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                BluetoothAdapter.STATE_TURNING_ON -> {
                    Log.e("Receiver", "Bluetooth Turning ON!")
                    val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
                    // notify_bluetooth_on_off decides only the notice. The row below has its own
                    // logs_on_off switch and is written even when the notice is off or fails.
                    if (sharedPreferences.getBoolean("notify_bluetooth_on_off", true)) {
                        val bluetoothOn = context.getString(R.string.bluetooth_on)
                        val bluetoothIsOn = context.getString(R.string.bluetooth_is_on)
                        // Everything from fetching NotificationManager to notify sits in this try,
                        // so an exception while building or posting is caught and the logs row
                        // below still runs.
                        try {
                            val notificationManager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val contentIntent = Intent()
                            val pendingIntent: PendingIntent
                            // From Android 12 (S) every PendingIntent must declare its mutability,
                            // so FLAG_IMMUTABLE is used there and FLAG_UPDATE_CURRENT on older
                            // releases. The content intent names no component.
                            pendingIntent = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_IMMUTABLE)
                            } else {
                                PendingIntent.getActivity(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                            }
                            contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            val packageName = context.packageName
                            // my_notification_layout needs title, description, button1 and button2
                            // views, since all four IDs are filled or wired below.
                            val contentView = RemoteViews(packageName, R.layout.my_notification_layout)
                            contentView.setTextViewText(R.id.title, bluetoothOn)
                            contentView.setTextViewText(R.id.description, bluetoothIsOn)
                            // Notification channels exist only from Android 8 (O), so a channel is
                            // set up only there. NotificationChannels.prepare is called before
                            // create on each path that makes one.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                NotificationChannels.prepare()
                                val notificationChannel = NotificationChannels.create(bluetoothOn)
                                notificationChannel.setDescription(bluetoothIsOn)
                                NotificationChannels.enableLights(notificationChannel)
                                NotificationChannels.enableVibration(notificationChannel)
                                NotificationChannels.showBadge(notificationChannel)
                                // Register the channel with the system
                                notificationManager.createNotificationChannel(notificationChannel)
                            }
                            val channelId = "ForegroundServiceChannel" // Can be any string identifier specified by your app

                            // DecoratedCustomViewStyle, set below, keeps the system header and
                            // frame around contentView instead of letting it replace the whole
                            // notice.
                            val mBuilder = NotificationCompat.Builder(context, channelId)
                            mBuilder.setSmallIcon(R.drawable.ignore_3) // notification icon
                            mBuilder.setOngoing(true)
                            mBuilder.setVibrate(longArrayOf(0))
                            mBuilder.setContentIntent(pendingIntent) // Assign PendingIntent
                            mBuilder.setAutoCancel(false)
                            mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                            mBuilder.setSilent(true)
                            mBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                            mBuilder.setCustomContentView(contentView)
                            // The allow and deny intents both target AllowDenyActivity with
                            // request code 0. Their different actions ("allow", "deny") keep the
                            // two PendingIntents distinct, because intents that differ by action
                            // are not treated as equal. On Android 12 and later both are created
                            // FLAG_MUTABLE.
                            val allowIntent = Intent(context, AllowDenyActivity::class.java)
                            allowIntent.action = "allow"
                            val allowPendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    allowIntent,
                                    PendingIntent.FLAG_MUTABLE
                                )
                            } else {
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    allowIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                            // button1 in the layout opens AllowDenyActivity with action "allow";
                            // button2 below gets "deny".
                            contentView.setOnClickPendingIntent(R.id.button1, allowPendingIntent)

                            val denyIntent = Intent(context, AllowDenyActivity::class.java)
                            denyIntent.action = "deny"
                            val denyPendingIntent = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    denyIntent,
                                    PendingIntent.FLAG_MUTABLE
                                )
                            } else {
                                PendingIntent.getActivity(
                                    context,
                                    0,
                                    denyIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT
                                )
                            }
                            contentView.setOnClickPendingIntent(R.id.button2, denyPendingIntent)

                            val notification = mBuilder.build()
                            // Assigning flags replaces every flag the builder set, including those
                            // from setOngoing(true) and setAutoCancel(false). The posted notice
                            // therefore carries exactly FLAG_AUTO_CANCEL and FLAG_INSISTENT.
                            notification.flags = Notification.FLAG_AUTO_CANCEL or Notification.FLAG_INSISTENT
                            // Posting again with ID 1002 updates the notice already shown under
                            // that ID rather than adding another.
                            notificationManager.notify(1002, notification)
                        } catch (e: Exception) {
                            // The catch logs an empty message under tag fff and does not rethrow.
                            Log.e("fff","")
                        }
                    }
                    val sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(context)
                    // Each logs row has event, date and time columns, with date and time taken
                    // from the AppGlobals values set before dispatch. CONFLICT_IGNORE makes a
                    // constraint clash skip the row instead of throwing; insertWithOnConflict then
                    // returns -1.
                    if (sharedPreferences1.getBoolean("logs_on_off", true)) {
                        val values = ContentValues()
                        values.put(
                            "event",
                            "Bluetooth Turning ON!"
                        )
                        values.put("date",
                            AppGlobals.broadcastDate!!.trim())
                        values.put("time",
                            AppGlobals.broadcastTime!!.trim())
                        DeviceStore.database.insertWithOnConflict(
                            "logs_data",
                            null,
                            values,
                            SQLiteDatabase.CONFLICT_IGNORE
                        )
                    }
                }
                BluetoothAdapter.STATE_ON -> {
                    Log.e("Receiver", "Bluetooth ON!")
                }
                BluetoothAdapter.STATE_OFF -> Log.e("Receiver", "Bluetooth Off!")
                BluetoothAdapter.STATE_TURNING_OFF -> {
                    Log.e("Receiver", "Bluetooth Turning OFF!")
                    // Turning off only writes a row; no notice is raised for it.
                    val sharedPreferenceslog = PreferenceManager.getDefaultSharedPreferences(context)
                    if (sharedPreferenceslog.getBoolean("logs_on_off", true)) {
                        val values = ContentValues()
                        values.put(
                            "event",
                            "Bluetooth Turning OFF!"
                        )
                        values.put("date",
                            AppGlobals.broadcastDate!!.trim())
                        values.put("time",
                            AppGlobals.broadcastTime!!.trim())
                        DeviceStore.database.insertWithOnConflict(
                            "logs_data",
                            null,
                            values,
                            SQLiteDatabase.CONFLICT_IGNORE
                        )
                    }
                }
            }
        } else if (BluetoothAdapter.ACTION_SCAN_MODE_CHANGED == action) {
            Log.e("Receiver", "Scan Mode changed!")

            // A missing EXTRA_SCAN_MODE yields BluetoothAdapter.ERROR, which matches no case.
            // Every case here only logs.
            when (intent.getIntExtra(BluetoothAdapter.EXTRA_SCAN_MODE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE -> {
                    Log.e("Receiver", "mBroadcastReceiver2: Discoverability Enabled.")
                }
                BluetoothAdapter.SCAN_MODE_CONNECTABLE -> {
                    Log.e(
                        "Receiver",
                        "mBroadcastReceiver2: Discoverability Disabled. Able to receive connections."
                    )
                }
                BluetoothAdapter.SCAN_MODE_NONE -> {
                    Log.e(
                        "Receiver",
                        "mBroadcastReceiver2: Discoverability Disabled. Not able to receive connections."
                    )
                }
                BluetoothAdapter.STATE_CONNECTING -> {
                    Log.e("Receiver", "mBroadcastReceiver2: Connecting.....")
                }
                BluetoothAdapter.STATE_CONNECTED -> Log.e("Receiver", "mBroadcastReceiver2: Connected.....")
            }
        } else if (Intent.ACTION_PACKAGE_ADDED == action) {
            // Package added, removed and replaced broadcasts are only logged.
            Log.e("Receiver", "Package added!")
        } else if (Intent.ACTION_PACKAGE_REMOVED == action) {
            Log.e("Receiver", "Package removed!")
        } else if (Intent.ACTION_PACKAGE_REPLACED == action) {
            Log.e("Receiver", "Package replaced!")
        } else if (BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED == action) {
            val sharedPreferences1 = PreferenceManager.getDefaultSharedPreferences(context)
            // notify_device_name gates the whole name comparison, including its own logs row. The
            // "Device Name Changed!" row after this block does not depend on it.
            if (sharedPreferences1.getBoolean("notify_device_name", true)) {
                // getDefaultAdapter returns null when the device has no Bluetooth adapter, and the
                // condition below requires a non-null adapter.
                val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
                // The adapter name is read only with BLUETOOTH_CONNECT granted (a permission from
                // Android 12 on) and an adapter present. Otherwise the event is not notified,
                // though the "Device Name Changed!" row below can still be written.
                if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) ==
                    PackageManager.PERMISSION_GRANTED) && bluetoothAdapter != null
                ) {
                    val deviceName = bluetoothAdapter.name
                    // A null or empty adapter name ends the check with no notice and no row from
                    // this block.
                    if (deviceName != null && deviceName != "") {
                        val sharedPreferencesChange = PreferenceManager.getDefaultSharedPreferences(
                            context
                        )
                        // The stored name comes from the device_name preference, or "" when unset.
                        // With nothing stored, any non-empty adapter name counts as a change,
                        // giving a message such as "Device Name changed from  To Phone". This
                        // method only reads device_name and never writes it.
                        AppGlobals.savedDeviceName = sharedPreferencesChange.getString("device_name", "")
                        // The comparison is case-sensitive: a stored "phone" and an adapter name
                        // "Phone" count as different.
                        if (AppGlobals.savedDeviceName != null && !AppGlobals.savedDeviceName!!.equals(
                                deviceName,
                                ignoreCase = false
                            )
                        ) {
                            // Only the new name is trimmed. A saved "Phone" and an adapter name "
                            // Phone 2 " give "Device Name changed from Phone To Phone 2". The same
                            // text becomes the notice description and the event column.
                            val message = (
                                "Device Name changed from " + AppGlobals.savedDeviceName + " To " +
                                        deviceName.trim { it <= ' ' }
                                )
                            // The title is the same bluetooth_on string the turning-on notice
                            // uses.
                            val title = context.getString(R.string.bluetooth_on)
                            try {
                                val notificationManager =
                                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                val contentIntent = Intent()
                                val pendingIntent: PendingIntent
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                    pendingIntent = PendingIntent.getActivity(
                                        context,
                                        0,
                                        contentIntent,
                                        PendingIntent.FLAG_IMMUTABLE
                                    )
                                } else {
                                    pendingIntent = PendingIntent.getActivity(
                                        context,
                                        0,
                                        contentIntent,
                                        PendingIntent.FLAG_UPDATE_CURRENT
                                    )
                                }
                                contentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                val packageName = context.packageName
                                val contentView =
                                    RemoteViews(packageName, R.layout.my_notification_layout)
                                contentView.setTextViewText(R.id.title, title)
                                contentView.setTextViewText(R.id.description, message)
                                if (android.os.Build.VERSION.SDK_INT >=
                                    android.os.Build.VERSION_CODES.O
                                ) {
                                    NotificationChannels.prepare()
                                    val notificationChannel = NotificationChannels.create(title)
                                    notificationChannel.setDescription(message)
                                    NotificationChannels.enableLights(notificationChannel)
                                    NotificationChannels.enableVibration(notificationChannel)
                                    NotificationChannels.showBadge(notificationChannel)
                                    // Register the channel with the system
                                    notificationManager.createNotificationChannel(notificationChannel)
                                }
                                val channelId =
                                    "ForegroundServiceChannel" // Can be any string identifier specified by your app

                                val mBuilder = NotificationCompat.Builder(context, channelId)
                                mBuilder.setSmallIcon(R.drawable.ignore_3) // notification icon
                                mBuilder.setOngoing(true)
                                mBuilder.setVibrate(longArrayOf(0))
                                mBuilder.setContentIntent(pendingIntent) // Assign PendingIntent
                                // Whatever this sets is replaced when notification.flags is
                                // assigned after building.
                                mBuilder.setAutoCancel(true)
                                mBuilder.setPriority(NotificationCompat.PRIORITY_HIGH)
                                mBuilder.setSilent(true)
                                mBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                                mBuilder.setCustomContentView(contentView)
                                // Sets the same "ForegroundServiceChannel" ID the Builder was
                                // constructed with.
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                                    mBuilder.setChannelId(channelId)
                                }
                                val allowIntent = Intent(context, AllowDenyActivity::class.java)
                                allowIntent.action = "allow"
                                val allowPendingIntent =
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                        PendingIntent.getActivity(
                                            context,
                                            0,
                                            allowIntent,
                                            PendingIntent.FLAG_MUTABLE
                                        )
                                    } else {
                                        PendingIntent.getActivity(
                                            context,
                                            0,
                                            allowIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    }
                                contentView.setOnClickPendingIntent(R.id.button1, allowPendingIntent)
                                val denyIntent = Intent(context, AllowDenyActivity::class.java)
                                denyIntent.action = "deny"
                                val denyPendingIntent =
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) {
                                        PendingIntent.getActivity(
                                            context,
                                            0,
                                            denyIntent,
                                            PendingIntent.FLAG_MUTABLE
                                        )
                                    } else {
                                        PendingIntent.getActivity(
                                            context,
                                            0,
                                            denyIntent,
                                            PendingIntent.FLAG_UPDATE_CURRENT
                                        )
                                    }
                                contentView.setOnClickPendingIntent(R.id.button2, denyPendingIntent)
                                val notification = mBuilder.build()
                                notification.flags =
                                    Notification.FLAG_AUTO_CANCEL or Notification.FLAG_INSISTENT
                                // ID 1008 differs from the turning-on notice's 1002, so both can
                                // be shown at once.
                                notificationManager.notify(1008, notification)
                            } catch (e: Exception) {
                                Log.e("fff","")
                            }

                            // The name change is always logged here, whether or not posting the
                            // notification succeeded, and stored while logs_on_off is on.
                            Log.e("BluetoothBroadcastReceiver", message)
                            val values = ContentValues()
                            values.put(
                                "event",
                                message.trim()
                            )
                            values.put("date",
                                AppGlobals.broadcastDate!!.trim())
                            values.put("time",
                                AppGlobals.broadcastTime!!.trim())
                            // The row values are always built, but the insert happens only while
                            // logs_on_off is on.
                            if (sharedPreferences1.getBoolean("logs_on_off", true)) DeviceStore.database.insertWithOnConflict(
                                "logs_data",
                                null,
                                values,
                                SQLiteDatabase.CONFLICT_IGNORE
                            )
                        }
                    }
                }
            }
            // This runs after the name-change block whatever that block decided. With logs on, a
            // name change that produced the row above also adds this one.
            Log.e("Receiver", "Device Name Changed!")
            val sharedPreferencesLog = PreferenceManager.getDefaultSharedPreferences(context)
            // This row has the fixed text "Device Name Changed!" and is written only while
            // logs_on_off is on.
            if (sharedPreferencesLog.getBoolean("logs_on_off", true)) {
                val values = ContentValues()
                values.put(
                    "event",
                    "Device Name Changed!"
                )
                values.put("date",
                    AppGlobals.broadcastDate!!.trim())
                values.put("time",
                    AppGlobals.broadcastTime!!.trim())
                DeviceStore.database.insertWithOnConflict(
                    "logs_data",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
        } else if (BluetoothDevice.ACTION_NAME_CHANGED == action) {
            // A remote device's name change is only logged as "Device Name changed to : " plus the
            // name; nothing is stored or notified.
            val stringBuilder = StringBuilder("Device Name changed to : ")
            @Suppress("DEPRECATION")
            val mDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // From Android 12 on, a missing BLUETOOTH_CONNECT grant ends onReceive here, before
            // the name is read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // Only a name other than "" is logged. The name is first trimmed of leading and
            // trailing spaces and control characters, that is, characters up to ' '.
            if (mDevice!!.name != "") {
                Log.e(
                    "Receiver",
                    stringBuilder.append(mDevice.name.trim { it <= ' ' }).toString()
                )
                Log.d("TAGS", "BluetoothEvents: test   " + mDevice.name)
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED == action) {
            // Discovery start uses notify_device_discovery for notice 1005 and logs_on_off for its
            // row.
            Log.e("Receiver", "Device discovery started!")
            val sharedPreferencesChange = PreferenceManager.getDefaultSharedPreferences(context)
            if (sharedPreferencesChange.getBoolean("notify_device_discovery", true)) {
                Notifier.show(1005, context, "Device discovery started")
            }
            val sharedPreferenceslog = PreferenceManager.getDefaultSharedPreferences(context)
            if (sharedPreferenceslog.getBoolean("logs_on_off", true)) {
                val values = ContentValues()
                values.put(
                    "event",
                    "Device discovery started!"
                )
                values.put("date",
                    AppGlobals.broadcastDate!!.trim())
                values.put("time",
                    AppGlobals.broadcastTime!!.trim())
                DeviceStore.database.insertWithOnConflict(
                    "logs_data",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
            // Discovery finishing is reported under the text "Device discoverable!". Notice 1006
            // is gated by notify_device_discoverability, and the row by logs_on_off.
            Log.e("Receiver", "Device discoverable!")
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (sharedPreferences.getBoolean("notify_device_discoverability", true)) {
                Notifier.show(1006, context, "Device discoverable!")
            }
            val sharedPreferenceslog = PreferenceManager.getDefaultSharedPreferences(context)
            if (sharedPreferenceslog.getBoolean("logs_on_off", true)) {
                val values = ContentValues()
                values.put(
                    "event",
                    "Device discoverable!"
                )
                values.put("date",
                    AppGlobals.broadcastDate!!.trim())
                values.put("time",
                    AppGlobals.broadcastTime!!.trim())
                DeviceStore.database.insertWithOnConflict(
                    "logs_data",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
            // Here a bond change is only logged; the separate if after this chain handles it
            // further.
            Log.e("Receiver", "Bond state changed!")
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED == action) {
            // Connection-state broadcasts only produce a log line.
            Log.e("Receiver", "Device discovery started!")
        } else if (BluetoothDevice.ACTION_ACL_CONNECTED == action) {
            @Suppress("DEPRECATION")
            val mDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // From Android 12 on, without BLUETOOTH_CONNECT the device name cannot be read, so
            // the broadcast is ignored. Older releases have no such permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // A missing device extra yields "". The isNullOrEmpty check below treats that like a
            // device with no name, so nothing is stored, notified or logged.
            val deviceName = if (mDevice != null) mDevice.name else ""
            Log.e("Receiverbth", "BluetoothEvents! devivceName : $deviceName")
            if (!deviceName.isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) !=
                    PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                // For a device named "Headset" this reads "Connected to : Headset". Each trim here
                // strips leading and trailing characters up to and including a space.
                var eventText = ("Connected to : " + mDevice!!.name.trim { it <= ' ' })
                val address = mDevice.address.trim { it <= ' ' }
                val name = mDevice.name?.trim { it <= ' ' } ?: "Unknown Device"
                // The last connected device's name and address are kept in AppGlobals, with
                // AppGlobals.lastDeviceConnected marking it connected until the next disconnect.
                AppGlobals.lastDeviceName = name
                AppGlobals.lastDeviceAddress = address
                AppGlobals.lastDeviceConnected = true
                Log.e("Receiver", eventText)

                // Trust is decided by DeviceStore.isTrustedDevice on the trimmed address, not on
                // the name.
                if (!DeviceStore.isTrustedDevice(address)) {
                    Log.e("BroadcastReceiver", "Connected device is Untrusted!")
                    // eventText is replaced here, so for an untrusted device the connection notice 1003
                    // and the log row carry this warning text instead of "Connected to".
                    eventText = (
                            mDevice.name.trim { it <= ' ' } + " is " + "Untrusted device. Please add this device as " +
                                    "Trusted from app."
                            )
                    val sharedPreferencesTrusted = PreferenceManager.getDefaultSharedPreferences(
                        context
                    )
                    // notify_device_trusted gates only the untrusted-device warning, which uses ID
                    // 1009.
                    if (sharedPreferencesTrusted.getBoolean("notify_device_trusted", true)) {
                        Notifier.show(1009, context, eventText)
                    }
                } else {
                    Log.e("BroadcastReceiver", "Connected device is trusted!")
                }
                // This runs for trusted and untrusted devices alike, using whichever text eventText
                // holds at this point.
                val sharedPreferencesConnect = PreferenceManager.getDefaultSharedPreferences(context)
                // With both switches on, an untrusted device therefore gets two notices with the
                // same warning text, under IDs 1009 and 1003.
                if (sharedPreferencesConnect.getBoolean("notify_device_connection", true)) {
                    Notifier.show(1003, context, eventText)
                }
                val sharedPreferencesLog = PreferenceManager.getDefaultSharedPreferences(context)
                // The row stores eventText trimmed, so it reads either "Connected to : " plus the
                // name, or the untrusted warning.
                if (sharedPreferencesLog.getBoolean("logs_on_off", true)) {

                    val values = ContentValues()
                    values.put(
                        "event",
                        eventText.trim()
                    )
                    values.put("date",
                        AppGlobals.broadcastDate!!.trim())
                    values.put("time",
                        AppGlobals.broadcastTime!!.trim())
                    DeviceStore.database.insertWithOnConflict(
                        "logs_data",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_IGNORE
                    )
                }
            }
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
            // Any ACL disconnect clears AppGlobals.lastDeviceConnected. The departing device is not
            // compared with the stored address.
            AppGlobals.lastDeviceConnected = false
        } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED == action) {
            // A disconnect request is only logged. lastDeviceConnected is left as it is until
            // ACTION_ACL_DISCONNECTED arrives.
            Log.e("Receiver", "Device is disconnect!")
        } else if (BluetoothDevice.ACTION_PAIRING_REQUEST == action) {
            Log.e("Receiver", "Pairing request come!")
            // Pairing requests raise notice 1007 under notify_device_pairing and a row under
            // logs_on_off. The completed-bond notice further down uses the same ID 1007.
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
            if (sharedPreferences.getBoolean("notify_device_pairing", true)) {
                Notifier.show(1007, context, "Pairing request come")
            }
            val sharedPreferenceslog = PreferenceManager.getDefaultSharedPreferences(context)
            if (sharedPreferenceslog.getBoolean("logs_on_off", true)) {
                val values = ContentValues()
                values.put("event", "Pairing request come")
                values.put(
                    "date",
                    AppGlobals.broadcastDate!!.trim()
                )
                values.put(
                    "time",
                    AppGlobals.broadcastTime!!.trim()
                )
                DeviceStore.database.insertWithOnConflict(
                    "logs_data",
                    null,
                    values,
                    SQLiteDatabase.CONFLICT_IGNORE
                )
            }
        }

        // This if is separate from the chain above. A bond-state broadcast first reaches the
        // log-only branch there and then comes here.
        if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
            @Suppress("DEPRECATION") val mDevice =
                intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            // From Android 12 on, a missing BLUETOOTH_CONNECT grant returns before the bond state
            // is read, so none of the three bond cases below is logged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(
                    context,
                    Manifest.permission.BLUETOOTH_CONNECT
                ) !=
                PackageManager.PERMISSION_GRANTED
            ) {
                return
            }
            // A completed bond is notified without checking notify_device_pairing, and logged
            // while logs_on_off is on. A device with no name yet is passed over.
            if (mDevice!!.bondState == BluetoothDevice.BOND_BONDED) {
                Log.e("BluetoothBroadcastReceiver", "BroadcastReceiver: BOND_BONDED.")

                val deviceName = mDevice.name
                if (!deviceName.isNullOrEmpty()) {
                    // For a device named "Headset" the text is "Paired with : Headset", used both
                    // for notice 1007 and for the event column.
                    val message = "Paired with : " + mDevice.name.trim { it <= ' ' }
                    Notifier.show(1007, context, message)
                    val values = ContentValues()
                    values.put(
                        "event",
                        message.trim()
                    )
                    values.put("date",
                        AppGlobals.broadcastDate!!.trim())
                    values.put("time",
                        AppGlobals.broadcastTime!!.trim())
                    val sharedPreferencesLog = PreferenceManager.getDefaultSharedPreferences(context)
                    if (sharedPreferencesLog.getBoolean("logs_on_off", true)) DeviceStore.database.insertWithOnConflict(
                        "logs_data",
                        null,
                        values,
                        SQLiteDatabase.CONFLICT_IGNORE
                    )
                }
            }

            // BOND_BONDING and BOND_NONE are only logged; each check reads bondState from the
            // device again.
            if (mDevice.bondState == BluetoothDevice.BOND_BONDING) {
                Log.e("BluetoothBroadcastReceiver", "BroadcastReceiver: BOND_BONDING.")
            }

            if (mDevice.bondState == BluetoothDevice.BOND_NONE) {
                Log.e("BluetoothBroadcastReceiver", "BroadcastReceiver: BOND_NONE.")
            }
        }
    }

}
