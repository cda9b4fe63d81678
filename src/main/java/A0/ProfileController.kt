/*
 * Each apply() stands alone: it resolves the address, opens its own proxy and releases it in the
 * same callback. Only the flag Disconnect, set by the caller to choose the direction, lives on
 * between calls.
 */
package A0

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile

/**
 * Connects or disconnects one Bluetooth profile of a device through a BluetoothProfile proxy.
 * The proxy's connect/disconnect methods are hidden, so they are called by reflection; from
 * Android 9 on they need BLUETOOTH_PRIVILEGED, and without it the call is refused and nothing
 * changes.
 */
class ProfileController(private val activity: Activity) {
    /**
     * false: apply() drops the profile connection. true: the device has been disconnected, so
     * apply() connects the profile again.
     */
    @JvmField
    var Disconnect = false

    @JvmField
    val adapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    /**
     * profile is a BluetoothProfile constant: 1 = HEADSET, 2 = A2DP. The proxy arrives
     * asynchronously; the Disconnect value of this call is used then, and the proxy is closed
     * afterwards.
     */
    fun apply(address: String, profile: Int) {
        val bluetoothAdapter = adapter ?: return
        // An address that is not a valid Bluetooth address makes getRemoteDevice throw here,
        // before any proxy is requested.
        val device = bluetoothAdapter.getRemoteDevice(address)
        val methodName = if (Disconnect) "connect" else "disconnect"
        bluetoothAdapter.getProfileProxy(activity, object : BluetoothProfile.ServiceListener {
            override fun onServiceConnected(profileType: Int, proxy: BluetoothProfile) {
                try {
                    // The method is found on the proxy's runtime class by its name and a single
                    // BluetoothDevice parameter; a failed lookup or call ends in the catch below.
                    proxy.javaClass.getMethod(methodName, BluetoothDevice::class.java).invoke(proxy, device)
                } catch (e: Exception) {
                    // hidden method missing or refused (no privileged permission)
                }
                // The proxy is closed whether or not the call worked, so every proxy opened by
                // apply() is released.
                bluetoothAdapter.closeProfileProxy(profileType, proxy)
            }

            override fun onServiceDisconnected(profileType: Int) {
            }
        }, profile)
    }
}
