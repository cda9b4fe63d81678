/*
 * Dispatches a click on the start screen to one of twenty numbered actions or, for any other
 * index, opens the navigation drawer. The action index is fixed when the listener is built, so
 * each button gets its own StartMenuClickListener. Most actions start another activity, either
 * directly or through activity.admobInterstitalAd.showInterstitialOrLaunch with a per-button value
 * taken from the activity. Some first play activity.pushAnimation on the clicked view. Two actions
 * build dialogs: action 7 is gated by a flag in default shared preferences, and action 12 by the
 * device's location providers.
 */
package app.ui2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.preference.PreferenceManager
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.bluetooth.ui.DialogButtonListener
import config.RemoteConfig
import com.example.starappsbluetothapplication.R
import com.example.starappsbluetothapplication.activities.DeviceInfoActivity
import com.example.starappsbluetothapplication.activities.MyAllBluetoothToolsActivity
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity
import com.example.starappsbluetothapplication.activities.MyBluetoothInformationActivity
import com.example.starappsbluetothapplication.activities.MyInfoActivity
import com.example.starappsbluetothapplication.activities.MyLogActivity
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity
import com.example.starappsbluetothapplication.activities.MySettingActivity
import com.example.starappsbluetothapplication.activities.MyStartActivity
import androidx.appcompat.app.AlertDialog

