package com.example.starappsbluetothapplication.bluetoothreceivers

import app.util.ToastUtils
import android.app.Notification
import android.appwidget.AppWidgetManager
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.preference.PreferenceManager
import android.util.Log
import android.widget.RemoteViews
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity
import com.example.starappsbluetothapplication.allmywidgets.MyBluetoothUpdatingWidget
import com.example.starappsbluetothapplication.mybluetoothservices.MyBluetoothBatteryLevelService

/**
 * Handles the widget's "update" alarm and ACL connect and disconnect broadcasts. On pre-O devices,
 * any other action is read as a battery result in "level" and "progress" extras.
 */
class MyBluetoothAlarmReceiver : BroadcastReceiver() {
    // Variable to store connected devices
    var connectedDevices: List<BluetoothDevice> = mutableListOf()

    // Reference to the RemoteViews for updating the widget
    private var remoteViews: RemoteViews? = null

    override fun onReceive(context: Context, intent: Intent) {
        // Get the default Bluetooth adapter
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // Check if Bluetooth is enabled; return early if not, or if there is no adapter at all
        if (bluetoothAdapter?.isEnabled != true) return

        // Get the Bluetooth manager and retrieve connected devices
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        // Only devices connected over GATT count, and only the first entry is ever used.
        connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)

