/*
 * Stateless helpers around a Context: four toast variants that all end in Toast.makeText, plus
 * link opening, an instant-app check and a running-service check. @JvmStatic lets Java call them
 * as ToastUtils.showToast(...) without INSTANCE.
 */
package app.util

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.widget.Toast
import com.example.starappsbluetothapplication.mybluetoothservices.MyBluetoothBatteryLevelService
import status.Severity

/**
 * The app's toast helper. Also reached under the names J2.ToastUtils (show),
 * app.utils / utils / util.ToastUtils through import changes.
 */
object ToastUtils {

    @JvmStatic
    fun showToast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun show(context: Context, message: String) = showToast(context, message)

    @JvmStatic
    fun showSuccessToast(context: Context, message: String) = showMessage(context, message, Severity.SUCCESS)

    @JvmStatic
    fun showSuccess(context: Context, message: String) = showMessage(context, message, Severity.SUCCESS)

    @JvmStatic
    fun showWarningToast(context: Context, message: String) = showMessage(context, message, Severity.WARNING)

    /** Warnings and errors stay on screen longer than success and info messages. */
    @JvmStatic
    fun showMessage(context: Context, message: String, severity: Severity) {
        // Example: WARNING gives LENGTH_LONG and SUCCESS gives LENGTH_SHORT.
        val duration = if (severity == Severity.WARNING || severity == Severity.ERROR) Toast.LENGTH_LONG else Toast.LENGTH_SHORT
        Toast.makeText(context, message, duration).show()
    }

    /** Opens the url in whatever app handles it (the store page, a browser). */
    @JvmStatic
    fun openLink(context: Context, url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets a context that is not an activity, such as a service or the application,
        // start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            // When no app can open the url, the error is only printed and the caller gets no sign
            // of it.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun isInstantApp(context: Context): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && context.packageManager.isInstantApp

    /**
     * Whether MyBluetoothBatteryLevelService may be started: true unless it is already running,
     * so a running level request is not started twice.
     */
    @JvmStatic
    fun canStartLevelService(context: Context): Boolean {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // From API 26, getRunningServices lists only the caller's own services, which is enough
        // here because the service checked belongs to this app.
        @Suppress("DEPRECATION")
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (service.service.className == MyBluetoothBatteryLevelService::class.java.name) {
                return false
            }
        }
        return true
    }
}
