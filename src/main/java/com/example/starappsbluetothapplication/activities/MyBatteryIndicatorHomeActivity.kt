/*
 * Runs the battery-indicator home screen. It finds a currently connected Bluetooth device and
 * shows that device's icon and name. It also restores a background service from the stored
 * "service" flag. Starting the service means creating a BatteryMonitor, scheduling a repeating
 * "update" broadcast to MyBluetoothAlarmReceiver, firing one update at once and storing the flag.
 * When Bluetooth is off, that start waits for the enable prompt's result in onActivityResult.
 * selectedDevice is shared by the connected-device scan, the device picker result and
 * openBatteryLevelCheck. A receiver for headset connection changes is registered in initViews and
 * removed in onDestroy.
 */
package com.example.starappsbluetothapplication.activities

import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ui3.InterstitialAds
import battery.BatteryMonitor
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothAlarmReceiver
import com.google.android.gms.internal.measurement.PreferencesHolder
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.ui.BatteryHomeClickListener
import nativeads.NativeAdLoader
import app.bluetooth.receiver.BluetoothEventReceiver
import app.ui.toggles.ServiceToggleListener
import java.util.ArrayList

class MyBatteryIndicatorHomeActivity : AppCompatActivity() {
    private lateinit var audioManager: AudioManager

    lateinit var bluetoothAdapter: BluetoothAdapter

    /**
     * The device shown on screen and passed to CheckBatteryLevelActivity. It is set from the first
     * connected device or from the picker result, and a scan that finds nothing leaves it
     * unchanged.
     */
    private var selectedDevice: BluetoothDevice? = null

    /**
     * Held so initViews can unregister an earlier instance before registering a new one, and so
     * onDestroy can unregister it.
     */
    private var connectionReceiver: BluetoothEventReceiver? = null

    /**
     * Each loadConnectedDevices call replaces this with the list the system returns; the old list
     * is not cleared and reused.
     */
    private var connectedDevices: MutableList<BluetoothDevice> = ArrayList()

    private lateinit var batterySettingsCard: RelativeLayout

    private lateinit var batteryStatusCard: RelativeLayout

    private lateinit var pairedDevicesCard: RelativeLayout

    private lateinit var serviceSwitch: Switch

    private lateinit var deviceIconView: ImageView

    private lateinit var deviceNameView: TextView

    private lateinit var deviceStatusView: TextView

    lateinit var entryAnimation: Animation

