/*
 * Shows the trusted-devices screen. onCreate sets up the toolbar, the labels and a RecyclerView
 * with a fixed-size linear layout, hides the status text and loading animation, and opens a
 * DeviceStore. onResume then builds and executes a new BluetoothAsyncTask with this activity each
 * time the screen comes to the front. The public fields (devices, trustedAdapter, deviceLoader and
 * the views) can be read and set by code outside the class. The options menu opens
 * AddMyTrustedDeviceActivity, and both the back key and the up arrow leave through onBackPressed
 * with the fall transition.
 */
package com.example.starappsbluetothapplication.activities

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.async.BluetoothAsyncTask
import app.bluetooth.ui.DeviceListAdapter
import app.storage.DeviceStore
import app.ui.click.ClickAction
import com.airbnb.lottie.LottieAnimationView
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.LoaderResultHandler
import androidx.appcompat.app.AppCompatActivity

class MyTrustedDeviceActivity : AppCompatActivity() {
    /**
     * Starts as an empty list; trustedDevices reads it with !!, so setting it to null makes that
     * getter throw.
     */
    @JvmField var devices: ArrayList<Any?>? = ArrayList()
    var trustedAdapter: DeviceListAdapter? = null
    @JvmField var loadingAnimationView: LottieAnimationView? = null
    @JvmField var slideAnimation: Animation? = null
    var recyclerView: RecyclerView? = null
    @JvmField var deviceLoader: DeviceStore? = null
    /**
     * Read-only view of deviceLoader, which stays null until onCreate assigns and opens the store.
     */
    val deviceDatabase: DeviceStore? get() = deviceLoader
    val trustedDevices: ArrayList<Any?> get() = devices!!
    var statusText: TextView? = null

    /**
     * Created when the activity object is constructed, before onCreate runs, and bound to the main
     * looper so the messages it handles run on the UI thread.
     */
    @JvmField val handler: LoaderResultHandler = LoaderResultHandler(this, Looper.getMainLooper(), 6)
    /**
     * Assigned in onCreate from the view with id parent; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var addTrustedDeviceRow: LinearLayout

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // The fall transition is set after finish() so that it applies to this activity's exit
        // animation.
        overridePendingTransition(R.anim.item_animation_fall_up, R.anim.item_animation_fall_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView so the rise transition plays as the screen opens.
        overridePendingTransition(R.anim.item_animation_rise_up, R.anim.item_animation_rise_down)
        setContentView(R.layout.activity_my_trusted_device_new)
        slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
        val trustedDevicesLabel = findViewById<TextView>(R.id.trustedDevicesLabel)
        val trustedDevicesDescription = findViewById<TextView>(R.id.trustedDevicesDescription)
        trustedDevicesLabel.text = getString(R.string.my_trusted_devices)
        trustedDevicesDescription.text = getString(R.string.the_bluetooth_devices_that_you_frequently)
        setSupportActionBar(findViewById(R.id.toolbar))
        // !! throws if there is no support action bar at this point.
        supportActionBar!!.let { actionBar ->
            actionBar.setDisplayShowTitleEnabled(false)
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
        statusText = findViewById(R.id.statusText)
        addTrustedDeviceRow = findViewById(R.id.parent)
        // The status text and the loading animation both start hidden, and nothing in onCreate
        // shows them again.
        statusText?.setVisibility(View.GONE)
        loadingAnimationView = findViewById<LottieAnimationView>(R.id.loadingAnimationView).apply {
            visibility = View.GONE
        }
        // openDatabase runs right after construction, so the store is already open by the time
        // onResume starts the task.
        deviceLoader = DeviceStore(this).apply { openDatabase() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView).apply {
            setHasFixedSize(true)
        }
        // The local val shadows the property, and this assignment is what makes the field non-null
        // after onCreate.
        this.recyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(this)
        // The click target is the whole row with id parent, not one of its children.
        addTrustedDeviceRow.setOnClickListener(ClickAction(this, 8))
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.bluetooth_devices_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.itemId
        // The up arrow goes through onBackPressed, so it gets the same finish and exit transition
        // as the back key.
        if (itemId == android.R.id.home) {
            onBackPressed()
        } else if (itemId == R.id.add) {
            startActivity(Intent(this, AddMyTrustedDeviceActivity::class.java))
        }
        // Returns super's result even after handling home or add.
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onResume() {
        super.onResume()
        // A fresh task is built on every resume, so coming back from AddMyTrustedDeviceActivity
        // runs it again.
        BluetoothAsyncTask(this, 7).execute()
    }

    companion object { const val DEFAULT_FLAG = 0 }
}
