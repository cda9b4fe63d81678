/*
 * Shows the first connected Bluetooth device and two toggle buttons that switch its audio profile,
 * plus two volume sliders. onCreate builds the views and restores which toggle is active from the
 * "hsp" shared preference. It then fills connectedDevices and, if BLUETOOTH_CONNECT is granted,
 * attaches the click listeners and a connection-state receiver. Each click handler reads the
 * status label to choose between activating a profile through ProfileController and resetting both
 * buttons with disconnectAll. onActivityResult with request code NO_FLAG creates the battery
 * monitor and schedules the update broadcast. onDestroy unregisters the receiver and the two
 * volume observers.
 */
package com.example.starappsbluetothapplication.activities

import A0.ProfileController
import S3.DeviceUtils
import app.util.ToastUtils
import M0.MusicVolumeListener
import N2.ObserverRegistrar
import androidx.core.content.ContextCompat
import app.bluetooth.receiver.BluetoothEventReceiver
import app.versions.WrappedDelegate
import app.bluetooth.ui.BatterySettingClickListener
import app.bluetooth.ui.VolumeSeekListener
import battery.BatteryMonitor
import androidx.appcompat.app.AppCompatActivity
import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothHeadset
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.ContentResolver
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothAlarmReceiver
import com.google.android.gms.internal.ads.BottomBannerHelper
import java.util.ArrayList

