/*
 * Backs the preset list on the equalizer screen, showing each entry's name with a delete control
 * beside it. Rows are reused through a ViewHolder kept in each view's tag. Each bind gives the
 * delete view a new listener that holds the row's position and name, and tags the view with the
 * position. The adapter also owns the database helper and the shared click animation that
 * DeleteClickListener uses.
 */
package app.presets

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.BaseAdapter
import android.widget.RelativeLayout
import android.widget.TextView
import app.presets.data.PresetEntry
import app.storage.BluetoothDbHelper
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity

class PresetAdapter(
    val activity: MyEqualizerActivity,
    val entries: ArrayList<PresetEntry>
) : BaseAdapter() {

    /**
     * DeleteClickListener closes and replaces this helper each time it deletes, so the adapter
     * holds only the latest one.
     */
    var dbHelper: BluetoothDbHelper? = null
    val inflater: LayoutInflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * It is loaded only when a new row is inflated, so it stays null until the first row is
     * created.
     */
    var animation: Animation? = null

    override fun getCount(): Int {
        Log.d("MyUserPresetAdapter", "Delete clicked for preset: ${entries.size}")
        return entries.size
    }

    override fun getItem(position: Int): Any {
        Log.d("MyUserPresetAdapter", "Delete clicked for preset: $entries")
        return entries[position]
    }

    /**
     * Every item reports id 0, so ids cannot tell rows apart.
     */
    override fun getItemId(position: Int): Long = 0

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val itemView: View
        val holder: ViewHolder

        if (convertView == null) {
            itemView = inflater.inflate(2131493033, parent, false)
            holder = ViewHolder()
            animation = AnimationUtils.loadAnimation(activity, com.example.starappsbluetothapplication.R.anim.anim_push)
            holder.nameView = itemView.findViewById(2131297002)
            holder.deleteView = itemView.findViewById(2131297001)
            itemView.tag = holder
        } else {
            itemView = convertView
            holder = itemView.tag as ViewHolder
        }

        // An out-of-range position skips binding, and a reused view then keeps its previous text
        // and listener.
        if (position in entries.indices) {
            val entry = entries[position].name
            holder.nameView.text = entry
            holder.deleteView.tag = position
            // The listener is rebuilt on every bind, so a reused view never keeps a stale position
            // or name.
            holder.deleteView.setOnClickListener(DeleteClickListener(entry, this, position))
        }

        return itemView
    }

    private class ViewHolder {
        lateinit var nameView: TextView
        lateinit var deleteView: RelativeLayout
    }
}