// Handles the clicks of the start screen; the action index selects what a click does.
class StartMenuClickListener(val activity: MyStartActivity, val action: Int) : View.OnClickListener {
    /**
     * The clicked view is used only to start pushAnimation in actions 7 to 10; the other actions
     * ignore it.
     */
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity; finish then follows on the same activity.
                activity.finishAffinity()
                activity.finish()
            }


            1 -> {
                try {
                    // Builds a plain-text share message that contains the package name. Any
                    // exception from building or starting it is only printed.
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.setType("text/plain")
                    intent.putExtra(
                        Intent.EXTRA_TEXT,
                        "By using Bluetooth Manager user can get notify \n\nhttps://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n"
                    )
                    // createChooser shows the app picker even when a default share target exists.
                    activity.startActivity(Intent.createChooser(intent, "Chose One"))
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }


            2 -> {
                // A new helper, and so a new rating dialog, is created on every click, and no
                // rating state carries over between clicks.
                RatingDialogHelper().showRatingDialog(activity)
            }


            3 -> {
                // Opens the fixed URI in whichever app handles ACTION_VIEW for it; action 4 works
                // the same way.
                val hp3 = Intent(Intent.ACTION_VIEW)
                hp3.setData(Uri.parse("https://docs.google.com/document/d/EXAMPLE_DOCUMENT_ID/edit"))
                activity.startActivity(hp3)
            }


            4 -> {
                val hp4 = Intent(Intent.ACTION_VIEW)
                hp4.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"))
                activity.startActivity(hp4)
            }


            5 -> {
                // Actions 5, 8 and 11 all end in openPermissionActivity; only action 8 animates
                // the view first.
                activity.openPermissionActivity()
            }


            6 -> {
                // Starts the log screen directly, with no interstitial step.
                val i6 = Intent(activity, MyLogActivity::class.java)
                activity.startActivity(i6)
            }


            7 -> {


                var anim_alpha = activity.pushAnimation
                view.startAnimation(anim_alpha)

                val shared_Preferences = PreferenceManager.getDefaultSharedPreferences(activity)
                // The flag defaults to false, so the first click takes the dialog branch. Once
                // true has been stored, later clicks go straight to MyAllBluetoothToolsActivity.
                val dialog_check = shared_Preferences.getBoolean("LOCATION_DIALOG", false)


                if (!dialog_check) {
                    val dialog_location = Dialog(activity, R.style.notitleDialog)
                    dialog_location.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog_location.setContentView(R.layout.dialog_location)
                    val btn_confirm = dialog_location.findViewById<Button>(R.id.confirmDialogLocation)
                    val btn_cancel = dialog_location.findViewById<Button>(R.id.cancelDialogLocation)
                    // Only the confirm button stays visible, so DialogButtonListener with index 0
                    // is the only button the user can press. The cancel text set below goes to a
                    // hidden button.
                    btn_cancel.setVisibility(View.GONE)
                    val message1 = activity.resources.getString(R.string.gps_Location_check)
                    val message = activity.resources.getString(R.string.enable_location)
                    val txtmessage1 =
                        dialog_location.findViewById<TextView>(R.id.location_Dialog_Main_Text)
                    txtmessage1.setText(message1)
                    val txtmessage = dialog_location.findViewById<TextView>(R.id.locationDialogText)
                    txtmessage.setText(message)
                    btn_confirm.setText("Okay")
                    btn_cancel.setText("Cancel")
                    btn_confirm.setOnClickListener(
                        DialogButtonListener(
                            activity,
                            dialog_location, 0
                        )
                    )
                    // The flag is written right after show, not on confirm, so the dialog appears
                    // once even if it is dismissed without pressing Okay. commit writes
                    // synchronously before the click returns.
                    dialog_location.show()
                    val editPreferences = shared_Preferences.edit()
                    editPreferences.putBoolean("LOCATION_DIALOG", true)
                    editPreferences.commit()
                } else {
                    val findDevices1 =
                        Intent(activity, MyAllBluetoothToolsActivity::class.java)
                    activity.startActivity(findDevices1)
                }
            }


            8 -> {
                val animation8 = activity.pushAnimation
                view.startAnimation(animation8)
                activity.openPermissionActivity()
            }


            9 -> {
                val animation9 = activity.pushAnimation
                view.startAnimation(animation9)
                val intent9 = Intent(activity, MySettingActivity::class.java)
                // The settings screen is reached through the interstitial helper with
                // btnSettingControlInterstitial, the same value that action 19 uses.
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent9,
                    activity.btnSettingControlInterstitial
                )
            }


            10 -> {
                val animation10 = activity.pushAnimation
                view.startAnimation(animation10)
                val intent10 = Intent(activity, MyInfoActivity::class.java)
                // The info screen opens directly after the animation starts, with no interstitial.
                activity.startActivity(intent10)
            }


            11 -> {
                activity.openPermissionActivity()
            }


            12 -> {
                val findDevicesLN = MyAllBluetoothToolsActivity().bluetoothDevicesKey

                val manager: LocationManager =
                    activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // Either the GPS provider or the network provider being enabled counts as location
                // on. The settings dialog is shown only when both are off.
                if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(
                        LocationManager.NETWORK_PROVIDER
                    )
                ) {

                    // The result of getInstance is not kept; getBoolean is then read statically on
                    // RemoteConfig.
                    RemoteConfig.getInstance()
                    val checkPlugInValue =
                        RemoteConfig.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY")
                    // Whatever GOOGLE_PLAY_STORE_USER_ONLY returns, both branches launch
                    // MyScanningDeviceActivity with btnFindDevicesInterstitialBack.
                    if (checkPlugInValue == false) {

                        val intent12 =
                            Intent(activity, MyScanningDeviceActivity::class.java)
                        activity.admobInterstitalAd.showInterstitialOrLaunch(
                            intent12,
                            activity.btnFindDevicesInterstitialBack
                        )
                    } else {

                        val intent12 =
                            Intent(activity, MyScanningDeviceActivity::class.java)
                        activity.admobInterstitalAd.showInterstitialOrLaunch(
                            intent12,
                            activity.btnFindDevicesInterstitialBack
                        )
                    }
                } else {
                    val inflaterLocation = activity.layoutInflater
                    val dialog_layout_location =
                        inflaterLocation.inflate(com.example.starappsbluetothapplication.R.layout.dialog_location_settings, null)
                    // The inflated layout is set as the builder's view before create() builds the
                    // dialog. The button listeners are attached to that same inflated view
                    // afterwards.
                    val builders_Location = AlertDialog.Builder(activity)
                    builders_Location.setView(dialog_layout_location)
                    val dialog_Location: AlertDialog = builders_Location.create()
                    val btn_Settings =
                        dialog_layout_location.findViewById<TextView>(com.example.starappsbluetothapplication.R.id.location_Dialog_Settings)
                    val btn_CancelDialog =
                        dialog_layout_location.findViewById<TextView>(com.example.starappsbluetothapplication.R.id.cancelDialogLocation)
                    // Both listeners are handed the same dialog_Location with index 1.
                    btn_Settings.setOnClickListener(
                        StartDialogClickListener(
                            activity,
                            dialog_Location, 1
                        )
                    )
                    btn_CancelDialog.setOnClickListener(
                        DismissDialogClickListener(
                            dialog_Location, 1
                        )
                    )
                    val window =dialog_Location.getWindow()
                    // Clears the default dialog window background, so only the inflated layout
                    // draws.
                    window?.setBackgroundDrawableResource(android.R.color.transparent)
                    dialog_Location.show()
                }


            }


            13 -> {
                val intent13 = Intent(activity, MyPairedDeviceActivity::class.java)
                // Actions 13 to 16 and 18 each pass their target screen together with their own
                // interstitial value from the activity.
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent13,
                    activity.btnPairDevicesInterstitial
                )
            }


            14 -> {
                val intent14 =
                    Intent(activity, MyNearByDeviceActivity::class.java)
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent14,
                    activity.btnNearByDevicesInterstitialBack
                )
            }


            15 -> {
                val intent15 =
                    Intent(activity, MyBluetoothEqualizerActivity::class.java)
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent15,
                    activity.btnEqualizerInterstitial
                )
            }


            16 -> {
                val intent16 = Intent(
                    activity,
                    MyBatteryIndicatorHomeActivity::class.java
                )
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent16,
                    activity.btnBatteryIndicatorInterstitial
                )
            }


            17 -> {
                // Device info is the only screen among actions 13 to 19 that is started without
                // the interstitial helper.
                activity.startActivity(
                    Intent(activity, DeviceInfoActivity::class.java)

                )

            }


            18 -> {
                val intent18 = Intent(
                    activity,
                    MyBluetoothInformationActivity::class.java
                )
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent18,
                    activity.btnBluetoothInfoInterstitial
                )
            }


            19 -> {

                // Same destination and interstitial value as action 9, but without the push
                // animation.
                val intent20 = Intent(activity, MySettingActivity::class.java)
                activity.admobInterstitalAd.showInterstitialOrLaunch(
                    intent20,
                    activity.btnSettingControlInterstitial
                )

            }

            else -> {
                // Any action outside 0 to 19, including negative values, opens the drawer from the
                // start side.
                val drawer = activity.drawerLayout
                // Throws IllegalArgumentException when no drawer view has the start gravity
                drawer.openDrawer(Gravity.START)
            }
        }
    }
}
