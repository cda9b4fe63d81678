/*
 * Shows facts about the phone's own Bluetooth adapter: its name, address, discovery flag, scan
 * mode, on/off state, its service UUIDs and the names of the profiles those UUIDs match. All the
 * work happens once, in onCreate. It binds the text views, asks an adapter that is off to switch
 * on, and fills profileNames. It then reads the adapter, writes the results, and lists the UUIDs
 * through a reflective call, handing each one to addSupportedProfile for a lookup in the table.
 * The preference and ad objects are built last, and both the back key and the toolbar arrow end in
 * onBackPressed, which passes navigation to the interstitial helper.
 */
package com.example.starappsbluetothapplication.activities

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.os.ParcelUuid
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity

import app.ui3.InterstitialAds

import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.BottomBannerHelper
import com.google.android.gms.internal.measurement.PreferencesHolder

import java.util.Locale

class MyBluetoothInformationActivity : AppCompatActivity() {
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private lateinit var txtName: TextView
    private lateinit var txtAddress: TextView
    private lateinit var txtDiscovering: TextView
    private lateinit var txtScanMode: TextView
    private lateinit var txtState: TextView
    private lateinit var txtProfileSupported: TextView
    private lateinit var txtUuid: TextView

    private lateinit var mySharedPreferences: PreferencesHolder
    private lateinit var admobInterstitalAd: InterstitialAds
    /**
     * Stays false until onCreate reads the stored preference at its very end, and is only used as
     * the flag passed to showInterstitialOrLaunch when leaving the screen.
     */
    private var interstitialOnBack = false

    /**
     * Keys are four uppercase hex digits because addSupportedProfile uppercases its lookup key
     * with Locale.ROOT. A lowercase key here would never match. The table must be filled before
     * the UUID loop in onCreate runs, since the lookups happen right away.
     */
    private val profileNames: HashMap<String, String> = HashMap()

