/*
 * Scans for nearby Bluetooth devices, lists them, and pairs a tapped device or offers to unpair
 * it. When Bluetooth and GPS are both on, onCreate starts discovery at once; otherwise it sends
 * the user to the enable prompt or to location settings, and onActivityResult resumes the same
 * steps by request code. Discovered devices live in discoveredDevices, the same list
 * DeviceListAdapter2 renders, so clearing it and notifying the adapter refreshes the screen.
 * onDeviceClicked sets up the pairing state, which is the progress dialog and the bond receiver.
 * releasePairingResources tears it down, and onDestroy calls it before unregistering the discovery
 * receiver.
 */
package com.example.starappsbluetothapplication.activities

import app.ui3.InterstitialAds
import android.annotation.SuppressLint
import android.app.Dialog
import android.app.ProgressDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.measurement.PreferencesHolder
import app.bluetooth.ui.DeviceDialogClickListener
import app.bluetooth.ui.DeviceListAdapter2
import app.bluetooth.ui.ScanReceiver
import app.bluetooth.ui.ViewClickHandler
import app.bluetooth.BluetoothController
import status.Severity
import app.util.ToastUtils

class MyScanningDeviceActivity : AppCompatActivity() {
    lateinit var interstitialAd: InterstitialAds
    /**
     * Read from the btnFindDevicesInterstitialBack preference (default true) and passed to
     * showInterstitialOrLaunch on back.
     */
    var showBackInterstitial: Boolean = false
    lateinit var mySharedPreferences: PreferencesHolder
    /**
     * Set only after createBond succeeds while the activity is not finishing;
     * releasePairingResources dismisses it and sets it to null.
     */
    var progressDialog: ProgressDialog? = null
    lateinit var scanningImage: ImageView
    lateinit var devicesCountText: TextView
    lateinit var devicesRecyclerView: RecyclerView
    lateinit var toolbarTitle1: TextView
    lateinit var toolbarTitle2: TextView
    @JvmField val devicesFoundSuffix = " Devices Found"
    private lateinit var bluetoothAdapter: BluetoothAdapter
    /**
     * Created on every pairing attempt, but registered only when createBond returns true;
     * releasePairingResources unregisters it and sets it to null.
     */
    var bondStateReceiver: ScanReceiver? = null
    lateinit var scanAnimation: Animation
    private lateinit var scanDevicesAdapter: DeviceListAdapter2
    @JvmField val discoveredDevices = ArrayList<Any?>()
    lateinit var bluetoothController: BluetoothController

    /**
     * Both accessors throw UninitializedPropertyAccessException if called before onCreate assigns
     * the lateinit fields.
     */
    fun getScanDevicesAdapter(): DeviceListAdapter2 = scanDevicesAdapter
    fun getBluetoothAdapter(): BluetoothAdapter = bluetoothAdapter

    /**
     * Built at construction, so the same instance can be registered on whichever path starts
     * discovery and unregistered in onDestroy.
     */
    val discoveryReceiver = ScanReceiver(this, 1)

    companion object {
        @SuppressLint("StaticFieldLeak")
        @JvmField var selectedDevice: BluetoothDevice? = null
    }

