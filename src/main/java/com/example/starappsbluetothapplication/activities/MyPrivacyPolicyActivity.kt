/*
 * Shows the privacy-policy page in a WebView while a progress dialog covers the screen. onCreate
 * builds and shows the dialog first, then sets the web client and zoom settings before loading the
 * page. onDestroy dismisses whatever dialog the static field still holds and clears it.
 */
package com.example.starappsbluetothapplication.activities

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Window
import android.webkit.WebView
import android.widget.TextView
import com.example.starappsbluetothapplication.R
import webclients.PrivacyPolicyWebViewClient

class MyPrivacyPolicyActivity : Activity() {
    var webView: WebView? = null
    val loadingText: String = "Fetching Privacy & Policy"

    companion object {
        /**
         * Static, so code outside this instance can reach the dialog; each onCreate replaces it
         * and onDestroy sets it back to null.
         */
        var privacyDialog: Dialog? = null
    }

    override fun onBackPressed() {
        finish()
        overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.animation_left_to_right, R.anim.animation_right_to_left)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.activity_my_privacy_policy)

        privacyDialog = Dialog(this, R.style.CustomAlertDialog)
        privacyDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        privacyDialog!!.setContentView(R.layout.layout_progress_dialog)
        privacyDialog!!.findViewById<TextView>(R.id.dialogText).text = loadingText
        privacyDialog!!.show()

        webView = findViewById(R.id.web_view_privacy_policy)
        webView!!.webViewClient = PrivacyPolicyWebViewClient(this, 3)

        val webSettings = webView!!.settings
        // A wide viewport with overview mode fits the page width to the screen, and built-in zoom
        // lets the user enlarge it.
        webSettings.useWideViewPort = true
        webSettings.loadWithOverviewMode = true
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        // Load the URL after the client is set
        webView!!.loadUrl("http://www.google.com")
    }

    /**
     * Left before the page finished, the dialog is still up; it goes with this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        privacyDialog?.dismiss()
        privacyDialog = null
    }
}
