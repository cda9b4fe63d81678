/*
 * Binds one of two kinds of device rows, chosen for good by which constructor runs: a
 * paired-device list from MyPairedDeviceActivity or a trusted-device list from
 * MyTrustedDeviceActivity. mode then picks the branch in getItemCount, onCreateViewHolder and
 * onBindViewHolder. Rows get their data by casting each list element to the model class that
 * matches the mode. The trusted constructor also replaces the shared DeviceStore helper and
 * database, which DeviceClickListener's insert branch writes through.
 */
package app.bluetooth.ui

import android.bluetooth.BluetoothClass
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.devices.BasicDeviceHolder
import app.devices.DeviceClickListener
import app.devices.LabeledDeviceHolder
import app.storage.BluetoothDbHelper
import app.storage.DeviceStore
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity
import app.bluetooth.model.PairedDeviceData
import app.bluetooth.model.TrustedDeviceData

/**
 * Lists paired devices (mode 0) or trusted devices (mode 1).
 */
class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set by the constructor to 0 or 1; every when treats any value other than 0 as the trusted
     * case.
     */
    val mode: Int
    val activity: AppCompatActivity
    /**
     * Elements are cast at bind time to PairedDeviceData in mode 0 and TrustedDeviceData
     * otherwise, so a list of the wrong class fails only when a row is bound.
     */
    val devices: ArrayList<*>?

    /** The [LayoutInflater] in mode 0, the click animation in mode 1. */
    val inflaterOrAnimation: Any

    constructor(mContext: MyPairedDeviceActivity, pairDeviceList: ArrayList<*>) : super() {
        mode = 0
        activity = mContext
        devices = pairDeviceList
        inflaterOrAnimation = LayoutInflater.from(mContext)
    }

    /**
     * mContext loads the animation and the database helper, while owner is the activity kept for
     * later casts, such as the removal branch of DeviceClickListener.
     */
    constructor(mContext: MyTrustedDeviceActivity, owner: MyTrustedDeviceActivity, trustedList: ArrayList<*>?) : super() {
        mode = 1
        activity = owner
        devices = trustedList
        inflaterOrAnimation = AnimationUtils.loadAnimation(mContext, R.anim.anim_push)
        val helper = BluetoothDbHelper(mContext, 0)
        // Closes any helper left by an earlier adapter before the new one is stored, so the old
        // connection is not left open once its reference is overwritten; writableDatabase opens or
        // creates the database.
        DeviceStore.dbHelper?.close()
        DeviceStore.dbHelper = helper
        DeviceStore.database = helper.writableDatabase
    }

    override fun getItemCount(): Int = when (mode) {
        // The paired list must not be null here, or the !! throws; the trusted list may be null
        // and then counts as 0 rows.
        0 -> devices!!.size
        else -> devices?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (mode) {
            0 -> {
                // This cast holds only because the mode 0 constructor stored a LayoutInflater in
                // this field.
                val view = (inflaterOrAnimation as LayoutInflater).inflate(R.layout.my_devices_item, parent, false)
                BasicDeviceHolder(view)
            }
            else -> {
                // With a null parent, the layout_* attributes of the item's root are not applied
                // against the RecyclerView.
                val view = LayoutInflater.from(parent.context).inflate(2131493035, null, false)

                // The holder's view fields are filled here after construction; onBindViewHolder
                // reads icon, nameView, addressView and container.
                LabeledDeviceHolder(view).apply {
                    icon = view.findViewById<ImageView>(2131297009)

                    nameView = view.findViewById<TextView>(2131297015)

                    addressView = view.findViewById<TextView>(2131297014)

                    container = view.findViewById<RelativeLayout>(2131297013)
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val deviceHolder = holder as BasicDeviceHolder
                try {
                    // Out-of-range positions are skipped, and any exception while binding, such as
                    // a failed cast, is printed and leaves the row showing what it held before.
                    if (position in devices!!.indices) {
                        val paired = devices[position] as PairedDeviceData
                        val btDevice = paired.device
                        // With a null device the icon and texts keep any values from an earlier
                        // binding of this recycled holder, but the click listener below is still
                        // set.
                        if (btDevice != null) {
                            // Any major class not listed, such as UNCATEGORIZED, takes the else
                            // icon.
                            val iconRes = when (btDevice.bluetoothClass.majorDeviceClass) {
                                BluetoothClass.Device.Major.COMPUTER -> 2131165609
                                BluetoothClass.Device.Major.PHONE -> 2131165453
                                BluetoothClass.Device.Major.NETWORKING -> 2131165448
                                BluetoothClass.Device.Major.AUDIO_VIDEO -> 2131165490
                                BluetoothClass.Device.Major.IMAGING -> 2131165444
                                BluetoothClass.Device.Major.WEARABLE -> 2131165455
                                else -> 2131165451
                            }
                            deviceHolder.icon.setImageResource(iconRes)

                            deviceHolder.nameView.text = btDevice.name?.trim()
                            deviceHolder.addressView.text = btDevice.address?.trim()
                            // Shows the raw major class number, so a phone shows "512", the value
                            // of BluetoothClass.Device.Major.PHONE.
                            deviceHolder.typeView.text = btDevice.bluetoothClass.majorDeviceClass.toString().trim()
                        }

                        deviceHolder.container.setOnClickListener(ViewClickHandler(9, this, deviceHolder))
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {
                val trustedHolder = holder as LabeledDeviceHolder
                // Checking against itemCount covers a null list, which gives 0 and skips binding.
                if (position >= 0 && position < itemCount) {
                    val data = devices!![position] as TrustedDeviceData?
                    if (data != null) {
                        val iconRes = data.iconRes
                        val name = data.deviceName.trim()
                        val address = data.deviceAddress.trim()
                        trustedHolder.icon.setImageResource(iconRes)
                        trustedHolder.nameView.text = name
                        trustedHolder.addressView.text = address
                        // Mode 2 sends clicks to DeviceClickListener's removal branch, which casts
                        // the adapter back to this class and reads inflaterOrAnimation as an
                        // Animation, so that works only for mode 1 adapters.
                        trustedHolder.container.setOnClickListener(DeviceClickListener(this, position, 2))
                    }
                }
            }
        }
    }
}
