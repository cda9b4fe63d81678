/*
 * Builds the about screen and hands each of its three rows to the same InfoClickListener type.
 * Each row gets its own action number, so the listener alone decides what share, rate and privacy
 * do.
 */
package com.example.starappsbluetothapplication.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bluetooth.ui.InfoClickListener
import com.example.starappsbluetothapplication.R

/**
 * About the app: share it, rate it on its store page, read the privacy policy
 * (InfoClickListener 0, 1 and 2).
 */
class MyInfoActivity : AppCompatActivity() {

    companion object {
        const val companionState = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_info)
        // All three listeners get this activity as their context. Every id must be in
        // activity_my_info, because a null view here throws at setOnClickListener.
        findViewById<View>(R.id.infoShare).setOnClickListener(InfoClickListener(this, 0))
        findViewById<View>(R.id.infoRate).setOnClickListener(InfoClickListener(this, 1))
        findViewById<View>(R.id.infoPrivacy).setOnClickListener(InfoClickListener(this, 2))
    }
}