    /**
     * The branch is chosen by requestCode alone and resultCode is not read. 1011 follows the
     * Bluetooth enable prompt and repeats the GPS check. 1012 follows the location settings screen
     * and starts discovery without checking again. Any other code ends the activity with a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1011 -> {
                val locationManager =
                    getSystemService(Context.LOCATION_SERVICE) as LocationManager
                // Returns early, so the receiver is registered once, in the 1012 branch, after the
                // user comes back from location settings.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, 1012)
                    return
                }
                val filter = IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_FOUND)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                }
                registerReceiver(discoveryReceiver, filter)
                getBluetoothAdapter().startDiscovery()
            }

            1012 -> {
                val filter = IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_FOUND)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                }
                registerReceiver(discoveryReceiver, filter)
                getBluetoothAdapter().startDiscovery()
            }

            else -> {
                ToastUtils.showToast(this, "Please accept all permissions to use this feature!")
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.animation_left_to_right, R.anim.animation_right_to_left)
        mySharedPreferences = PreferencesHolder(this, 10)
        interstitialAd = InterstitialAds(this, mySharedPreferences, false)
        showBackInterstitial = (mySharedPreferences.first as SharedPreferences).getBoolean(
            "btnFindDevicesInterstitialBack",
            true
        )
        setContentView(R.layout.activity_scanning_device)

        toolbarTitle1 = findViewById(R.id.toolbar_title1)
        toolbarTitle2 = findViewById(R.id.toolbar_title2)

        toolbarTitle1.text = resources.getString(R.string.text_scanning)
        toolbarTitle2.text = resources.getString(R.string.tap_stop_to_cancel)

        setSupportActionBar(findViewById(R.id.toolbar))
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setDisplayHomeAsUpEnabled(true)

        scanAnimation = AnimationUtils.loadAnimation(this, R.anim.scale)

        scanningImage = findViewById(R.id.scanning_image)
        devicesCountText = findViewById(R.id.devices_count_text)
        devicesRecyclerView = findViewById(R.id.devices_recycler_view)

        // The !! throws NullPointerException on a device with no Bluetooth adapter. The local copy
        // is stored in the private field so that getBluetoothAdapter works for later callers.
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()!!
        this.bluetoothAdapter = bluetoothAdapter

        // There are three outcomes: with Bluetooth off the user goes to the enable prompt (1011),
        // with GPS off to location settings (1012), and only with both on are the receiver
        // registered and discovery started right here.
        if (!bluetoothAdapter.isEnabled) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, 1011)
        } else {
            val locationManager =
                getSystemService(Context.LOCATION_SERVICE) as LocationManager
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 1012)
            } else {
                val filter = IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_FOUND)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                }
                registerReceiver(discoveryReceiver, filter)
                val discoveryStarted = getBluetoothAdapter().startDiscovery()
                // discoveryStarted is the Boolean returned by startDiscovery, false if discovery
                // could not begin; it is only logged.
                Log.d("ScanActivity", "onCreate: all permissions granted $discoveryStarted")
            }
        }

        val count = discoveredDevices.size
        // The list is still empty here, so this shows "0 Devices Found".
        devicesCountText.text = "$count$devicesFoundSuffix"
        devicesRecyclerView.let {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            // Receivers registered this way run on the main thread, so no broadcast can be
            // delivered before onCreate returns and these fields are set.
            scanDevicesAdapter = DeviceListAdapter2(this, discoveredDevices)
            // The controller gets the same adapter the RecyclerView shows, and onDeviceClicked
            // relies on it for isPaired and createBond.
            bluetoothController = BluetoothController(
                context = this,
                bluetoothAdapter = getBluetoothAdapter(),
                adapter = getScanDevicesAdapter()
            )
            it.adapter = getScanDevicesAdapter()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_scan_devices, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
            // Restarts discovery on the receiver registered earlier and registers nothing itself.
            // The list is cleared first, so the count resets to "0 Devices Found" and the scanning
            // image is shown again.
            R.id.menu_resfresh -> {
                toolbarTitle1.text = resources.getString(R.string.text_searching_devices)
                toolbarTitle2.text = resources.getString(R.string.tap_stop_to_cancel)
                discoveredDevices.clear()
                getBluetoothAdapter().startDiscovery()
                getScanDevicesAdapter().notifyDataSetChanged()
                val count = discoveredDevices.size
                devicesCountText.text = "$count$devicesFoundSuffix"
                scanningImage.visibility = View.VISIBLE
            }
        }
        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Redraws the list from discoveredDevices each time the screen returns to the foreground.
        scanDevicesAdapter.notifyDataSetChanged()
    }

    /**
     * Does not call super, so the default finish does not happen here; showInterstitialOrLaunch
     * gets the MyStartActivity intent and the stored flag.
     */
    override fun onBackPressed() {
        val intent = Intent(this, MyStartActivity::class.java)
        interstitialAd.showInterstitialOrLaunch(intent, showBackInterstitial)
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismiss the progress dialog if it's showing
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        // Drop the bond-state receiver of a pairing still in progress
        releasePairingResources()
        // Unregister the discovery receiver
        try {
            // Throws IllegalArgumentException when the receiver was never registered, as when
            // onCreate sent the user to the enable prompt or to settings and no result came back
            // to register it.
            unregisterReceiver(discoveryReceiver)
        } catch (_: IllegalArgumentException) {
            // Receiver may have already been unregistered
        }
    }

