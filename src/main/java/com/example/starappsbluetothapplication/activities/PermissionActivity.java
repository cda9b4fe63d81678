/*
 * Checks runtime permissions before the app proceeds. The required set is location, plus Bluetooth
 * scan and connect on API 31 and up, plus notifications on API 33 and up. When all are granted it
 * opens MyStartActivity and finishes without binding any view. Otherwise it shows one button per
 * permission group and a continue button, each wired to a PermissionClickListener. When the system
 * returns a permission result, refreshPermissionViews re-reads every grant and updates the warning
 * icons and button labels. The three permission arrays are fixed in the constructor and shared by
 * hasAllPermissions and refreshPermissionViews.
 */
package com.example.starappsbluetothapplication.activities;

import androidx.core.app.ActivityCompat;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.bluetooth.ui.PermissionClickListener;

import collections.ArrayAsCollection;

public final class PermissionActivity extends AppCompatActivity {
   public static final int NO_FLAGS;
   public Button btnBluetooth;
   public Button btnContinue;
   public Button btnLocation;
   public Button btnNotification;
   public ImageView iconBluetooth;
   public ImageView iconLocation;
   public ImageView iconNotification;
   public TextView tvNotification;
   /**
    * Both fine and coarse location must be granted for the location group to count as granted, in
    * both methods that read this array.
    */
   public final String[] locationPermissions;
   /**
    * These exist as runtime permissions only from API 31. Both methods skip them below that level.
    */
   public final String[] bluetoothPermissions;
   /**
    * Checked only on API 33 and up.
    */
   public final String[] notificationPermissions;

   static {
      NO_FLAGS = 0;
   }