class MyBatterySettingActivity : AppCompatActivity() {
    /**
     * Mirrors the "hsp" preference, where true means the button labelled "other" is the active
     * one; it is re-read before and after every toggle click.
     */
    var hspEnabled: Boolean? = null
    /**
     * True between onPause and onResume, and kept in step by those two callbacks.
     */
    var paused = false
    /**
     * Replaced, not merged, by each loadConnectedDevices call that has permission; without
     * permission it keeps its previous contents.
     */
    var connectedDevices: MutableList<BluetoothDevice> = ArrayList()
    /**
     * Entry 0 of connectedDevices, set by onCreate and loadConnectedDevices; the click handlers
     * treat null as no device connected.
     */
    var connectedDevice: BluetoothDevice? = null
    /**
     * At most one instance is registered at a time, because registerHeadsetReceiver drops the old
     * one before creating a new one.
     */
    var headsetReceiver: BluetoothEventReceiver? = null
    /**
     * Both observers are registered in onCreate, and onDestroy unregisters each one and clears its
     * observer field.
     */
    var systemVolumeObserver: ObserverRegistrar? = null
    var musicVolumeObserver: ObserverRegistrar? = null
    /**
     * The lateinit views and services below are all assigned in onCreate, so touching them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var audioManager: AudioManager
    lateinit var buttonAnimation: Animation
    lateinit var deviceIcon: ImageView
    lateinit var hspLayout: RelativeLayout
    lateinit var a2dpLayout: RelativeLayout
    lateinit var systemVolumeBar: SeekBar
    lateinit var musicVolumeBar: SeekBar
    lateinit var hspStatusText: TextView
    lateinit var a2dpStatusText: TextView
    lateinit var deviceNameText: TextView
    lateinit var statusText: TextView

    /**
     * Handles two request codes: NO_FLAG starts battery monitoring, and 1 with RESULT_OK refreshes
     * the device icon and name. Any other code is ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == NO_FLAG) {
            // Stored in a static property of MyBatteryIndicatorHomeActivity, so the new monitor
            // outlives this activity.
            MyBatteryIndicatorHomeActivity.batteryMonitor = BatteryMonitor(this)
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // schedule the periodic update unless the widget already does it
            if (preferences?.getBoolean("widgetUpdate", false) != true) {
                // Request code 5 together with this action identifies the PendingIntent, so
                // scheduling again reuses the same alarm slot. Android 12 and later require a
                // mutability flag, hence the split on SDK_INT.
                val `in` = Intent(this, MyBluetoothAlarmReceiver::class.java).setAction("update")
                val alarmIntent: PendingIntent
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) alarmIntent = PendingIntent.getBroadcast(this, 5, `in`, PendingIntent.FLAG_IMMUTABLE)
                else alarmIntent = PendingIntent.getBroadcast(this, 5, `in`, PendingIntent.FLAG_UPDATE_CURRENT)
                val manager = getSystemService(ALARM_SERVICE) as AlarmManager
                // First fires now, then about every 2 * 60 * 1000 = 120000 ms (two minutes),
                // inexact and waking the device.
                manager.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 2 * 60 * 1000.toLong(), alarmIntent)
            }
            // Sends one update immediately so the receiver does not wait for the first alarm.
            sendBroadcast(Intent(applicationContext, MyBluetoothAlarmReceiver::class.java).setAction("update"))
            // The first apply is Kotlin's scope function that puts the value, and the second is
            // Editor.apply, which writes asynchronously.
            preferences?.edit()?.apply { putBoolean("service", true) }?.apply()
        } else if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                // From Android 12 on, reading the device class or name
                // without BLUETOOTH_CONNECT throws a SecurityException.
                if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) {
                    return
                }
               // Maps the major device class to an icon, with every unlisted class using ic_misc.
               // For example, a headset reports AUDIO_VIDEO and gets ic_av. The same table is used
               // in onCreate.
               val image = when (connectedDevice!!.getBluetoothClass().getMajorDeviceClass()) {
                    BluetoothClass.Device.Major.AUDIO_VIDEO -> R.drawable.ic_av
                    BluetoothClass.Device.Major.COMPUTER -> R.drawable.ic_computer
                    BluetoothClass.Device.Major.IMAGING -> R.drawable.ic_imaging
                    BluetoothClass.Device.Major.NETWORKING -> R.drawable.ic_net
                    BluetoothClass.Device.Major.PHONE -> R.drawable.ic_phone
                    BluetoothClass.Device.Major.WEARABLE -> R.drawable.ic_wearable
                    else -> R.drawable.ic_misc
                }
                deviceIcon!!.setImageResource(image)
                deviceNameText!!.visibility = View.VISIBLE
                deviceNameText!!.text = connectedDevice!!.name
            }
        }
    }

    /**
     * Plays the reverse of the slide-in from onCreate, so the screen slides out to the right.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Order matters: views and audioManager must be assigned before the saved state and device
     * list are applied to them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        setContentView(R.layout.activity_my_battery_setting)
        buttonAnimation = AnimationUtils.loadAnimation(this, R.anim.clockwise_rotation)
        // Sets the button captions: the a2dp button shows the "other" string and hspButton shows
        // the "phone call" string.
        findViewById<TextView>(R.id.a2dp).text = resources.getString(R.string.other)
        findViewById<TextView>(R.id.hspButton).text = resources.getString(R.string.phone_call)
        val toolbar = findViewById<Toolbar>(R.id.toolbar_device_button)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setHomeButtonEnabled(true)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        deviceIcon = findViewById(R.id.device_icon)
        deviceNameText = findViewById(R.id.device_name)
        statusText = findViewById(R.id.status_text)
        musicVolumeBar = findViewById(R.id.media_slider)
        systemVolumeBar = findViewById(R.id.system_slider)
        hspLayout = findViewById(R.id.slideButton)
        a2dpStatusText = findViewById(R.id.status_other)
        a2dpLayout = findViewById(R.id.otherButton)
        hspStatusText = findViewById(R.id.status_hsp)
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // A missing preferences object or key counts as false, which selects the else branch
        // below.
        hspEnabled = preferences?.getBoolean("hsp", false) ?: false
        // stream 6 is the Bluetooth SCO (call) stream
        systemVolumeObserver = ObserverRegistrar(this).apply { register(6, WrappedDelegate(this@MyBatterySettingActivity)) }
        musicVolumeObserver = ObserverRegistrar(this).apply { register(AudioManager.STREAM_MUSIC, MusicVolumeListener(this@MyBatterySettingActivity, 25)) }
        // Seeds both sliders with the current stream volumes so they match before any change is
        // observed. The listeners get index 0 for the system bar and 1 for the music bar.
        systemVolumeBar.progress = audioManager!!.getStreamVolume(6)
        musicVolumeBar.progress = audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC)
        systemVolumeBar.setOnSeekBarChangeListener(VolumeSeekListener(this, 0))
        musicVolumeBar.setOnSeekBarChangeListener(VolumeSeekListener(this, 1))
        // Restores the toggle state: the active button gets the disconnect label and the shadow
        // background, and the other one gets connect.
        if (hspEnabled!!) {
            a2dpStatusText.text = resources.getString(R.string.disconnect)
            hspStatusText.text = resources.getString(R.string.connect)
            hspLayout.setBackgroundResource(R.drawable.my_shadow_button)
            a2dpLayout.setBackgroundResource(R.drawable.my_button_background)
        } else {
            a2dpStatusText.text = resources.getString(R.string.connect)
            hspStatusText.text = resources.getString(R.string.disconnect)
            hspLayout.setBackgroundResource(R.drawable.my_button_background)
            a2dpLayout.setBackgroundResource(R.drawable.my_shadow_button)
        }

        // getting connected devices
        loadConnectedDevices()
        // without the Bluetooth permission the click listeners and the receiver are not set up
        run setup@{
            // Stays empty when permission is missing, because loadConnectedDevices then returns
            // before filling the list, so the no-device branch runs.
            if (connectedDevices!!.size > 0) {
                connectedDevice = connectedDevices!![0]

                // checking for bluetooth permission
                if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) return@setup
                val image = when (connectedDevice!!.getBluetoothClass().getMajorDeviceClass()) {
                    BluetoothClass.Device.Major.AUDIO_VIDEO -> R.drawable.ic_av
                    BluetoothClass.Device.Major.COMPUTER -> R.drawable.ic_computer
                    BluetoothClass.Device.Major.IMAGING -> R.drawable.ic_imaging
                    BluetoothClass.Device.Major.NETWORKING -> R.drawable.ic_net
                    BluetoothClass.Device.Major.PHONE -> R.drawable.ic_phone
                    BluetoothClass.Device.Major.WEARABLE -> R.drawable.ic_wearable
                    else -> R.drawable.ic_misc
                }
                deviceIcon!!.setImageResource(image)
                deviceNameText!!.visibility = View.VISIBLE
                deviceNameText!!.text = connectedDevice!!.name
                statusText!!.text = "Bluetooth device connected"
                // For a device that DeviceUtils does not treat as a headset, both labels are
                // forced back to connect, overriding the restored state.
                if (!DeviceUtils.isHeadset(connectedDevice)) {
                    a2dpStatusText.text = resources.getString(R.string.connect)
                    hspStatusText.text = resources.getString(R.string.connect)
                }
            } else {
                // No device: the name is hidden and cleared, and both buttons show connect, so a
                // click on either reaches the null check in the click handlers.
                deviceIcon!!.setImageResource(R.drawable.ic_no_device)
                deviceNameText!!.visibility = View.GONE
                deviceNameText!!.text = ""
                statusText!!.text = "No device connected"
                a2dpStatusText.text = resources.getString(R.string.connect)
                hspStatusText.text = resources.getString(R.string.connect)
            }
            hspLayout.setOnClickListener(BatterySettingClickListener(this@MyBatterySettingActivity, 0))
            a2dpLayout.setOnClickListener(BatterySettingClickListener(this@MyBatterySettingActivity, 1))

            registerHeadsetReceiver()
        }
        // Runs even when permission is missing, because return@setup leaves only the run block and
        // not onCreate.
        val updateCheck = BottomBannerHelper(27, false)
        updateCheck.load(this, false)
    }

    public override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_battery_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(headsetReceiver)
            val systemObserver = systemVolumeObserver
            // The observer field is nulled after unregistering, so the check skips it on a
            // repeated pass. Any exception inside the try is discarded.
            if (systemObserver != null && systemObserver.observer != null) {
                val contentResolver: ContentResolver = systemObserver.activity.contentResolver
                contentResolver.unregisterContentObserver(systemObserver.observer!!)
                systemObserver.observer = null
            }
            val musicObserver = musicVolumeObserver
            if (musicObserver != null && musicObserver.observer != null) {
                val contentResolver: ContentResolver = musicObserver.activity.contentResolver
                contentResolver.unregisterContentObserver(musicObserver.observer!!)
                musicObserver.observer = null
            }
        } catch (e: Exception) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Routes the toolbar up arrow through onBackPressed so it gets the same slide-out
        // animation.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        paused = true
    }

    override fun onResume() {
        super.onResume()
        paused = false
    }

    /**
     * Toggles the "other" button. A label equal to the connect string means it is inactive and
     * this click activates it. Any other text means it is active, and the click resets both
     * buttons.
     */
    fun onA2dpClick(view: View) {
        view.startAnimation(buttonAnimation)
        if (a2dpStatusText.text == resources.getString(R.string.connect)) {
            if (connectedDevice == null) {
                ToastUtils.show(this@MyBatterySettingActivity, "Please first connect to any device!")
                return
            }
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            // Refreshes hspEnabled from storage, but the branches below decide from the label and
            // DeviceUtils, not from this value.
            hspEnabled = preferences?.getBoolean("hsp", false) ?: false
            val isHeadset = DeviceUtils.isHeadset(connectedDevice)
            if (isHeadset) {
                ToastUtils.show(this@MyBatterySettingActivity, "Please disconnect A2DP first and try again!")
                return
            } else {
                registerHeadsetReceiver()
                // Records that the "other" button is now active, which onCreate reads back on the
                // next launch.
                preferences?.edit()?.apply { putBoolean("hsp", true) }?.apply()
                // Applies the headset profile twice on one controller: first with Disconnect
                // false, then, after cancelling discovery, with Disconnect true.
                val controller = ProfileController(this)
                var address = connectedDevice!!.address
                controller.Disconnect = false
                controller.apply(address, BluetoothProfile.HEADSET)
                address = connectedDevice!!.address
                controller.adapter?.cancelDiscovery()
                if (address != "") {
                    controller.Disconnect = true
                    controller.apply(address, BluetoothProfile.HEADSET)
                }
                a2dpStatusText.text = "DisConnect"
                hspStatusText.text = resources.getString(R.string.connect)
                hspLayout.setBackgroundResource(R.drawable.my_shadow_button)
                a2dpLayout.setBackgroundResource(R.drawable.my_button_background)
                return
            }
        }

        //if button is checked and pressed again
        disconnectAll()
        // Re-reads the preference after disconnectAll, which does not write "hsp", so the stored
        // value is unchanged.
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        hspEnabled = preferences?.getBoolean("hsp", false) ?: false
    }