        // Handle the "update" action for the widget
        if (intent.action == "update") {
            // A fresh RemoteViews for each update; the other branches get theirs in updateWidget.
            remoteViews = RemoteViews(context.packageName, R.layout.my_bluetooth_widget)

            // Check if there are no connected devices
            if (connectedDevices.isEmpty()) {
                // The title "?" with progress 0 marks that no usable reading exists.
                updateWidget(context, "?", "0 Connected", 0)
                showBatteryNotification(context, "No device Connected")
            }
            // Handle devices connected on Android O (API 26) and above
            else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val device = bluetoothAdapter.getRemoteDevice(connectedDevices[0].address)
                // -1 means the level could not be read.
                val batteryLevel = readBatteryLevel(device)

                if (batteryLevel != -1) {
                    updateWidget(context, "$batteryLevel%", device.name, batteryLevel)
                    showBatteryNotification(context, "$batteryLevel%")
                }
                else {
                    updateWidget(context, "?", "0 Connected", 0)
                    showBatteryNotification(context, "?")
                }
            }
            // Handle devices connected on older versions of Android
            else if (ToastUtils.canStartLevelService(context)) {
                // Below API 26 the service is started with the first device instead of reading the
                // level here.
                context.startService(Intent(context, MyBluetoothBatteryLevelService::class.java).putExtra("device.extra", connectedDevices[0]).putExtra("device.new", true))
            }
        }
        // Handle when a new ACL connection is established
        else if (intent.action == BluetoothDevice.ACTION_ACL_CONNECTED) {
            // This uses the device from the broadcast, so it is read even if it is not listed
            // under GATT.
            val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)

            // Handle device connection based on Android version
            if (device != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val remoteDevice = bluetoothAdapter.getRemoteDevice(device.address)
                    val batteryLevel = readBatteryLevel(remoteDevice)

                    if (batteryLevel != -1) {
                        updateWidget(context, "$batteryLevel%", remoteDevice.name, batteryLevel)
                        showBatteryNotification(context, "$batteryLevel%")
                    }
                    else {
                        updateWidget(context, "?", "0 Connected", 0)
                        showBatteryNotification(context, "?")
                    }
                } else if (ToastUtils.canStartLevelService(context)) {
                    context.startService(Intent(context, MyBluetoothBatteryLevelService::class.java).putExtra("device.extra", device).putExtra("device.new", true))
                }
            }
        }
        // Handle when a Bluetooth device disconnects
        else if (intent.action == BluetoothDevice.ACTION_ACL_DISCONNECTED) {
            // Reset widget UI after a disconnection
            if (connectedDevices.isEmpty()) {
                updateWidget(context, "?", "0 Connected", 0)
                showBatteryNotification(context, "?")
            }
        }
        // Handle battery level updates on older Android versions
        else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Example: level=73 shows "73%" and saves 73. Level 0 with progress -1 falls back to
            // the saved value. Level 0 with any other progress changes nothing.
            val batteryLevel = intent.getIntExtra("level", 0)
            val progress = intent.getIntExtra("progress", 0)

            // Update the widget with the new battery level
            if (batteryLevel > 0) {
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

                // Save the current battery level in SharedPreferences
                defaultSharedPreferences?.let {
                    val edit = it.edit()
                    edit.putInt("level", batteryLevel)
                    edit.apply()
                }

                updateWidget(
                    context,
                    "$batteryLevel%",
                    connectedDevices.firstOrNull()?.name ?: "Device connected",
                    batteryLevel
                )
                // Stop service on old versions
                context.stopService(Intent(context, MyBluetoothBatteryLevelService::class.java))
            }

            // If progress is -1, use the stored battery level from SharedPreferences
            else if (progress == -1) {
                val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

                // Read the stored battery level
                val level = defaultSharedPreferences?.getInt("level", -1) ?: -1

                if (level != -1) {
                    updateWidget(context, "$level%", connectedDevices.firstOrNull()?.name ?: "Device connected", level)
                }
                else {
                    updateWidget(context, "?", "0 Connected", 0)
                }

                // Stop service on old versions
                context.stopService(Intent(context, MyBluetoothBatteryLevelService::class.java))
            }
        }
    }

    // Function to update the widget's RemoteViews with new information
    private fun updateWidget(
        context: Context,
        title: String,
        description: String,
        progress: Int,
    ) {
        (remoteViews ?: RemoteViews(context.packageName, R.layout.my_bluetooth_widget)).apply {
            setTextViewText(R.id.title, title)
            setTextViewText(R.id.description, description)
            // The max is 100, so a level of 73 fills 73% of the bar.
            setProgressBar(R.id.progress, 100, progress, false)
            AppWidgetManager.getInstance(context).updateAppWidget(
                ComponentName(context, MyBluetoothUpdatingWidget::class.java),
                this
            )
        }
    }

    // Function to read the battery level of a Bluetooth device using reflection
    private fun readBatteryLevel(device: BluetoothDevice): Int {
        try {
            // Get the getBatteryLevel method via reflection
            val getBatteryLevel = device.javaClass.getMethod("getBatteryLevel")
            // The method is looked up by name at run time. A missing method, a failed call or a
            // non-Int result all give -1.
            val batteryLevelObject = getBatteryLevel.invoke(device)

            // Convert the invoked result to Int and return the value
            return (batteryLevelObject as? Int) ?: -1
        } catch (e: Exception) {
            // Return -1 in case of exception (e.g., if method invocation fails)
        }
        return -1
    }

    // Function to show a notification with the battery level
    private fun showBatteryNotification(context: Context, level: String) {
        val monitor = MyBatteryIndicatorHomeActivity.batteryMonitor
        // Without the shared monitor no notification is posted; the widget has already been
        // updated by then.
        if (monitor == null) {
            Log.e("NotificationCheck", "btMyNotification is not initialized")
            return
        }
        val title = context.getString(R.string.never)

        // Retrieve the default SharedPreferences instance
        val defaultSharedPreferences: SharedPreferences? =
            PreferenceManager.getDefaultSharedPreferences(monitor.appContext)
        // Check if the "service" preference is true and update the notification
        defaultSharedPreferences?.let {
            val service = it.getBoolean("service", false)
            // A notification is posted only while the "service" preference is true.
            if (service) {
                // Set notification text and update it
                val contentText = "Headset Battery : $level"
                val notificationBuilder = monitor.notificationBuilder
                notificationBuilder!!.let { builder ->
                    builder.setContentText(contentText)
                    builder.setContentTitle(title)
                    // Notification id 1 is shared with MyBluetoothEqualizerReceiver, so each
                    // replaces the other, and its disconnect cancel removes this one too.
                    val notification = builder.build()
                    // FLAG_NO_CLEAR keeps clear-all from removing the notification.
                    notification.flags = notification.flags or Notification.FLAG_NO_CLEAR

                    // Display the notification
                    monitor.notificationManager.notify(1, notification)
                }
            }
        }
    }
}
