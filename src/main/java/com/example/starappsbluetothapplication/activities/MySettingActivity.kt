/*
 * Mirrors seven notification preferences onto switches, attaches a listener to each switch, then
 * reads ad flags and loads the bottom banner. Each switch gets its stored state before any
 * listener is set, so the initial isChecked writes cannot reach a SwitchCheckListener. The
 * SwitchCheckListener index runs from 0 to 6 in the order the switches are declared. The back
 * button and the home item both go through interstitialAd.
 */
package com.example.starappsbluetothapplication.activities

import app.ui3.InterstitialAds
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.Menu
import android.view.MenuItem
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.example.starappsbluetothapplication.R
import com.google.android.gms.internal.ads.BottomBannerHelper
import com.google.android.gms.internal.measurement.PreferencesHolder
import components.SwitchCheckListener
import app.ui.click.ClickAction

/**
 * Notification switches loaded from the default shared preferences, plus ad settings read through
 * PreferencesHolder.
 */
class MySettingActivity : AppCompatActivity() {
  /**
   * Nullable but assigned in onCreate; onBackPressed dereferences it with !!, so it throws
   * NullPointerException if back is handled before onCreate assigns it.
   */
  var interstitialAd: InterstitialAds? = null
  var showBanner: Boolean = false
  var showBackInterstitial: Boolean = false
  lateinit var mySharedPreferences: PreferencesHolder
  /**
   * Each flag is read once in onCreate from its own key, defaults to true when the key is absent,
   * and is used only to set the matching switch.
   */
  var notifyBluetoothOnOff = false
  var notifyDeviceDiscoverability = false
  var notifyDeviceDiscovery = false
  var notifyDeviceName = false
  var notifyDeviceConnection = false
  var notifyDevicePairing = false
  var notifyDeviceTrusted = false
  lateinit var clickableRow: RelativeLayout
  lateinit var bluetoothSwitch: Switch
  lateinit var discoverabilitySwitch: Switch
  lateinit var discoverySwitch: Switch
  lateinit var nameSwitch: Switch
  lateinit var connectionSwitch: Switch
  lateinit var pairingSwitch: Switch
  lateinit var trustedSwitch: Switch

  /**
   * Makes no super call; leaving the screen is handed to showInterstitialOrLaunch with the
   * MyStartActivity intent and the btnSettingControlInterstitialBack flag.
   */
  override fun onBackPressed() {
      val intent = Intent(this, MyStartActivity::class.java)
      interstitialAd!!.showInterstitialOrLaunch(intent, showBackInterstitial)
      overridePendingTransition(R.anim.anim_from_left, R.anim.anim_to_right)
  }

  public override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      overridePendingTransition(
          R.anim.animation_left_to_right,
          R.anim.animation_right_to_left
      )
      setContentView(R.layout.activity_setting)

          findViewById<TextView>(R.id.toolbar_title1).text = resources.getString(R.string.text_control_with_this_app)
          findViewById<TextView>(R.id.toolbar_title2).text = resources.getString(R.string.notify_immediately)
      
      setSupportActionBar(findViewById(R.id.toolbar))

              val actionBar = supportActionBar!!
      actionBar.setDisplayShowTitleEnabled(false)
      actionBar.setDisplayHomeAsUpEnabled(true)

      clickableRow = findViewById(R.id.clickable_row)
      bluetoothSwitch = findViewById(R.id.bluetooth_switch)
      discoverabilitySwitch = findViewById(R.id.discoverability_switch)
      discoverySwitch = findViewById(R.id.discovery_switch)
      nameSwitch = findViewById(R.id.device_name_switch)
      connectionSwitch = findViewById(R.id.connection_switch)
      pairingSwitch = findViewById(R.id.pairing_switch)
      trustedSwitch = findViewById(R.id.trusted_switch)

      // Every key falls back to true, so on a fresh install all seven switches start on.
      notifyBluetoothOnOff = PreferenceManager
          .getDefaultSharedPreferences(this)
          .getBoolean("notify_bluetooth_on_off", true)

      notifyDeviceDiscoverability = PreferenceManager
              .getDefaultSharedPreferences(this)
              .getBoolean("notify_device_discoverability", true)

      notifyDeviceDiscovery = PreferenceManager
              .getDefaultSharedPreferences(this)
              .getBoolean("notify_device_discovery", true)

      notifyDeviceName = PreferenceManager
              .getDefaultSharedPreferences(this)
              .getBoolean("notify_device_name", true)

      notifyDeviceConnection = PreferenceManager
              .getDefaultSharedPreferences(this)
              .getBoolean("notify_device_connection", true)

      notifyDevicePairing = PreferenceManager
              .getDefaultSharedPreferences(this)
              .getBoolean("notify_device_pairing", true)

      notifyDeviceTrusted = PreferenceManager
              .getDefaultSharedPreferences(this)
              .getBoolean("notify_device_trusted", true)

      // Each if/else has the same effect as assigning the flag directly; for example,
      // notifyDeviceName false gives nameSwitch.isChecked = false.
      if(notifyBluetoothOnOff){
          bluetoothSwitch.isChecked = true
      }else{
          bluetoothSwitch.isChecked = false
      }

      if(notifyDeviceDiscoverability){
          discoverabilitySwitch.isChecked = true
      }else{
          discoverabilitySwitch.isChecked = false
      }

      if(notifyDeviceDiscovery){
          discoverySwitch.isChecked = true
      }else{
          discoverySwitch.isChecked = false
      }

      if(notifyDeviceName){
          nameSwitch.isChecked = true
      }else{
          nameSwitch.isChecked = false
      }

      if(notifyDeviceConnection){
          connectionSwitch.isChecked = true
      }else{
          connectionSwitch.isChecked = false
      }

      if(notifyDevicePairing){
          pairingSwitch.isChecked = true
      }else{
          pairingSwitch.isChecked = false
      }

      if(notifyDeviceTrusted){
          trustedSwitch.isChecked = true
      }else{
          trustedSwitch.isChecked = false
      }

      // Listeners are attached only after every switch is set, so none of the isChecked
      // assignments above trigger them.
      clickableRow.setOnClickListener(ClickAction(this, 6))

      bluetoothSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 0))

      discoverabilitySwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 1))

      discoverySwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 2))

      nameSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 3))

      connectionSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 4))

      pairingSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 5))

      trustedSwitch.setOnCheckedChangeListener(SwitchCheckListener(this, 6))

      mySharedPreferences = PreferencesHolder(this, 10)
      interstitialAd = InterstitialAds(this, mySharedPreferences, false)
      // Both ad keys default to true when missing; showBanner goes to BottomBannerHelper.load and
      // showBackInterstitial to onBackPressed.
      showBanner = (mySharedPreferences.first as SharedPreferences).getBoolean("settingControlBanner", true)

      showBackInterstitial = (mySharedPreferences.first as SharedPreferences)
          .getBoolean("btnSettingControlInterstitialBack", true)

      // load receives showBanner, so a stored false for settingControlBanner is passed through to
      // the helper.
      BottomBannerHelper(27, false)
          .load(this, showBanner)
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean {
      menuInflater.inflate(R.menu.menu_setting, menu)
      return super.onCreateOptionsMenu(menu)
  }

  /**
   * The home arrow goes through onBackPressed, so it gets the same interstitial handling as the
   * system back button; the superclass result is still returned.
   */
  override fun onOptionsItemSelected(item: MenuItem): Boolean {
      when (item.itemId) {
          android.R.id.home -> onBackPressed()
      }
      return super.onOptionsItemSelected(item)
  }

  companion object {
      const val defaultFlag = 0
  }
}