    /**
     * Resets both toggles to inactive. It uses connectedDevice's address, refreshed by
     * loadConnectedDevices, and applies A2DP, then HEADSET, with Disconnect false.
     */
    fun disconnectAll() {
        // checking current connected devices
        loadConnectedDevices()
        // With an empty list no profile call is made, but the labels and backgrounds below are
        // still reset.
        if (connectedDevices!!.size > 0) {
            val address = connectedDevice!!.address
            val controller = ProfileController(this)
            controller.Disconnect = false
            controller.apply(address, BluetoothProfile.A2DP)
            controller.Disconnect = false
            controller.apply(address, BluetoothProfile.HEADSET)
        }
        a2dpStatusText.text = resources.getString(R.string.connect)
        hspStatusText.text = resources.getString(R.string.connect)
        hspLayout.setBackgroundResource(R.drawable.my_button_background)
        a2dpLayout.setBackgroundResource(R.drawable.my_button_background)
    }

    /**
     * Mirror of onA2dpClick for the phone-call button. It uses the same label test, null check and
     * headset check, and falls back to disconnectAll the same way.
     */
    fun onHspClick(view: View) {
        view.startAnimation(buttonAnimation)
        if (hspStatusText.text == resources.getString(R.string.connect)) {
            if (connectedDevice == null) {
                ToastUtils.show(this@MyBatterySettingActivity, "Please first connect to any device!")
                return
            }
            val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
            hspEnabled = preferences?.getBoolean("hsp", false) ?: false
            val isHeadset = DeviceUtils.isHeadset(connectedDevice)
            if (isHeadset) {
                ToastUtils.show(this@MyBatterySettingActivity, "Please disconnect HSP first and try again!")
                return
            } else {
                registerHeadsetReceiver()
                // Stores false, which makes onCreate restore this button as the active one on the
                // next launch.
                preferences?.edit()?.apply { putBoolean("hsp", false) }?.apply()
                val controller = ProfileController(this)
                var address = connectedDevice!!.address
                controller.Disconnect = false
                controller.apply(address, BluetoothProfile.HEADSET)
                address = connectedDevice!!.address
                controller.adapter?.cancelDiscovery()
                if (address != "") {
                    controller.Disconnect = true
                    controller.apply(address, BluetoothProfile.HEADSET)
                }
                // The phone-call button takes the disconnect label and shadow background, and the
                // "other" button returns to connect.
                a2dpStatusText.text = resources.getString(R.string.connect)
                hspStatusText.text = resources.getString(R.string.disconnect)
                hspLayout.setBackgroundResource(R.drawable.my_button_background)
                a2dpLayout.setBackgroundResource(R.drawable.my_shadow_button)
                return
            }
        }

        //if button is checked and pressed again
        disconnectAll()
        val preferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        hspEnabled = preferences?.getBoolean("hsp", false) ?: false
    }