    /**
     * super is not called, so the activity does not just finish. Leaving goes through the
     * interstitial helper with an Intent for MyStartActivity. That helper is a lateinit set near
     * the end of onCreate, so this method relies on onCreate having finished.
     */
    override fun onBackPressed() {
        admobInterstitalAd.showInterstitialOrLaunch(Intent(this, MyStartActivity::class.java), interstitialOnBack)

        overridePendingTransition(R.anim.prev_in_anim, R.anim.prev_out_anim)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The forward animations set here pair with the prev_in/prev_out animations applied in
        // onBackPressed.
        overridePendingTransition(R.anim.next_in_anim, R.anim.next_out_anim)

        setContentView(R.layout.activity_my_device_information)

        // set title
        findViewById<TextView>(R.id.info_text_header).text = getString(R.string.information)
        findViewById<TextView>(R.id.info_text_message).text = getString(R.string.my_device_information_message)

        // open the top bar
        setSupportActionBar(findViewById(R.id.toolbar))

        // set visibility of back arrow on top left side
        val actionBar: ActionBar? = supportActionBar
        // The safe call skips both showing the bar and enabling the up arrow when no support
        // action bar is present. The arrow it enables is handled as android.R.id.home in
        // onOptionsItemSelected.
        actionBar?.let {
            // for make actionbar visible
            it.show()

            // arrow sign for go back
            it.setDisplayHomeAsUpEnabled(true)
        }

        // These lateinit views must be bound before any text is written below. Each lookup assumes
        // the id exists in activity_my_device_information.
        txtName = findViewById(R.id.txtName)
        txtAddress = findViewById(R.id.txtAddress)
        txtDiscovering = findViewById(R.id.txtDiscovering)
        txtScanMode = findViewById(R.id.txtScanMode)
        txtState = findViewById(R.id.txtState)
        txtProfileSupported = findViewById(R.id.txtProfileSupported)
        txtUuid = findViewById(R.id.txtUuid)

        // getDefaultAdapter() gives null on hardware without Bluetooth. The screen then shows
        // the adapter as off, with no name, address, scan mode or UUIDs.
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // With a null adapter the safe call yields null, and null == false is false, so enable()
        // is only called for an adapter that exists and reports off.
        if (mBluetoothAdapter?.isEnabled == false)
            mBluetoothAdapter?.enable()

        // Several keys share one label (for example "HSP" under 1108, 1112 and 1131), so a device
        // can show the same name more than once in the profile list.
        profileNames["1101"] = "Serial Port(SPP)"
        profileNames["1102"] = "LAN Access"
        profileNames["1103"] = "Dial-up Networking(DUN)"
        profileNames["1104"] = "SYNC - IrMC"
        profileNames["1105"] = "OPP"
        profileNames["1106"] = "FTP"
        profileNames["1107"] = "SYNC - IrMC Command"
        profileNames["1108"] = "HSP"
        profileNames["1109"] = "Cordless Telephony(CTP)"
        profileNames["110A"] = "A2DP - SRC"
        profileNames["110B"] = "A2DP - SNK"
        profileNames["110C"] = "AVRCP - TG"
        profileNames["110D"] = "A2DP"
        profileNames["110E"] = "AVRCP"
        profileNames["110F"] = "AVRCP - CT"
        profileNames["1110"] = "Intercom Profile(ICP)"
        profileNames["1111"] = "FAX"
        profileNames["1112"] = "HSP"
        profileNames["1113"] = "WAP"
        profileNames["1114"] = "WAP_CLIENT"
        profileNames["1115"] = "Personal Area Networking(PAN) - PANU"
        profileNames["1116"] = "Personal Area Networking(PAN) - NAP"
        profileNames["1117"] = "Personal Area Networking(PAN) - GN"
        profileNames["1118"] = "Basic Printing(BPP) - Direct"
        profileNames["1119"] = "Basic Printing(BPP) - Reference"
        profileNames["111A"] = "Basic Imaging(BIP)"
        profileNames["111B"] = "Basic Imaging(BIP) - Imaging Responder"
        profileNames["111C"] = "Basic Imaging(BIP) - Imaging Automotive Archive"
        profileNames["111D"] = "Basic Imaging(BIP) - Imaging Referenced Objects"
        profileNames["111E"] = "HFP"
        profileNames["111F"] = "HFP - Audio Gateway"
        profileNames["1120"] = "Basic Printing(BPP) - Direct"
        profileNames["1121"] = "Basic Printing(BPP) - Reflected UI"
        profileNames["1122"] = "Basic Printing(BPP)"
        profileNames["1123"] = "Basic Printing(BPP)- Printing Status"
        profileNames["1124"] = "HID"
        profileNames["1125"] = "HCRP"
        profileNames["1126"] = "HCRP - Print"
        profileNames["1127"] = "HCRP - Scan"
        profileNames["1128"] = "Common ISDN Access(CIP)"
        profileNames["112D"] = "SAP"
        profileNames["112E"] = "Phonebook Access(PBAP) - PCE"
        profileNames["112F"] = "Phonebook Access(PBAP) - PSE"
        profileNames["1130"] = "Phonebook Access(PBAP)"
        profileNames["1131"] = "HSP"
        profileNames["1132"] = "Message Access(MAP) - Server"
        profileNames["1133"] = "Message Access(MAP) - Notification"
        profileNames["1134"] = "Message Access(MAP)"
        profileNames["1135"] = "GNSS"
        profileNames["1136"] = "GNSS - Server"
        profileNames["1137"] = "3D Synchronization(3DSP) - Display"
        profileNames["1138"] = "3D Synchronization(3DSP) - Glasses"
        profileNames["1139"] = "3D Synchronization(3DSP) - Sync "
        profileNames["113A"] = "Multi-Profile Specification(MPS)"
        profileNames["113B"] = "Multi-Profile Specification(MPS)"
        profileNames["113C"] = "Calendar, Task, and Notes(CTN) - Access"
        profileNames["113D"] = "Calendar, Task, and Notes(CTN) - Notification"
        profileNames["113E"] = "Calendar, Task, and Notes(CTN)"
        profileNames["1200"] = "Device Identification(DID)"
        profileNames["1201"] = "Generic Networking"
        profileNames["1202"] = "Generic FileTransfer"
        profileNames["1203"] = "Generic Audio"
        profileNames["1204"] = "Generic Telephony"
        profileNames["1205"] = "ESDP"
        profileNames["1206"] = "ESDP"
        profileNames["1300"] = "ESDP"
        profileNames["1301"] = "ESDP"
        profileNames["1302"] = "ESDP"
        profileNames["1303"] = "Video Distribution(VDP) - SRC"
        profileNames["1304"] = "Video Distribution(VDP) - SNK"
        profileNames["1305"] = "Video Distribution(VDP)"
        profileNames["1400"] = "Health Device(HDP)"
        profileNames["1401"] = "Health Device(HDP) - SRC"
        profileNames["1402"] = "Health Device(HDP) - SNK"
        profileNames["1800"] = "Generic Access"
        profileNames["1801"] = "Generic Attribute"
        profileNames["1802"] = "Immediate Alert"
        profileNames["1803"] = "Link Loss"
        profileNames["1804"] = "Tx Power"
        profileNames["1805"] = "Current Time Service"
        profileNames["1806"] = "Reference Time Update Service"
        profileNames["1807"] = "Next DST Change Service"
        profileNames["1808"] = "Glucose"
        profileNames["1809"] = "Health Thermometer"
        profileNames["180A"] = "Device Information"
        profileNames["180D"] = "Heart Rate"
        profileNames["180E"] = "Phone Alert Status Service"
        profileNames["180F"] = "Battery Service"
        profileNames["1810"] = "Blood Pressure"
        profileNames["1811"] = "Alert Notification Service"
        profileNames["1812"] = "GATT - HID"
        profileNames["1813"] = "Scan Parameters"
        profileNames["1814"] = "Running Speed and Cadence"
        profileNames["1815"] = "Automation IO"
        profileNames["1816"] = "Cycling Speed and Cadence"
        profileNames["1818"] = "Cycling Power"
        profileNames["1819"] = "Location and Navigation"
        profileNames["181A"] = "Environmental Sensing"
        profileNames["181B"] = "Body Composition"
        profileNames["181C"] = "User Data"
        profileNames["181D"] = "Weight Scale"
        profileNames["181E"] = "Bond Management Service"
        profileNames["181F"] = "Continuous Glucose Monitoring"
        profileNames["1820"] = "Internet Protocol Support Service"
        profileNames["1821"] = "Indoor Positioning"
        profileNames["1822"] = "Pulse Oximeter Service"
        profileNames["1823"] = "HTTP Proxy"
        profileNames["1824"] = "Transport Discovery"
        profileNames["1825"] = "Object Transfer Service"
        profileNames["1826"] = "Fitness Machine"
        profileNames["1827"] = "Mesh Provisioning Service"
        profileNames["1828"] = "Mesh Proxy Service"
        profileNames["1829"] = "Reconnection Configuration"
        profileNames["183A"] = "Insulin Delivery"

        if (mBluetoothAdapter == null)
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        // Every read uses a safe call. With no adapter, name and address are null, which leaves
        // the TextViews empty, scanMode becomes BluetoothAdapter.ERROR, and both flags become
        // false.
        val deviceName: String? = mBluetoothAdapter?.name
        val deviceHardwareAddress: String? = mBluetoothAdapter?.address   // MAC address
        val scanMode: Int = mBluetoothAdapter?.scanMode ?: BluetoothAdapter.ERROR
        val discovering: Boolean = mBluetoothAdapter?.isDiscovering == true
        val isEnabled: Boolean = mBluetoothAdapter?.isEnabled == true

        txtName.text = deviceName
        txtAddress.text = deviceHardwareAddress
        txtDiscovering.text = if (discovering) "True" else "False"
        // Any value outside the three listed modes, including the ERROR fallback from a missing
        // adapter, shows as an empty string.
        txtScanMode.text = when (scanMode) {
            BluetoothAdapter.SCAN_MODE_CONNECTABLE -> "CONNECTABLE"
            BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE -> "CONNECTABLE_DISCOVERABLE"
            BluetoothAdapter.SCAN_MODE_NONE -> "NONE"
            else -> ""
        }
        txtState.text = if (isEnabled) "On" else "Off"

        // The adapter state is read again here, not taken from isEnabled. enable() only starts
        // switching the radio on, so on a first open this can still read false and the UUID block
        // is skipped.
        if (mBluetoothAdapter?.isEnabled == true) {
            // Any failure in the reflective lookup, the invoke, the cast, or a lookup inside the
            // loop lands in the catch. There it is only printed, and whatever lines were already
            // appended to the UUID and profile views stay on screen.
            try {
                // hidden API, called through reflection
                val getUuidsMethod = BluetoothAdapter::class.java.getDeclaredMethod("getUuids")

                // invoke returns Object. A null result fails this non-null cast and is handled by
                // the catch below, leaving both lists empty.
                val uuids: Array<ParcelUuid> = getUuidsMethod.invoke(mBluetoothAdapter) as Array<ParcelUuid>

                for (uuid in uuids) {
                    Log.d("", "UUID: ${uuid.uuid}")
                    // Each UUID is appended after a newline to the view's current text. The list
                    // therefore starts with a line break after the layout's initial text and keeps
                    // the adapter's order.
                    txtUuid.text = "${txtUuid.text}\n${uuid.uuid}"
                    // The full canonical UUID string is passed. addSupportedProfile cuts the short
                    // form out of it.
                    addSupportedProfile(uuid.uuid.toString())
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        // Created only after all adapter work, so onBackPressed and the preference reads below
        // depend on onCreate reaching this point.
        mySharedPreferences = PreferencesHolder(this, 10)
        admobInterstitalAd = InterstitialAds(this, mySharedPreferences, false)

        // retrieve preferences
        interstitialOnBack = (mySharedPreferences.first as SharedPreferences).getBoolean("btnBluetoothInfoInterstitialBack", true)
        // Also defaults to true when absent. The value is passed on to BottomBannerHelper.load
        // together with this activity.
        val isBottomBanner = (mySharedPreferences.first as SharedPreferences).getBoolean("bluetoothInfoBanner", true)
        BottomBannerHelper(27, false).load(this, isBottomBanner)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_home, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The toolbar arrow reuses onBackPressed, so it follows the same interstitial-then-launch path
     * and transition as the hardware back key. Returning true marks the event as consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    // the 16-bit short UUID sits at characters 4..8 of the full UUID string
    private fun addSupportedProfile(id: String) {
        // Example: "0000110b-0000-1000-8000-00805f9b34fb" gives characters 4 to 7, "110b", which
        // becomes "110B" and matches "A2DP - SNK". A string shorter than 8 characters throws here,
        // and the caller's catch handles it.
        val hex: String = id.substring(4, 8).uppercase(Locale.ROOT)
        // UUIDs whose short form is not in the table are skipped silently, so the profile view can
        // list fewer entries than the UUID view.
        if (profileNames.containsKey(hex)) {
            txtProfileSupported.text = "${txtProfileSupported.text}\n${profileNames[hex]}"
        }
    }
}
