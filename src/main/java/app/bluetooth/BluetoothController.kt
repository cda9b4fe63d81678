/*
 * Wraps one BluetoothAdapter for a list screen. Its methods start discovery and pairing, and the
 * nested Listener turns the resulting broadcasts into BluetoothScanListener calls; enableRequested
 * and currentDevice are the state both sides share.
 */
package app.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.bluetooth.listener.BluetoothScanListener
import compat.ReceiverHelper

/**
 * Drives discovery and pairing for one screen and reports every event to its list (callback).
 * The constructor registers the event receiver (listener) on the context.
 */
@SuppressLint("MissingPermission")
class BluetoothController(context: Context, bluetoothAdapter: BluetoothAdapter, adapter: BluetoothScanListener) {

    /** The Bluetooth adapter (the list it reports to is listener.callback). */
    @JvmField val adapter: BluetoothAdapter = bluetoothAdapter

    /**
     * In property initializers and in init, the name adapter is the constructor parameter, the
     * BluetoothScanListener, which shadows the BluetoothAdapter property of the same name.
     */
    @JvmField val listener: Listener = Listener(this, adapter)

    /** Set when this controller asked to switch Bluetooth on: discovery starts once it is on. */
    @JvmField var enableRequested: Boolean = false

    /** The device being paired, whose bond changes are reported. */
    @JvmField var currentDevice: BluetoothDevice? = null

    /**
     * This block runs after all properties above are set, so the receiver and the list get a fully
     * initialised controller.
     */
    init {
        val filter = IntentFilter().apply {
            addAction(BluetoothDevice.ACTION_FOUND)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
            addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
        }
        ReceiverHelper.registerReceiverCompat(context, listener, filter)
        adapter.setController(this)
    }

    /** Starts a new discovery, cancelling one that is running; the list is cleared first. */
    fun startDiscovery(): Boolean {
        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
        listener.callback.resetList()
        // Returns the adapter's own answer, which is false when discovery cannot start, e.g. with
        // Bluetooth off; the list has already been cleared either way.
        return adapter.startDiscovery()
    }

    fun stopDiscovery() {
        cancelDiscovery()
    }

    fun cancelDiscovery() {
        if (adapter.isDiscovering) {
            adapter.cancelDiscovery()
        }
    }

    /**
     * Null, BOND_NONE and BOND_BONDING all count as not paired.
     */
    fun isPaired(device: BluetoothDevice?): Boolean =
        device != null && device.bondState == BluetoothDevice.BOND_BONDED

    /** Starts pairing; discovery is stopped first because it slows pairing down. */
    fun createBond(device: BluetoothDevice): Boolean {
        cancelDiscovery()
        // currentDevice is set before createBond so that the BOND_STATE_CHANGED broadcasts it
        // causes already match in Listener.
        currentDevice = device
        // When pairing cannot start this returns false, and currentDevice stays set until another
        // createBond replaces it.
        return device.createBond()
    }

    /** Bond state of currentDevice, BOND_NONE when there is none. */
    fun getBondState(): Int = currentDevice?.bondState ?: BluetoothDevice.BOND_NONE

    /** Whether the device has a live connection (hidden BluetoothDevice.isConnected()). */
    fun isConnected(device: BluetoothDevice): Boolean =
        try {
            // The method is looked up by name on the runtime class; any failure, including a
            // missing method or a refused call, gives false.
            device.javaClass.getMethod("isConnected").invoke(device) as Boolean
        } catch (e: Exception) {
            false
        }

    /** The receiver that turns Bluetooth broadcasts into callback events. */
    class Listener(private val controller: BluetoothController, @JvmField val callback: BluetoothScanListener) :
        BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothDevice.ACTION_FOUND ->
                    callback.onDeviceFound(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))
                BluetoothAdapter.ACTION_DISCOVERY_STARTED -> callback.refreshList()
                BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> callback.onDiscoveryFinished()
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    // Only a switch-on this controller asked for starts a scan; Bluetooth turned
                    // on elsewhere is ignored, and the default ERROR never matches.
                    if (state == BluetoothAdapter.STATE_ON && controller.enableRequested) {
                        controller.enableRequested = false
                        callback.startScan()
                    }
                }
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                    // Bond changes of other devices are ignored, and all of them are ignored while
                    // currentDevice is null.
                    if (device != null && device == controller.currentDevice) {
                        callback.onConnectionChanged()
                        // The device stays tracked while BOND_BONDING so that the final broadcast
                        // still matches. For example, BONDING then BONDED gives two
                        // onConnectionChanged calls, and the second clears currentDevice.
                        if (device.bondState != BluetoothDevice.BOND_BONDING) {
                            controller.currentDevice = null
                        }
                    }
                }
            }
        }
    }
}
