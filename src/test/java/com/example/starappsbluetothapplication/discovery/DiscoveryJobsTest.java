package com.example.starappsbluetothapplication.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.HashSet;

/** The discovery and pairing jobs, each reached from the home screen as a user would. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobsTest {

    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    // ---- helpers ----

    private BluetoothDevice device(String address, String name, int majorClass) {
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, majorClass)));
        return d;
    }

    private void found(BluetoothDevice d, int rssi) {
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, d).putExtra(BluetoothDevice.EXTRA_RSSI, (short) rssi));
        idle();
    }

    private void bond(BluetoothDevice d, int state, int previous) {
        shadowOf(d).setBondState(state);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, d).putExtra(BluetoothDevice.EXTRA_BOND_STATE, state)
                .putExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, previous));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts home, taps the view and starts the screen it opened. */
    private <T extends Activity> T openFrom(Activity from, int viewId, Class<T> expected) {
        from.findViewById(viewId).performClick();
        idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    private MyStartActivity home() {
        return Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    private static View row(RecyclerView list, int index) {
        return list.getChildAt(index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void scanListsFoundDeviceAndPairsItOnTap() {
        MyScanningDeviceActivity scan = openFrom(home(), R.id.btnFindDevices, MyScanningDeviceActivity.class);
        assertTrue(adapter.isDiscovering());

        BluetoothDevice speaker = device("00:11:22:33:44:55", "Speaker", BluetoothClass.Device.Major.AUDIO_VIDEO);
        shadowOf(speaker).setCreatedBond(true);
        found(speaker, -65);

        assertEquals("1 Devices Found", scan.devicesCountText.getText().toString());
        View row = row(scan.devicesRecyclerView, 0);
        assertEquals("Speaker", text(row, R.id.scan_name));
        assertEquals(scan.getString(R.string.text_not_paired), text(row, R.id.scan_paired_status));

        row.findViewById(R.id.rl_pair).performClick();
        idle();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());

        bond(speaker, BluetoothDevice.BOND_BONDED, BluetoothDevice.BOND_BONDING);
        assertFalse(progress.isShowing());
        assertEquals("Device paired successfully!", ShadowToast.getTextOfLatestToast());
        assertEquals(scan.getString(R.string.text_paired), text(row(scan.devicesRecyclerView, 0), R.id.scan_paired_status));
    }

    @Test
    public void nearbyListsFoundDeviceAndUnpairsPairedOne() {
        MyNearByDeviceActivity nearby = openFrom(home(), R.id.btnNearbyDevices, MyNearByDeviceActivity.class);
        assertTrue(adapter.isDiscovering());

        BluetoothDevice phone = device("00:11:22:33:44:66", "Phone", BluetoothClass.Device.Major.PHONE);
        shadowOf(phone).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(phone).setCreatedBond(true);
        found(phone, -50);

        View row = row(nearby.rvDevices, 0);
        assertEquals("Phone", text(row, R.id.nameView));
        row.findViewById(R.id.rl_pair).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void pairedDevicesListsBondedAndUnpairs() {
        BluetoothDevice buds = device("00:11:22:33:44:77", "Buds", BluetoothClass.Device.Major.AUDIO_VIDEO);
        shadowOf(buds).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(buds).setCreatedBond(true);
        shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singleton(buds)));

        MyPairedDeviceActivity paired = openFrom(home(), R.id.btnPairedDevices, MyPairedDeviceActivity.class);
        idle();
        Robolectric.flushBackgroundThreadScheduler();
        idle();
        View row = row(paired.rvPairedDevices, 0);
        assertEquals("Buds", text(row, R.id.row_name));
        row.findViewById(R.id.view_unpair).performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_yes).performClick();
        idle();
        assertEquals(0, paired.rvPairedDevices.getChildCount());
        assertEquals(View.VISIBLE, paired.txtNoData.getVisibility());
    }

    @Test
    public void findMyDeviceFromEqualizerListsFoundDevices() {
        MyBluetoothEqualizerActivity eq = openFrom(home(), R.id.btnEqualizer, MyBluetoothEqualizerActivity.class);
        FindMyDeviceActivity find = openFrom(eq, R.id.action_search, FindMyDeviceActivity.class);
        assertTrue(adapter.isDiscovering());
        found(device("00:11:22:33:44:88", "Watch", BluetoothClass.Device.Major.WEARABLE), -70);
        assertEquals("1", find.txtTotalDevices.getText().toString());
        assertEquals("Watch", text(row((RecyclerView) find.findViewById(R.id.find_list), 0), R.id.row_name));
    }

    @Test
    public void deviceSearchingShowsDistanceOfTappedScanResult() {
        MyScanningDeviceActivity scan = openFrom(home(), R.id.btnFindDevices, MyScanningDeviceActivity.class);
        BluetoothDevice tag = device("00:11:22:33:44:99", "Tag", BluetoothClass.Device.Major.MISC);
        found(tag, -60);
        MyDeviceSearchingActivity search = openFrom(scan, R.id.cardiw, MyDeviceSearchingActivity.class);
        ((android.widget.Switch) search.findViewById(R.id.search_sound)).setChecked(true);
        search.findViewById(R.id.search_start).performClick();
        idle();
        found(tag, -40);
        DistanceDialView dial = search.findViewById(R.id.search_dial);
        assertTrue(dial.getDistance() < 1.0);
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void newFindDeviceCollectsFoundDevices() {
        ActivityController<NewFindDeviceActivity> c = Robolectric.buildActivity(NewFindDeviceActivity.class).setup();
        assertTrue(adapter.isDiscovering());
        found(device("00:11:22:33:44:AA", "Pen", BluetoothClass.Device.Major.PERIPHERAL), -80);
        assertEquals(1, c.get().foundDevices.size());
    }
}
