/*
 * Implemented by the list adapters. BluetoothController calls setController once from its init
 * block and resetList before every discovery start, while its Listener calls the rest from
 * broadcasts.
 */
package app.bluetooth.listener

import android.bluetooth.BluetoothDevice
import app.bluetooth.BluetoothController

/**
 * What a BluetoothController reports to the list it feeds (app.devices.DeviceListAdapter for the
 * find and nearby screens, DeviceListAdapter2 for the scan screen).
 */
interface BluetoothScanListener {
    /** Discovery has started. */
    fun refreshList()

    /**
     * The device is the ACTION_FOUND extra as received and may be null.
     */
    fun onDeviceFound(device: BluetoothDevice?)

    fun onDiscoveryFinished()

    /** The bond state of the controller's currentDevice changed. */
    fun onConnectionChanged()

    /** Bluetooth came on after the controller asked for it: discovery may start. */
    fun startScan()

    /** Bluetooth is being switched on at the controller's request: old results are dropped. */
    fun resetList()

    /** Called once by the controller's constructor. */
    fun setController(bluetoothController: BluetoothController?)
}
