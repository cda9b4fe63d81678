/*
 * Shows the phone's paired Bluetooth devices and keeps the list current. onCreate sets up the
 * toolbar and views, starts a BluetoothAsyncTask with this activity, and registers a receiver for
 * headset connection-state broadcasts. The refresh menu item starts another task the same way.
 * refreshDeviceList shows whatever pairedDevices holds at the moment it is called, and onDestroy
 * unregisters the receiver.
 */
package com.example.starappsbluetothapplication.activities

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.BluetoothAsyncTask
import com.airbnb.lottie.LottieAnimationView
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.LoaderResultHandler
import app.devices.DeviceListAdapter
import app.bluetooth.receiver.BluetoothEventReceiver

class MyBattetyPairedDeviceActivity : AppCompatActivity() {

    var pairedAdapter: DeviceListAdapter? = null
    @JvmField val handler = LoaderResultHandler(this, Looper.getMainLooper(), 3)
    var headsetReceiver: BluetoothEventReceiver? = null
    var bluetoothDevice: BluetoothDevice? = null
    lateinit var loadingAnimationView: LottieAnimationView
    var animation: Animation? = null

    /** All paired devices */
    var devicesRecyclerView: RecyclerView? = null
    var noDataText: TextView? = null
    /**
     * Every refreshDeviceList call hands this one list instance to a new adapter. Because it is a
     * val, callers fill or clear it in place, and this class never adds to it itself.
     */
    @JvmField val pairedDevices: ArrayList<Any?> = ArrayList()
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // override the default transition animation
        overridePendingTransition(R.anim.no_animation, R.anim.from_right_to_left);
    }

    @SuppressLint("MissingPermission")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // apply custom activity transition animation
        overridePendingTransition(R.anim.from_left_to_right, R.anim.to_left_to_right);
        setContentView(R.layout.activity_my_battetypairing_device)
        animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        findViewById<TextView>(R.id.mainTitle).text =
            resources.getString(R.string.paried_device)
        findViewById<TextView>(R.id.subTitle).text =
            resources.getString(R.string.paired_device_title)
        val toolbar: androidx.appcompat.widget.Toolbar =
            findViewById(R.id.my_toolbar)
        setSupportActionBar(toolbar)
        // Must follow setSupportActionBar, because the toolbar set there is what supportActionBar
        // returns, so it is non-null here.
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)   // disable title by default
        actionBar.setDisplayHomeAsUpEnabled(true)   // show home button

        /** INITIALIZE UI */
        noDataText = findViewById(R.id.noDevicesText)
        // Stays hidden until refreshDeviceList uses the list size to decide whether to show it.
        noDataText!!.visibility = View.GONE
        loadingAnimationView = findViewById(R.id.loading_animation_view)
        loadingAnimationView.visibility = View.GONE

        /** INITIALIZE RECYCLER VIEW */
        devicesRecyclerView = findViewById(R.id.devicesListRecyclerView)
        devicesRecyclerView!!.layoutManager = LinearLayoutManager(this)
        devicesRecyclerView!!.itemAnimator = DefaultItemAnimator()
        // Started only after the recycler view has its layout manager. The refresh menu item
        // repeats this same call.
        BluetoothAsyncTask(this, 2).execute()
        registerHeadsetReceiver()


    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_dashboard, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onDestroy() {

        super.onDestroy()
        // Exceptions from unregistering are caught and dropped, so onDestroy still finishes when
        // the receiver was never registered or has already been removed.
        try {
            /** UNREGISTER RECEIVER */
            if (headsetReceiver != null) {
                unregisterReceiver(headsetReceiver)
            }
        } catch (e: Exception) {

        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_refresh -> {
                // refresh paired devices
                BluetoothAsyncTask(this, 2).execute()
            }
        }
        // Returns the superclass result for every item, including the two handled above.
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Lint suppression for the method below. Any existing receiver is unregistered and dropped
     * first, so repeated calls leave one registration instead of stacking several.
     */
    @SuppressLint("MissingPermission")
    fun registerHeadsetReceiver() {

        if (headsetReceiver != null) {
            try {
                // Throws IllegalArgumentException if the receiver is not registered. That is
                // ignored because only the reset matters here.
                unregisterReceiver(headsetReceiver)
            } catch (e: Exception) {
            }

            headsetReceiver = null
        }

        // init receiver
        headsetReceiver = BluetoothEventReceiver(
            this,
            14
        )

        val filter = IntentFilter()

        // This is the same string as BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED, so only
        // headset connect and disconnect broadcasts reach the receiver.
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED")

        registerReceiver(headsetReceiver, filter)

    }

    /**
     * Rebuilds rather than updates: each call creates a new layout manager and adapter over
     * pairedDevices, which resets the scroll position. For example, 3 items hide noDataText and 0
     * items show it.
     */
    fun refreshDeviceList() {
        devicesRecyclerView!!.layoutManager = LinearLayoutManager(this)
        pairedAdapter = DeviceListAdapter(this, pairedDevices, this)
        devicesRecyclerView!!.adapter = pairedAdapter
        pairedAdapter!!.notifyDataSetChanged()
        if (pairedDevices.size > 0) {
            noDataText!!.visibility = View.GONE
        } else {
            noDataText!!.visibility = View.VISIBLE
        }
    }

}
