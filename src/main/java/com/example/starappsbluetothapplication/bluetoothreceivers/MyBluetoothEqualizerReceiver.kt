/*
 * Reacts to Bluetooth link broadcasts with a notification that opens the equalizer. On
 * ACL_CONNECTED, it first checks the connect permission and requires a non-empty device name. It
 * then trims the name and address and stores them, together with a connected flag, in AppGlobals.
 * Next it builds a PendingIntent for MySplashActivity and posts notification id 1 on channel
 * "ss12541", first registering that channel through PlatformHelpers on API 26 and above. On
 * ACL_DISCONNECTED it clears the connected flag and cancels notification id 1, which removes the
 * one the connect branch posted. Any other action is ignored.
 */
package com.example.starappsbluetothapplication.bluetoothreceivers

import androidx.core.app.ActivityCompat
import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MySplashActivity
import com.google.android.gms.internal.measurement.AppGlobals
import f4.PlatformHelpers

class MyBluetoothEqualizerReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
            if (BluetoothDevice.ACTION_ACL_CONNECTED == intent.action) {
                // EXTRA_DEVICE can be missing; a null device leaves trimmedName as "", and the
                // check below then returns.
                val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // BLUETOOTH_CONNECT exists from Android 12 (API 31); older releases never grant it.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    // Starts as "" rather than null, so a missing device falls into the early
                    // return.
                    var trimmedName: String? = ""
                    if (bluetoothDevice != null) {
                        trimmedName = bluetoothDevice.name
                    }
                    Log.e("Receiverbth", "BluetoothEvents! devivceName : $trimmedName")
                    // A null or empty name stops here, before AppGlobals is written or any
                    // notification is posted.
                    if (trimmedName == null || trimmedName == "" || trimmedName.isEmpty()) {
                        return
                    }
                    var trimmedAddress: String = ""
                    if (bluetoothDevice != null) {
                        trimmedAddress = bluetoothDevice.address
                    }
                    if (bluetoothDevice != null) {
                        val deviceName = bluetoothDevice.name

                        // Strip leading and trailing characters up to ' '
                        var length = deviceName.length - 1
                        // Worked example for " Buds ": i moves from 0 to 1 past the leading space,
                        // and 'B' sets startFound. The end index then drops from 5 to 4 past the
                        // trailing space, and 's' breaks the loop, giving subSequence(1, 5) =
                        // "Buds".
                        var i = 0
                        var startFound = false
                        while (i <= length) {
                            val index = if (!startFound) i else length
                            val ch = deviceName[index]

                            // Every char at or below ' ', control chars included, counts as blank.
                            // A name made only of such chars passes the earlier check, ends with i
                            // past length, and yields an empty trimmed name.
                            if (ch > ' ') {
                                if (startFound) {
                                    break
                                }

                                startFound = true
                            } else if (startFound) {
                                length--
                            } else {
                                i++
                            }
                        }
                        // The end of subSequence is exclusive, hence length + 1.
                        trimmedName = deviceName.subSequence(i, length + 1).toString()
                    }
                    if (bluetoothDevice != null) {
                        val deviceAddress = bluetoothDevice.address

                        // Strip leading and trailing characters up to ' '
                        var length = deviceAddress.length - 1
                        // Same trimming as the name, applied to the address.
                        var i = 0
                        var startFound = false
                        while (i <= length) {
                            val index = if (!startFound) i else length

                            val ch = deviceAddress[index]

                            if (ch > ' ') {
                                if (startFound) {
                                    break
                                }

                                startFound = true
                            } else if (startFound) {
                                length--
                            } else {
                                i++
                            }
                        }
                        trimmedAddress = deviceAddress.subSequence(i, length + 1).toString()
                    }
                    // These shared fields are written before the notification is built, so they
                    // already hold the newest connected device if a later step throws.
                    AppGlobals.lastDeviceName = trimmedName
                    AppGlobals.lastDeviceAddress = trimmedAddress
                    Log.e("Receiver", trimmedAddress)
                    AppGlobals.lastDeviceConnected = true
                    // Request code 0 with an equal intent means later connects get the same
                    // PendingIntent back. getActivity returns null only with FLAG_NO_CREATE, which
                    // is not passed here, so the !! does not throw.
                    val contentIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MySplashActivity::class.java),
                        PendingIntent.FLAG_MUTABLE
                    )!! else PendingIntent.getActivity(
                        context,
                        0,
                        Intent(context, MySplashActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )!!
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        PlatformHelpers.prepareEqualizerChannel()
                        // The channel from PlatformHelpers gets the device name as its description
                        // before it is registered; registering an existing id again updates its
                        // name and description.
                        val channel: NotificationChannel = PlatformHelpers.equalizerChannel()
                        channel.description = trimmedName
                        context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
                    }
                    // The same channel id is set on the builder here and by setChannelId below.
                    val notificationBuilder = NotificationCompat.Builder(context, "ss12541")
                    notificationBuilder.setSmallIcon(R.drawable.hqrrr)
                    notificationBuilder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    // Tapping the notification opens MySplashActivity and also removes the
                    // notification.
                    notificationBuilder.setAutoCancel(true)
                    notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    notificationBuilder.setContentTitle(trimmedName)
                    notificationBuilder.setContentText("Tap to open Equalizer...!")
                    notificationBuilder.setChannelId("ss12541")
                    notificationBuilder.setContentIntent(contentIntent)
                    // The notify below uses id 1, the same id the disconnect branch cancels, so a
                    // new connect replaces any earlier notification.
                    notificationBuilder.setVibrate(LongArray(0))
                    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(
                        1,
                        notificationBuilder.build()
                    )
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == intent.action) {
                // Cleared before the try, so the flag is reset even if getting the service or
                // cancelling throws.
                AppGlobals.lastDeviceConnected = false
                // Any exception here is swallowed, and the receiver returns normally either way.
                try {
                    val notificationManager: NotificationManager =
                        context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Cancelling id 1 when nothing is showing has no effect.
                    notificationManager.cancel(1)
                } catch (e: Exception) {
                }
            }
        }
    }
