/*
 * Shows nearby Bluetooth devices in a list and lets the user start or stop a scan from the
 * toolbar. onCreate binds the views, builds one DeviceListAdapter, and hands that adapter and the
 * default BluetoothAdapter to a BluetoothController. It then calls toggleDiscovery at once.
 * updateDevice and toggleDiscovery edit the adapter's devices list in place and then notify the
 * adapter so the rows redraw. Every view, adapter and controller field is set in onCreate, and
 * reading one before that throws UninitializedPropertyAccessException. Leaving the screen goes to
 * MyStartActivity through InterstitialAds.
 */
package com.example.starappsbluetothapplication.activities;

import app.bluetooth.BluetoothController;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.receiver.BluetoothEventReceiver;

import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.airbnb.lottie.LottieAnimationView;
import com.example.starappsbluetothapplication.mybluetooth.MyRecyclerViewProgressEmptySupport;
import com.google.android.gms.internal.measurement.PreferencesHolder;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui3.InterstitialAds;

import app.devices.DeviceListAdapter;

public final class MyNearByDeviceActivity extends AppCompatActivity {
   public static final int NO_FLAGS;
   public InterstitialAds admobInterstitalAd;
   public BluetoothAdapter bluetoothAdapter;
   public BluetoothController bluetoothController;
   public BluetoothEventReceiver deviceReceiver;
   public LottieAnimationView foundImageView;
   public PreferencesHolder mySharedPreferences;
   public ProgressDialog progressDialog;
   public MyRecyclerViewProgressEmptySupport rvDevices;
   public LottieAnimationView scanAnimationView;
   /**
    * Read once in onCreate from the preference key btnNearByDevicesInterstitialBack, which
    * defaults to true when the key is absent. It is passed on every back press.
    */
   public boolean showInterstitialOnBack;
   /**
    * Its devices list is what rvDevices displays. Code that changes that list must call one of the
    * adapter's notify methods, or the screen keeps the old rows.
    */
   public DeviceListAdapter recyclerViewAdapter;
   public TextView tvFound;
   public Animation animation;

   static {
      NO_FLAGS = 0;
   }

