/*
 * Drives one RecyclerView list for five Bluetooth screens. The constructor that runs fixes the
 * screen and stores it in mode. Each constructor keeps the host activity and two untyped slots,
 * secondary and state, whose contents depend on the mode, and every method branches on mode and
 * casts those slots back. In modes 3 and 4 the adapter is also the BluetoothScanListener:
 * setController hands in a controller, resetList empties the list, onDeviceFound appends unique
 * devices and redraws, and onDiscoveryFinished updates the screen's progress views.
 * onCreateViewHolder builds a mode-specific holder, and onBindViewHolder reads devices[position]
 * as that mode's item type to fill the row.
 */
package app.devices

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.ActivityCompat

import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity
import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity

import app.bluetooth.BluetoothController
import app.bluetooth.listener.BluetoothScanListener
import app.bluetooth.model.DeviceSettings
import app.bluetooth.model.DeviceSnapshot
import app.bluetooth.model.PairedDeviceInfo
import app.bluetooth.ui.DeviceItemClickHandler
import app.bluetooth.ui.ViewClickHandler
import app.storage.BluetoothDbHelper
import app.storage.DeviceStore

import java.lang.reflect.Method
import java.text.DecimalFormat

import androidx.recyclerview.widget.RecyclerView

/**
 * Each mode uses its own holder type: ThumbnailDeviceHolder for 0, ImageDeviceHolder for 1,
 * DeviceViewHolder for 2, ClickableDeviceHolder for 3 and DeviceInfoHolder otherwise.
 * onBindViewHolder casts the holder to the type onCreateViewHolder built for the same mode, so the
 * mode branches of both methods must be changed together or binding throws ClassCastException.
 */
class DeviceListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder?>, BluetoothScanListener {
    /**
     * Per-mode slot. It holds the FindMyDeviceActivity in mode 3 and the controller from
     * setController in mode 4. In mode 0 it holds a loaded animation, in mode 1 the LayoutInflater
     * that onCreateViewHolder reads, and in mode 2 the battery activity.
     */
    var `secondary`: Any? = null
    /**
     * Set once by the constructor: 0 for AddMyTrustedDeviceActivity, 1 for
     * MyBluetoothEqualizerActivity, 2 for MyBattetyPairedDeviceActivity, 3 for
     * FindMyDeviceActivity and 4 for MyNearByDeviceActivity. Branches written as else also cover
     * mode 4.
     */
    val `mode`: Int
    /**
     * Host activity; each branch casts it back to the concrete activity class that the constructor
     * for that mode accepted.
     */
    @JvmField val `activity`: androidx.appcompat.app.AppCompatActivity?
    @JvmField val `devices`: ArrayList<Any?>?
    @JvmField var `state`:Any? = null
    /**
     * Mode 3 constructor: the list starts empty and scan callbacks fill it, while the second
     * activity argument goes into secondary and supplies the device-count label and the progress
     * bar.
     */
    constructor(activity: FindMyDeviceActivity, state: FindMyDeviceActivity) : super() {
        this.mode = 3
        this.activity = activity
        this.secondary = state
        this.devices = ArrayList()
    }
    /**
     * Mode 4 constructor: the list starts empty, the listener argument goes into state, and
     * secondary stays null until setController runs.
     */
    constructor(listener: MyNearByDeviceActivity, activity: MyNearByDeviceActivity) : super() {
        this.mode = 4
        this.activity = activity
        this.devices = ArrayList()
        this.state = listener
    }
    /**
     * Mode 0 constructor: devices is the caller's own list reference, not a copy, so items the
     * caller adds show after a notify call; items are read as DeviceSettings.
     */
    constructor(activity: AddMyTrustedDeviceActivity, items: ArrayList<Any?>?) : super() {
        this.mode = 0
        this.activity = activity
        this.devices = items
        this.secondary = AnimationUtils.loadAnimation(activity, R.anim.anim_push)
        this.state = DeviceStore(activity)
        // Opens a new helper on the store's context and swaps it into the static DeviceStore
        // fields. The previous helper is closed first so two never stay open. Because these fields
        // are static, creating another mode 0 adapter replaces the database for every reader of
        // DeviceStore.
        val dbHelper = BluetoothDbHelper((state as DeviceStore).context, 0)
        DeviceStore.dbHelper?.close()
        DeviceStore.dbHelper = dbHelper
        DeviceStore.database = dbHelper.writableDatabase
    }
    /**
     * Mode 1 constructor: items are read as PairedDeviceInfo, and the inflater is built here once
     * so onCreateViewHolder can reuse it for every row.
     */
    constructor(activity: MyBluetoothEqualizerActivity, items: ArrayList<Any?>?, itemClickHandler: DeviceItemClickHandler?) : super() {
        this.mode = 1
        this.activity = activity
        this.devices = items
        val inflater = LayoutInflater.from(activity)
        this.secondary = inflater
        this.state = itemClickHandler
    }
    /**
     * Mode 2 constructor: items are read as DeviceSnapshot, and state starts as an empty device
     * list that the permission branch of onBindViewHolder overwrites.
     */
    constructor(activity: MyBattetyPairedDeviceActivity, items: ArrayList<Any?>?, itemClickHandler: MyBattetyPairedDeviceActivity) : super() {
        this.mode = 2
        this.activity = activity
        this.devices = items
        this.secondary = itemClickHandler
        this.state = ArrayList<BluetoothDevice>()
    }
    /**
     * Only mode 3 reacts, by switching the find screen to its search state. The other branch only
     * casts state, which throws ClassCastException unless state holds a MyNearByDeviceActivity, as
     * it does in mode 4.
     */
    override fun refreshList() {
        when (mode) {
            3 -> {
                (activity as FindMyDeviceActivity).showSearchState()
            }
            else -> {(state as MyNearByDeviceActivity).javaClass}
        }
    }
    override fun onDeviceFound(device: BluetoothDevice?) {
        when (mode) {
            3 -> {
                (activity as FindMyDeviceActivity).updateSearchState()
                // The list is non-null in mode 3 because its constructor always creates one.
                val devices = this.devices!!
                // contains relies on BluetoothDevice equality, so repeated discovery callbacks for
                // one device add a single row. The count label below is still rewritten on every
                // callback.
                if (!devices.contains(device)) {
                    if (device != null) {
                        devices.add(device)
                    }
                    val deviceName = device!!.name?.trim()?.toString() ?: "Unknown Device"
                    Log.d("DiscoveredDevice", "Discovered Device Name: $deviceName")
                }
                // Redraws the whole list even when the device was a duplicate and nothing changed.
                notifyDataSetChanged()
                // In mode 3 secondary is the find activity; for example, three distinct devices
                // found make its total label read 3.
                val findMyDeviceActivity = this.secondary as FindMyDeviceActivity?
                findMyDeviceActivity?.txtTotalDevices?.text = devices.size.toString()
            }
            else -> {
                (state as MyNearByDeviceActivity).javaClass
                // Mode 4 path: same duplicate check, but with no name logging and no count label.
                val devices = this.devices!!
                if (!devices.contains(device)) {devices.add(device)}
                notifyDataSetChanged()
            }
        }
    }
    /**
     * Ends a scan. resetList is its counterpart: resetList sets the progress bar visibility to 0
     * and this method sets it back to 8.
     */
    override fun onDiscoveryFinished() {
        when (mode) {
            3 -> {
                (activity as FindMyDeviceActivity).updateSearchState()
                val findMyDeviceActivity = secondary as FindMyDeviceActivity?
                findMyDeviceActivity?.progressBar?.visibility = 8
            }
            else -> {
                (state as MyNearByDeviceActivity).javaClass
                // All three result views are first set to 8. The size check below then restores
                // the image and text to 0 only when the list is empty.
                val myNearByDeviceActivity = this.activity as MyNearByDeviceActivity?
                if (myNearByDeviceActivity != null) {
                    myNearByDeviceActivity.scanAnimationView.visibility = 8
                    myNearByDeviceActivity.foundImageView.visibility = 8
                    myNearByDeviceActivity.tvFound.visibility = 8
                }
                // getItemCount() is the list size. Zero shows the empty-result image and text.
                if (this.getItemCount() <= 0) {
                    (this.activity as MyNearByDeviceActivity).foundImageView.visibility = 0
                    (this.activity as MyNearByDeviceActivity).tvFound.visibility = 0
                } else if (this.getItemCount() > 0) {
                    (this.activity as MyNearByDeviceActivity).foundImageView.visibility = 8
                    (this.activity as MyNearByDeviceActivity).tvFound.visibility = 8
                }
            }
        }

    }
    /**
     * Reads the controller's current device and its bond state and passes the device to the
     * screen; if there is no current device, nothing happens.
     */
    override fun onConnectionChanged() {
        when(mode){
            3 -> {
                // In mode 3 the controller lives in state and exists only after setController has
                // run with a non-null value. Before that, this throws the exception built here.
                val bluetoothController = this.state as BluetoothController?
                    ?: throw UninitializedPropertyAccessException("lateinit property bluetoothController has not been initialized")

                val bluetoothDevice = bluetoothController.currentDevice
                if(bluetoothDevice != null){
                    val bondState = bluetoothController.getBondState()

                    val findMyDeviceActivity = this.activity as FindMyDeviceActivity

                    // Bond state 12 passes the device on and redraws every row, so the connection
                    // label set in onBindViewHolder is read again. State 10 only passes the device
                    // on, and any other value is ignored.
                    when (bondState) {
                        12 -> {
                            findMyDeviceActivity.onBondStateChanged(bluetoothDevice)
                            notifyDataSetChanged()
                        }
                        10 -> findMyDeviceActivity.onBondStateChanged(bluetoothDevice)
                    }

                }


            }
            else -> {
                // Mode 4 keeps the controller in secondary. The cast is non-null, so calling this
                // before setController throws.
                if ((secondary as BluetoothController).currentDevice != null) {
                    val bluetoothDevice: BluetoothDevice? =
                        (secondary as BluetoothController).currentDevice
                    val bondState = (secondary as BluetoothController).getBondState()
                    val myNearByDeviceActivity = state as MyNearByDeviceActivity
                    // Handles 12 and 10 the same way as mode 3, but through checkBluetoothDevice
                    // on the nearby screen.
                    when (bondState) {
                        12 -> {
                            bluetoothDevice?.let { myNearByDeviceActivity.checkBluetoothDevice(it) }
                            notifyDataSetChanged()
                        }
                        10 -> {
                            bluetoothDevice?.let { myNearByDeviceActivity.checkBluetoothDevice(it) }
                        }
                    }
                }
            }
        }


    }
    /**
     * Starts discovery through the controller slot each mode reads, so setController must run
     * first or the cast fails.
     */
    override fun startScan() {
        when(mode){
            3 -> {
                val bluetoothController=this.state as BluetoothController?
                    ?: throw UninitializedPropertyAccessException("lateinit property bluetoothController has not been initialized")
                bluetoothController.startDiscovery()
            }
            else -> {
                val bluetoothController = this.secondary as BluetoothController
                bluetoothController.startDiscovery()
            }
        }

    }
    /**
     * Empties the list before a new scan so results from an earlier scan are not mixed in.
     */
    override fun resetList() {
        when (mode) {
            3 -> {
                devices!!.clear()
                notifyDataSetChanged()
                (activity as FindMyDeviceActivity).showSearchState()
                // Shows the progress bar again with visibility 0; onDiscoveryFinished later sets
                // it to 8.
                val findMyDeviceActivity = secondary as FindMyDeviceActivity?
                findMyDeviceActivity?.progressBar?.visibility = 0
            }
            else -> {
                val devices = this.devices!!
                devices.clear()
                notifyDataSetChanged()
                (state as MyNearByDeviceActivity).javaClass
            }
        }
    }
    /**
     * Puts the controller in the slot each mode reads: state in mode 3 and secondary otherwise.
     * Mode 3 ignores null and keeps any earlier controller, while other modes overwrite their slot
     * even with null.
     */
    override fun setController(bluetoothController: BluetoothController?) {
        when (mode) {
            3 -> {if (bluetoothController != null) {this.state = bluetoothController};return}
            else -> {this.secondary = bluetoothController;return}
        }
    }
    /**
     * Every mode returns the list size. Only mode 3 uses !!, relying on the list its constructor
     * creates; the others return 0 for a null list.
     */
    override fun getItemCount(): Int {
        return when (this.mode) {
            1 -> this.devices?.size ?: 0
            3 -> this.devices!!.size
            0 -> this.devices?.size ?: 0
            2 -> this.devices?.size ?: 0
            else -> this.devices?.size ?: 0
        }
    }
    /**
     * Each branch checks the position against the list, casts the item to its mode's type and
     * fills the holder. Modes 1, 3 and 4 catch exceptions, so a bad item leaves its row partly
     * bound with whatever a reused holder showed before.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
        when (this.mode) {
            0 -> {
                val thumbnailHolder: ThumbnailDeviceHolder = holder as ThumbnailDeviceHolder
                val itemCount: Int = getItemCount()
                // Guards stale positions: for example, position 5 in a list of 5 items returns
                // without binding.
                if (position < 0 || position >= itemCount) {return}
                val deviceSettings: DeviceSettings? = devices!![position] as DeviceSettings?
                if (deviceSettings != null) {
                    // The icon field is the drawable resource id.
                    val thumbnailResId: Int = deviceSettings.icon
                    val deviceName: String = deviceSettings.name.trim().toString()
                    val deviceAddress: String = deviceSettings.address.trim().toString()
                    // A row whose address the store reports as trusted is collapsed, so it takes
                    // no space but still counts in getItemCount.
                    val isTrusted: Boolean = DeviceStore.isTrustedDevice(deviceAddress)
                    val container: RelativeLayout = thumbnailHolder.container
                    if (isTrusted) {
                        container.visibility = View.GONE
                    } else {
                        container.visibility = View.VISIBLE
                    }
                    thumbnailHolder.thumbnail.setImageResource(thumbnailResId)
                    thumbnailHolder.addressView.setText(deviceName)
                    thumbnailHolder.nameView.setText(deviceAddress)
                    // A new listener is created on every bind so it carries the row's current
                    // position; the trailing 0 is passed to DeviceClickListener unchanged.
                    container.setOnClickListener(
                        DeviceClickListener(
                            this,
                            position,
                            0
                        )
                    )
                }
            }
            1 -> {
                val imageHolder: ImageDeviceHolder = holder as ImageDeviceHolder
                val bluetoothDevices: ArrayList<Any?>? = devices
                if (position >= 0) {
                    try {
                        val itemCount: Int = getItemCount()
                        if (position < itemCount) {
                            val iconView: ImageView = imageHolder.icon
                            // Each item must be a PairedDeviceInfo with a non-null device. A wrong
                            // type or a null device throws, and the catch below leaves the row
                            // partly bound.
                            val pairedDevice: BluetoothDevice = (bluetoothDevices!![position] as PairedDeviceInfo).device!!
                            val majorDeviceClass: Int = pairedDevice.bluetoothClass.majorDeviceClass
                            // Chooses the icon from the major device class. Any class not listed
                            // gets the resource in the final branch, and the same table appears in
                            // modes 3 and 4.
                            val resId: Int = when (majorDeviceClass) {
                                256 -> 2131165609
                                512 -> 2131165453
                                768 -> 2131165448
                                1024 -> 2131165490
                                1536 -> 2131165444
                                1792 -> 2131165455
                                else -> 2131165451
                            }
                            iconView.setImageResource(resId)
                            val nameDevice: BluetoothDevice = (bluetoothDevices[position] as PairedDeviceInfo).device!!
                            // BluetoothDevice.getName() may return null; the row then shows
                            // "Unknown Device".
                            val name: String = nameDevice.name ?: "Unknown Device"
                            val deviceName: String = name.trim().toString()
                            val addressDevice: BluetoothDevice = (bluetoothDevices[position] as PairedDeviceInfo).device!!
                            val address: String = addressDevice.address
                            val deviceAddress: String = address.trim().toString()
                            imageHolder.addressView.setText(deviceName)
                            val textView: TextView = imageHolder.nameView
                            textView.setText(deviceAddress)
                            // The row's click handler gets code 7 together with this adapter and
                            // the holder.
                            imageHolder.container.setOnClickListener(
                                ViewClickHandler(
                                    7,
                                    this,
                                    imageHolder
                                )
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            2 -> {
                val batteryHolder: DeviceViewHolder = holder as DeviceViewHolder
                val context: Context = this.activity as MyBattetyPairedDeviceActivity
                // Connected devices are collected only when BLUETOOTH_CONNECT is granted. Without
                // the permission the row is still bound by the code below.
                if (ActivityCompat.checkSelfPermission(
                        context,
                        "android.permission.BLUETOOTH_CONNECT"
                    )
                    == PackageManager.PERMISSION_GRANTED
                ) {
                    // state starts as the GATT-connected devices. Every bonded device whose
                    // isConnected reports true is then appended to it.
                    val man = context.getSystemService("bluetooth") as BluetoothManager
                    val connectedDevices: List<BluetoothDevice> = man.getConnectedDevices(BluetoothProfile.GATT)
                    this.state = connectedDevices
                    for (device in BluetoothAdapter.getDefaultAdapter().bondedDevices) {
                        val isConnected: Boolean = try {
                            // isConnected is reached by reflection. A failure is rethrown as
                            // IllegalStateException, and nothing in this method catches it.
                            val method: Method =
                                device.javaClass.getMethod("isConnected")
                            method.invoke(device) as Boolean
                        } catch (e2: Exception) {
                            throw java.lang.IllegalStateException(e2)
                        }
                        if (isConnected) {
                            (this.state as MutableList<BluetoothDevice>).add(device)
                        }
                    }
                    if (((this.state as MutableList<BluetoothDevice>).size > 0) ) {
                        val firstDevice: BluetoothDevice? =
                            (this.state as MutableList<BluetoothDevice>).get(0)
                    }
                }
                // Stale positions return before the list is read, the same guard as mode 0.
                if (position < 0 || position >= getItemCount()) {
                    return
                }
                // The item must be a DeviceSnapshot; a null entry returns and leaves the row as it
                // was last bound.
                val obj: Any? = this.devices!!.get(position)
                val deviceSnapshot: DeviceSnapshot? = obj as DeviceSnapshot?
                if (deviceSnapshot == null) {
                    return
                }
                val snapshotDevice: BluetoothDevice? = deviceSnapshot.device
                // The pattern 0.# prints whole numbers without a decimal part, so 85 becomes "85".
                // That lets the same string serve the label and, parsed back, the progress bar.
                val decimalFormat = DecimalFormat("0.#")
                if (snapshotDevice != null) {
                    Log.d(
                        "BatteryLevelDebug",
                        "Device: " + snapshotDevice.name + ", MAC: " + snapshotDevice.address
                    )
                } else {
                    Log.e(
                        "BatteryLevelDebug",
                        "Bluetooth device is null for position $position"
                    )
                }
                snapshotDevice!!
                var batteryLevel = -1
                // getBatteryLevel is reached by reflection. If the call fails, batteryLevel stays
                // -1 (unknown).
                try {
                    val method =
                        snapshotDevice.javaClass.getMethod("getBatteryLevel")
                    batteryLevel = method.invoke(snapshotDevice) as Int
                } catch (e3: Exception) {
                    // the level stays -1 when the hidden API is not reachable
                }

                val sizeView: TextView = batteryHolder.signalSize
                // Only a negative value hides the label, whether the reflective call returned it
                // or failed and left -1. The progress then shows 0.
                if (batteryLevel > -1) {
                    sizeView.setVisibility(View.VISIBLE)
                    // For example, a level of 85 produces the label "85 %".
                    val formattedLevel: String = decimalFormat.format(batteryLevel)
                    Log.d(
                        "BatteryLevelDebug",
                        "Battery level for " + snapshotDevice.name + ": " + formattedLevel + "%"
                    )
                    sizeView.setText("$formattedLevel %")
                } else {
                    // Hide view if battery info is not available
                    sizeView.setVisibility(View.GONE)
                    Log.w(
                        "BatteryLevelDebug",
                        "Battery level not available for " + snapshotDevice.name + ". Returned value: " + batteryLevel
                    )
                }
                // The snapshot's icon field is the drawable resource id.
                val iconRes: Int = deviceSnapshot.icon
                batteryHolder.deviceIcon.setImageResource(iconRes)
                val nameClean: String = deviceSnapshot.name.trim().toString()
                batteryHolder.deviceName.setText(nameClean)
                val addressClean: String = deviceSnapshot.address.trim().toString()
                batteryHolder.deviceAddress.setText(addressClean)
                // The row click handler gets code 5 and the snapshot rather than the holder.
                val clickHandler = ViewClickHandler(
                    5,
                    this,
                    deviceSnapshot
                )
                batteryHolder.rlContainer.setOnClickListener(clickHandler)
                // The level is formatted and then parsed back. For example, 85 becomes progress 85
                // and the unknown level -1 becomes -1.
                val formattedForPb = decimalFormat.format(batteryLevel)
                val pb: ProgressBar = batteryHolder.signalBar
                if (formattedForPb.length > 0) {
                    try {
                        val pbVal:Int = Integer.parseInt(formattedForPb)
                        pb.setProgress(pbVal)
                    } catch (e4: NumberFormatException) {
                        e4.printStackTrace()
                        Log.e(
                            "BatteryLevelDebug",
                            "Error parsing battery level: $formattedForPb"
                        )
                    }
                }
                // The progress bar has its own click listener, which carries this row's snapshot.
                pb.setOnClickListener(
                    BatteryCheckClickListener(
                        this,
                        deviceSnapshot
                    )
                )
            }
            3 -> {
                // Mode 3 holds raw BluetoothDevice items from onDeviceFound.
                val clickableHolder: ClickableDeviceHolder = holder as ClickableDeviceHolder
                if (position >= 0) {
                    val bluetoothDevices: ArrayList<Any?> = devices!!
                    try {
                        if (position < bluetoothDevices.size) {
                            val device: BluetoothDevice = bluetoothDevices[position] as BluetoothDevice
                            // The device is stored on the holder before the icon and text steps,
                            // so it is set even if those steps throw.
                            clickableHolder.device = device
                            try {
                                val iconView: ImageView = clickableHolder.icon
                                val majorDeviceClass: Int =
                                    (bluetoothDevices[position] as BluetoothDevice).bluetoothClass.majorDeviceClass
                                val resId: Int = when (majorDeviceClass) {
                                    256 -> 2131165609
                                    512 -> 2131165453
                                    768 -> 2131165448
                                    1024 -> 2131165490
                                    1536 -> 2131165444
                                    1792 -> 2131165455
                                    else -> 2131165451
                                }
                                iconView.setImageResource(resId)
                                val deviceName: String = (bluetoothDevices[position] as BluetoothDevice).name
                                    ?: "Unknown Device"
                                val deviceAddress: String =
                                    (bluetoothDevices[position] as BluetoothDevice).address
                                val cleanDeviceName: String = deviceName.trim().toString()
                                val cleanDeviceAddress: String =
                                    deviceAddress.trim().toString()
                                // rssiView shows the major class as a plain number, for example
                                // 1024 appears as "1024".
                                val majorDeviceClass2: String =
                                    ((bluetoothDevices[position]) as BluetoothDevice).bluetoothClass.majorDeviceClass.toString()
                                        .trim()
                                        .toString()
                                clickableHolder.nameView.setText(cleanDeviceName)
                                clickableHolder.addressView.setText(cleanDeviceAddress)
                                clickableHolder.rssiView.setText(majorDeviceClass2)
                                Log.d(
                                    "DeviceDetails",
                                    "Device Name: $cleanDeviceName, Device Address: $cleanDeviceAddress, Device Major Class: $majorDeviceClass2"
                                )
                                // A missing controller throws here and the inner catch takes it.
                                // The name, address and class are already shown, but the type
                                // label keeps its earlier text.
                                val bluetoothController = state as BluetoothController?
                                    ?: throw UninitializedPropertyAccessException("lateinit property bluetoothController has not been initialized")

                                val isDeviceConnected =
                                    bluetoothController.isConnected((bluetoothDevices[position] as BluetoothDevice))

                                val typeView : TextView = clickableHolder.typeView
                                if (isDeviceConnected) {
                                    // typeView shows one of two string resources chosen by the
                                    // controller's connection check.
                                    typeView.setText(2131886293)
                                }else {
                                    typeView.setText(2131886277)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
            }
            else -> {
                // Mode 4 path: it uses the same item type and icon table as mode 3, with a
                // different holder and label layout.
                val infoHolder: DeviceInfoHolder = holder as DeviceInfoHolder
                if (position >= 0) {
                    try {
                        if (position < getItemCount()) {
                            val bluetoothDevices: ArrayList<Any?> = devices!!
                            // The device is assigned to the holder before the icon step, as in
                            // mode 3.
                            infoHolder.device = bluetoothDevices[position] as BluetoothDevice?
                            try {
                                val iconView: ImageView = infoHolder.icon
                                val majorDeviceClass: Int =
                                    ((bluetoothDevices[position]!!) as BluetoothDevice).bluetoothClass.majorDeviceClass
                                val resId: Int = when (majorDeviceClass) {
                                    256 -> 2131165609
                                    512 -> 2131165453
                                    768 -> 2131165448
                                    1024 -> 2131165490
                                    1536 -> 2131165444
                                    1792 -> 2131165455
                                    else -> 2131165451
                                }
                                iconView.setImageResource(resId)
                                // A null name passes this test and shows as "Unknown Device". An
                                // empty name leaves the three text views as last bound.
                                if (bluetoothDevices.isNotEmpty() && ((bluetoothDevices[position]!!) as BluetoothDevice).name != "") {
                                    // each value is trimmed of leading and trailing chars up to ' '
                                    val nameStr: String =((bluetoothDevices[position]!!) as BluetoothDevice).name ?: "Unknown Device"
                                    // Worked example: for "  Buds " the loop moves nameStart from
                                    // 0 to 2, then nameEnd from 6 to 5, giving "Buds". A name of
                                    // only spaces ends with start past end and gives an empty
                                    // string.
                                    var nameStart = 0
                                    var nameEnd = nameStr.length - 1
                                    var nameStartFound = false
                                    while (nameStart <= nameEnd) {
                                        val nameIndex: Int = if (nameStartFound) nameEnd else nameStart
                                        val isSpaceOrLess: Boolean = nameStr[nameIndex].code - 32 <= 0
                                        if (!nameStartFound) {
                                            if (!isSpaceOrLess) {
                                                nameStartFound = true
                                            } else {
                                                nameStart++
                                            }
                                        } else if (isSpaceOrLess) {
                                            nameEnd--
                                        } else {
                                            break
                                        }
                                    }
                                    val sanitizedName: String = nameStr.subSequence(nameStart, nameEnd + 1).toString()
                                    // The address and the class number go through the same loop. A
                                    // class number has no spaces, so its loop returns it
                                    // unchanged.
                                    val addressStr: String =((bluetoothDevices[position]!!) as BluetoothDevice).address
                                    var addressStart = 0
                                    var addressEnd = addressStr.length - 1
                                    var addressStartFound = false
                                    while (addressStart <= addressEnd) {
                                        val addressIndex: Int = if (addressStartFound) addressEnd else addressStart
                                        val isSpaceOrLess: Boolean = addressStr[addressIndex].code - 32 <= 0
                                        if (!addressStartFound) {
                                            if (!isSpaceOrLess) {
                                                addressStartFound = true
                                            } else {
                                                addressStart++
                                            }
                                        } else if (isSpaceOrLess) {
                                            addressEnd--
                                        } else {
                                            break
                                        }
                                    }
                                    val sanitizedmacAddress: String = addressStr.subSequence(addressStart, addressEnd + 1).toString()
                                    val classStr: String =(((bluetoothDevices[position]!!) as BluetoothDevice).bluetoothClass.majorDeviceClass).toString()
                                    var classStart = 0
                                    var classEnd = classStr.length - 1
                                    var classStartFound = false
                                    while (classStart <= classEnd) {
                                        val classIndex: Int = if (classStartFound) classEnd else classStart
                                        val isSpaceOrLess: Boolean = classStr[classIndex].code - 32 <= 0
                                        if (!classStartFound) {
                                            if (!isSpaceOrLess) {
                                                classStartFound = true
                                            } else {
                                                classStart++
                                            }
                                        } else if (isSpaceOrLess) {
                                            classEnd--
                                        } else {
                                            break
                                        }
                                    }
                                    val sanitizedmajorDeviceClass: String = classStr.subSequence(classStart, classEnd + 1).toString()
                                    // Unlike mode 3, the class number goes to typeView here and
                                    // the connection label goes to rssiView.
                                    val nameView: TextView = infoHolder.nameView
                                    nameView.text = sanitizedName
                                    infoHolder.addressView.text = sanitizedmacAddress
                                    infoHolder.typeView.text = sanitizedmajorDeviceClass
                                }

                                // Needs the controller from setController. A null slot makes this
                                // cast throw, and the inner catch then leaves rssiView as it was
                                // last bound.
                                val bluetoothController = secondary as BluetoothController
                                val isDeviceConnected: Boolean =
                                    bluetoothController.isConnected(bluetoothDevices[position]!! as BluetoothDevice)
                                val typeTextView = infoHolder.rssiView
                                // The connected case uses the same resource as mode 3. The
                                // not-connected case uses a different resource from mode 3's.
                                val textRes = if (isDeviceConnected) 2131886293 else 2131886276
                                typeTextView.setText(textRes)

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                        return
                    }
                }
            }
        }
    }
    /**
     * Builds the holder type that onBindViewHolder casts to for this mode. viewType is ignored, so
     * all rows in one list share one layout.
     */
    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder? {
        when (this.mode){
            3 -> {
                // The layout is inflated against the parent without attaching it, so the root's
                // layout parameters are resolved against the RecyclerView.
                val inflate: View = LayoutInflater.from(group.getContext()).inflate(2131493032, group, false)
                return ClickableDeviceHolder(this,inflate)
            }
            1 -> {
                // Reuses the inflater that the mode 1 constructor cached in secondary.
                val inflater: LayoutInflater = this.secondary as LayoutInflater
                val view: View = inflater.inflate(2131493031, group, false)
                val imageHolder = ImageDeviceHolder(view)
                imageHolder.icon = view.findViewById<ImageView>(R.id.img)
                imageHolder.container = view.findViewById<RelativeLayout>(R.id.item_equalizer)
                imageHolder.nameView= view.findViewById<TextView>(R.id.deviceName)
                imageHolder.addressView= view.findViewById<TextView>(R.id.deviceMacAddress)
                // Every equalizer row gets the same label, set once here at creation rather than
                // at bind.
                val textviewsound = view.findViewById<TextView>(R.id.sound_name)
                textviewsound.setText(
                    (this.activity as MyBluetoothEqualizerActivity).getResources()
                        .getString(2131886226)
                )

                return imageHolder
            }
            2 -> {
                // Modes 2 and 0 inflate with a null parent, so the layout_ attributes on the
                // layout's root are not applied to the row.
                val inflate: View = LayoutInflater.from(group.getContext()).inflate(2131493028, null, false)
                return DeviceViewHolder(inflate)
            }
            0 -> {
                val inflate: View = LayoutInflater.from(group.getContext()).inflate(2131493027, null, false)
                val thumbnailHolder = ThumbnailDeviceHolder(inflate)
                thumbnailHolder.thumbnail = inflate.findViewById<ImageView>(R.id.thumbnail)
                thumbnailHolder.addressView = inflate.findViewById<TextView>(R.id.tv_address)
                thumbnailHolder.nameView = inflate.findViewById<TextView>(R.id.tv_name)
                // The container is looked up by a numeric id; mode 0 binding toggles its
                // visibility and attaches the click listener to it.
                thumbnailHolder.container = inflate.findViewById<RelativeLayout>(2131296953)
                return thumbnailHolder
            }
            else -> {
                val inflate: View = LayoutInflater.from(group.getContext()).inflate(2131493030, group, false)
                val infoHolder = DeviceInfoHolder(inflate)
                val layout: RelativeLayout = inflate.findViewById<RelativeLayout>(R.id.optionsLayout)
                infoHolder.icon = inflate.findViewById<ImageView>(R.id.iv_icon)
                infoHolder.nameView = inflate.findViewById<TextView>(R.id.nameView)
                infoHolder.addressView = inflate.findViewById<TextView>(R.id.macView)
                infoHolder.typeView = inflate.findViewById<TextView>(R.id.typeTextView)
                val container: RelativeLayout = inflate.findViewById<RelativeLayout>(2131296970)
                infoHolder.rssiView = inflate.findViewById<TextView>(R.id.rssiTextView)
                // The click handler is attached once per holder with code 8. Modes 0, 1 and 2
                // instead attach their listeners each time a row is bound.
                container.setOnClickListener(ViewClickHandler(8, this, infoHolder))
                return infoHolder
            }
        }

    }

}
