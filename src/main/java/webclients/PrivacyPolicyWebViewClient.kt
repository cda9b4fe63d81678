/*
 * Hooks the WebView's page-finished callback to close a loading dialog that
 * MyPrivacyPolicyActivity holds in a static field. The base implementation runs first.
 */
package webclients

import android.app.Activity
import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.starappsbluetothapplication.activities.MyPrivacyPolicyActivity

/**
 * Web client of the privacy policy page: once the page has finished loading (or failed), the
 * "Fetching Privacy & Policy" dialog of the activity is dismissed, unless the activity is already
 * closing (its window, and the dialog's, is gone then). kind is the caller's variant number (3).
 */
class PrivacyPolicyWebViewClient(private val activity: Activity, kind: Int) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (!activity.isFinishing) {
            // privacyDialog is static and may be null; the ?. call then skips the dismiss without
            // throwing.
            MyPrivacyPolicyActivity.privacyDialog?.dismiss()
        }
    }
}
