/*
 * Checks the edge rules of the discovery screens on top of DiscoveryTestBase. A failed or
 * cancelled unpair keeps its row, and an empty bonded set shows the empty text. Find-my-device
 * asks for Bluetooth and resumes searching when the adapter comes on. The distance finder follows
 * only its tracked device and alerts only within a metre. The new find screen discovers only when
 * every requested permission is granted and the adapter is on, and it stops collecting once
 * paused. Screens are mostly started directly, with shared state such as AppGlobals.trackedDevice
 * set first.
 */
package com.example.starappsbluetothapplication.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.Switch;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyDeviceSearchingActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.NewFindDeviceActivity;
import com.example.starappsbluetothapplication.utils.DistanceDialView;
import com.google.android.gms.internal.measurement.AppGlobals;

import app.bluetooth.model.DeviceRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Arrays;
import java.util.HashSet;

/** Paired devices, find-my-device, the distance finder and the new find screen: their rules. */
@RunWith(RobolectricTestRunner.class)
public class FindDeviceRulesTest extends DiscoveryTestBase {

    @Test
    public void pairedListKeepsARowWhoseUnpairFailsOrIsCancelled() {
        BluetoothDevice stuck = device("00:11:22:33:44:21", "Stuck", BluetoothClass.Device.Major.PHONE);
        shadowOf(stuck).setBondState(BluetoothDevice.BOND_BONDED); // removeBond will report failure
        // Car is bonded with bond calls set to succeed, so only its cancel path is exercised
        // below.
        BluetoothDevice car = pairedDevice("00:11:22:33:44:22", "Car", BluetoothClass.Device.Major.AUDIO_VIDEO);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(stuck, car)));
        MyPairedDeviceActivity paired = start(MyPairedDeviceActivity.class);
        assertEquals(2, paired.rvPairedDevices.getChildCount());
        // HashSet order is not fixed, so the row holding "Stuck" is found by name, and 1 -
        // stuckRow is then the Car row.
        int stuckRow = "Stuck".equals(text(row(paired.rvPairedDevices, 0), R.id.row_name)) ? 0 : 1;

        click(row(paired.rvPairedDevices, stuckRow), R.id.view_unpair);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_yes);
        assertEquals("Could not unpair the device", ShadowToast.getTextOfLatestToast());
        // The failed unpair keeps both rows in the list.
        assertEquals(2, paired.rvPairedDevices.getChildCount());

        click(row(paired.rvPairedDevices, 1 - stuckRow), R.id.view_unpair);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel closes the dialog without unpairing, so both rows remain.
        click(dialog.getWindow().getDecorView(), R.id.btn_cancel);
        assertFalse(dialog.isShowing());
        assertEquals(2, paired.rvPairedDevices.getChildCount());
    }

    @Test
    public void pairedListWithNoBondedDevicesShowsTheEmptyText() {
        MyPairedDeviceActivity paired = start(MyPairedDeviceActivity.class);
        // No bonded devices were set, so the list stays empty.
        assertEquals(0, paired.rvPairedDevices.getChildCount());
        assertEquals(View.VISIBLE, paired.txtNoData.getVisibility());
    }

    @Test
    public void findMyDeviceAsksForBluetoothAndSearchesWhenItComesOn() {
        shadowOf(adapter).setEnabled(false);
        FindMyDeviceActivity find = start(FindMyDeviceActivity.class);
        // With the adapter off, the screen starts the enable request as soon as it opens.
        Intent enable = shadowOf(find).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());

        // Refusing Bluetooth ends the search: the state text reads "No devices found" and the
        // progress bar is hidden.
        shadowOf(find).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertEquals("No devices found", find.txtSearchState.getText().toString());
        assertEquals(View.GONE, find.progressBar.getVisibility());

        click(find.getWindow().getDecorView(), R.id.find_scan); // asks again
        shadowOf(adapter).setEnabled(true);
        // No activity result follows the second request; the STATE_ON broadcast alone is what
        // starts discovery here.
        send(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        assertTrue(adapter.isDiscovering());
        assertEquals("Searching for devices…", find.txtSearchState.getText().toString());

        found(device("00:11:22:33:44:23", "Watch", BluetoothClass.Device.Major.WEARABLE), -60);
        // Ending the round switches the state text to "Search finished" and hides the progress bar
        // again.
        discoveryFinished();
        assertEquals("Search finished", find.txtSearchState.getText().toString());
        assertEquals(View.GONE, find.progressBar.getVisibility());
    }

    @Test
    public void findMyDeviceUnpairsAPairedDeviceOnConfirm() {
        FindMyDeviceActivity find = start(FindMyDeviceActivity.class);
        BluetoothDevice watch = pairedDevice("00:11:22:33:44:24", "Watch", BluetoothClass.Device.Major.WEARABLE);
        // The found device is already bonded, so its view_unpair control leads to a confirm dialog
        // for unpairing rather than to pairing.
        found(watch, -60);
        click(row((RecyclerView) find.findViewById(R.id.find_list), 0), R.id.view_unpair);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.btn_yes);
        assertFalse(dialog.isShowing());
        assertFalse(watch.createBond()); // removeBond was called
    }

    @Test
    public void distanceFinderTracksOnlyItsDeviceAndAlertsOnlyWithinAMetre() {
        BluetoothDevice tag = device("00:11:22:33:44:25", "Tag", BluetoothClass.Device.Major.MISC);
        DeviceRecord record = new DeviceRecord();
        record.name = "Tag";
        record.address = tag.getAddress();
        // The tracked record starts at -80 dBm, the first value that later readings are smoothed
        // against.
        record.rssi = -80;
        record.device = tag;
        // The searching screen takes the device to follow from this static field, so the field is
        // set before the activity starts.
        AppGlobals.trackedDevice = record;
        MyDeviceSearchingActivity search = start(MyDeviceSearchingActivity.class);
        View screen = search.getWindow().getDecorView();
        ((Switch) search.findViewById(R.id.search_sound)).setChecked(false);
        ((Switch) search.findViewById(R.id.search_vibration)).setChecked(true);
        // With sound off and vibration on, an alert can only show as vibration; starting the
        // search hides the start control.
        click(screen, R.id.search_start);
        assertEquals(View.GONE, search.findViewById(R.id.search_start).getVisibility());

        String before = text(screen, R.id.search_rssi);
        // A broadcast for another address, even a strong one, leaves the RSSI text unchanged.
        found(device("00:11:22:33:44:26", "Other", BluetoothClass.Device.Major.MISC), -30);
        assertEquals(before, text(screen, R.id.search_rssi));

        found(tag, -60); // 0.75 * -80 + 0.25 * -60 = -75 dBm: 10^(16/20) = 6.3 m, fair, no alert
        assertEquals(6.31, ((DistanceDialView) search.findViewById(R.id.search_dial)).getDistance(), 0.01);
        // 6.3 m ranks as "Fair" and is outside the one-metre alert range.
        assertEquals("Signal: Fair", text(screen, R.id.search_signal));
        Vibrator vibrator = (Vibrator) search.getSystemService(Context.VIBRATOR_SERVICE);
        assertFalse(shadowOf(vibrator).isVibrating());

        // Eight readings at -30 dBm pull the smoothed value from -75 to about -30 - 45 * 0.75^8 =
        // -34.5 dBm. That is stronger than the -55 dBm that gave 0.63 m, so the distance drops
        // under a metre and vibration starts.
        for (int i = 0; i < 8; i++) found(tag, -30);
        assertTrue(((DistanceDialView) search.findViewById(R.id.search_dial)).getDistance() <= 1.0);
        assertTrue(shadowOf(vibrator).isVibrating());
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty()); // sound switch off

        discoveryFinished();
        // While a search is running, the screen starts a new discovery round when one ends.
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void distanceFinderToastsPairedAndUnpairedOnly() {
        // With no tracked device, the screen still opens and names no device.
        AppGlobals.trackedDevice = null;
        MyDeviceSearchingActivity search = start(MyDeviceSearchingActivity.class);
        assertEquals("No device selected", text(search.getWindow().getDecorView(), R.id.search_device));
        BluetoothDevice tag = device("00:11:22:33:44:27", "Tag", BluetoothClass.Device.Major.MISC);
        // Only BONDED after BONDING and NONE after BONDED show a toast; NONE after BONDING, a
        // failed pairing, shows nothing, which the reset makes visible.
        bond(tag, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertEquals("Device Paired!", ShadowToast.getTextOfLatestToast());
        bond(tag, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDED);
        assertEquals("Device Unpaired!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        bond(tag, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newFindAsksForPermissionsAndDiscoversOnlyWhenAllAreGranted() {
        // Denying scan alone makes the screen request its three permissions with code 1001 instead
        // of discovering.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_SCAN);
        NewFindDeviceActivity find = start(NewFindDeviceActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(find).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(3, request.requestedPermissions.length);
        assertFalse(adapter.isDiscovering());

        // 0 is PERMISSION_GRANTED and -1 is PERMISSION_DENIED; one denial among the three shows
        // the toast and keeps discovery off.
        find.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{0, -1, 0});
        assertEquals("Bluetooth permissions are required to use this feature.", ShadowToast.getTextOfLatestToast());
        assertFalse(adapter.isDiscovering());
        // an interrupted request answers with no results: nothing is granted
        find.onRequestPermissionsResult(1001, new String[0], new int[0]);
        assertFalse(adapter.isDiscovering());

        // With all three granted, discovery starts.
        find.onRequestPermissionsResult(1001, request.requestedPermissions, new int[]{0, 0, 0});
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void newFindAsksForBluetoothAndListensOnlyWhileResumed() {
        shadowOf(adapter).setEnabled(false);
        // The controller is kept so that the screen can be paused later.
        ActivityController<NewFindDeviceActivity> controller = Robolectric.buildActivity(NewFindDeviceActivity.class).setup();
        NewFindDeviceActivity find = controller.get();
        Intent enable = shadowOf(find).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        assertFalse(adapter.isDiscovering());
        shadowOf(adapter).setEnabled(true);
        // After RESULT_OK from the enable request, discovery starts.
        shadowOf(find).receiveResult(enable, Activity.RESULT_OK, null);
        assertTrue(adapter.isDiscovering());

        // Once paused, the screen no longer listens, so a found broadcast adds nothing to
        // foundDevices.
        controller.pause();
        found(device("00:11:22:33:44:28", "Pen", BluetoothClass.Device.Major.PERIPHERAL), -60);
        assertTrue(find.foundDevices.isEmpty());
    }
}
