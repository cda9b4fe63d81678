/*
 * Shows the phone's bonded Bluetooth devices and unpairs one on request. onResume starts
 * BluetoothAsyncTask kind 6 with this activity; the task fills deviceList and reports to handler.
 * removeDevice receives a row index, so deviceList, devices and the adapter must all stay the same
 * list object. Back always goes to the home screen through the ad helper, gated by a flag read
 * once in onCreate.
 */
package com.example.starappsbluetothapplication.activities

import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.BluetoothAsyncTask
import app.bluetooth.model.PairedDeviceData
import app.bluetooth.ui.ActivityMessageHandler
import app.bluetooth.ui.DeviceListAdapter
import app.bluetooth.ui.ToastRunnable
import app.ui3.InterstitialAds
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.measurement.PreferencesHolder
import com.google.android.gms.internal.measurement.AppGlobals

/**
 * Lists the bonded devices. Tapping a row asks whether to unpair it (DeviceListAdapter →
 * ViewClickHandler → DeleteClickListener kind 2 → removeDevice). The list is reloaded on every
 * resume by BluetoothAsyncTask kind 6, which reports on handler.
 */
class MyPairedDeviceActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val NO_FLAGS = 0
    }

    /** Filled by BluetoothAsyncTask kind 6; shown as it is. */
    @JvmField
    val deviceList: ArrayList<PairedDeviceData> = ArrayList()

    /** Message 0 = list loaded, 99 = load failed (ActivityMessageHandler mode 1). */
    @JvmField
    val handler = Handler(Looper.getMainLooper(), ActivityMessageHandler(this, 1))

    /** The loading view; the task calls it lottieAnimView, the message handler loadingAnimationView. */
    lateinit var lottieAnimView: View
    lateinit var loadingAnimationView: View
    lateinit var animation: Animation
    lateinit var rvPairedDevices: RecyclerView
    lateinit var txtNoData: TextView
    var pairedAdapter: DeviceListAdapter? = null
    lateinit var mySharedPreferences: PreferencesHolder
    lateinit var interstitialAd: InterstitialAds
    /**
     * Read once in onCreate; it decides whether back may show an interstitial before going home.
     */
    var showBackInterstitial: Boolean = false

    /** The rows DeleteClickListener picks the device from. */
    val devices: ArrayList<PairedDeviceData>
        get() = deviceList

    val pushAnimation: Animation
        get() = animation

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_paired_device)
        // This constructor always opens the My_Preference file and its editor; the number is not
        // read.
        mySharedPreferences = PreferencesHolder(this, 10)
        // Built here, as on the other lists, so the ad loads while the list is open.
        interstitialAd = InterstitialAds(this, mySharedPreferences, false)
        // first holds the SharedPreferences, so the cast holds; a missing key counts as true.
        showBackInterstitial = (mySharedPreferences.first as SharedPreferences)
            .getBoolean("btnPairDevicesInterstitialBack", true)
        animation = AnimationUtils.loadAnimation(this, R.anim.anim_push)
        lottieAnimView = findViewById(R.id.pairedLoadingView)
        loadingAnimationView = lottieAnimView
        // The loading view and the empty text both start hidden, so neither shows before the first
        // load reports.
        lottieAnimView.visibility = View.GONE
        txtNoData = findViewById(R.id.noPairedDevicesText)
        txtNoData.visibility = View.GONE
        rvPairedDevices = findViewById(R.id.pairedDevicesList)
        rvPairedDevices.layoutManager = LinearLayoutManager(this)
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads, so a device paired or unpaired elsewhere shows on return.
        BluetoothAsyncTask(this, 6).execute()
    }

    /** Shows deviceList; an empty list shows the empty text instead. */
    fun loadPairedDevices() {
        // Each load gets a fresh adapter over the same deviceList object that removeDevice later
        // shrinks.
        pairedAdapter = DeviceListAdapter(this, deviceList)
        rvPairedDevices.adapter = pairedAdapter
        showEmptyText()
    }

    /** Back goes to the home screen through the ad helper, like the other device lists. */
    override fun onBackPressed() {
        // The flag decides whether showInterstitialOrLaunch may show an ad before launching home.
        // This method calls neither super.onBackPressed nor finish.
        interstitialAd.showInterstitialOrLaunch(Intent(this, MyStartActivity::class.java), showBackInterstitial)
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    /** Unpairs the device of row index and drops the row; a toast tells how it went. */
    fun removeDevice(device: BluetoothDevice, index: Int) {
        // Any exception from the reflective unpair counts as a failure, the same as a false
        // result.
        val removed = try {
            AppGlobals.removeBond(this, device)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        if (removed) {
            // index must still match deviceList. Removing by position shifts later rows up:
            // removing 1 from [A, B, C] leaves [A, C], so the whole list is redrawn.
            deviceList.removeAt(index)
            pairedAdapter?.notifyDataSetChanged()
            showEmptyText()
            // Toasts are posted to the UI thread whichever thread called; kind 0 follows success
            // and kind 1 follows failure.
            runOnUiThread(ToastRunnable(this, 0))
        } else {
            runOnUiThread(ToastRunnable(this, 1))
        }
    }

    private fun showEmptyText() {
        txtNoData.visibility = if (deviceList.isEmpty()) View.VISIBLE else View.GONE
    }
}
