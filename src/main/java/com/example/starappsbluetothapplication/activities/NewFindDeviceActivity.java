package com.example.starappsbluetothapplication.activities;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import app.bluetooth.receiver.BluetoothEventReceiver;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.example.starappsbluetothapplication.utils.DistanceDialView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Starts discovery once all three permissions are held (location alone before Android 12).
 * Found-device broadcasts are received only between onResume and onPause.
 */
public final class NewFindDeviceActivity extends AppCompatActivity {
   public BluetoothAdapter bluetoothAdapter;
   /**
    * The enable-Bluetooth request and the permission request use different codes, so their results
    * can be told apart.
    */
   public final int enableBluetoothRequestCode = 1;
   public final int permissionRequestCode = 1001;
   public final ArrayList foundDevices = new ArrayList();
   public final int scanTimeout = 5;
   public final BluetoothEventReceiver deviceReceiver = new BluetoothEventReceiver(this, 16);

   @Override
   public final void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Bluetooth was turned on at the prompt: discovery goes on from there.
      if (requestCode == this.enableBluetoothRequestCode && resultCode == RESULT_OK) {
         this.startDiscovery();
      }
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131492920);
      View view = this.findViewById(2131296560);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
      DistanceDialView dialView = (DistanceDialView)view;
      this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
      // Checks all three permissions. If any one is missing, all
      // three are requested together. The two Bluetooth ones exist from Android 12 (API 31);
      // older releases never grant them, so there location alone is checked and requested.
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_SCAN") == PackageManager.PERMISSION_GRANTED
              && ActivityCompat.checkSelfPermission(this, "android.permission.BLUETOOTH_CONNECT") == PackageManager.PERMISSION_GRANTED)
              && ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
         this.startDiscovery();
      } else {
         ActivityCompat.requestPermissions(this, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? new String[]{"android.permission.ACCESS_FINE_LOCATION"}
                 : new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.ACCESS_FINE_LOCATION"}, this.permissionRequestCode);
      }

   }

   @Override
   public final void onPause() {
      super.onPause();
      // Undoes the registration made in onResume, so each resume/pause pair registers and
      // unregisters once.
      this.unregisterReceiver(this.deviceReceiver);
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      if (requestCode == this.permissionRequestCode) {
         int count = grantResults.length;
         int index = 0;

         // Discovery starts only if every result is granted. The first denial shows a toast and
         // stops the loop. An empty result array, from an interrupted request, grants nothing and
         // starts nothing.
         while(true) {
            if (index >= count) {
               if (count > 0) this.startDiscovery();
               break;
            }

            int result = grantResults[index];
            if (result != PackageManager.PERMISSION_GRANTED) {
               Toast.makeText(this, "Bluetooth permissions are required to use this feature.", Toast.LENGTH_LONG).show();
               break;
            }

            ++index;
         }
      }

   }

   @Override
   public final void onResume() {
      super.onResume();
      IntentFilter filter = new IntentFilter("android.bluetooth.device.action.FOUND");
      this.registerReceiver(this.deviceReceiver, filter);
   }

   // Asks the user to enable Bluetooth if it is off, otherwise starts discovery.
   public final void startDiscovery() {
      BluetoothAdapter adapter = this.bluetoothAdapter;
      // With no adapter (null), neither branch runs and nothing happens.
      if (adapter != null && !adapter.isEnabled()) {
         Intent intent = new Intent("android.bluetooth.adapter.action.REQUEST_ENABLE");
         this.startActivityForResult(intent, this.enableBluetoothRequestCode);
      } else {
         adapter = this.bluetoothAdapter;
         if (adapter != null) {
            adapter.startDiscovery();
         }
      }

   }
}
