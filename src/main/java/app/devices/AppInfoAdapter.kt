/*
 * Shows one of two row kinds, fixed by type: app entries with package name, app name, version,
 * dates and permissions (type 0), or content links as a title over summary and link (any other
 * type). items is assigned from outside after construction; until then the list reports 0 rows.
 * onCreateViewHolder inflates the layout and fills the holder's view fields, and onBindViewHolder
 * casts each element to the model class for the type and writes its text into those fields.
 */
package app.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.example.starappsbluetothapplication.R
import app.bluetooth.model.AppEntry
import app.bluetooth.model.ContentLinks
import app.bluetooth.model.PermissionData

/**
 * type is fixed at construction; 0 selects app rows and any other value selects link rows.
 */
class AppInfoAdapter(val type: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (type) {
            0 -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.installed_app_item, viewGroup, false)

                // Field names do not match the data: addressView gets the package name, typeView
                // the app name, rssiView the version, bondView the install date, statusView the
                // update date and nameView the permission list.
                ExtendedDeviceHolder(view).apply {
                    icon = view.findViewById(R.id.itemImgIcon)

                    addressView = view.findViewById(R.id.itemAddrId)

                    typeView = view.findViewById(R.id.itemTypeId)

                    rssiView = view.findViewById(R.id.itemSizeId)

                    bondView = view.findViewById(R.id.itemBondId)

                    statusView = view.findViewById(R.id.itemStatusId)

                    nameView = view.findViewById(R.id.tv_default)
                }
            }
            else -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.device_item, viewGroup, false)

                TwoLineDeviceHolder(view).apply {
                    addressView = view.findViewById(R.id.itemAddr)

                    nameView = view.findViewById(R.id.itemName)
                }
            }
        }
    }

    /**
     * Elements must be AppEntry when type is 0 and ContentLinks otherwise, or the cast at bind
     * time throws.
     */
    var items: ArrayList<*>? = null

    override fun getItemCount(): Int = when (type) {
        0 -> if (items == null) 0 else items!!.size
        else -> if (items == null) 0 else items!!.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (type) {
            // Each position is its own view type, so a holder is only ever reused for the same
            // position; onCreateViewHolder ignores viewType.
            0 -> position
            else -> position
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            0 -> {
                val appHolder = holder as ExtendedDeviceHolder
                // Guards against positions outside the list; itemCount is 0 when items is null.
                if (position in 0..<itemCount) {
                    val data = items!![position] as AppEntry
                    val name = data.packageName.trim()
                    // This local shadows the class property type for the rest of the block and
                    // holds the app name.
                    val type = data.appName.trim()
                    val rssi = data.versionName.trim()
                    val bond = data.installDate.trim()
                    val status = data.updateDate.trim()
                    val icon = data.icon
                    val permissionNames = data.permissions

                    appHolder.icon.setImageDrawable(icon)
                    appHolder.addressView.text = name
                    appHolder.typeView.text = type
                    // For example, a versionName of "1.2" shows as "Version : 1.2".
                    appHolder.rssiView.text = "Version : $rssi"
                    appHolder.bondView.text = bond
                    appHolder.statusView.text = status
                    // An empty text hides its view; a holder bound again after the list changed
                    // shows it again for a text.
                    appHolder.bondView.visibility = View.VISIBLE
                    if (bond.length == 0) {
                        appHolder.bondView.visibility = View.GONE
                    }
                    appHolder.statusView.visibility = View.VISIBLE
                    if (status.length == 0) {
                        appHolder.statusView.visibility = View.GONE
                    }
                    val namesBuilder = StringBuilder()
                    // permissions must not be null, and each element must be a PermissionData.
                    val size = permissionNames!!.size
                    for (i in 0..<size) {
                        val perm = permissionNames[i] as PermissionData
                        val permissionName = perm.permission.trim()
                        // For example "android.permission.CAMERA" becomes "CAMERA"; names without
                        // that prefix are shown unchanged.
                        val displayName = permissionName.replace("android.permission.", "")
                        namesBuilder.append(displayName)
                        namesBuilder.append("\n")
                    }

                    // The trim drops the trailing newline after the last name; an empty list gives
                    // an empty text.
                    appHolder.nameView.text = namesBuilder.toString().trim { it <= ' ' }
                }
            }
            else -> {
                val linkHolder = holder as TwoLineDeviceHolder
                if (position in 0..<itemCount) {
                    val data = items!![position] as ContentLinks
                    val name = data.title.trim()
                    if (name != null) {
                        linkHolder.addressView.text = name
                        // Summary and link are joined by one space, so an empty summary leaves the
                        // text starting with a space.
                        linkHolder.nameView.text = data.summary.trim() + " " + data.link.trim()
                    }
                }
            }
        }
    }
}
