/*
 * Runs the delete clicks for three lists: user presets, paired devices and trusted devices. The
 * type set by the constructor picks the branch. For presets it works in two steps: PresetAdapter
 * puts a type-0 listener on each row's delete view, which opens a confirmation dialog, and that
 * dialog's Delete button gets a type-1 listener that deletes the row from the database. The paired
 * and trusted branches remove the item at once and close the dialog they were given. In every
 * branch after type 0, the dialog is dismissed even if the delete throws.
 */
package app.presets

import android.app.Dialog
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import app.async.BluetoothAsyncTask
import androidx.appcompat.app.AppCompatActivity as BaseActivity
import app.storage.BluetoothDbHelper
import app.storage.DeviceStore
import app.ui2.DialogDismissClickListener
import app.util.ToastUtils
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity

class DeleteClickListener : View.OnClickListener {
    val type: Int
    /**
     * Its meaning depends on type: the preset name for 0, the confirmation dialog for 1, and the
     * activity for the other types.
     */
    val primary: Any?
    val position: Int
    /**
     * The adapter for types 0 and 1, and the dialog for the others.
     */
    val secondary: Any

    // 已配对设备 / 受信任设备删除弹窗使用的构造函数
    constructor(activity: BaseActivity, position: Int, dialog: Dialog, type: Int) {
        // Callers of this constructor must pass neither 0 nor 1, because those branches cast
        // primary and secondary to other types.
        this.type = type
        this.primary = activity
        this.position = position
        this.secondary = dialog
    }

    // 预设（Preset）删除弹窗使用的构造函数
    constructor(presetName: String?, adapter: PresetAdapter, position: Int) {
        this.type = 0
        this.primary = presetName
        this.secondary = adapter
        this.position = position
    }

    // 执行预设（Preset）数据库删除的构造函数
    constructor(adapter: PresetAdapter, position: Int, dialog: Dialog) {
        this.type = 1
        this.secondary = adapter
        this.position = position
        this.primary = dialog
    }

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                // ==========================================
                // 类型 0：弹出预设删除确认框
                // ==========================================
                val adapter = this.secondary as PresetAdapter
                Log.d("MyUserPresetAdapter", "Delete clicked for preset: " + (this.primary as String?))

                view.startAnimation(adapter.animation)
                val tagPosition = view.tag as Int

                val confirmDialog = Dialog(adapter.activity, 2131952375)
                confirmDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                confirmDialog.setContentView(2131492952)

                val btnDelete = confirmDialog.findViewById<Button>(2131296533)
                val btnCancel = confirmDialog.findViewById<Button>(2131296532)
                confirmDialog.findViewById<TextView>(2131296538).text = "Delete Alert!"
                confirmDialog.findViewById<TextView>(2131296539).text = "Are you sure you want to delete this Preset?"
                btnDelete.text = "Delete"
                btnCancel.text = "Cancel"

                // The Delete button gets a type-1 listener that shares this position, so the
                // database step below deletes the same entry this row shows.
                btnDelete.setOnClickListener(DeleteClickListener(adapter, this.position, confirmDialog))
                btnCancel.setOnClickListener(DialogDismissClickListener(confirmDialog, 1))
                confirmDialog.show()
            }
            1 -> {
                // ==========================================
                // 类型 1：从数据库删除预设
                // ==========================================
                val adapter = this.secondary as PresetAdapter
                val activity = adapter.activity
                val entries = adapter.entries
                val dialog = this.primary as Dialog

                try {
                    Log.d("MyUserPresetAdapter", "Attempting to delete preset: " + entries[this.position].name)

                    // The adapter's helper is closed and replaced with a new one, and presets are
                    // loaded, before the delete is run.
                    adapter.dbHelper?.close()
                    val dbHelper = BluetoothDbHelper(activity, 1)
                    adapter.dbHelper = dbHelper
                    dbHelper.loadPresets()

                    val presetName = entries[this.position].name
                    // A null name skips the delete. Otherwise both the name and the entry's device
                    // id must match for a row to be removed.
                    val isDeleted = if (presetName != null) {
                        adapter.dbHelper?.let {
                            it.writableDatabase.delete("tbl_preset", "nama=? AND device_id=?", arrayOf(presetName, entries[this.position].deviceId)) > 0
                        } == true
                    } else {
                        false
                    }

                    // The toast appears only when at least one row was deleted, but the list is
                    // refreshed either way.
                    if (isDeleted) {
                        Toast.makeText(activity, entries[this.position].name + " deleted..!", Toast.LENGTH_SHORT).show()
                        Log.d("MyUserPresetAdapter", "Preset " + entries[this.position].name + " deleted successfully.")
                    }

                    activity.refreshPresetList()
                } catch (e: Exception) {
                    Log.e("MyUserPresetAdapter", "Error deleting preset: " + e.message, e)
                    e.printStackTrace()
                }

                // The dialog is closed outside the try, so it goes away even when the delete
                // fails.
                dialog.dismiss()
            }
            2 -> {
                // ==========================================
                // 类型 2：移除已配对设备
                // ==========================================
                val activity = this.primary as MyPairedDeviceActivity
                val dialog = this.secondary as Dialog
                val index = this.position

                view.startAnimation(activity.pushAnimation)

                try {
                    val device = activity.devices[index].device!!
                    // The device is taken from the activity's list by index, so the index must
                    // still point to the same device when the click happens.
                    activity.removeDevice(device, index)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
            else -> {
                // ==========================================
                // 其他类型：删除受信任设备
                // ==========================================
                val activity = this.primary as MyTrustedDeviceActivity
                val dialog = this.secondary as Dialog

                view.startAnimation(activity.slideAnimation)

                try {
                    // The database field is only asserted non-null. If it is null, the exception
                    // is caught and the delete, toast and task are all skipped.
                    activity.deviceDatabase!!
                    // 执行 SQLite 删除
                    DeviceStore.database.delete("trusted_data", "rowid=" + this.position, null)
                    // Here position is used as a SQLite rowid, not as a list index.
                    ToastUtils.showToast(activity, "Device removed successfully!")
                    // After the row is removed, a background task is started with no arguments.
                    BluetoothAsyncTask(activity, 7).execute(*arrayOf<String>())
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                dialog.dismiss()
            }
        }
    }
}