   public PermissionActivity() {
      this.locationPermissions = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};
      this.bluetoothPermissions = new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT"};
      this.notificationPermissions = new String[]{"android.permission.POST_NOTIFICATIONS"};
   }

   @Override
   public final void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.setContentView(2131492922);
      // Runs before any view field is bound. On the true path the activity finishes at once, so
      // code reached from there must not touch the view fields, which would still be null.
      if (this.hasAllPermissions()) {
         this.startActivity(new Intent(this, MyStartActivity.class));
         this.finish();
      } else {
         View view = this.findViewById(2131296456);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.btnLocation = (Button)view;
         view = this.findViewById(2131296453);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.btnBluetooth = (Button)view;
         view = this.findViewById(2131296457);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.btnNotification = (Button)view;
         view = this.findViewById(2131296454);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.btnContinue = (Button)view;
         view = this.findViewById(2131297218);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.tvNotification = (TextView)view;
         view = this.findViewById(2131296698);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.iconLocation = (ImageView)view;
         view = this.findViewById(2131296696);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.iconBluetooth = (ImageView)view;
         view = this.findViewById(2131296699);
         Intrinsics.checkNotNullExpressionValue(view, "findViewById(...)");
         this.iconNotification = (ImageView)view;
         // Warning icons start hidden (8 is View.GONE). They reappear only when
         // refreshPermissionViews finds a group missing, which this class triggers from
         // onRequestPermissionsResult.
         ImageView icon = this.iconLocation;
         if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconLocation");
            throw null;
         }

         icon.setVisibility(8);
         icon = this.iconBluetooth;
         if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconBluetooth");
            throw null;
         }

         icon.setVisibility(8);
         icon = this.iconNotification;
         if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconNotification");
            throw null;
         }

         icon.setVisibility(8);
         // The notification row is shown (0 is View.VISIBLE) only on API 33 and up, where
         // POST_NOTIFICATIONS is a runtime permission. Below that, both the button and its text
         // are hidden.
         if (Build.VERSION.SDK_INT >= 33) {
            view = this.btnNotification;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("btnNotification");
               throw null;
            }

            view.setVisibility(0);
            view = this.tvNotification;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvNotification");
               throw null;
            }

            view.setVisibility(0);
         } else {
            view = this.btnNotification;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("btnNotification");
               throw null;
            }

            view.setVisibility(8);
            view = this.tvNotification;
            if (view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("tvNotification");
               throw null;
            }

            view.setVisibility(8);
         }

         view = this.btnLocation;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnLocation");
            throw null;
         }

         // The four buttons get separate listeners that differ only in the int argument, 0 to 3,
         // one value per button.
         view.setOnClickListener(new PermissionClickListener(this, 0));
         view = this.btnBluetooth;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnBluetooth");
            throw null;
         }

         view.setOnClickListener(new PermissionClickListener(this, 1));
         view = this.btnNotification;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNotification");
            throw null;
         }

         view.setOnClickListener(new PermissionClickListener(this, 2));
         view = this.btnContinue;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnContinue");
            throw null;
         }

         view.setOnClickListener(new PermissionClickListener(this, 3));
      }
   }

   @Override
   public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
      Intrinsics.checkNotNullParameter(permissions, "permissions");
      Intrinsics.checkNotNullParameter(grantResults, "grantResults");
      // requestCode, permissions and grantResults are not inspected. The views are rebuilt from
      // the current grant state, so any result refreshes all groups.
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      this.refreshPermissionViews();
   }

   // Checks every runtime permission that applies to the running Android version.
   public final boolean hasAllPermissions() {
      // Seeds the list with the location array. Example sizes: 2 entries below API 31, 4 on API 31
      // and 32, and 5 on API 33 and up.
      ArrayList required = new ArrayList(new ArrayAsCollection(this.locationPermissions, true));
      if (Build.VERSION.SDK_INT >= 31) {
         String[] bluetooth = this.bluetoothPermissions;
         Intrinsics.checkNotNullParameter(bluetooth, "elements");
         List bluetoothList = Arrays.asList(bluetooth);
         Intrinsics.checkNotNullExpressionValue(bluetoothList, "asList(...)");
         required.addAll(bluetoothList);
      }

      if (Build.VERSION.SDK_INT >= 33) {
         String[] notification = this.notificationPermissions;
         Intrinsics.checkNotNullParameter(notification, "elements");
         List notificationList = Arrays.asList(notification);
         Intrinsics.checkNotNullExpressionValue(notificationList, "asList(...)");
         required.addAll(notificationList);
      }

      if (!required.isEmpty()) {
         Iterator iterator = required.iterator();

         while(true) {
            if (!iterator.hasNext()) {
               return true;
            }

            // 0 is PERMISSION_GRANTED. The first permission not granted returns false without
            // checking the rest.
            if (ActivityCompat.checkSelfPermission(this, (String)iterator.next()) != 0) {
               return false;
            }
         }
      } else {
         return true;
      }
   }

   // Shows a warning icon and a grant label for each permission group that is still missing.
   public final void refreshPermissionViews() {
      // Stays false below API 33, where the notification branch that reads it is skipped.
      boolean notificationGranted = false;
      String[] permissions = this.locationPermissions;
      int count = permissions.length;
      int index = 0;
      boolean locationGranted;

      // locationGranted ends true only if every location entry checks 0. Example: fine granted but
      // coarse denied gives false, so the icon shows and the label reads Grant Location
      // Permission.
      while(true) {
         if (index >= count) {
            locationGranted = true;
            break;
         }

         if (ActivityCompat.checkSelfPermission(this, permissions[index]) != 0) {
            locationGranted = false;
            break;
         }

         ++index;
      }

      ImageView icon = this.iconLocation;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconLocation");
         throw null;
      }

      // The icon shows (0) when the group is missing and is hidden (8) when it is granted.
      byte locationIconVisibility;
      if (!locationGranted) {
         locationIconVisibility = 0;
      } else {
         locationIconVisibility = 8;
      }

      icon.setVisibility(locationIconVisibility);
      Button button = this.btnLocation;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnLocation");
         throw null;
      }

      CharSequence locationText;
      if (locationGranted) {
         locationText = "Permission Granted";
      } else {
         locationText = "Grant Location Permission";
      }

      button.setText(locationText);
      // Starts true, so below API 31 the Bluetooth row always reads Permission Granted and its
      // icon stays hidden. On API 31 and up, the first missing permission sets it false and ends
      // the loop.
      boolean bluetoothGranted = true;
      if (Build.VERSION.SDK_INT >= 31) {
         permissions = this.bluetoothPermissions;
         count = permissions.length;
         index = 0;

         while(true) {
            if (index >= count) {
               break;
            }

            if (ActivityCompat.checkSelfPermission(this, permissions[index]) != 0) {
               bluetoothGranted = false;
               break;
            }

            ++index;
         }
      }

      icon = this.iconBluetooth;
      if (icon == null) {
         Intrinsics.throwUninitializedPropertyAccessException("iconBluetooth");
         throw null;
      }

      byte bluetoothIconVisibility;
      if (bluetoothGranted) {
         bluetoothIconVisibility = 8;
      } else {
         bluetoothIconVisibility = 0;
      }

      icon.setVisibility(bluetoothIconVisibility);
      button = this.btnBluetooth;
      if (button == null) {
         Intrinsics.throwUninitializedPropertyAccessException("btnBluetooth");
         throw null;
      }

      CharSequence bluetoothText;
      if (bluetoothGranted) {
         bluetoothText = "Permission Granted";
      } else {
         bluetoothText = "Grant Bluetooth Permission";
      }

      button.setText(bluetoothText);

      // Below API 33 the whole notification row, including its text, is hidden again, matching
      // onCreate.
      if (Build.VERSION.SDK_INT >= 33) {
         if (ActivityCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") == 0) {
            notificationGranted = true;
         }

         icon = this.iconNotification;
         if (icon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconNotification");
            throw null;
         }

         byte notificationIconVisibility;
         if (notificationGranted) {
            notificationIconVisibility = 8;
         } else {
            notificationIconVisibility = 0;
         }

         icon.setVisibility(notificationIconVisibility);
         button = this.btnNotification;
         if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNotification");
            throw null;
         }

         CharSequence notificationText;
         if (notificationGranted) {
            notificationText = "Permission Granted";
         } else {
            notificationText = "Grant Notification Permission";
         }

         button.setText(notificationText);
      } else {
         ImageView notificationIcon = this.iconNotification;
         if (notificationIcon == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iconNotification");
            throw null;
         }

         notificationIcon.setVisibility(8);
         View view = this.btnNotification;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("btnNotification");
            throw null;
         }

         view.setVisibility(8);
         view = this.tvNotification;
         if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNotification");
            throw null;
         }

         view.setVisibility(8);
      }

   }
}
