/*
 * Screen that reads every installed package along with its permissions and sets up a vertical
 * RecyclerView. It then starts BluetoothAsyncTask with this activity, both on creation and from
 * the refresh menu item. The list fields and the handler are not private, so they can be reached
 * from outside the class. Back navigation, from either the key or the toolbar arrow, goes through
 * the interstitial helper with a flag read from preferences.
 */
package com.example.starappsbluetothapplication.activities

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Looper
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.async.BluetoothAsyncTask
import app.devices.AppInfoAdapter
import app.ui3.InterstitialAds

import com.airbnb.lottie.LottieAnimationView
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.LoaderResultHandler
import com.google.android.gms.internal.measurement.PreferencesHolder

class MyBluetoothPermissionAppActivity : AppCompatActivity() {
    lateinit var installedPackages: MutableList<PackageInfo>
    lateinit var emptyView: TextView
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: AppInfoAdapter
    lateinit var loadingAnimation: LottieAnimationView
    @JvmField val appList: ArrayList<Any> = ArrayList()
    /**
     * Built when the activity object is constructed, bound to this activity and the main looper,
     * so messages it receives run on the UI thread.
     */
    @JvmField val handler: LoaderResultHandler = LoaderResultHandler(this, Looper.getMainLooper(), 4)

    private lateinit var mySharedPreferences: PreferencesHolder
    private lateinit var interstitialAd: InterstitialAds
    private var interstitialOnBack = false

    override fun onBackPressed() {
        interstitialAd.showInterstitialOrLaunch(Intent(this, MyStartActivity::class.java), interstitialOnBack)

        overridePendingTransition(R.anim.prev_in_anim, R.anim.prev_out_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim)

        setContentView(R.layout.activity_my_bluetooth_permission_app)

        // set title
        findViewById<TextView>(R.id.info_text_header).text = resources.getString(R.string.information)
        findViewById<TextView>(R.id.info_text_message).text = resources.getString(R.string.bluetooth_permission_app_message)

        // open the top bar
        setSupportActionBar(findViewById(R.id.toolbar))

        // set visibility of back arrow on top left side
        val actionBar: ActionBar = supportActionBar!!
        // for make actionbar visible
        actionBar.show()

        // arrow sign for go back
        actionBar.setDisplayHomeAsUpEnabled(true)

        // GET_PERMISSIONS makes each PackageInfo carry its requested permissions. The snapshot is
        // taken once per onCreate, and the refresh item does not re-read it.
        installedPackages = packageManager.getInstalledPackages(PackageManager.GET_PERMISSIONS)

        emptyView = findViewById(R.id.emptyView)
        // Both the empty message and the loading animation start hidden, and nothing in this class
        // shows them again.
        emptyView.visibility = View.GONE
        loadingAnimation = findViewById(R.id.loadingAnimation)
        loadingAnimation.visibility = View.GONE

        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(this)

        // Started before the preferences and ad helper exist. The adapter field is not assigned in
        // this class.
        BluetoothAsyncTask(this, 4).execute()

        mySharedPreferences = PreferencesHolder(this, 10)
        interstitialAd = InterstitialAds(this, mySharedPreferences, false)
        // Defaults to true when the key has never been stored.
        interstitialOnBack = (mySharedPreferences.first as SharedPreferences).getBoolean("btnScanAppInterstitialBack", true)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_refresh, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            // After calling onBackPressed, the home case still falls through to super and returns
            // its result, unlike the refresh case's explicit handling.
            android.R.id.home -> onBackPressed()

            R.id.refresh -> {
                // A fresh task object is made on each refresh, because an AsyncTask instance can
                // be executed only once.
                BluetoothAsyncTask(this, 4).execute()
            }
        }

        return super.onOptionsItemSelected(menuItem)
    }
}