    /**
     * Each part runs only when its field is set and nulls the field in finally, so a second call
     * does nothing. The catch also covers a bond receiver that onDeviceClicked assigned after a
     * failed createBond and never registered.
     */
    fun releasePairingResources() {
        progressDialog?.takeIf { it.isShowing }?.let {
            try {
                it.dismiss()
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } finally {
                progressDialog = null
            }
        }

        bondStateReceiver?.let {
            try {
                unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } finally {
                bondStateReceiver = null
            }
        }
    }

    fun onDeviceClicked(position: Int, device: BluetoothDevice) {
        // A paired device gets a confirmation dialog whose buttons are handled by
        // DeviceDialogClickListener and ViewClickHandler; an unpaired one starts bonding right
        // away.
        if (bluetoothController.isPaired(device)) {
            val dialog = Dialog(this, R.style.CustomAlertDialog)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.layout_confirm_unpair_device_dialog)
            val unpairButton = dialog.findViewById<Button>(R.id.dialogButtonOK)
            val cancelButton = dialog.findViewById<Button>(R.id.dialogButtonCancel)
            val title = dialog.findViewById<TextView>(R.id.dialogTitle)
            val body = dialog.findViewById<TextView>(R.id.dialogMessage)
            title.text = "Unpair Device"
            body.text = "Are you sure you want to unpair this device?"
            unpairButton.text = "Unpair"
            cancelButton.text = "Cancel"
            unpairButton.setOnClickListener(DeviceDialogClickListener(this, device, position, dialog, 2))
            cancelButton.setOnClickListener(ViewClickHandler(3, this, dialog))
            dialog.show()
        } else {
            val success = bluetoothController.createBond(device)
            // A null name becomes an empty string and " Buds " becomes "Buds", so the messages
            // read text_pairing followed by "Buds..." or text_unabletopair followed by "Buds!".
            val devName = device.name?.trim() ?: ""

            bondStateReceiver = ScanReceiver(this, 0)

            // The receiver is registered only on success, because the bond result arrives later as
            // an ACTION_BOND_STATE_CHANGED broadcast.
            if (success) {
                // Register receiver for bond state changes
                registerReceiver(
                    bondStateReceiver,
                    IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                )

                // Show progress dialog unless the activity is finishing
                if (!isFinishing) {
                    // Not cancelable, so it stays up until code calls dismiss, as
                    // releasePairingResources does; the isFinishing check keeps a window from
                    // being shown for an activity that is going away.
                    progressDialog = ProgressDialog.show(
                        /* context = */ this,
                        /* title = */ "",                      // no title
                        /* message = */ getString(R.string.text_pairing) + devName + "...",
                        /* indeterminate = */ true,
                        /* cancelable = */ false
                    )
                }

            } else {
                val errorMsg = "${getString(R.string.text_unabletopair)}$devName!"
                ToastUtils.showMessage(context = this, message = errorMsg, Severity.INFO)
            }
        }
    }

    /**
     * Throws ClassCastException for any argument that is not a BluetoothDevice; otherwise it does
     * nothing.
     */
    fun onDeviceEvent(device: Any) {
        // Only checks that a BluetoothDevice was passed
        device as BluetoothDevice
    }

}
