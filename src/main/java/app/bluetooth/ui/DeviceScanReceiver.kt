/*
 * Reacts to Bluetooth broadcasts for a device-search screen, in one of two modes fixed when the
 * receiver is built. In one mode it shows a toast when a device finishes pairing or is unpaired.
 * In the other, each discovery result for the tracked device updates a smoothed RSSI on the
 * activity, turns it into an estimated distance, and refreshes the dial, label and signal text.
 * When that distance is at most 1 m it can beep and vibrate, depending on the activity's switches.
 * Every time a discovery cycle finishes, the receiver starts a new one, so readings keep arriving
 * for as long as it is registered.
 */
package app.bluetooth.ui

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.ToneGenerator
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.Vibrator
import android.util.Log
import app.compat.ApiCompat
import app.util.ToastUtils
import com.example.starappsbluetothapplication.activities.MyDeviceSearchingActivity
import com.google.android.gms.internal.measurement.AppGlobals

class DeviceScanReceiver : BroadcastReceiver {
    /**
     * Picks the branch in onReceive: 0 handles bond-state changes, and any other value handles
     * discovery results and discovery-finished events.
     */
    val type: Int
    /**
     * The activity is read and written: the smoothed RSSI, current RSSI and distance are stored
     * back on it, so each broadcast builds on the values left by the one before.
     */
    val activity: MyDeviceSearchingActivity

    constructor(activity: MyDeviceSearchingActivity, type: Int) {
        this.type = type
        this.activity = activity
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (type) {
            0 -> {
                // ==========================================
                // 蓝牙配对状态变化提示
                // ==========================================
                if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
                    // Both extras default to Int.MIN_VALUE, which matches no bond state, so a
                    // broadcast missing either extra shows no toast.
                    val bondState = intent.getIntExtra("android.bluetooth.device.extra.BOND_STATE", Int.MIN_VALUE)
                    val previousBondState = intent.getIntExtra("android.bluetooth.device.extra.PREVIOUS_BOND_STATE", Int.MIN_VALUE)

                    // Only two transitions give feedback, BONDING to BONDED and BONDED to NONE;
                    // others, such as BONDING to NONE after a failed pairing, are silent.
                    if (bondState == BluetoothDevice.BOND_BONDED && previousBondState == BluetoothDevice.BOND_BONDING) {
                        ToastUtils.showToast(activity, "Device Paired!")
                    } else if (bondState == BluetoothDevice.BOND_NONE && previousBondState == BluetoothDevice.BOND_BONDED) {
                        ToastUtils.showToast(activity, "Device Unpaired!")
                    }
                }
            }
            else -> {
                // ==========================================
                // 搜索设备时估算目标设备距离
                // ==========================================
                val action = intent.action

                if (BluetoothDevice.ACTION_FOUND == action) {
                    // 1. 只处理当前追踪的目标设备
                    if (activity.isTracking) {
                        // This needs the tracked device to be set whenever isTracking is true,
                        // because of the non-null assertion.
                        val targetAddress = AppGlobals.trackedDevice!!.address
                        val foundDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                        if (targetAddress == foundDevice.address) {
                            // If the RSSI extra is missing, -32768 goes into the average and drags
                            // the smoothed value far down.
                            val rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, Short.MIN_VALUE).toDouble()

                            // 2. 对信号强度做指数平滑
                            val smoothing = activity.smoothingFactor
                            // Exponential moving average. For example, with smoothing 0.2, a
                            // previous value of -70 and a new reading of -60: 0.8 × -70 + 0.2 ×
                            // -60 = -68.
                            activity.smoothedRssi = (1 - smoothing) * activity.smoothedRssi + rssi * smoothing
                            // toInt truncates toward zero, so -59.7 becomes -59 and the distance
                            // below is worked out from the truncated value.
                            activity.currentRssi = activity.smoothedRssi.toInt()

                            // 3. 计算物理距离 (公式：d = 10^((S0 - RSSI) / (10 * n)))，其中标定值 S0 = -59 dBm，环境衰减指数 n = 2.0
                            val distance = Math.pow(10.0, (-59 - activity.currentRssi).toDouble() / 20)
                            // Worked examples: an RSSI of -69 gives 10^(10/20) ≈ 3.16 m, -59 gives
                            // exactly 1.0 m, and -53 gives 10^(-0.3) ≈ 0.5 m. The alert below
                            // therefore fires once the RSSI is -59 or higher.
                            activity.distance = distance

                            // 4. 如果界面 UI 控制组件已经被加载，实时刷新图表和文本
                            val progressView = activity.distanceDialView
                            // The views may not be loaded yet; a null view is skipped and the
                            // stored distance is still updated.
                            progressView?.setDistance(distance)

                            val digitalLabel = activity.rssiText
                            digitalLabel?.text = activity.rssiLabel(activity.currentRssi)

                            val signalText = activity.signalStrength(activity.currentRssi)
                            activity.showSignalStrength(signalText)

                            // 打印调试日志
                            val deviceObj = intent.getParcelableExtra<Parcelable>(BluetoothDevice.EXTRA_DEVICE) as BluetoothDevice
                            // The log reads the device extra again; it uses the same device that
                            // passed the address check above.
                            Log.d("DistanceLog", "Device: ${deviceObj.getName() ?: "Unknown"}, MAC: ${deviceObj.getAddress()}, RSSI: ${activity.currentRssi}, Distance: ${String.format("%.2f", distance)} m")

                            // 5. 如果距离 ≤ 1.0 米，立即触发 “蜂鸣器铃声” 或 “震动”
                            if (distance <= 1.0) {
                                // 开启响铃
                                val soundSwitch = activity.soundSwitch
                                // A new ToneGenerator is made for each qualifying reading, so the
                                // beep repeats with every discovery result while the device stays
                                // within 1 m.
                                if (soundSwitch != null && soundSwitch.isChecked()) {
                                    val toneGenerator = ToneGenerator(3, 100)
                                    toneGenerator.startTone(24, 200)
                                    // The release is posted after 200 ms, the same length as the
                                    // tone, so the generator is freed once it has played instead
                                    // of being held.
                                    Handler(Looper.getMainLooper()).postDelayed({ toneGenerator.release() }, 200)
                                }

                                // 开启震动
                                val vibrationSwitch = activity.vibrationSwitch
                                if (vibrationSwitch != null && vibrationSwitch.isChecked()) {
                                    val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                                    // The effect-based vibrate call needs API 26; older devices
                                    // use the plain 300 ms duration call.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        // API 26+ 使用震动效果
                                        vibrator.vibrate(ApiCompat.vibrationEffect())
                                    } else {
                                        vibrator.vibrate(300)
                                    }
                                }
                            }
                        }
                    }
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED == action) {
                    // 6. 侦测到搜索周期结束时，重启下一轮扫描
                    activity.bluetoothAdapter?.startDiscovery()
                }
            }
        }
    }
}
