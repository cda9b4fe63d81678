package app.devices

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.starappsbluetothapplication.R

/**
 * ViewHolder for an item in the Bluetooth device list.
 *
 * Looks up the views of the item once, when the holder is created.
 */
class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /** ImageView showing the device icon */
    val deviceIcon: ImageView = itemView.findViewById(R.id.itemImg)

    /**
     * Each lookup runs once, when RecyclerView creates the holder. Every later bind of a recycled
     * holder reuses these references.
     */
    val deviceAddress: TextView = itemView.findViewById(R.id.itemAddr)

    val deviceName: TextView = itemView.findViewById(R.id.itemName)

    val signalBar: ProgressBar = itemView.findViewById(R.id.progressBar)

    val signalSize: TextView = itemView.findViewById(R.id.size)

    /** RelativeLayout container of the item */
    val rlContainer: RelativeLayout = itemView.findViewById(R.id.rlContainer)

    init {
        // Looked up but not kept.
        val circleIcon: ImageView = itemView.findViewById(R.id.circle)
    }
}
