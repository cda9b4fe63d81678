/*
 * Shows a menu screen with two cards, each given its own ConnectionToolsClickListener built with
 * this activity and index 0 or 1, so one listener class handles both. The slide transitions, the
 * menu_all_app options menu and the routing of the home item to back match the three-card tools
 * screen.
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
import app.bluetooth.ui.ConnectionToolsClickListener

class MyAllConnectionToolsActivity : AppCompatActivity() {
    /**
     * Loaded from anim_list in onCreate and null before then; JvmField exposes it as a plain
     * public field.
     */
    @JvmField var entryAnimation: Animation? = null

    private lateinit var cardFirst: CardView

    private lateinit var cardSecond: CardView

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        overridePendingTransition(R.anim.anim_from_right, R.anim.anim_to_left)
        setContentView(2131492899)
        entryAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_list)
        // The !! throws if the theme supplies no support action bar; only the title is hidden.
        supportActionBar!!.setDisplayShowTitleEnabled(false)
        cardFirst = findViewById<CardView>(2131296487)
        cardSecond = findViewById<CardView>(2131296486)
        // Only the index differs between the two listeners, so it tells the listener class which
        // card was tapped.
        cardFirst.setOnClickListener(ConnectionToolsClickListener(this, 0))
        cardSecond.setOnClickListener(ConnectionToolsClickListener(this, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_all_app, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The home item triggers the same back handling, and the event still passes to super for the
     * returned result.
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