    /**
     * Read from the "hsp" preference in initViews; false when the key or the preferences are
     * missing.
     */
    private var hspEnabled = false
    /**
     * Set true in onPause and false in onResume; no other shown code writes it.
     */
    private var isPaused = false
    private lateinit var preferences: PreferencesHolder
    private lateinit var interstitialAd: InterstitialAds
    /**
     * Read from preferences in onCreate; true when the key is absent.
     */
    private var interstitialOnBack: Boolean = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Once Bluetooth is turned on, repeats the start sequence from the enabled branch of
        // initViews: monitor, alarm, immediate update broadcast, switch on, and the "service" flag
        // stored. A declined prompt starts nothing.
        if (requestCode == requestEnableBluetooth && resultCode == RESULT_OK) {
            batteryMonitor = BatteryMonitor(this)
            scheduleWidgetUpdates()
            sendBroadcast(
                Intent(applicationContext, MyBluetoothAlarmReceiver::class.java).setAction("update")
            )
            serviceSwitch.isChecked = true
            val sharedPref = PreferenceManager.getDefaultSharedPreferences(
                applicationContext
            )
            if (sharedPref != null) {
                val editor = sharedPref.edit()
                editor.putBoolean("service", true)
                editor.apply()
            }
        } else if (requestCode == requestDevicePick) {
            if (resultCode == RESULT_OK) {
                // selectedDevice takes the extra even when it is null. The views change only for a
                // device with a known class, and the status text keeps its previous value.
                val device = data?.getParcelableExtra<BluetoothDevice?>("device")
                selectedDevice = device
                if (device != null && device.bluetoothClass != null) {
                    deviceIconView.setImageResource(iconForMajorClass(device.bluetoothClass.majorDeviceClass))
                    deviceNameView.visibility = View.VISIBLE
                    // A name not known yet counts as empty.
                    val name: String = device.name ?: ""
                    // Strip characters up to and including the space from both ends of the name
                    var start = 0
                    var end = name.length - 1
                    var startedTrim = false
                    // Example: for "  Buds " (length 7), start moves from 0 to 2 past the spaces.
                    // Then end moves from 6 to 5 and stops on 's', so subSequence(2, 6) gives
                    // "Buds". For an empty name, end is -1, the loop never runs, and the text
                    // becomes empty.
                    while (start <= end) {
                        val s = if (startedTrim) end else start
                        // Any char whose code is at most that of space counts, so tabs and other
                        // control characters are stripped as well.
                        val wsp = name[s] <= ' '
                        if (!startedTrim) {
                            if (!wsp) startedTrim = true else start++
                        } else {
                            if (!wsp) break
                            end -= 1
                        }
                    }
                    deviceNameView.text = name.subSequence(start, end + 1).toString()
                }
            }
        }
    }

    /**
     * This does not call super, so the activity is not finished here. Going to MyStartActivity is
     * left to interstitialAd, which is given the intent and the interstitialOnBack flag.
     */
    override fun onBackPressed() {
        val i = Intent(this, MyStartActivity::class.java)
        interstitialAd.showInterstitialOrLaunch(i, interstitialOnBack)
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left)
        // Any exception from initViews, such as the !! on a missing Bluetooth adapter or a
        // reflection failure in loadConnectedDevices, is only printed. onCreate then goes on to
        // set up ads and the monitor.
        try {
            initViews()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The two flags below are read from the SharedPreferences held in preferences.first; each
        // is true when absent.
        preferences = PreferencesHolder(this, 10)
        interstitialAd = InterstitialAds(this, preferences, false)
        interstitialOnBack = (preferences.first as SharedPreferences).getBoolean("btnBatteryIndicatorInterstitialBack", true)
        val enabled = (preferences.first as SharedPreferences).getBoolean("batteryLevelHomeIndicatorNative", true)
        NativeAdLoader().loadNativeAd(this, enabled)
        // Assigned unconditionally, so it replaces any monitor that initViews created when the
        // service was already on.
        batteryMonitor = BatteryMonitor(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_all_app, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // unregisterReceiver throws for a receiver that is not registered; the exception is
        // ignored so destroy still completes.
        try {
            connectionReceiver?.let { unregisterReceiver(it) }
        } catch (_: Exception) {
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
    }

    /**
     * Rescans first so that the first connected device, if any, is passed on. With nothing
     * connected, the previous selectedDevice goes as the "device" extra, possibly null.
     */
    fun openBatteryLevelCheck() {
        loadConnectedDevices()
        if (connectedDevices.size > 0) {
            selectedDevice = connectedDevices[0]
        }
        val i = Intent(this, CheckBatteryLevelActivity::class.java)
        i.putExtra("device", selectedDevice)
        startActivity(i)
    }


    /**
     * Sets the layout and binds the views. It then fills the device card, applies the stored
     * service state, attaches listeners and registers the headset receiver. An exception at any
     * step skips every later step, because onCreate only prints it.
     */
    private fun initViews() {
        setContentView(2131492900)
        entryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_list)
        val tvTitle =
            findViewById<TextView>(2131297181)
        tvTitle.text = resources.getString(R.string.bluetooth_wear_os_battery_indi)
        val tvBanner =
            findViewById<TextView>(2131297182)
        tvBanner.text = resources.getString(R.string.bluetooth_headset_earbuds_battery_lev)

        val toolbar =
            findViewById<Toolbar>(2131297180)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)
        // Shows the up arrow, whose taps reach onOptionsItemSelected as android.R.id.home.
        actionBar.setDisplayHomeAsUpEnabled(true)
        audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        // The !! throws NullPointerException on hardware with no Bluetooth adapter.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()!!
        val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        hspEnabled = sp?.getBoolean("hsp", false) ?: false

        serviceSwitch = findViewById<Switch>(2131296398)
        deviceIconView = findViewById<ImageView>(2131296391)
        deviceNameView = findViewById<TextView>(2131296399)
        deviceStatusView = findViewById<TextView>(2131296400)
        batteryStatusCard = findViewById<RelativeLayout>(2131296397)
        pairedDevicesCard = findViewById<RelativeLayout>(2131296394)
        batterySettingsCard = findViewById<RelativeLayout>(2131296396)
        // This also sets selectedDevice to the first entry when the list is not empty.
        loadConnectedDevices()
        if (connectedDevices.size > 0) {
            val d = connectedDevices[0]
            // If the first device reports no Bluetooth class, the icon, name and status keep the
            // layout's defaults. Unlike the picker path, the name is shown untrimmed.
            if (d?.bluetoothClass != null) {
                selectedDevice = d
                deviceIconView.setImageResource(iconForMajorClass(d.bluetoothClass.majorDeviceClass))
                deviceNameView.visibility = View.VISIBLE
                deviceNameView.text = selectedDevice!!.name
                deviceStatusView.text = "Bluetooth device connected"
            }
        } else {
            deviceIconView.setImageResource(2131165378)
            deviceNameView.visibility = View.GONE
            deviceNameView.text = ""
            deviceStatusView.text = "No device connected"
        }
        val sp2 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Missing preferences count as service off.
        val isOn = sp2 != null && sp2.getBoolean("service", false)
        if (!isOn) {
            serviceSwitch.isChecked = false
        } else {
            serviceSwitch.isChecked = true
            // Bluetooth is off: the switch already shows on, but the start sequence is deferred to
            // onActivityResult under requestEnableBluetooth.
            if (!bluetoothAdapter.isEnabled) {
                startActivityForResult(
                    Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),
                    requestEnableBluetooth
                )
            } else {
                batteryMonitor = BatteryMonitor(this)
                scheduleWidgetUpdates()
                // The repeating alarm's first trigger is inexact, so this broadcast asks for an
                // update right away instead of waiting.
                sendBroadcast(
                    Intent(
                        applicationContext,
                        MyBluetoothAlarmReceiver::class.java
                    ).setAction("update")
                )
                val sharedPref = PreferenceManager.getDefaultSharedPreferences(
                    applicationContext
                )
                if (sharedPref != null) {
                    val editor = sharedPref.edit()
                    editor.putBoolean("service", true)
                    editor.apply()
                }
            }
        }

        // Listeners are attached only after isChecked has been set above, so restoring the switch
        // state does not reach ServiceToggleListener.
        serviceSwitch.setOnCheckedChangeListener(ServiceToggleListener(this, 1))
        batteryStatusCard.setOnClickListener(BatteryHomeClickListener(this, 0))
        pairedDevicesCard.setOnClickListener(BatteryHomeClickListener(this, 1))
        batterySettingsCard.setOnClickListener(BatteryHomeClickListener(this, 2))
        // Unregisters any receiver left from an earlier call so that only one instance stays
        // registered; a failure to unregister is ignored.
        val old = connectionReceiver
        if (old != null) {
            try {
                unregisterReceiver(old)
            } catch (_: Exception) {
            }
            connectionReceiver = null
        }
        val r = BluetoothEventReceiver(this, 11)
        connectionReceiver = r
        val f = IntentFilter()
        // Only headset-profile connection-state changes are delivered to BluetoothEventReceiver.
        f.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
        registerReceiver(r, f)
    }

    /**
     * Merges two sources without removing duplicates: devices connected over GATT, then bonded
     * devices whose hidden isConnected reports true. A device found by both appears twice. The
     * first entry becomes selectedDevice when the list is not empty.
     */
    private fun loadConnectedDevices() {
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        connectedDevices = bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)

        val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

        val pairedDevices: MutableSet<BluetoothDevice> = adapter!!.bondedDevices
        for (device in pairedDevices) {
            // isConnected() is a hidden API, reached through reflection
            val isConnected = try {
                val method = device.javaClass.getMethod("isConnected")
                method.invoke(device) as Boolean
            } catch (e: Exception) {
                // A reflection failure on any bonded device aborts the whole scan with
                // IllegalStateException. onCreate's try catches it, but openBatteryLevelCheck lets
                // it propagate.
                throw IllegalStateException(e)
            }
            if (isConnected) {
                connectedDevices.add(device)
            }
        }

        for (device in connectedDevices) {
            Log.d(
                "BluetoothDevice",
                "Connected Device Name: " + device.name + ", Address: " + device.address
            )
        }
        if (connectedDevices.size > 0) selectedDevice = connectedDevices[0]
    }

    /**
     * Skipped when the "widgetUpdate" preference is true. Otherwise it registers an RTC_WAKEUP
     * alarm that first fires now and then roughly every 120000 ms (2 minutes), broadcasting
     * "update" to MyBluetoothAlarmReceiver.
     */
    fun scheduleWidgetUpdates() {
        val sp = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        if (sp?.getBoolean("widgetUpdate", false) == true) return
        val pi: PendingIntent
        // Android 12 (S) and later require a mutability flag on each PendingIntent; older versions
        // get FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pi = PendingIntent.getBroadcast(
                this,
                5,
                Intent(
                    this,
                    MyBluetoothAlarmReceiver::class.java
                ).setAction("update"),
                PendingIntent.FLAG_IMMUTABLE
            )
        } else {
            pi = PendingIntent.getBroadcast(
                this,
                5,
                Intent(
                    this,
                    MyBluetoothAlarmReceiver::class.java
                ).setAction("update"),
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        }
        val am = getSystemService(ALARM_SERVICE) as AlarmManager
        val alarmInMillis = System.currentTimeMillis()
        // Request code 5 and an equal intent give the same PendingIntent on every call, so a
        // repeat call replaces the existing alarm instead of adding a second one.
        am.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            alarmInMillis,
            120000L,
            pi
        )
    }

    companion object {
        /**
         * Request codes that let onActivityResult tell the enable-Bluetooth prompt apart from the
         * device picker.
         */
        const val requestEnableBluetooth: Int = 1100
        const val requestDevicePick: Int = 1101

        /**
         * Kept in the companion, so all instances share it and it outlives the activity; each
         * start path overwrites it.
         */
        @SuppressLint("StaticFieldLeak")
        @JvmField var batteryMonitor: BatteryMonitor? = null

        /**
         * Maps a BluetoothClass major class to a drawable id. Any class not listed, such as
         * PERIPHERAL or UNCATEGORIZED, gets the fallback icon. A headset reports AUDIO_VIDEO and
         * takes that branch.
         */
        fun iconForMajorClass(major: Int): Int = when (major) {
            BluetoothClass.Device.Major.COMPUTER -> 2131165609
            BluetoothClass.Device.Major.PHONE -> 2131165453
            BluetoothClass.Device.Major.NETWORKING -> 2131165448
            BluetoothClass.Device.Major.AUDIO_VIDEO -> 2131165490
            BluetoothClass.Device.Major.IMAGING -> 2131165444
            BluetoothClass.Device.Major.WEARABLE -> 2131165455
            else -> 2131165451
        }
    }
}
