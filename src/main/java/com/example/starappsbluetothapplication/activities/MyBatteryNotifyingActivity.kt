/*
 * Shows one Bluetooth device passed in through the launching intent and lets the user pick a
 * battery notification threshold, kept as a string in RemoteConfig. onCreate runs all setup in
 * order: layout and toolbar, then, if the "service" preference is set, either the Bluetooth enable
 * prompt or a new BatteryMonitor plus a repeating "update" alarm to MyBluetoothAlarmReceiver. It
 * then binds views, restores the radio buttons from RemoteConfig, registers a
 * BluetoothEventReceiver for connection and level broadcasts, and reports whether any device is
 * connected. The radio listeners are attached last, and onDestroy unregisters the receiver.
 */
package com.example.starappsbluetothapplication.activities

import app.bluetooth.receiver.BluetoothEventReceiver
import app.util.ToastUtils
import androidx.appcompat.app.AppCompatActivity
import config.RemoteConfig
import battery.BatteryMonitor
import compat.ReceiverHelper
import android.annotation.SuppressLint
import android.app.AlarmManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothAlarmReceiver

class MyBatteryNotifyingActivity : AppCompatActivity(), CompoundButton.OnCheckedChangeListener {


    /**
     * Null when the device has no Bluetooth adapter; each use below checks for null first.
     */
    private var bluetoothAdapter: BluetoothAdapter? = null
    /**
     * Registered in onCreate and unregistered in onDestroy; onCreate drops any earlier instance
     * before creating a new one.
     */
    private var receiver: BluetoothEventReceiver? = null

    //**************view variables *******************
    lateinit var rbNotifyLevelNone: RadioButton
    lateinit var rbNotifyLevel10: RadioButton
    lateinit var rbNotifyLevel20: RadioButton
    lateinit var rbNotifyLevel30: RadioButton
    lateinit var rbNotifyLevel40: RadioButton
    lateinit var rbNotifyLevel50: RadioButton
    lateinit var txtDeviceStatus: TextView
    lateinit var txtDeviceName: TextView
    lateinit var txtDeviceAddress: TextView
    var deviceIcon: ImageView? = null

    /**
     * Closes the screen with the rtol animation pair, the counterpart of the ltor pair played on
     * entry in onCreate.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.screen_transition_rtol_forward, R.anim.screen_transition_rtol_backward)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {

        // Calls with isChecked false are ignored, so only a button becoming checked writes a
        // level. For example, tapping rbNotifyLevel30 stores "30", and the next onCreate checks
        // that button alone.
        if (isChecked) {


            if (buttonView == rbNotifyLevelNone) {
                RemoteConfig.getInstance().setNotifyLevel("NONE")
            } else if (buttonView == rbNotifyLevel10) {
                RemoteConfig.getInstance().setNotifyLevel("10")
            } else if (buttonView == rbNotifyLevel20) {
                RemoteConfig.getInstance().setNotifyLevel("20")
            } else if (buttonView == rbNotifyLevel30) {
                RemoteConfig.getInstance().setNotifyLevel("30")
            } else if (buttonView == rbNotifyLevel40) {
                RemoteConfig.getInstance().setNotifyLevel("40")
            } else if (buttonView == rbNotifyLevel50) {
                RemoteConfig.getInstance().setNotifyLevel("50")
            }


        }

    }

    /**
     * Lint checks for Bluetooth permissions and API levels are suppressed for the whole method;
     * the version branches inside are checked explicitly.
     */
    @SuppressLint("MissingPermission", "NewApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(
            R.anim.screen_transition_ltor_forward,
            R.anim.screen_transition_ltor_backward
        )

