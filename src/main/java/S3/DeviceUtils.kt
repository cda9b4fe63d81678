/*
 * Only the major class is compared, so every audio/video minor class passes too, such as car audio
 * or a video display as well as headphones.
 */
package S3

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice

object DeviceUtils {
    /**
     * True when the device's class is an audio/video one (headset, hands-free, headphones,
     * speaker). Says nothing about whether it is connected; null gives false. Reading the class
     * needs BLUETOOTH_CONNECT from Android 12 on.
     */
    @JvmStatic
    fun isHeadset(device: BluetoothDevice?): Boolean {
        val bluetoothClass = device?.bluetoothClass ?: return false
        return bluetoothClass.majorDeviceClass == BluetoothClass.Device.Major.AUDIO_VIDEO
    }
}
