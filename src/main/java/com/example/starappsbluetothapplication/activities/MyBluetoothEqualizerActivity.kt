/*
 * The equalizer screen lists paired Bluetooth devices, with a service switch, a settings button
 * and a search button, each wired to a listener built with this activity and an index. onCreate
 * checks the adapter state and may ask the user to enable Bluetooth, then repeats the check when
 * request 101 returns. Every onResume starts a new BluetoothAsyncTask and keeps it in
 * discoveryTask, so onDestroy can cancel it. refreshPairedDevices rebuilds the list from whatever
 * pairedDevices holds and sets deviceConnected. Back goes to MyStartActivity through the
 * interstitial helper rather than just closing.
 */
package com.example.starappsbluetothapplication.activities

import app.ui3.InterstitialAds
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.BluetoothAsyncTask
import com.airbnb.lottie.LottieAnimationView
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothEqualizerReceiver
import com.google.android.gms.internal.measurement.PreferencesHolder
import com.google.android.gms.internal.measurement.AppGlobals
import app.devices.DeviceListAdapter
import app.bluetooth.model.PairedDeviceInfo
import status.Severity
import app.ui.toggles.ServiceToggleListener
import app.bluetooth.ui.ActivityMessageHandler
import app.bluetooth.ui.BluetoothMenuClickListener
import app.bluetooth.ui.DeviceItemClickHandler
import app.util.ToastUtils

class MyBluetoothEqualizerActivity : AppCompatActivity() {

    var pairedAdapter: DeviceListAdapter? = null
    lateinit var imgSearch: ImageView
    lateinit var relEqualizerSettings: ConstraintLayout
    lateinit var statusText: TextView
    lateinit var rvPairedDevices: RecyclerView
    lateinit var switchServiceOnOff: Switch
    lateinit var txtNoData: TextView
    lateinit var loadingAnimationView: LottieAnimationView
    /**
     * This single list is adapted on every refreshPairedDevices call. Each element must be a
     * PairedDeviceInfo, or that refresh throws ClassCastException.
     */
    @JvmField val pairedDevices: ArrayList<Any?> = ArrayList()
    var receiver: MyBluetoothEqualizerReceiver? = null
    @JvmField var bluetoothAdapter: BluetoothAdapter? = null
    lateinit var pushAnimation: Animation
    var flag: Boolean = false

    var flag2 =false
    @JvmField var title = "Equalizer"
    @JvmField var code = "000"
    /**
     * Recomputed on each refreshPairedDevices call, and stays false until the first one.
     */
    @JvmField var deviceConnected = false
    @JvmField var enableRequested = false
    var serviceEnabled = false
    /**
     * Alias for statusText. Reading it before onCreate assigns statusText throws
     * UninitializedPropertyAccessException.
     */
    val txtServiceOnOff: TextView get() = statusText
    companion object {
        const val NO_FLAGS = 0
        const val companionState = 0
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked. checkBluetoothState reads the adapter's live state instead,
        // so an adapter that is still disabled triggers the enable request again.
        if (requestCode == 101) {
            checkBluetoothState();
        }
    }


    override fun onBackPressed() {
        // super is not called, so this activity is not finished here. Navigation is left to
        // admobInterstitialAd, which gets the start-screen intent and showAdOnBack.
        val intent = Intent(this, MyStartActivity::class.java)
        admobInterstitialAd.showInterstitialOrLaunch(intent, showAdOnBack)
        overridePendingTransition(R.anim.no_animation, R.anim.from_right_to_left);
    }

    lateinit var mySharedPreferences: PreferencesHolder

    lateinit var admobInterstitialAd: InterstitialAds
    var showAdOnBack = false

