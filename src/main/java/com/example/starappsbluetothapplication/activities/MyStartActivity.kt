/*
 * Runs the home screen. It wires every button and drawer item to StartMenuClickListener by action
 * number, keeps the Bluetooth switch in step with the real adapter state, and owns the receiver
 * for the Bluetooth and package events. onCreate reads the per-button ad flags once from
 * My_Preference. The monitor switch's saved state lives in the default preferences under
 * service_on_off. onCreate registers the receiver when that key is set, and onDestroy unregisters
 * only while the switch is checked, so registration and switch must always change together.
 */
package com.example.starappsbluetothapplication.activities

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.drawerlayout.widget.DrawerLayout
import app.bluetooth.ui.ToggleSwitchListener
import app.ui2.DismissDialogClickListener
import app.ui2.StartDialogClickListener
import app.ui2.StartMenuClickListener
import app.ui3.InterstitialAds
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothBroadcastReceiver
import com.google.android.gms.internal.measurement.PreferencesHolder

/**
 * The home screen. Every button and drawer item is a StartMenuClickListener with its own action
 * index; the two switches are the Bluetooth switch and the Bluetooth-event monitor switch.
 */
class MyStartActivity : AppCompatActivity() {

    companion object {
        const val NO_FLAGS = 0

        /** A device without Bluetooth counts as off. */
        @JvmStatic
        fun isBluetoothEnabled(): Boolean {
            // getDefaultAdapter returns null on hardware without Bluetooth, hence the null check.
            val adapter = BluetoothAdapter.getDefaultAdapter()
            return adapter != null && adapter.isEnabled
        }
    }

    lateinit var drawerLayout: DrawerLayout
    lateinit var pushAnimation: Animation
    lateinit var bluetoothSwitch: Switch
    lateinit var serviceSwitch: Switch
    /**
     * Set only by registerBluetoothReceiver; since it is lateinit, reading it before any
     * registration throws.
     */
    lateinit var bluetoothReceiver: MyBluetoothBroadcastReceiver

    /** The enable-Bluetooth request of the Bluetooth switch answers under this code. */
    @JvmField
    val bluetoothRequestCode = 1001

