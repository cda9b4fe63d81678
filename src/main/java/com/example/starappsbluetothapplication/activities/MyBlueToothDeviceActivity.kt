/*
 * A Bluetooth settings menu screen. onCreate binds three cards and gives each one a
 * BluetoothDeviceMenuListener built with this activity and that card's own index, 0, 1 or 2. One
 * listener type serves all three cards, and only the index tells them apart. Back and the home
 * button both close the screen with a slide-out transition.
 */
package com.example.starappsbluetothapplication.activities

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import com.example.starappsbluetothapplication.R
import app.bluetooth.ui.BluetoothDeviceMenuListener

class MyBlueToothDeviceActivity : AppCompatActivity() {
    var firstCard: CardView? = null
    var thirdCard: CardView? = null
    var secondCard: CardView? = null
    @JvmField var animation: Animation? = null
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // override the default transition animation
        overridePendingTransition(R.anim.no_animation, R.anim.from_right_to_left);
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.from_left_to_right, R.anim.to_left_to_right);
        setContentView(R.layout.activity_bluetooth_settings)
        animation = AnimationUtils.loadAnimation(this, R.anim.shake)
        // No toolbar is installed on this screen, so the !! needs the activity's theme to supply
        // an action bar, or onCreate throws.
        val actionBar = supportActionBar!!
        actionBar.setDisplayShowTitleEnabled(false)   // disable title by default
        actionBar.setDisplayHomeAsUpEnabled(true)   // show home button
        // Field order differs from index order: secondCard is the equalizer card with index 1, and
        // thirdCard is the pairing card with index 2.
        firstCard=findViewById(R.id.pairedDeviceCard)
        secondCard=findViewById(R.id.equalizerCard)
        thirdCard=findViewById(R.id.pairingDevicesCard)

        firstCard!!.setOnClickListener(
            BluetoothDeviceMenuListener(
                this,
                0
            )
        )
        secondCard!!.setOnClickListener(
            BluetoothDeviceMenuListener(
                this,
                1
            )
        )
        thirdCard!!.setOnClickListener(
            BluetoothDeviceMenuListener(
                this,
                2
            )
        )
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bluetooth_settings, menu)
        return super.onCreateOptionsMenu(menu)
    }


    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(menuItem)
    }




    companion object {
        const val NO_FLAGS = 0
    }

}
