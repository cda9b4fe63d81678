/*
 * On click, reads the device's battery level by calling a method named getBatteryLevel through
 * reflection, shows a warning toast when it returns -1, and in every case posts a DelayedRunnable
 * with code 16 on the main thread after 3000 ms.
 */
package app.devices

import android.os.Handler
import android.os.Looper
import android.view.View
import app.tasks.DelayedRunnable
import app.util.ToastUtils
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity
import app.bluetooth.model.DeviceSnapshot

class BatteryCheckClickListener(
    val adapter: DeviceListAdapter,
    val device: DeviceSnapshot
) : View.OnClickListener {
    override fun onClick(view: View) {
        val deviceTemp = device.device!!
        var batteryLevel = 0
        try {
            val method = deviceTemp.javaClass.getMethod("getBatteryLevel")
            batteryLevel = method.invoke(deviceTemp) as Int
        } catch (ex: Exception) {
            // The level stays 0 when the hidden method cannot be used.
        }
        // A failed reflective call leaves 0, which does not trigger the toast; only -1 does.
        if (batteryLevel == -1)
            ToastUtils.showWarningToast(
                adapter.activity as MyBattetyPairedDeviceActivity,
                "Battery service not supported!")
        Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(this, 16), 3000)
    }
}