        setContentView(R.layout.activity_my_battery_notifying)

        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.toolbar_text)
        findViewById<TextView>(R.id.tvBottom).text = getString(R.string.bottom_marquee)

        val mToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(mToolbar)
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        val defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        // Monitoring is set up only when "service" is already true; otherwise a toast is shown,
        // and the device details below still load either way.
        if (defaultSharedPreferences != null && defaultSharedPreferences.getBoolean(
                "service",
                false
            )
        ) {
            // A missing adapter falls through to the else branch, so monitoring still starts
            // without Bluetooth hardware. A disabled adapter only gets the system enable prompt
            // with request code 0 and skips the monitor and alarm.
            if (bluetoothAdapter != null && !bluetoothAdapter!!.isEnabled) {
                startActivityForResult(
                    Intent("android.bluetooth.adapter.action.REQUEST_ENABLE"),

                    0
                )

            } else {
                // Stored in a static field of MyBatteryIndicatorHomeActivity, so each pass here
                // replaces the monitor that activity sees.
                MyBatteryIndicatorHomeActivity.batteryMonitor = BatteryMonitor(this)
                val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                // True when the preferences are null or "widgetUpdate" is false or absent; a
                // stored true skips scheduling the alarm.
                val shouldAdd = sharedPreferences?.getBoolean("widgetUpdate", false)?.not() ?: true
                // The alarm starts at the current time and repeats about every 120000 ms, two
                // minutes. Inexact repeating lets the system batch or delay firings, and
                // RTC_WAKEUP wakes the device for them.
                if (shouldAdd) {
                    // Android 12 and later require an explicit mutability flag, so that branch
                    // uses FLAG_IMMUTABLE, while older versions use FLAG_UPDATE_CURRENT. Request
                    // code 5 and the "update" action identify the PendingIntent, so repeated calls
                    // address the same one.
                    val pendingIntent  = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        PendingIntent.getBroadcast(
                            this,
                            5,
                            Intent(this, MyBluetoothAlarmReceiver::class.java).setAction("update"),
                            PendingIntent.FLAG_IMMUTABLE
                        )
                    } else PendingIntent.getBroadcast(
                        this,
                        5,
                        Intent(this, MyBluetoothAlarmReceiver::class.java).setAction("update"),
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    (getSystemService(ALARM_SERVICE) as AlarmManager)
                        .setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 120000, pendingIntent)
                }
                // Sends one update at once, so the receiver does not wait for the first alarm.
                sendBroadcast(Intent(applicationContext, MyBluetoothAlarmReceiver::class.java).setAction("update"))
                val sharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(applicationContext)
                if (sharedPreferences2 !=null) {
                    val edit = sharedPreferences2.edit()
                    edit.putBoolean("service", true)
                    edit.apply()
                }


            }
        } else {
            ToastUtils.showToast(
                this,
                "Please enable battery service first from previous page!"
            )
        }


        // A missing NAME or MAC gives null, which setText shows as empty text.
        val deviceName = intent.getStringExtra("NAME")
        val deviceAddress = intent.getStringExtra("MAC")
        val deviceIconRes = intent.getIntExtra("ICON", -1)

        deviceIcon = findViewById<ImageView>(R.id.ivDeviceIcon)
        txtDeviceName = findViewById<TextView>(R.id.tvDeviceName)
        txtDeviceStatus = findViewById<TextView>(R.id.tvDeviceStatus)
        txtDeviceAddress = findViewById<TextView>(R.id.tvDeviceMac)
        rbNotifyLevelNone = findViewById<RadioButton>(R.id.rbNotifyLevelNone)
        rbNotifyLevel10 = findViewById<RadioButton>(R.id.rbNotifyLevel10)
        rbNotifyLevel20 = findViewById<RadioButton>(R.id.rbNotifyLevel20)
        rbNotifyLevel30 = findViewById<RadioButton>(R.id.rbNotifyLevel30)
        rbNotifyLevel40 = findViewById<RadioButton>(R.id.rbNotifyLevel40)
        rbNotifyLevel50 = findViewById<RadioButton>(R.id.rbNotifyLevel50)

        // Each button is checked only if the stored level equals its string, so a value matching
        // none leaves all six unchecked. No listener is attached yet, so these assignments do not
        // write back to RemoteConfig.
        rbNotifyLevelNone.isChecked = RemoteConfig.getInstance().getNotifyLevel() == "NONE"
        rbNotifyLevel10.isChecked = RemoteConfig.getInstance().getNotifyLevel() == "10"
        rbNotifyLevel20.isChecked = RemoteConfig.getInstance().getNotifyLevel() == "20"
        rbNotifyLevel30.isChecked = RemoteConfig.getInstance().getNotifyLevel() == "30"
        rbNotifyLevel40.isChecked = RemoteConfig.getInstance().getNotifyLevel() == "40"
        rbNotifyLevel50.isChecked = RemoteConfig.getInstance().getNotifyLevel() == "50"

        txtDeviceName.setText(deviceName)
        txtDeviceAddress.setText(deviceAddress)
        deviceIcon?.setImageResource(deviceIconRes)

        // Keeps at most one receiver registered from this activity; a failing unregister is
        // ignored.
        if (receiver != null) {
            try {
                unregisterReceiver(receiver)
            } catch (e: Exception) {
            }
            receiver = null
        }


         receiver =  BluetoothEventReceiver(this, 12)
        // The actions pick connection-state changes and the "com.battery.Level" broadcast. The
        // added categories only widen matching, since a broadcast matches when each of its own
        // categories is in the filter.
        val intentFilter = IntentFilter()
        intentFilter.addCategory("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")
        intentFilter.addCategory("android.intent.category.DEFAULT")
        intentFilter.addAction("com.battery.Level")
        intentFilter.addAction("android.bluetooth.adapter.action.CONNECTION_STATE_CHANGED")

        // From Android 13 the platform has registerReceiver overloads with an export flag; on
        // those versions registration goes through ReceiverHelper instead of the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverHelper.registerReceiverCompat(this, receiver, intentFilter)
        } else {
            registerReceiver(receiver, intentFilter)
        }
        val bluetoothManager = getSystemService(BLUETOOTH_SERVICE) as BluetoothManager
        // Counts GATT connections plus bonded devices whose hidden isConnected method returns
        // true. A device may be added twice, but only emptiness is checked. Without an adapter
        // there are no bonded devices.
        val connectedDevices = ArrayList(bluetoothManager.getConnectedDevices(BluetoothProfile.GATT))
        val bondedDevices = bluetoothAdapter?.bondedDevices.orEmpty()
        for (device in bondedDevices) {
            try {
                // Calls isConnected by reflection; any failure in lookup or invocation is rethrown
                // as IllegalStateException, which ends onCreate.
                if (device.javaClass.getMethod("isConnected").invoke(device) as Boolean) {
                    connectedDevices.add(device)
                }
            } catch (e: Exception) {
                throw IllegalStateException(e)
            }
        }
        // The status text is set once here from the combined list.
        if (connectedDevices.isEmpty()) {
            ToastUtils.showToast(this, "No device connected. So first connect any device!")
            txtDeviceStatus.text = "No device connected"
        } else {
            txtDeviceStatus.text = "Bluetooth device connected"
        }
    // Attached after the initial isChecked assignments, so restoring the saved level does not
    // trigger onCheckedChanged.
    rbNotifyLevelNone.setOnCheckedChangeListener(this)
    rbNotifyLevel10.setOnCheckedChangeListener(this)
    rbNotifyLevel20.setOnCheckedChangeListener(this)
    rbNotifyLevel30.setOnCheckedChangeListener(this)
    rbNotifyLevel40.setOnCheckedChangeListener(this)
    rbNotifyLevel50.setOnCheckedChangeListener(this)
    }




    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.bluetooth_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // We want the home up button to behave the same as
            // the device button so we call onBackPressed.
            onBackPressed()
        }
        //Let other listeners handle the menu item selection.
        return super.onOptionsItemSelected(item)
    }
    /**
     * Unregistering a receiver that is not registered throws, so that error is swallowed here.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(receiver)
        } catch (e: Exception) {
        }

    }

}
