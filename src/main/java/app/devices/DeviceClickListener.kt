/*
 * Handles row clicks for three adapters, each giving its own mode. The add branch writes the
 * device's name and MAC into trusted_data through the shared DeviceStore.database and closes the
 * screen. The scanned-device branch hands the chosen record to MyDeviceSearchingActivity through
 * the shared field AppGlobals.trackedDevice, set before the activity starts. The removal branch
 * opens a confirmation dialog whose buttons get the row's database id and the dialog itself.
 */
package app.devices

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.ui.DeviceListAdapter2
import app.bluetooth.ui.DeviceListAdapter
import app.bluetooth.ui.ViewClickHandler
import app.presets.DeleteClickListener
import app.devices.DeviceListAdapter as BluetoothDeviceListAdapter
import app.storage.DeviceStore
import app.util.ToastUtils
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyDeviceSearchingActivity
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity
import app.bluetooth.model.DeviceSettings as AddMyTrustedDeviceData
import app.bluetooth.model.DeviceRecord as ScannedDeviceData
import app.bluetooth.model.TrustedDeviceData
import com.google.android.gms.internal.measurement.AppGlobals

/**
 * index is the row position captured at bind time. mode picks the branch, and adapter must match
 * it or the cast throws: 0 adds a trusted device, 1 opens the scanned device, anything else asks
 * to remove a trusted device.
 */
class DeviceClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val index: Int,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // The alias refers to app.devices.DeviceListAdapter, not the app.bluetooth.ui
                // adapter used in the removal branch.
                val ctx = adapter as BluetoothDeviceListAdapter
                view.startAnimation(ctx.secondary as Animation)
                val devices = ctx.devices!!
                val name = (devices[index] as AddMyTrustedDeviceData).name.trim()
                val addr = (devices[index] as AddMyTrustedDeviceData).address.trim()
                val values = ContentValues()
                values.put("device_name", name.trim { it <= ' ' })
                values.put("device_mac", addr.trim { it <= ' ' })
                // DeviceStore.database must already be open; with CONFLICT_IGNORE a row that
                // breaks a constraint is skipped without an exception, and the success toast and
                // finish still follow.
                DeviceStore.database.insertWithOnConflict("trusted_data", null, values, SQLiteDatabase.CONFLICT_IGNORE)
                ToastUtils.showToast(
                    ctx.activity as AddMyTrustedDeviceActivity,
                    "Device added as trusted successfully!"
                )
                ctx.activity!!.finish()

            }
            1 -> {
                val ctx = adapter as DeviceListAdapter2

                // Only clicks on the card view act; any other view id is ignored.
                if (view.id == R.id.cardiw) {
                    val act = ctx.scanActivity
                    val devices = act.discoveredDevices
                    Log.d("DeviceClick", "Clicked device name: ${(devices[index] as ScannedDeviceData).name}")
                    // The shared field is set before startActivity, so it already holds this
                    // record when the new activity starts.
                    AppGlobals.trackedDevice = act.discoveredDevices[index] as ScannedDeviceData
                    act.startActivity(Intent(act,
                        MyDeviceSearchingActivity::class.java))
                }
            }

            else -> {
                // Only mode 1 adapters of this class store an Animation in inflaterOrAnimation, so
                // the cast below fails for the paired-device mode.
                val ctx = adapter as DeviceListAdapter
                val a = ctx.inflaterOrAnimation as Animation
                view.startAnimation(a)

                // This is the id that adapter's onCreateViewHolder looks up for the container,
                // where it sets this listener.
                if (view.id == 2131297013) {
                    view.startAnimation(a)
                    val act = ctx.activity as MyTrustedDeviceActivity
                    // The id is read from the activity's trustedDevices, not from the adapter's
                    // list, so index must be valid there too.
                    val id = (act.trustedDevices[index] as TrustedDeviceData).id

                    val deleteDialog = Dialog(act, R.style.MyDialogTheme)

                    deleteDialog.apply {
                        requestWindowFeature(Window.FEATURE_NO_TITLE)
                        setContentView(R.layout.delete_popup)

                        val btnDelete = findViewById<Button>(R.id.btnContinue)
                        val btnCancel = findViewById<Button>(R.id.btnCancel)
                        val title = findViewById<TextView>(R.id.title)
                        val desc = findViewById<TextView>(R.id.desc)

                        title.text = "Delete"
                        desc.text = "Are you sure you want to remove this device?"
                        btnDelete.text = "Remove"
                        btnCancel.text = "Cancel"

                        // The delete listener gets the dialog as well as the row id.
                        btnDelete.setOnClickListener(DeleteClickListener(act, id, this, 3))

                        btnCancel.setOnClickListener(ViewClickHandler(4, act, this))

                        show()
                    }

                }
            }

        }
    }

}
