/*
 * Walks each discovery and pairing screen from the home activity the way a user would: tap a
 * button, open the started screen, then feed it the radio's broadcasts through DiscoveryTestBase.
 * Discovery must be running once a screen opens, and a found device must appear as a list row.
 * Tapping the row's pair control must show a progress dialog, and a bonded broadcast must close it
 * and mark the device paired. Paired-device listing with unpairing, the equalizer's find screen,
 * and the distance finder opened from a scan row are covered the same way.
 */
package com.example.starappsbluetothapplication.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyDeviceSearchingActivity;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;
import com.example.starappsbluetothapplication.activities.NewFindDeviceActivity;
import com.example.starappsbluetothapplication.utils.DistanceDialView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.util.Collections;
import java.util.HashSet;

/** The discovery and pairing jobs, each reached from the home screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest extends DiscoveryTestBase {

    @Test
    public void scanListsFoundDeviceAndPairsItOnTap() {
        // openFrom asserts that the tap started exactly this activity class, then builds the
        // activity from the started intent.
        MyScanningDeviceActivity scan = openFrom(start(MyStartActivity.class), R.id.btnFindDevices, MyScanningDeviceActivity.class);
        assertTrue(adapter.isDiscovering());

        BluetoothDevice speaker = device("00:11:22:33:44:55", "Speaker", BluetoothClass.Device.Major.AUDIO_VIDEO);
        // setCreatedBond(true) makes createBond on this device report success, which the pairing
        // tap relies on.
        shadowOf(speaker).setCreatedBond(true);
        found(speaker, -65);

        // One ACTION_FOUND gives a count of 1.
        assertEquals("1 Devices Found", scan.devicesCountText.getText().toString());
        View row = row(scan.devicesRecyclerView, 0);
        assertEquals("Speaker", text(row, R.id.scan_name));
        // The bond state is still the default at this point, so the row reads "Not Paired" even
        // though a bond request would succeed.
        assertEquals("Not Paired", text(row, R.id.scan_paired_status));

        click(row, R.id.rl_pair);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Pairing with Speaker...", shadowOf(progress).getMessage().toString());

        // The state moves from BONDING to BONDED, so the screen dismisses the dialog and shows a
        // toast. The row is then fetched again because its view may have been rebound.
        bond(speaker, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertFalse(progress.isShowing());
        assertEquals("Device paired successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals("Paired", text(row(scan.devicesRecyclerView, 0), R.id.scan_paired_status));
    }

    @Test
    public void nearbyListsFoundDeviceAndPairsItOnTap() {
        MyNearByDeviceActivity nearby = openFrom(start(MyStartActivity.class), R.id.btnNearbyDevices, MyNearByDeviceActivity.class);
        assertTrue(adapter.isDiscovering());

        BluetoothDevice phone = device("00:11:22:33:44:66", "Phone", BluetoothClass.Device.Major.PHONE);
        shadowOf(phone).setCreatedBond(true);
        found(phone, -50);

        View row = row(nearby.rvDevices, 0);
        assertEquals("Phone", text(row, R.id.nameView));
        assertEquals("00:11:22:33:44:66", text(row, R.id.macView));
        click(row, R.id.rl_pair);
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Pairing with Phone...", shadowOf(progress).getMessage().toString());

        bond(phone, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertFalse(progress.isShowing());
        // This screen is checked through its controller instead of a toast: the first adapter
        // entry now reports as paired.
        assertTrue(nearby.bluetoothController.isPaired((BluetoothDevice) nearby.recyclerViewAdapter.devices.get(0)));
    }

    @Test
    public void pairedDevicesListsBondedOnesAndUnpairsOnConfirm() {
        BluetoothDevice buds = pairedDevice("00:11:22:33:44:77", "Buds", BluetoothClass.Device.Major.AUDIO_VIDEO);
        // Bonded devices are set before the screen opens, because the list is filled when the
        // activity starts.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(buds)));

        MyPairedDeviceActivity paired = openFrom(start(MyStartActivity.class), R.id.btnPairedDevices, MyPairedDeviceActivity.class);
        View row = row(paired.rvPairedDevices, 0);
        assertEquals("Buds", text(row, R.id.row_name));
        assertEquals(View.GONE, paired.txtNoData.getVisibility());

        click(row, R.id.view_unpair);
        // The confirmation is a dialog, so its buttons are found in the dialog window's decor
        // view, not the activity's.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.btn_yes);
        assertEquals("Device unpaired successfully", ShadowToast.getTextOfLatestToast());
        // After a successful unpair the row is removed and the empty-list text takes its place.
        assertEquals(0, paired.rvPairedDevices.getChildCount());
        assertEquals(View.VISIBLE, paired.txtNoData.getVisibility());
    }

    @Test
    public void findMyDeviceFromEqualizerListsAndPairsFoundDevices() {
        MyBluetoothEqualizerActivity eq = openFrom(start(MyStartActivity.class), R.id.btnEqualizer, MyBluetoothEqualizerActivity.class);
        // The equalizer screen's action_search view opens the find screen, which starts discovery
        // at once.
        FindMyDeviceActivity find = openFrom(eq, R.id.action_search, FindMyDeviceActivity.class);
        assertTrue(adapter.isDiscovering());

        BluetoothDevice watch = device("00:11:22:33:44:88", "Watch", BluetoothClass.Device.Major.WEARABLE);
        shadowOf(watch).setCreatedBond(true);
        found(watch, -70);
        // The total counter shows only the number, "1".
        assertEquals("1", find.txtTotalDevices.getText().toString());
        View row = row((RecyclerView) find.findViewById(R.id.find_list), 0);
        assertEquals("Watch", text(row, R.id.row_name));

        // For an unpaired device, this row's view_unpair control starts pairing, and a progress
        // dialog follows.
        click(row, R.id.view_unpair);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        bond(watch, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertFalse(progress.isShowing());
        assertEquals("Watch: Paired", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceSearchingShowsTheDistanceOfTheTappedScanResultAndBeepsWhenClose() {
        MyScanningDeviceActivity scan = openFrom(start(MyStartActivity.class), R.id.btnFindDevices, MyScanningDeviceActivity.class);
        BluetoothDevice tag = device("00:11:22:33:44:99", "Tag", BluetoothClass.Device.Major.MISC);
        // This first reading of -60 dBm is the starting value that the searching screen smooths
        // against.
        found(tag, -60);

        // Tapping the scan screen's cardiw view opens the searching screen for the device just
        // found.
        MyDeviceSearchingActivity search = openFrom(scan, R.id.cardiw, MyDeviceSearchingActivity.class);
        assertEquals("Tag", text(search.getWindow().getDecorView(), R.id.search_device));
        click(search.getWindow().getDecorView(), R.id.search_start);
        assertTrue(adapter.isDiscovering());

        found(tag, -40); // smoothed: 0.75 * -60 + 0.25 * -40 = -55 dBm, 10^(-4/20) = 0.63 m
        DistanceDialView dial = search.findViewById(R.id.search_dial);
        // 0.63 m is within a metre, which is why exactly one alert tone is played.
        assertEquals(0.63, dial.getDistance(), 0.01);
        assertEquals("-55 dBm", text(search.getWindow().getDecorView(), R.id.search_rssi));
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void newFindDeviceDiscoversAndCollectsFoundDevices() {
        NewFindDeviceActivity find = start(NewFindDeviceActivity.class);
        assertTrue(adapter.isDiscovering());
        BluetoothDevice pen = device("00:11:22:33:44:AA", "Pen", BluetoothClass.Device.Major.PERIPHERAL);
        // The same device found twice, at -80 and then -75 dBm, is collected only once.
        found(pen, -80);
        found(pen, -75);
        assertEquals(Collections.singletonList(pen), find.foundDevices);
    }
}
