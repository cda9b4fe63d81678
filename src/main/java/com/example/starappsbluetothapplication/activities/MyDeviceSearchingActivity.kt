/*
 * Shows how near one chosen device is. onCreate reads the device from AppGlobals, seeds the signal
 * average with its last reading and registers two DeviceScanReceiver instances, one for discovery
 * results and one for bond changes. Once searching is set, discoveryRunnable keeps discovery
 * running, and the receivers turn each sighting into a reading shown with the signal helpers here.
 * onDestroy stops the loop and discovery and unregisters both receivers, which onCreate always
 * registers.
 */
package com.example.starappsbluetothapplication.activities

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.ui.DeviceScanReceiver
import app.ui.click.ClickAction
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.utils.DistanceDialView
import com.google.android.gms.internal.measurement.AppGlobals

/**
 * Tracks the device picked on the scan screen (AppGlobals.trackedDevice): once the search is
 * started, every discovery sighting of it smooths its signal strength into a distance on the
 * dial, with a tone and/or vibration when it is within a metre (DeviceScanReceiver).
 */
class MyDeviceSearchingActivity : AppCompatActivity() {

    /** True when there is a device to track. */
    var isTracking = false
    /** True once "Start Search" was pressed. */
    var isSearching = false
    /** Weight of a new reading in the running signal average. */
    val smoothingFactor = 0.25
    /**
     * Running signal average in dBm; -59.0 is the starting value when the scan screen passed no
     * reading.
     */
    var smoothedRssi = -59.0
    var currentRssi = 0
    var distance = 0.0

    var bluetoothAdapter: BluetoothAdapter? = null
    var distanceDialView: DistanceDialView? = null
    var rssiText: TextView? = null
    var signalText: TextView? = null
    var soundSwitch: Switch? = null
    var vibrationSwitch: Switch? = null
    lateinit var btnStartSearch: View

    val handler = Handler(Looper.getMainLooper())

    /** While searching, restarts discovery whenever it has stopped, every few seconds. */
    val discoveryRunnable: Runnable = object : Runnable {
        override fun run() {
            if (!isSearching) return
            val adapter = bluetoothAdapter
            if (adapter != null && !adapter.isDiscovering) {
                adapter.startDiscovery()
            }
            // The runnable re-posts itself every 5000 ms, so one post starts a loop that ends only
            // when a run finds isSearching false or onDestroy removes it.
            handler.postDelayed(this, 5000)
        }
    }

    /**
     * Kind 1 is registered for found devices and the end of discovery, kind 0 for bond changes;
     * see the filters in onCreate.
     */
    private val scanReceiver = DeviceScanReceiver(this, 1)
    private val bondReceiver = DeviceScanReceiver(this, 0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left)
        setContentView(R.layout.activity_my_device_searching)
        distanceDialView = findViewById(R.id.search_dial)
        rssiText = findViewById(R.id.search_rssi)
        signalText = findViewById(R.id.search_signal)
        soundSwitch = findViewById(R.id.search_sound)
        vibrationSwitch = findViewById(R.id.search_vibration)
        btnStartSearch = findViewById(R.id.search_start)
        btnStartSearch.setOnClickListener(ClickAction(this, 5))
        findViewById<View>(R.id.search_back).setOnClickListener { onBackPressed() }

        val target = AppGlobals.trackedDevice
        isTracking = target != null
        val deviceName = findViewById<TextView>(R.id.search_device)
        if (target != null) {
            deviceName.text = target.name
            // The sighting from the scan screen seeds the running average.
            if (target.rssi != 0) {
                // A reading of 0 counts as none, so the default average is kept.
                smoothedRssi = target.rssi.toDouble()
            }
        } else {
            deviceName.setText(R.string.search_no_device)
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        val scanFilter = IntentFilter(BluetoothDevice.ACTION_FOUND)
        scanFilter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
        registerReceiver(scanReceiver, scanFilter)
        registerReceiver(bondReceiver, IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED))
    }

    /**
     * Example: -72 becomes "-72 dBm".
     */
    fun rssiLabel(rssi: Int): String = "$rssi dBm"

    /**
     * Bands are checked from the top and include their bound: -50 is Excellent, -60 Good, -80 Fair
     * and -81 Weak.
     */
    fun signalStrength(rssi: Int): String = when {
        rssi >= -50 -> "Excellent"
        rssi >= -65 -> "Good"
        rssi >= -80 -> "Fair"
        else -> "Weak"
    }

    fun showSignalStrength(strength: String) {
        signalText?.text = getString(R.string.label_signal) + ": " + strength
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    override fun onDestroy() {
        // Both steps stop the loop: removeCallbacks drops a pending run, and the cleared flag
        // makes any later run return without re-posting.
        isSearching = false
        handler.removeCallbacks(discoveryRunnable)
        bluetoothAdapter?.cancelDiscovery()
        unregisterReceiver(scanReceiver)
        unregisterReceiver(bondReceiver)
        super.onDestroy()
    }
}