    lateinit var mySharedPreferences: PreferencesHolder
    lateinit var admobInterstitalAd: InterstitialAds
    /**
     * These per-button interstitial flags are read once in onCreate. Later changes to the
     * preferences are not seen until the activity is created again.
     */
    var btnSettingControlInterstitial = false
    var btnFindDevicesInterstitialBack = false
    var btnPairDevicesInterstitial = false
    var btnNearByDevicesInterstitialBack = false
    var btnEqualizerInterstitial = false
    var btnBatteryIndicatorInterstitial = false
    var btnBluetoothInfoInterstitial = false
    var btnScanAppInterstitial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_start)
        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_push)
        drawerLayout = findViewById(R.id.drawerLayout)

        // The number passed here is not read; this constructor always opens My_Preference with its
        // editor.
        mySharedPreferences = PreferencesHolder(this, 10)
        admobInterstitalAd = InterstitialAds(this, mySharedPreferences, false)
        // Like the other screens, a flag missing from the prefs defaults to true.
        val prefs = mySharedPreferences.first as SharedPreferences
        btnSettingControlInterstitial = prefs.getBoolean("btnSettingControlInterstitial", true)
        btnFindDevicesInterstitialBack = prefs.getBoolean("btnFindDevicesInterstitialBack", true)
        btnPairDevicesInterstitial = prefs.getBoolean("btnPairDevicesInterstitial", true)
        btnNearByDevicesInterstitialBack = prefs.getBoolean("btnNearByDevicesInterstitialBack", true)
        btnEqualizerInterstitial = prefs.getBoolean("btnEqualizerInterstitial", true)
        btnBatteryIndicatorInterstitial = prefs.getBoolean("btnBatteryIndicatorInterstitial", true)
        btnBluetoothInfoInterstitial = prefs.getBoolean("btnBluetoothInfoInterstitial", true)
        btnScanAppInterstitial = prefs.getBoolean("btnScanAppInterstitial", true)

        // view id -> StartMenuClickListener action; the menu button has no action of its own and
        // so opens the drawer.
        val actions = arrayOf(
            R.id.navExit to 0, R.id.navShare to 1, R.id.navRate to 2, R.id.navPrivacy to 3,
            R.id.navMoreApps to 4, R.id.navPermissions to 5, R.id.navLog to 6,
            R.id.btnAllTools to 7, R.id.btnAppPermissions to 8, R.id.btnSettings to 9,
            R.id.btnInfo to 10, R.id.btnHeaderPermissions to 11, R.id.btnFindDevices to 12,
            R.id.btnPairedDevices to 13, R.id.btnNearbyDevices to 14, R.id.btnEqualizer to 15,
            R.id.btnBatteryIndicator to 16, R.id.btnDeviceInfo to 17, R.id.btnBluetoothInfo to 18,
            R.id.navSettings to 19, R.id.btnMenu to 20
        )
        // Each pair becomes one listener: navLog to 6 gives a StartMenuClickListener with action
        // 6. Every id must exist in activity_my_start, or findViewById returns null and
        // setOnClickListener throws.
        for ((id, action) in actions) {
            findViewById<View>(id).setOnClickListener(StartMenuClickListener(this, action))
        }

        bluetoothSwitch = findViewById(R.id.bluetoothSwitch)
        // The switch state is set before the listener is attached, so this first state change
        // reaches no listener.
        bluetoothSwitch.isChecked = isBluetoothEnabled()
        bluetoothSwitch.setOnCheckedChangeListener(ToggleSwitchListener(this, 1))

        // The monitor stays on across launches: the saved state is restored before the listener
        // is attached, so switch and registration agree.
        serviceSwitch = findViewById(R.id.serviceSwitch)
        // The default is false, so on a first launch the monitor starts off and no receiver is
        // registered.
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("service_on_off", false)) {
            registerBluetoothReceiver()
            serviceSwitch.isChecked = true
        }
        serviceSwitch.setOnCheckedChangeListener(ToggleSwitchListener(this, 0))
    }

    /** Registers a new MyBluetoothBroadcastReceiver for every event it logs or notifies. */
    fun registerBluetoothReceiver() {
        bluetoothReceiver = MyBluetoothBroadcastReceiver()
        val filter = IntentFilter().apply {
            // Adapter-level events: on and off, scan mode, local name, discovery start and finish,
            // and profile connection state.
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED)
            addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            // Device-level events: remote name, bonding, ACL link up and down, disconnect requests
            // and pairing requests.
            addAction(BluetoothDevice.ACTION_NAME_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)
            addAction(BluetoothDevice.ACTION_PAIRING_REQUEST)
        }
        // The receiver is registered on this activity, so it hears broadcasts only until onDestroy
        // unregisters it.
        registerReceiver(bluetoothReceiver, filter)
        // Package events carry a package: URI, so they need their own filter.
        val packageFilter = IntentFilter().apply {
            addAction(Intent.ACTION_PACKAGE_ADDED)
            addAction(Intent.ACTION_PACKAGE_REMOVED)
            addAction(Intent.ACTION_PACKAGE_REPLACED)
            addDataScheme("package")
        }
        // Both filters register the same receiver object, so the single unregisterReceiver in
        // onDestroy removes both registrations.
        registerReceiver(bluetoothReceiver, packageFilter)
    }

    /** Opens the list of installed apps that use Bluetooth permissions. */
    fun openPermissionActivity() {
        // The flag decides whether an interstitial may come before the permission list opens.
        admobInterstitalAd.showInterstitialOrLaunch(
            Intent(this, MyBluetoothPermissionAppActivity::class.java),
            btnScanAppInterstitial
        )
    }

    override fun onResume() {
        super.onResume()
        // Bluetooth may have changed elsewhere (system settings); the listener ignores a state
        // that already matches.
        bluetoothSwitch.isChecked = isBluetoothEnabled()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the enable request started from this screen counts. The switch follows the real
        // adapter state, so a refusal moves it back off.
        if (requestCode == bluetoothRequestCode) {
            bluetoothSwitch.isChecked = isBluetoothEnabled()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 101 is asked for by the Bluetooth switch before it can ask to turn Bluetooth on or offer
        // to turn it off.
        if (requestCode == 101) {
            // The state is read again whether the permission was granted or denied; grantResults
            // is not checked.
            bluetoothSwitch.isChecked = isBluetoothEnabled()
        }
    }

    override fun onBackPressed() {
        // Back closes an open drawer first; only a back press with the drawer shut asks to exit.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START)
        } else {
            showExitDialog()
        }
    }

    /** Exit finishes home through StartDialogClickListener kind 0; Cancel only closes it. */
    private fun showExitDialog() {
        // The layout is inflated with no parent because the dialog supplies its own window.
        val layout = layoutInflater.inflate(R.layout.dialog_exit, null)
        val builder = AlertDialog.Builder(this)
        builder.setView(layout)
        // The dialog is created before the listeners so both buttons can hold the same dialog.
        val dialog: AlertDialog = builder.create()
        layout.findViewById<TextView>(R.id.exitDialogExit)
            .setOnClickListener(StartDialogClickListener(this, dialog, 0))
        layout.findViewById<TextView>(R.id.cancelDialogExit)
            .setOnClickListener(DismissDialogClickListener(dialog, 0))
        // A transparent window background lets the layout's own shape show without the default
        // frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.show()
    }

    override fun onDestroy() {
        // The switch is on exactly while the receiver is registered.
        if (serviceSwitch.isChecked) {
            unregisterReceiver(bluetoothReceiver)
        }
        super.onDestroy()
    }
}