    /**
     * A Handler on the main looper with ActivityMessageHandler as its callback, so messages posted
     * to it from other threads are handled on the UI thread.
     */
    @JvmField val handler = Handler(Looper.getMainLooper(), ActivityMessageHandler(this, 0))
    /**
     * Guards unregisterReceiver in onDestroy, which throws IllegalArgumentException for a receiver
     * that is not registered. Code that registers receiver has to set this to true.
     */
    var receiverRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.from_left_to_right, R.anim.to_left_to_right);
        setContentView(R.layout.activity_bluetooth_equalizer)
        pushAnimation = AnimationUtils.loadAnimation(this, R.anim.shake)
        findViewById<TextView>(R.id.mainTitle).text =
            ""
        findViewById<TextView>(R.id.subTitle).text =
            resources.getString(R.string.equalizer_title)
        val equalizerIcon: ImageView = findViewById( R.id.showCurrentTool)
        equalizerIcon.setImageResource(R.drawable.ic_equalizer)
        val toolbar: androidx.appcompat.widget.Toolbar =
            findViewById(R.id.my_toolbar)
        setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)   // disable title by default
        actionBar.setDisplayHomeAsUpEnabled(true)   // show home button

        equalizerIcon.setOnClickListener(
            BluetoothMenuClickListener(this,
                2)
        )
        // Must come before checkBluetoothState. A null adapter there means the device has no
        // Bluetooth and shows the "not supported" toast.
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // Runs before the views below are looked up, which works because it only shows toasts or
        // starts the enable request.
        checkBluetoothState()
        /** INITIALIZE UI */
        txtNoData = findViewById(R.id.noDataTextEqualizer)
        txtNoData.visibility = View.GONE
        loadingAnimationView = findViewById(R.id.loading_animation_view)
        loadingAnimationView.visibility = View.GONE
        switchServiceOnOff = findViewById(R.id.serviceToggle)
        statusText = findViewById(R.id.statusText)
        relEqualizerSettings = findViewById(R.id.settingsButton)
        imgSearch = findViewById(R.id.action_search)
        rvPairedDevices = findViewById(R.id.devicesList)
        switchServiceOnOff.setOnCheckedChangeListener(
            ServiceToggleListener(
                this,
                2
            )
        )
        relEqualizerSettings.setOnClickListener(
            BluetoothMenuClickListener(this,
                0)
        )
        imgSearch.setOnClickListener(
            BluetoothMenuClickListener(this,
                1))


        // Created first because InterstitialAds takes it as an argument.
        mySharedPreferences = PreferencesHolder(this, 10)
        admobInterstitialAd = InterstitialAds(this, mySharedPreferences, false)
        // first must be a SharedPreferences or the cast throws. A missing key gives true, so the
        // ad on back is on by default.
        showAdOnBack = (mySharedPreferences.first as SharedPreferences).getBoolean(
            "btnEqualizerInterstitialBack",
            true
        )

    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bluetooth_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }
    override fun onDestroy() {
        when {
            // Only RUNNING or PENDING tasks are cancelled, and a FINISHED task is left alone.
            // cancel(true) may also interrupt the task's worker thread.
            discoveryTask != null -> {
                when {
                    discoveryTask!!.status == AsyncTask.Status.RUNNING -> discoveryTask!!.cancel(
                        true
                    )
                    discoveryTask!!.status == AsyncTask.Status.PENDING -> discoveryTask!!.cancel(
                        true
                    )
                }
            }
        }
        // unregister broadcast receiver
        if (receiver != null) {
            if (receiverRegistered) {
                unregisterReceiver(receiver)
                receiverRegistered = false
                Log.d("BluetoothReceiver", "Receiver Unregistered");
            } else {
                Log.d("BluetoothReceiver", "Receiver not registered, no need to unregister");
            }
        }
        super.onDestroy()
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // home returns true to consume the event, and other items fall through to the superclass.
        return when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(menuItem)
        }
    }

    var discoveryTask: BluetoothAsyncTask? = null
    override fun onResume() {
        super.onResume()

        // A new task starts on every resume. discoveryTask is overwritten without cancelling the
        // previous task, so onDestroy can only cancel the latest one.
        val task = BluetoothAsyncTask(this, 3)
        task.execute()
        discoveryTask = task

    }


    fun checkBluetoothState() {
        // When Bluetooth is supported there are three outcomes: a disabled adapter triggers the
        // enable request with code 101, an adapter that is discovering gets an info message, and
        // otherwise a success toast is shown.
        if (bluetoothAdapter == null) {
            ToastUtils.showToast(this, "Bluetooth not Supported!")
        } else {
            if (!bluetoothAdapter!!.isEnabled) {
                val requestBluetooth = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                startActivityForResult(requestBluetooth, 101)
            } else if (bluetoothAdapter!!.isDiscovering) {
                ToastUtils.showMessage(
                    this,
                    "Bluetooth is currently in device discovery process!",
                    Severity.INFO
                )
            } else {
                ToastUtils.showSuccess(this, "Bluetooth is Enabled!")
            }
        }
    }

    /**
     * This rebuilds the adapter over pairedDevices on each call, and an empty list shows
     * txtNoData. deviceConnected tells whether the last connected device
     * (AppGlobals.lastDeviceAddress) is listed.
     */
    fun refreshPairedDevices() {
        rvPairedDevices.layoutManager = LinearLayoutManager(this)
        pairedAdapter = DeviceListAdapter(this, pairedDevices, DeviceItemClickHandler(this))
        rvPairedDevices.adapter = pairedAdapter
        pairedAdapter?.notifyDataSetChanged()
        // Compares each address with AppGlobals.lastDeviceAddress, and an empty list gives false.
        // An entry whose device is null has a null address, which matches only if
        // lastDeviceAddress is null too.
        deviceConnected = pairedDevices.any { (it as PairedDeviceInfo).device?.address == AppGlobals.lastDeviceAddress }
        if (pairedDevices.isEmpty()) {
            txtNoData.visibility = View.VISIBLE
        } else {
            txtNoData.visibility = View.GONE
        }
    }



}
