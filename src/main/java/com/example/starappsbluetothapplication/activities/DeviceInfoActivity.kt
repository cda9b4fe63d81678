/*
 * Builds a read-only device information screen. onCreate reads build, display, memory, storage and
 * battery values once, formats each into a labelled line, and appends one styled TextView per line
 * to infoContainer in a fixed order. Nothing is refreshed afterwards, so values change only when
 * the activity is recreated.
 */
package com.example.starappsbluetothapplication.activities

import androidx.core.content.ContextCompat
import android.app.ActivityManager
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.click.ClickAction
import com.example.starappsbluetothapplication.R
import androidx.appcompat.app.AppCompatActivity

class DeviceInfoActivity : AppCompatActivity() {

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_device_info)

        findViewById<ImageView>(R.id.btnBack).apply {
            // The back button's click is handled by ClickAction with this activity and 4.
            setOnClickListener(ClickAction(this@DeviceInfoActivity, 4))
        }

        val container = findViewById<LinearLayout>(R.id.infoContainer)

        // Device Info
        val manufacturer = "🔹 Manufacturer: ${Build.MANUFACTURER}"
        val model = "🔹 Model: ${Build.MODEL}"
        val brand = "🔹 Brand: ${Build.BRAND}"
        val device = "🔹 Device: ${Build.DEVICE}"
        val product = "🔹 Product: ${Build.PRODUCT}"
        val hardware = "🔹 Hardware: ${Build.HARDWARE}"

        val androidVersion = "🛠 Android Version: ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"
        val codeName = "🛠 Code Name: ${Build.VERSION.CODENAME}"

        // Reads the system Resources metrics rather than this activity's, in pixels.
        val screenResolution =
            "📱 Screen Resolution: ${Resources.getSystem().displayMetrics.widthPixels} x ${Resources.getSystem().displayMetrics.heightPixels}"
        val screenDensity =
            "📱 Screen Density: ${Resources.getSystem().displayMetrics.densityDpi} dpi"
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        // 1048576 is 1024 × 1024. Integer division truncates, so 3,900,000,000 bytes shows as 3719
        // MB.
        val totalRam = "💾 Total RAM: ${memoryInfo.totalMem / 1048576} MB"

        // Internal Storage
        val stat = android.os.StatFs(Environment.getDataDirectory().absolutePath)
        // Total bytes of the data partition; both factors are Long, so large sizes do not
        // overflow.
        val totalStorage = stat.blockCountLong * stat.blockSizeLong
        // Divides by 1024³ = 1073741824, which fits in Int. 64,000,000,000 bytes gives about
        // 59.6046, which the #.## format shows as 59.6.
        val totalStorageGB = totalStorage.toDouble() / (1024 * 1024 * 1024)
        val formattedStorage = "${java.text.DecimalFormat("#.##").format(totalStorageGB)} GB"
        val storageInfo = "💽 Internal Storage: $formattedStorage"

        // Battery Level
        val batteryStatus: Intent? =
            registerReceiver(null, android.content.IntentFilter(Intent.ACTION_BATTERY_CHANGED))

        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // An integer percent, truncated, so level 7 on scale 8 gives 87. A missing or zero level
        // or scale gives -1, shown as -1%.
        val batteryLevel = if (level > 0 && scale > 0) {
            (level * 100 / scale)
        } else -1

        val batteryInfo = "🔋 Battery Level: $batteryLevel%"

        listOf(
            manufacturer,
            model,
            brand,
            device,
            product,
            hardware,
            androidVersion,
            codeName,
            screenResolution,
            screenDensity,
            totalRam,
            storageInfo,
            batteryInfo
        ).forEach { item ->
            container.addView(TextView(this).apply {
                this.text = item
                // setPadding takes pixels, so the padding is not scaled by density; the float
                // textSize is in sp.
                setPadding(24, 16, 24, 16)
                setTextColor(ContextCompat.getColor(context, android.R.color.white))
                background = ContextCompat.getDrawable(context, R.drawable.drawable_info_bg)
                textSize = 12f
                typeface = Typeface.MONOSPACE
                gravity = Gravity.CENTER_VERTICAL
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = resources.getDimensionPixelSize(R.dimen.top_margin)
                }
            })
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