    /**
     * Safe to call repeatedly: any earlier receiver is unregistered, with errors ignored, before a
     * fresh one is registered.
     */
    fun registerHeadsetReceiver() {
        if (headsetReceiver != null) {
            try {
                unregisterReceiver(headsetReceiver)
            } catch (ignored: Exception) {
            }
            headsetReceiver = null
        }
        // Listens only for headset connection-state changes.
        headsetReceiver = BluetoothEventReceiver(this@MyBatterySettingActivity, 13)
        var intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        registerReceiver(headsetReceiver, intentFilter)
    }

    // Get connected device list method.
    fun loadConnectedDevices() {
        // checking permission for BLUETOOTH_CONNECT
        if (ContextCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") != PackageManager.PERMISSION_GRANTED) return
        // Returns early without BLUETOOTH_CONNECT, leaving both connectedDevices and
        // connectedDevice untouched.
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // getting devices connected over GATT
        connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)
        // adding all bonded headset to connected device list
        for (device in BluetoothAdapter.getDefaultAdapter().bondedDevices) {
            // Bonded headsets are added whether or not they are currently connected. A device that
            // is both GATT-connected and a bonded headset appears twice, since nothing removes
            // duplicates.
            if (DeviceUtils.isHeadset(device)) connectedDevices.add(device)
        }
        // With an empty list, connectedDevice keeps whatever value it had before.
        if (connectedDevices!!.size > 0) {
            // select the first device
            connectedDevice = connectedDevices!![0]
        }
    }

    companion object {
        /**
         * The request code that onActivityResult treats as the start-monitoring case.
         */
        const val NO_FLAG: Int = 0
    }
}
