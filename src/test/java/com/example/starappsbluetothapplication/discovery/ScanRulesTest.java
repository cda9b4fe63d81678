/*
 * Runs MyScanningDeviceActivity under Robolectric with the DiscoveryTestBase helpers and checks
 * what it asks for, the list it keeps, its signal icons and its pair and unpair flows. Enabling
 * Bluetooth comes first, then location settings, and discovery starts only after both results
 * return. A device found again updates its row instead of adding one, so the count text tracks
 * distinct devices. Pairing either toasts a failure or shows a progress dialog that later bond
 * broadcasts close.
 */
package com.example.starappsbluetothapplication.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The scan screen's rules: what it asks for first, the list it keeps, pairing and unpairing. */
@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest extends DiscoveryTestBase {

    @Test
    public void asksForBluetoothThenLocationAndDiscoversOnlyAfterBoth() {
        // Bluetooth and location both start off, so the two requests are made in turn. Each
        // getNextStartedActivity call takes one started intent, so the calls below see the enable
        // request and then the settings screen.
        shadowOf(adapter).setEnabled(false);
        setGps(false);
        MyScanningDeviceActivity scan = start(MyScanningDeviceActivity.class);
        Intent enable = shadowOf(scan).getNextStartedActivity();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        assertFalse(adapter.isDiscovering());

        // The adapter is switched on before the OK result arrives, so the screen's check after the
        // result finds Bluetooth enabled and moves on to location.
        shadowOf(adapter).setEnabled(true);
        shadowOf(scan).receiveResult(enable, Activity.RESULT_OK, null);
        Intent location = shadowOf(scan).getNextStartedActivity();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, location.getAction());
        assertFalse(adapter.isDiscovering());

        // Returning from location settings is enough to start discovery here, even though
        // setGps(false) is never undone.
        shadowOf(scan).receiveResult(location, Activity.RESULT_OK, null);
        assertTrue(adapter.isDiscovering());
        found(device("00:11:22:33:44:01", "Mouse", BluetoothClass.Device.Major.PERIPHERAL), -70);
        assertEquals("1 Devices Found", scan.devicesCountText.getText().toString());
    }

    @Test
    public void aDeviceFoundAgainReplacesItsRowAndTheCountStays() {
        MyScanningDeviceActivity scan = start(MyScanningDeviceActivity.class);
        BluetoothDevice mouse = device("00:11:22:33:44:01", "Mouse", BluetoothClass.Device.Major.PERIPHERAL);
        // Mouse is found at -90, an unnamed phone at -40, then Mouse again at -45. The repeat
        // replaces Mouse's reading in row 0, so the count stays 2 and the row's icon comes from
        // -45, the strongest band.
        found(mouse, -90);
        found(device("00:11:22:33:44:02", null, BluetoothClass.Device.Major.PHONE), -40);
        found(mouse, -45);

        assertEquals("2 Devices Found", scan.devicesCountText.getText().toString());
        assertEquals(2, scan.devicesRecyclerView.getChildCount());
        assertEquals(R.drawable.ic_signal_5, signalIcon(row(scan.devicesRecyclerView, 0)));
        // a device without a name shows its address; its class gives the label
        assertEquals("00:11:22:33:44:02", text(row(scan.devicesRecyclerView, 1), R.id.scan_name));
        assertEquals("Phone", text(row(scan.devicesRecyclerView, 1), R.id.scan_address));
    }

    @Test
    public void signalIconFollowsTheRssiBands() {
        MyScanningDeviceActivity scan = start(MyScanningDeviceActivity.class);
        // These points lie on band edges. -49 gives ic_signal_5 while -50 already gives
        // ic_signal_4, so the top band ends above -50. -60, -70 and -80 each step one icon lower.
        int[] rssi = {-49, -50, -60, -70, -80};
        int[] icon = {R.drawable.ic_signal_5, R.drawable.ic_signal_4, R.drawable.ic_signal_3,
                R.drawable.ic_signal_2, R.drawable.ic_signal_1};
        for (int i = 0; i < rssi.length; i++) {
            // i stays a single digit, so the five addresses are distinct and well formed, and the
            // rows appear in the order the devices were found.
            found(device("00:11:22:33:45:0" + i, "D" + i, BluetoothClass.Device.Major.MISC), rssi[i]);
        }
        for (int i = 0; i < rssi.length; i++) {
            assertEquals("rssi " + rssi[i], icon[i], signalIcon(row(scan.devicesRecyclerView, i)));
        }
    }

    @Test
    public void finishedDiscoveryRestartsAndRefreshClearsTheList() {
        MyScanningDeviceActivity scan = start(MyScanningDeviceActivity.class);
        found(device("00:11:22:33:44:01", "Mouse", BluetoothClass.Device.Major.PERIPHERAL), -70);

        // On this screen a finished discovery restarts at once. The scanning image is hidden and
        // the title says the scan is starting again.
        discoveryFinished();
        assertTrue(adapter.isDiscovering());
        assertEquals(View.INVISIBLE, scan.scanningImage.getVisibility());
        assertEquals("Scan finished, searching again…", scan.toolbarTitle1.getText().toString());

        // Refresh empties the list, resets the count to zero, shows the scanning image again and
        // leaves discovery running.
        shadowOf(scan).clickMenuItem(R.id.menu_resfresh);
        assertEquals("0 Devices Found", scan.devicesCountText.getText().toString());
        assertEquals(0, scan.devicesRecyclerView.getChildCount());
        assertEquals(View.VISIBLE, scan.scanningImage.getVisibility());
        assertEquals("Searching for devices…", scan.toolbarTitle1.getText().toString());
        assertTrue(adapter.isDiscovering());
    }

    @Test
    public void tapOnAPairedDeviceAsksBeforeUnpairingIt() {
        MyScanningDeviceActivity scan = start(MyScanningDeviceActivity.class);
        BluetoothDevice buds = pairedDevice("00:11:22:33:44:03", "Buds", BluetoothClass.Device.Major.AUDIO_VIDEO);
        found(buds, -60);
        // A bonded device shows "Paired", and tapping its pair area opens the unpair dialog
        // instead of pairing again.
        assertEquals("Paired", text(row(scan.devicesRecyclerView, 0), R.id.scan_paired_status));

        click(row(scan.devicesRecyclerView, 0), R.id.rl_pair);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Unpair Device", text(dialog.getWindow().getDecorView(), R.id.dialogTitle));
        click(dialog.getWindow().getDecorView(), R.id.dialogButtonCancel);
        assertFalse(dialog.isShowing());
        assertTrue(buds.createBond()); // the bond was left alone (removeBond clears what createBond reports)

        click(row(scan.devicesRecyclerView, 0), R.id.rl_pair);
        dialog = ShadowDialog.getLatestDialog();
        click(dialog.getWindow().getDecorView(), R.id.dialogButtonOK);
        assertFalse(dialog.isShowing());
        assertFalse(buds.createBond()); // removeBond was called
    }

    @Test
    public void failedOrCancelledPairingShowsNoSuccess() {
        MyScanningDeviceActivity scan = start(MyScanningDeviceActivity.class);
        // The name has spaces at both ends, and the toast shows it trimmed. Without a created bond
        // createBond fails, so no progress dialog is made.
        BluetoothDevice refusing = device("00:11:22:33:44:04", " Speaker ", BluetoothClass.Device.Major.AUDIO_VIDEO);
        found(refusing, -60);
        click(row(scan.devicesRecyclerView, 0), R.id.rl_pair);
        assertEquals("Unable to pair with Speaker!", ShadowToast.getTextOfLatestToast());
        assertNull(scan.getProgressDialog());

        BluetoothDevice declined = device("00:11:22:33:44:05", "Keyboard", BluetoothClass.Device.Major.PERIPHERAL);
        // setCreatedBond(true) lets createBond succeed, so the progress dialog opens for Keyboard
        // in row 1.
        shadowOf(declined).setCreatedBond(true);
        found(declined, -60);
        click(row(scan.devicesRecyclerView, 1), R.id.rl_pair);
        Dialog progress = scan.getProgressDialog();
        assertTrue(progress.isShowing());
        // Clearing the toasts here means the null check below sees only toasts raised by the bond
        // events, which shows that a declined pairing reports no success.
        ShadowToast.reset();
        bond(declined, BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_NONE);
        assertTrue(progress.isShowing());
        // The event with BOND_NONE first ends the attempt: the dialog closes and the row is
        // redrawn as "Not Paired".
        bond(declined, BluetoothDevice.BOND_NONE, BluetoothDevice.BOND_BONDING);
        assertFalse(progress.isShowing());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("Not Paired", text(row(scan.devicesRecyclerView, 1), R.id.scan_paired_status));
    }

    /**
     * Reads the resource a row's signal ImageView drawable was created from, using the Robolectric
     * drawable shadow, so icons are compared by resource id.
     */
    private static int signalIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.scan_signal)).getDrawable()).getCreatedFromResId();
    }
}
