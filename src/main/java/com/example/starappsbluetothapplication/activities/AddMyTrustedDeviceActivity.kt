/*
 * Lists nearby Bluetooth devices for the user to pick from. onCreate walks a chain of prompts,
 * first Bluetooth enable and then location settings, and whichever step finds the last requirement
 * met registers discoveryReceiver for found, started and finished broadcasts and starts discovery.
 * onActivityResult resumes the chain after each prompt. setupDeviceList wraps the public devices
 * list in a DeviceListAdapter. onDestroy unregisters the receiver and cancels discovery, and the
 * refresh menu item runs a BluetoothAsyncTask.
 */
package com.example.starappsbluetothapplication.activities

import app.util.ToastUtils
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.LoaderResultHandler
import app.devices.DeviceListAdapter
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.receiver.BluetoothEventReceiver
import app.async.BluetoothAsyncTask

class AddMyTrustedDeviceActivity : AppCompatActivity() {

    private lateinit var deviceList: RecyclerView
    private var deviceAdapter: DeviceListAdapter? = null
    /**
     * Must stay non-null until setupDeviceList runs, because it dereferences this field with !!.
     * The adapter is built from this same list object.
     */
    @JvmField var devices: ArrayList<Any?>? = ArrayList<Any?>()

    private var bluetoothAdapter: BluetoothAdapter? = null
    private var enterAnimation: Animation? = null

    @JvmField var scanAnimationView: LottieAnimationView? = null

    /**
     * A single receiver instance, built at construction with this activity and 8. The same object
     * is registered at each of the three discovery start points and unregistered in onDestroy.
     */
    private val discoveryReceiver: BroadcastReceiver = BluetoothEventReceiver(this, 8)

    /**
     * Constructed at field initialisation with this activity, the main looper and 2, and exposed
     * as a public field.
     */
    @JvmField val handler = LoaderResultHandler(this, Looper.getMainLooper(), 2)

    @SuppressLint("MissingPermission")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 1011 returns from the Bluetooth enable prompt and counts only when Bluetooth was turned
        // on; 1012 returns from the location settings screen. A declined prompt, like any other
        // code, shows a message and closes the activity.
        when (requestCode) {
            // Taken whatever resultCode the location settings screen returns; GPS is not checked
            // again before discovery starts.
            1012 -> {
                val bluetoothIntentFilter = IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_FOUND)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                }

                registerReceiver(discoveryReceiver, bluetoothIntentFilter)

                bluetoothAdapter?.startDiscovery()
            }
            // Repeats the GPS check from onCreate. If GPS is still off, the location screen opens
            // again and the chain continues under 1012.
            1011 if resultCode == RESULT_OK -> {
                val locationManager =
                    getSystemService(LOCATION_SERVICE) as LocationManager
                val gpsEnabled: Boolean =
                    locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                if (!gpsEnabled) {
                    val intent: Intent =
                        Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    startActivityForResult(intent, 1012)
                } else {
                    val bluetoothIntentFilter = IntentFilter().apply {
                        addAction(BluetoothDevice.ACTION_FOUND)
                        addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                        addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                    }

                    registerReceiver(discoveryReceiver, bluetoothIntentFilter)

                    // The adapter cannot be null here, because onCreate sends 1011 only when
                    // isEnabled == false, and that needs a non-null adapter.
                    bluetoothAdapter!!.startDiscovery()
                }
            }
            else -> {
                ToastUtils.showToast(this, "Please accept all permissions to use this feature!")
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(
            R.anim.anim_no_animation,
            R.anim.anim_slide_down_outside
        )
    }

    @SuppressLint("NewApi", "MissingPermission")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Slide-up entry, matched by the slide-down exit set in onBackPressed.
        overridePendingTransition(R.anim.anim_slide_up, R.anim.anim_no_animation_up)

        setContentView(R.layout.activity_add_my_trusted_device)

        findViewById<TextView>(R.id.textViewDescription).text =
            resources.getString(R.string.textDescription_1)

        findViewById<TextView>(R.id.textViewSelect).text =
            resources.getString(R.string.tapTextNew)

        val toolbar = findViewById<Toolbar>(R.id.my_toolbar)
        setSupportActionBar(toolbar)

        // setSupportActionBar has just run, so the action bar exists and !! holds.
        supportActionBar!!.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true)
        }
        enterAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_fade_in)

        findViewById<TextView>(R.id.nodevice).visibility = View.GONE

        scanAnimationView = findViewById(R.id.scan_animation)
        scanAnimationView!!.visibility = View.GONE


        deviceList = findViewById<RecyclerView>(R.id.device_list)
        deviceList.run {
            // setupDeviceList later replaces this layout manager with a new one.
            layoutManager = LinearLayoutManager(this@AddMyTrustedDeviceActivity)
            itemAnimator = DefaultItemAnimator()
        }

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // Discovery needs Bluetooth on, then GPS on. Each missing step opens a screen with its own
        // request code and onActivityResult continues from there, so only the last step of the
        // chain starts discovery. Without an adapter there is nothing to turn on or discover.
        if (bluetoothAdapter?.isEnabled == false) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1011)
        } else {
            // Also reached when there is no adapter, because null == false is false. The location
            // check and prompt still run, and only the discovery call is skipped through the safe
            // call.
            val locationManager =
                getSystemService(LOCATION_SERVICE) as LocationManager
            val gpsEnabled: Boolean =
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            if (!gpsEnabled) {
                val intent: Intent =
                    Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(intent, 1012)
            } else {
                val bluetoothIntentFilter = IntentFilter().apply {
                    addAction(BluetoothDevice.ACTION_FOUND)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED)
                    addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED)
                }

                registerReceiver(discoveryReceiver, bluetoothIntentFilter)

                bluetoothAdapter?.startDiscovery()
            }
        }

        // Broadcasts registered without a handler are delivered on the main thread. None can be
        // handled before onCreate returns, so the adapter is attached by then.
        setupDeviceList()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @SuppressLint("MissingPermission")
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }

            R.id.refresh -> {
                // Runs the task with this activity, 1 and an empty argument array; both handled
                // ids still fall through to super.
                BluetoothAsyncTask(this, 1).execute(*arrayOfNulls(0))
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Discovery starts only right after the receiver is registered. A screen closed while a prompt
     * was still open has neither to undo, and the unregister error is ignored.
     */
    @SuppressLint("MissingPermission")
    override fun onDestroy() {
        super.onDestroy()
        try {
            unregisterReceiver(discoveryReceiver)
            bluetoothAdapter?.cancelDiscovery()
        } catch (_: IllegalArgumentException) {
        }
    }

    /**
     * Installs a fresh layout manager and a new DeviceListAdapter over devices, then notifies it.
     * Calling it again drops the previous adapter, and a null devices list throws here.
     */
    fun setupDeviceList() {

        deviceList.layoutManager = LinearLayoutManager(this)

        deviceAdapter = DeviceListAdapter(this, devices!!)

        deviceList.adapter = deviceAdapter

        deviceAdapter!!.notifyDataSetChanged()
    }

    companion object {
        /**
         * A companion field, so one value is shared by every instance for the life of the process;
         * this class only declares it.
         */
        var selectedDevice: BluetoothDevice? = null
    }
}
