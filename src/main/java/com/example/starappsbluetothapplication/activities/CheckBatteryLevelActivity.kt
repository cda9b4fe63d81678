/*
 * Shows the battery level of the device passed in the "device" extra. onCreate first calls
 * getConnectedDevices, which combines GATT connections with bonded devices reported as connected.
 * It shows a no-device state if that list is empty or no device was passed. Below API 26, a fetch
 * shows progressDialog, re-registers batteryReceiver with the extra level action and starts
 * MyBluetoothBatteryLevelService with the device. From API 26, onCreate reads the level by
 * reflection and refresh posts a TaskRunnable instead. registerBatteryReceiver holds one receiver
 * in the field at a time, onDestroy unregisters it, and a stored preference drives the native ad
 * load.
 */
package com.example.starappsbluetothapplication.activities

import app.util.ToastUtils
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.mybluetoothservices.MyBluetoothBatteryLevelService
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.receiver.BluetoothEventReceiver
import app.task.TaskRunnable
import nativeads.NativeAdLoader

class CheckBatteryLevelActivity : AppCompatActivity() {

    /**
     * Null when the starting intent carries no "device" extra; onCreate then shows the no-device
     * state even if other devices are connected.
     */
    private var selectedDevice: BluetoothDevice? = null

    private lateinit var mBluetoothAdapter: BluetoothAdapter

    private var batteryReceiver: BluetoothEventReceiver? = null

    private var batteryLevel: Int = defaultState

    private lateinit var txtDeviceName: TextView

    private lateinit var imgDeviceIcon: ImageView

    private lateinit var nodeviceicon: ImageView

    private lateinit var txtConnectionStatus: TextView

    /**
     * txtBatteryLevel and progressDialog are public. Both are assigned in onCreate before
     * registerBatteryReceiver first runs, so any code reaching them through this activity after
     * that finds them initialised.
     */
    lateinit var txtBatteryLevel: TextView

