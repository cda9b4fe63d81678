/*
 * Shows a menu screen of three cards and gives each its own ToolsMenuClickListener, built with
 * this activity and a distinct index 0, 1 or 2, so one listener class serves every card. onCreate
 * slides the screen in from the right. Back, from the key or the toolbar home item, finishes the
 * screen and slides it out the opposite way. The options menu is inflated from menu_all_app.
 */
package com.example.starappsbluetothapplication.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.cardview.widget.CardView
import com.example.starappsbluetothapplication.R
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.ui.ToolsMenuClickListener

class MyAllBluetoothToolsActivity : AppCompatActivity() {
    private lateinit var cardFirst: CardView

    private lateinit var cardSecond: CardView

    private lateinit var cardThird: CardView

    /**
     * Loaded from anim_list in onCreate and null before then; JvmField exposes it to Java as a
     * plain public field.
     */
    @JvmField var entryAnimation: Animation? = null

    val bluetoothDevicesKey = "bluetooth_devices"

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left)
        setContentView(2131492898)
        entryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_list)
        // The !! throws if the theme gives no support action bar; only its title is hidden, and
        // the bar itself stays.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        cardFirst = findViewById(2131297183)
        cardSecond = findViewById(2131297185)
        cardThird = findViewById(2131297184)
        // The index is the only thing that differs among the three listeners, so it alone tells
        // the shared listener class which card was tapped.
        cardFirst.setOnClickListener(ToolsMenuClickListener(this, 0))
        cardSecond.setOnClickListener(ToolsMenuClickListener(this, 1))
        cardThird.setOnClickListener(ToolsMenuClickListener(this, 2))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_all_app, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home (up) item is routed to onBackPressed, and the event still goes on to super, whose
     * result is returned.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(menuItem)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
