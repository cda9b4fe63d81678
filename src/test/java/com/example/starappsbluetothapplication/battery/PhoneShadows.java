/*
 * Replaces two Robolectric behaviours that the battery tests rely on: GATT device queries return a
 * new mutable list, and a provider-wide widget update reaches every widget of that provider. Both
 * are switched on through BatteryUpdateTest's @Config.
 */
package com.example.starappsbluetothapplication.battery;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.widget.RemoteViews;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBluetoothManager;

import java.util.ArrayList;
import java.util.List;

/** Two things the phone does that Robolectric's shadows leave out; the battery code relies on both. */
public final class PhoneShadows {
    private PhoneShadows() {
    }

    /** The phone hands back a fresh ArrayList of GATT devices (read from a binder), which callers may extend. */
    @Implements(BluetoothManager.class)
    public static class GattListManager extends ShadowBluetoothManager {
        @Implementation
        @Override
        protected List<BluetoothDevice> getDevicesMatchingConnectionStates(int profile, int[] states) {
            // A caller that adds to the returned list changes only its own copy, not the list the
            // shadow keeps.
            return new ArrayList<>(super.getDevicesMatchingConnectionStates(profile, states));
        }
    }

    /** The phone's widget service updates every widget of the named provider. */
    @Implements(AppWidgetManager.class)
    public static class ProviderWidgetManager extends ShadowAppWidgetManager {
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            // Looks up the provider's widget ids and delegates to the id-based update, whose views
            // ShadowAppWidgetManager records.
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }
}