    lateinit var progressDialog: ProgressDialog

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            R.anim.anim_no_animation,
            R.anim.anim_slide_down_outside
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_animation_up)

        setContentView(R.layout.activity_battery_level)

        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        setSupportActionBar(toolbar)

        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }

        txtBatteryLevel = findViewById(R.id.batteryLevelText)

        imgDeviceIcon = findViewById(R.id.deviceIcon)
        nodeviceicon = findViewById(R.id.noDeviceIcon)

        txtDeviceName = findViewById(R.id.deviceNameText)
        txtConnectionStatus = findViewById(R.id.connectionStatusText)

        progressDialog = ProgressDialog(this)
        progressDialog.setMessage("Fetching Percentage...")
        progressDialog.setCancelable(true)

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        selectedDevice = intent.getParcelableExtra("device")

        // The first registration listens only for headset connection-state changes; the level
        // action is added when a fetch starts.
        registerBatteryReceiver(false)

        // Only emptiness matters here, and the connected devices are not compared with
        // selectedDevice. A reflection failure inside throws and ends onCreate.
        if (getConnectedDevices().isEmpty()) {

            ToastUtils.showToast(this, "No device connected!")

            imgDeviceIcon.setImageResource(R.drawable.ic_device_unknown)
            txtDeviceName.visibility = View.GONE
            nodeviceicon.visibility = View.VISIBLE

            txtDeviceName.text = ""
            txtConnectionStatus.text = "No device connected"
        } else {

            selectedDevice?.let {
                // Picks the icon from the major class. For example, a headset in the AUDIO_VIDEO
                // class gets ic_audio, and any class not listed gets ic_device_unknown.
                val majorDeviceClass = it.bluetoothClass.majorDeviceClass

                val deviceIconResId = when (majorDeviceClass) {
                    BluetoothClass.Device.Major.AUDIO_VIDEO -> R.drawable.ic_audio
                    BluetoothClass.Device.Major.COMPUTER -> R.drawable.ic_laptop
                    BluetoothClass.Device.Major.PHONE -> R.drawable.ic_phone
                    BluetoothClass.Device.Major.IMAGING -> R.drawable.ic_printer
                    BluetoothClass.Device.Major.NETWORKING -> R.drawable.ic_network
                    BluetoothClass.Device.Major.WEARABLE -> R.drawable.ic_wearable
                    else -> R.drawable.ic_device_unknown
                }

                imgDeviceIcon.setImageResource(deviceIconResId)
                txtDeviceName.visibility = View.VISIBLE
                nodeviceicon.visibility = View.GONE
                txtDeviceName.text = it.name
                txtConnectionStatus.text = "Bluetooth device connected"

                // Below API 26 the level arrives asynchronously through the service and receiver;
                // newer versions read it directly in the else branch.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                    progressDialog.show()

                    // Replaces the receiver registered earlier in onCreate with one whose filter
                    // adds the level action.
                    registerBatteryReceiver(true)

                    // When canStartLevelService returns false no service starts; the progress dialog is
                    // cancelable, so it can still be dismissed.
                    if (ToastUtils.canStartLevelService(this)) {
                        val intent =
                            Intent(
                                applicationContext,
                                MyBluetoothBatteryLevelService::class.java
                            )
                                .putExtra(
                                    "device.extra",
                                    selectedDevice
                                )
                                .putExtra(
                                    "device.new",
                                    true
                                )

                        startService(intent)
                    }

                } else {
                    // Looks the device up again by address, so the reflective call runs on the
                    // adapter's own object for that address.
                    val remoteDevice = mBluetoothAdapter.getRemoteDevice(it.address)
                    // Battery level is read through reflection; 0 when unavailable
                    val level = try {
                        remoteDevice.javaClass.getMethod("getBatteryLevel")
                            .invoke(remoteDevice) as Int
                    } catch (e: Exception) {
                        0
                    }
                    // Shown as returned with a percent sign, so a level of 85 reads 85%.
                    txtBatteryLevel.text = "$level%"
                }

            } ?: run {

                ToastUtils.showToast(this, "No device connected!")

                imgDeviceIcon.setImageResource(R.drawable.ic_device_unknown)
                txtDeviceName.visibility = View.GONE
                nodeviceicon.visibility = View.VISIBLE

                txtDeviceName.text = ""
                txtConnectionStatus.text = "No device connected"
            }

        }

        val shared = getSharedPreferences(
            "My_Preference",
            Context.MODE_PRIVATE
        )

        // Defaults to true when the key has never been written.
        val adsValue = shared.getBoolean("batteryLevelNative", true)

        NativeAdLoader().loadNativeAd(this, adsValue)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()

        // onCreate always assigns this field through registerBatteryReceiver, so after a normal
        // start this unregisters the latest receiver. Unlike registerBatteryReceiver, it catches
        // no exception.
        batteryReceiver?.also { unregisterReceiver(it) }
    }

    @SuppressLint("MissingPermission", "SetTextI18n")
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.refresh -> {

                // Re-checked on every refresh, since devices may have disconnected after onCreate.
                if (getConnectedDevices().isEmpty()) {
                    ToastUtils.showToast(this, "No device connected!")
                } else {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

                        progressDialog.show()

                        // Each refresh builds a new receiver and unregisters the previous one, so
                        // repeated taps do not stack registrations.
                        registerBatteryReceiver(true)

                        if (ToastUtils.canStartLevelService(this)) {
                            val intent =
                                Intent(
                                    applicationContext,
                                    MyBluetoothBatteryLevelService::class.java
                                )
                                    .putExtra(
                                        "device.extra",
                                        selectedDevice
                                    )
                                    .putExtra(
                                        "device.new",
                                        true
                                    )

                            startService(intent)
                        }
                    } else {
                        selectedDevice?.let {
                            // Shows 0% at once, then runs TaskRunnable with 9, the device and this
                            // activity on the main thread after 500 ms. With no selected device,
                            // nothing happens.
                            txtBatteryLevel.text = "0%"
                            Handler(Looper.getMainLooper()).postDelayed(
                                TaskRunnable(
                                    9,
                                    it,
                                    this
                                ),
                                500
                            )
                        }
                    }
                }
            }

            else -> return super.onOptionsItemSelected(menuItem)
        }
        // Home and refresh are reported as consumed; every other id is left to super.
        return true
    }

    /**
     * Starts from the GATT-connected list and appends every bonded device whose hidden isConnected
     * method returns true. A device that is both GATT-connected and bonded is added twice; the
     * callers here only test for emptiness. Any reflection error becomes an IllegalStateException
     * that reaches the caller.
     */
    fun getConnectedDevices(): List<BluetoothDevice> {
        val bluetoothManager =
            getSystemService(BLUETOOTH_SERVICE) as BluetoothManager

        val btmConnectedDevices: MutableList<BluetoothDevice> =
            bluetoothManager.getConnectedDevices(BluetoothProfile.GATT)

        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        val bondedDevices: Set<BluetoothDevice> = bluetoothAdapter.bondedDevices

        for (device in bondedDevices) {
            val isConnected = try {
                device.javaClass.getMethod("isConnected").invoke(device) as Boolean
            } catch (e: Exception) {
                throw IllegalStateException(e)
            }

            if (isConnected) {
                btmConnectedDevices.add(device)
            }
        }

        return btmConnectedDevices
    }

    /**
     * Unregisters and drops any previous receiver, ignoring the error if it was not registered. It
     * then creates a new BluetoothEventReceiver with this activity and 9.
     */
    fun registerBatteryReceiver(includeLevelAction: Boolean) {

        batteryReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: Exception) {
                // the receiver may not be registered
            }
            batteryReceiver = null
        }

        batteryReceiver = BluetoothEventReceiver(this, 9)

        // A filter's categories only narrow broadcasts that carry categories. An intent matches
        // when each of its categories is listed here, so plain broadcasts of these actions still
        // match.
        val filterConnectionAction = IntentFilter().apply {
            addCategory("android.bluetooth.headset.intent.category.companyid.76")
            addCategory("android.intent.category.DEFAULT")
        }

        // With true the filter holds two actions, the level action and connection-state changes;
        // with false it holds only connection-state changes.
        if (includeLevelAction) {
            filterConnectionAction.apply {
                addAction("com.battery.Level")
                addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
            }
        } else {
            filterConnectionAction.apply {
                addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")
            }
        }

        // From API 33 registration goes through f4.PlatformHelpers, which states the exported flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            f4.PlatformHelpers.registerReceiver(
                this,
                batteryReceiver!!,
                filterConnectionAction
            )
        } else {
            // Below API 33 the plain registration is used.
            registerReceiver(
                batteryReceiver,
                filterConnectionAction
            )
        }
    }

    companion object {
        /**
         * Starting value of batteryLevel.
         */
        const val defaultState = 0
    }
}
