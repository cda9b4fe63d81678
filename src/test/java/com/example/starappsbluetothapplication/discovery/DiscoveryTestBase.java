/*
 * Shared setup and helpers for the discovery tests. Before each test the app gets scan, connect
 * and both location permissions, the adapter is enabled and GPS is on. The helpers build remote
 * devices with a name and class and send the found, bond-state and discovery-finished broadcasts.
 * They idle the main looper after every broadcast or click, so that receivers and posted work
 * finish before a test asserts. openFrom follows a tap to the activity it started and builds that
 * activity.
 */
package com.example.starappsbluetothapplication.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

/**
 * What the discovery tests share: a phone with Bluetooth and location on and the permissions
 * granted, devices to be found, and the broadcasts the radio would send.
 */
abstract class DiscoveryTestBase {

    protected Application app;
    protected BluetoothAdapter adapter;

    @Before
    public void setUpPhone() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        setGps(true);
        // BluetoothAsyncTask runs on the calling thread; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /**
     * Only the GPS provider is changed; other location providers keep their shadow defaults.
     */
    protected void setGps(boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * The class is built from majorClass alone, through reflection because BluetoothClass has no
     * public constructor.
     */
    protected BluetoothDevice device(String address, String name, int majorClass) {
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, majorClass)));
        return d;
    }

    /** A device the radio reports as paired; unpairing it succeeds. */
    protected BluetoothDevice pairedDevice(String address, String name, int majorClass) {
        BluetoothDevice d = device(address, name, majorClass);
        shadowOf(d).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(d).setCreatedBond(true);
        return d;
    }

    protected void found(BluetoothDevice d, int rssi) {
        send(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, d).putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi));
    }

    protected void bond(BluetoothDevice d, int state, int previous) {
        // The shadow's state is set before the broadcast, so a receiver that asks the device for
        // its bond state sees the new one.
        shadowOf(d).setBondState(state);
        send(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, d).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
    }

    /** The radio ends a discovery round. */
    protected void discoveryFinished() {
        // Cancelling first means discovery is off when receivers see ACTION_DISCOVERY_FINISHED; an
        // isDiscovering() of true afterwards can only come from a screen starting a new round.
        adapter.cancelDiscovery();
        send(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
    }

    protected void send(Intent intent) {
        app.sendBroadcast(intent);
        // Robolectric queues broadcast delivery on the main looper; without idling, no receiver
        // would have run yet.
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and starts the screen it opened, as the system would. */
    protected <T extends Activity> T openFrom(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        idle();
        // getNextStartedActivity removes the recorded intent, so each tap's start is checked once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        // Building from the started intent passes its extras to the new screen, and setup() takes
        // it through create, start and resume.
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    protected static View row(RecyclerView list, int index) {
        // Returns the laid-out child view at that index, or null if fewer rows are laid out.
        return list.getChildAt(index);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void click(View root, int id) {
        root.findViewById(id).performClick();
        // Idling lets posted work, dialogs and broadcasts from the click handler finish before the
        // caller checks them.
        idle();
    }
}