   // Dismisses the progress dialog and unregisters the device receiver, if either is present.
   public static final void releaseResources(MyNearByDeviceActivity activity) {
      // The finally clears the field even when dismiss throws, so a repeated call skips this step.
      if (activity.progressDialog != null) {
         try {
            activity.progressDialog.dismiss();
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         } finally {
            activity.progressDialog = null;
         }
      }

      if (activity.deviceReceiver != null) {
         try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The catch logs it, and the finally still nulls the field, so releasing
            // twice does not throw.
            activity.unregisterReceiver(activity.deviceReceiver);
         } catch (IllegalArgumentException e) {
            e.printStackTrace();
         } finally {
            activity.deviceReceiver = null;
         }
      }

   }

   // Replaces the listed device that has the same address and refreshes its row.
   public static final void updateDevice(MyNearByDeviceActivity activity, BluetoothDevice device) {
      DeviceListAdapter listAdapter = activity.recyclerViewAdapter;
      if (listAdapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
         throw null;
      } else {
         // Linear search for the first entry whose address equals the incoming device's address;
         // index ends at that position or at -1. Example: listed addresses A, B, C with incoming B
         // gives index 1; incoming D exhausts the iterator and gives -1.
         Iterator iterator = listAdapter.devices.iterator();
         int index = 0;

         while(true) {
            if (!iterator.hasNext()) {
               index = -1;
               break;
            }

            BluetoothDevice listedDevice = (BluetoothDevice)iterator.next();
            String address;
            // A null entry yields a null address instead of a NullPointerException, and the
            // comparison moves on.
            if (listedDevice != null) {
               address = listedDevice.getAddress();
            } else {
               address = null;
            }

            if (Intrinsics.areEqual(address, device.getAddress())) {
               break;
            }

            ++index;
         }

         // An unlisted device is ignored: this method only replaces entries and never appends.
         if (index != -1) {
            DeviceListAdapter currentAdapter = activity.recyclerViewAdapter;
            if (currentAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
               throw null;
            } else {
               // set keeps the list size and order unchanged. notifyItemChanged then redraws only
               // that one row rather than the whole list.
               currentAdapter.devices.set(index, device);
               DeviceListAdapter baseAdapter = activity.recyclerViewAdapter;
               if (baseAdapter != null) {
                  baseAdapter.notifyItemChanged(index);
               } else {
                  Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                  throw null;
               }
            }
         }
      }
   }

   @Override
   public final void onBackPressed() {
      // The intent is handed to showInterstitialOrLaunch together with showInterstitialOnBack.
      // This method does not start MyStartActivity itself.
      Intent intent = new Intent(this, MyStartActivity.class);
      InterstitialAds interstitialAds = this.admobInterstitalAd;
      if (interstitialAds != null) {
         interstitialAds.showInterstitialOrLaunch(intent, this.showInterstitialOnBack);
         // The exit slide is the reverse of the entry slide set in onCreate.
         this.overridePendingTransition(com.example.starappsbluetothapplication.R.anim.anim_from_left, com.example.starappsbluetothapplication.R.anim.anim_to_right);
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("admobInterstitalAd");
         throw null;
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.overridePendingTransition(com.example.starappsbluetothapplication.R.anim.anim_from_right, com.example.starappsbluetothapplication.R.anim.anim_to_left);
      this.setContentView(2131492912);
      View titleView = this.findViewById(2131297181);
      ((TextView)titleView).setText(this.getString(2131886246));
      titleView = this.findViewById(2131297182);
      ((TextView)titleView).setText(this.getString(2131886242));
      this.setSupportActionBar((Toolbar)this.findViewById(2131297180));
      ActionBar actionBar = this.getSupportActionBar();
      // The two TextViews set above carry the title, so the toolbar's own title is hidden. The up
      // arrow arrives as android.R.id.home in onOptionsItemSelected.
      if (actionBar != null) {
         actionBar.setDisplayShowTitleEnabled(false);
         actionBar.setDisplayHomeAsUpEnabled(true);
      }

      Animation loadedAnimation = AnimationUtils.loadAnimation(this, com.example.starappsbluetothapplication.R.anim.anim_push);
      Intrinsics.checkNotNullExpressionValue(loadedAnimation, "loadAnimation(...)");
      this.animation = loadedAnimation;
      View view = this.findViewById(2131296835);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.rvDevices = (MyRecyclerViewProgressEmptySupport)view;
      view = this.findViewById(2131296833);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.scanAnimationView = (LottieAnimationView)view;
      view = this.findViewById(2131296843);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.foundImageView = (LottieAnimationView)view;
      view = this.findViewById(2131297215);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      this.tvFound = (TextView)view;
      // getDefaultAdapter returns null on hardware without Bluetooth. The check then throws
      // NullPointerException here instead of later inside the controller.
      BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
      Intrinsics.checkNotNullExpressionValue(defaultAdapter, "getDefaultAdapter(...)");
      this.bluetoothAdapter = defaultAdapter;
      // A single instance is created first because the RecyclerView and the BluetoothController
      // are both given this same object.
      DeviceListAdapter newAdapter = new DeviceListAdapter(this, this);
      this.recyclerViewAdapter = newAdapter;
      if (newAdapter.getItemCount() > 0) {
         this.getFoundImageView().setVisibility(8);
      }

      MyRecyclerViewProgressEmptySupport recyclerView = this.rvDevices;
      if (recyclerView == null) {
         Intrinsics.throwUninitializedPropertyAccessException("rvDevices");
         throw null;
      } else {
         recyclerView.setLayoutManager(new LinearLayoutManager(this));
         this.getFoundImageView().setVisibility(8);
         recyclerView = this.rvDevices;
         if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rvDevices");
            throw null;
         } else {
            DeviceListAdapter listAdapter = this.recyclerViewAdapter;
            if (listAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
               throw null;
            } else {
               recyclerView.setAdapter(listAdapter);
               DeviceListAdapter baseAdapter = this.recyclerViewAdapter;
               if (baseAdapter == null) {
                  Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                  throw null;
               } else {
                  baseAdapter.notifyDataSetChanged();
                  BluetoothAdapter btAdapter = this.bluetoothAdapter;
                  if (btAdapter == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("bluetoothAdapter");
                     throw null;
                  } else {
                     DeviceListAdapter controllerAdapter = this.recyclerViewAdapter;
                     if (controllerAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
                        throw null;
                     } else {
                        // The controller gets the same BluetoothAdapter and DeviceListAdapter
                        // instances this activity holds.
                        this.bluetoothController = new BluetoothController(this, btAdapter, controllerAdapter);
                        // toggleDiscovery reads bluetoothController, so it must run after the
                        // assignment above. On opening, it either asks the radio to turn on or
                        // starts a scan.
                        this.toggleDiscovery();
                        PreferencesHolder preferences = new PreferencesHolder(this, 10);
                        // Must be stored before the flag below is read. InterstitialAds receives
                        // the same holder.
                        this.mySharedPreferences = preferences;
                        this.admobInterstitalAd = new InterstitialAds(this, preferences, false);
                        preferences = this.mySharedPreferences;
                        if (preferences != null) {
                           this.showInterstitialOnBack = ((SharedPreferences)preferences.first).getBoolean("btnNearByDevicesInterstitialBack", true);
                        } else {
                           Intrinsics.throwUninitializedPropertyAccessException("mySharedPreferences");
                           throw null;
                        }
                     }
                  }
               }
            }
         }
      }
   }

   @Override
   public final boolean onCreateOptionsMenu(Menu menu) {
      // Items from this menu are dispatched in onOptionsItemSelected.
      this.getMenuInflater().inflate(2131623939, menu);
      return super.onCreateOptionsMenu(menu);
   }

   @Override
   public final boolean onOptionsItemSelected(MenuItem item) {
      Intrinsics.checkNotNullParameter(item, "item");
      int itemId = item.getItemId();
      boolean handled = true;
      // The toolbar up arrow behaves exactly like the system back button.
      if (itemId == android.R.id.home) {
         this.onBackPressed();
      } else if (itemId == 2131296347) {
         // Hides the found animation and text, then toggles. A tap during a running scan clears
         // the list and stops the scan; a tap while idle starts a new one.
         this.getFoundImageView().setVisibility(8);
         TextView foundText = this.tvFound;
         if (foundText != null) {
            foundText.setVisibility(8);
            this.toggleDiscovery();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("tvFound");
            throw null;
         }
      } else {
         // Unhandled items go to the superclass, and its result is returned as is.
         handled = super.onOptionsItemSelected(item);
      }

      return handled;
   }

   public final void checkBluetoothDevice(Object device) {
      Intrinsics.checkNotNullParameter((BluetoothDevice)device, "bluetoothDevice");
   }

   /**
    * Throws UninitializedPropertyAccessException instead of returning null when onCreate has not
    * bound the view yet.
    */
   public final LottieAnimationView getFoundImageView() {
      LottieAnimationView imageView = this.foundImageView;
      if (imageView != null) {
         return imageView;
      } else {
         Intrinsics.throwUninitializedPropertyAccessException("foundImageView");
         throw null;
      }
   }

   // Enables Bluetooth when it is off, otherwise starts or stops device discovery.
   public final void toggleDiscovery() {
      BluetoothController controller = this.bluetoothController;
      if (controller == null) {
         Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
         throw null;
      } else if (!controller.adapter.isEnabled()) {
         controller = this.bluetoothController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
            throw null;
         }

         // Sets the controller's enableRequested flag and resets the list through its listener
         // callback before enable() is called. No scan is started on this path; enable() only
         // begins turning the radio on.
         controller.enableRequested = true;
         controller.listener.callback.resetList();
         controller.adapter.enable();
      } else {
         controller = this.bluetoothController;
         if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
            throw null;
         }

         // Three cases: radio off means enable it; on and idle means start a scan; on and scanning
         // means clear the list and stop. Example: with Bluetooth on, a first call starts a scan
         // and a second call during it empties the list.
         if (!controller.adapter.isDiscovering()) {
            controller = this.bluetoothController;
            if (controller == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
               throw null;
            }

            controller.startDiscovery();
            DeviceListAdapter baseAdapter = this.recyclerViewAdapter;
            if (baseAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
               throw null;
            }

            // Redraws the whole list once the scan has been requested.
            baseAdapter.notifyDataSetChanged();
         } else {
            DeviceListAdapter listAdapter = this.recyclerViewAdapter;
            if (listAdapter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recyclerViewAdapter");
               throw null;
            }

            ArrayList devices = listAdapter.devices;
            // Throws NullPointerException if the adapter's list is null. The list is emptied and
            // the adapter notified before stopDiscovery, so the screen is already blank when the
            // scan ends.
            Intrinsics.checkNotNull(devices);
            devices.clear();
            listAdapter.notifyDataSetChanged();
            controller = this.bluetoothController;
            if (controller == null) {
               Intrinsics.throwUninitializedPropertyAccessException("bluetoothController");
               throw null;
            }

            controller.stopDiscovery();
         }
      }

   }
}
