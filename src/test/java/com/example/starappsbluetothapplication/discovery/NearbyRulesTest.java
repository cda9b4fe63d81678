/*
 * Runs MyNearByDeviceActivity under Robolectric, using the DiscoveryTestBase helpers to feed it
 * adapter broadcasts and checking the shadow adapter, the device list, the result views and the
 * dialogs. Each test starts a fresh activity. The controller's enableRequested flag links the
 * first steps: the screen switches Bluetooth on by itself, and only the STATE_ON that answers its
 * own request starts discovery.
 */
package com.example.starappsbluetothapplication.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.view.View;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The nearby screen's rules and the controller events it rests on. */
@RunWith(RobolectricTestRunner.class)
public class NearbyRulesTest extends DiscoveryTestBase {

    @Test
    public void bluetoothOffIsSwitchedOnAndDiscoveryStartsOnlyWhenItReportsOn() {
        // The adapter starts off so the activity takes its own enable path. After start it reports
        // enabled but not discovering, because discovery waits for the state broadcast.
        shadowOf(adapter).setEnabled(false);
        MyNearByDeviceActivity nearby = start(MyNearByDeviceActivity.class);
        assertTrue(adapter.isEnabled());
        assertFalse(adapter.isDiscovering());

        stateOn();
        assertTrue(adapter.isDiscovering());
        // Handling the answering STATE_ON clears the request flag, which is why the second
        // STATE_ON below does nothing.
        assertFalse(nearby.bluetoothController.enableRequested);

        // Bluetooth coming on again without a request from this screen starts nothing.
        adapter.cancelDiscovery();
        stateOn();
        assertFalse(adapter.isDiscovering());
    }

    @Test
    public void rescanTogglesDiscoveryAndStoppingClearsTheList() {
        MyNearByDeviceActivity nearby = start(MyNearByDeviceActivity.class);
        // A single row is on screen before the first rescan click, so the zero count afterwards
        // shows that the stop emptied the list.
        found(device("00:11:22:33:44:11", "Lamp", BluetoothClass.Device.Major.MISC), -60);
        assertEquals(1, nearby.rvDevices.getChildCount());

        // One menu item does both jobs. While discovering it cancels and clears the list, and the
        // second click below starts discovery again.
        shadowOf(nearby).clickMenuItem(R.id.action_rescan);
        assertFalse(adapter.isDiscovering());
        assertEquals(0, nearby.rvDevices.getChildCount());

        shadowOf(nearby).clickMenuItem(R.id.action_rescan);
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void finishedDiscoveryShowsTheFoundViewsOnlyForAnEmptyList() {
        MyNearByDeviceActivity nearby = start(MyNearByDeviceActivity.class);
        // The found text stays hidden while a scan runs and is decided only when discovery
        // finishes.
        assertEquals(View.GONE, nearby.tvFound.getVisibility());
        discoveryFinished();
        assertEquals(View.GONE, nearby.scanAnimationView.getVisibility());
        assertEquals(View.VISIBLE, nearby.foundImageView.getVisibility());
        assertEquals(View.VISIBLE, nearby.tvFound.getVisibility());
        assertEquals(nearby.getString(R.string.label_no_devices_found), nearby.tvFound.getText().toString());

        // Rescan restarts with an empty list, so one device found before the next finish keeps the
        // found image and text hidden.
        shadowOf(nearby).clickMenuItem(R.id.action_rescan);
        found(device("00:11:22:33:44:12", "Lamp", BluetoothClass.Device.Major.MISC), -60);
        discoveryFinished();
        assertEquals(View.GONE, nearby.foundImageView.getVisibility());
        assertEquals(View.GONE, nearby.tvFound.getVisibility());
    }

    @Test
    public void tapOnAPairedDeviceAsksBeforeUnpairingIt() {
        MyNearByDeviceActivity nearby = start(MyNearByDeviceActivity.class);
        BluetoothDevice phone = pairedDevice("00:11:22:33:44:13", "Phone", BluetoothClass.Device.Major.PHONE);
        found(phone, -50);

        // Tapping the pair area of an already bonded device opens a confirmation dialog instead of
        // pairing.
        click(row(nearby.rvDevices, 0), R.id.rl_pair);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to unpair this device?", text(dialog.getWindow().getDecorView(), R.id.txt_msg));
        click(dialog.getWindow().getDecorView(), R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        assertTrue(phone.createBond()); // bond left alone

        click(row(nearby.rvDevices, 0), R.id.rl_pair);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.btn_yes);
        assertFalse(dialog.isShowing());
        assertFalse(phone.createBond()); // removeBond was called
    }

    @Test
    public void failedPairingToastsAndAnEndedOneReleasesDialogAndReceiver() {
        MyNearByDeviceActivity nearby = start(MyNearByDeviceActivity.class);
        // This device's shadow was not set to create a bond, so createBond fails. The screen
        // answers with a toast naming the device and creates no progress dialog.
        found(device("00:11:22:33:44:14", "Speaker", BluetoothClass.Device.Major.AUDIO_VIDEO), -60);
        click(row(nearby.rvDevices, 0), R.id.rl_pair);
        assertEquals("Unable to pair with Speaker!", ShadowToast.getTextOfLatestToast());
        assertNull(nearby.progressDialog);

        BluetoothDevice keyboard = device("00:11:22:33:44:15", "Keyboard", BluetoothClass.Device.Major.PERIPHERAL);
        // With setCreatedBond(true) the pairing starts and the progress dialog opens. Keyboard is
        // row 1 because Speaker's row stays in the list.
        shadowOf(keyboard).setCreatedBond(true);
        found(keyboard, -60);
        click(row(nearby.rvDevices, 1), R.id.rl_pair);
        Dialog progress = nearby.progressDialog;
        // The event with BOND_BONDING first leaves the dialog up. The one with BOND_NONE first
        // ends the attempt and dismisses the dialog, and it also nulls both the dialog field and
        // the bond receiver.
        bond(keyboard, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        assertTrue(progress.isShowing());
        bond(keyboard, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertFalse(progress.isShowing());
        assertNull(nearby.progressDialog);
        assertNull(nearby.deviceReceiver);
    }

    /**
     * Sends ACTION_STATE_CHANGED carrying EXTRA_STATE STATE_ON, the event the screen waits for
     * before it discovers.
     */
    private void stateOn() {
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
    }
}
