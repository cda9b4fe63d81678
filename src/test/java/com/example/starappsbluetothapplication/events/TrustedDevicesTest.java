/*
 * Robolectric tests that drive the trusted-device screens end to end. They cover the settings
 * screen's notification switches and the preference keys those switches write, the trusted list
 * read from the trusted_data table, and the add screen that discovers devices or lists bonded ones
 * and stores the device the user taps. setUp grants permissions, turns the shadow adapter on and
 * runs background loads inline. After that, a test only has to idle the main looper to see a
 * load's result reach the views. The remoteDevice and storeTrusted helpers seed shadow devices and
 * table rows before a screen is built, because the screens load their lists while they are being
 * set up.
 */
package com.example.starappsbluetothapplication.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.AddMyTrustedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MySettingActivity;
import com.example.starappsbluetothapplication.activities.MyTrustedDeviceActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;
import java.util.LinkedHashSet;

import app.storage.DeviceStore;

/**
 * Issue 7, first half: the notification settings, the trusted-device list and adding a trusted
 * device (table trusted_data of bluetooth_data.db).
 */
@RunWith(RobolectricTestRunner.class)
public class TrustedDevicesTest {

    /**
     * The test devices are identified by these addresses in two places: the shadow adapter and the
     * device_mac column. With two distinct values, the row order and the removal checks cannot be
     * confused.
     */
    private static final String BUDS = "00:11:22:33:44:55";
    private static final String WATCH = "66:77:88:99:AA:BB";

    /**
     * setUp reassigns both fields before every test, so no test sees another test's adapter state.
     */
    private Application app;
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // With these permissions granted, the screens' permission checks pass. The add-screen
        // prompts tested below therefore come only from Bluetooth or location being off.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // The adapter starts on in every test. Tests that need it off switch it off before
        // building the screen.
        shadowOf(adapter).setEnabled(true);
        // The app's loads run their background step at once; their results still go through the
        // main looper like on a phone.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void settingsSwitchesLoadSaveAndOpenTrustedDevices() {
        // commit writes synchronously, so the stored false is already in place when the screen
        // reads its switches during setup.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putBoolean("notify_device_name", false).commit();
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();

        assertFalse(((Switch) settings.findViewById(R.id.device_name_switch)).isChecked());
        Switch bluetoothSwitch = settings.findViewById(R.id.bluetooth_switch);
        // No value is stored for notify_bluetooth_on_off yet, so the switch shows on. An unset key
        // therefore reads as on.
        assertTrue(bluetoothSwitch.isChecked());
        // The click turns the switch off and writes false under its key, which the default of true
        // in the next check tells apart from an unset key.
        bluetoothSwitch.performClick();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app)
                .getBoolean("notify_bluetooth_on_off", true));

        // Tapping the row starts the trusted list. The started intent is read back from the shadow
        // rather than by launching that screen.
        settings.findViewById(R.id.clickable_row).performClick();
        assertEquals(MyTrustedDeviceActivity.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachSettingsSwitchSavesItsOwnKey() {
        MySettingActivity settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
        // switches and keys are parallel arrays: the switch at index i writes the key at index i.
        int[] switches = {R.id.bluetooth_switch, R.id.discoverability_switch, R.id.discovery_switch,
                R.id.device_name_switch, R.id.connection_switch, R.id.pairing_switch, R.id.trusted_switch};
        String[] keys = {"notify_bluetooth_on_off", "notify_device_discoverability",
                "notify_device_discovery", "notify_device_name", "notify_device_connection",
                "notify_device_pairing", "notify_device_trusted"};
        // After switch i is clicked, keys 0..i read false and every later key still reads the
        // default true. For example, at i = 2 the first three keys are false and keys 3 to 6 are
        // true. This shows that each click writes only its own key.
        for (int i = 0; i < switches.length; i++) {
            settings.findViewById(switches[i]).performClick();
            for (int k = 0; k < keys.length; k++) {
                assertEquals(keys[k], k > i, PreferenceManager.getDefaultSharedPreferences(app)
                        .getBoolean(keys[k], true));
            }
        }
        // Switching back on saves true again.
        settings.findViewById(R.id.trusted_switch).performClick();
        // The default here is false, so the assertion passes only if the second click actually
        // stored true.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("notify_device_trusted", false));
    }

    @Test
    public void trustedListShowsStoredDevicesAndRemovesOneOnConfirm() {
        // Both devices and both rows exist before the screen is built, because the list is loaded
        // once during setup.
        remoteDevice(BUDS, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        remoteDevice(WATCH, BluetoothClass.Device.WEARABLE_WRIST_WATCH);
        storeTrusted("Buds", BUDS);
        storeTrusted("Watch", WATCH);

        MyTrustedDeviceActivity screen = Robolectric.buildActivity(MyTrustedDeviceActivity.class).setup().get();
        // The background step has already run inline. This idle delivers its result to the list on
        // the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = screen.findViewById(R.id.recyclerView);
        // The rows follow insertion order, so Buds is row 0 and Watch is row 1.
        assertEquals(2, list.getChildCount());
        assertEquals("Buds", ((TextView) list.getChildAt(0).findViewById(R.id.trusted_name)).getText().toString());
        assertEquals(BUDS, ((TextView) list.getChildAt(0).findViewById(R.id.trusted_address)).getText().toString());
        // The status text is hidden whenever the list has rows.
        assertEquals(View.GONE, screen.findViewById(R.id.statusText).getVisibility());

        // Tapping a row only opens a confirmation dialog. Nothing is deleted until Continue is
        // pressed.
        list.getChildAt(0).findViewById(R.id.trusted_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnContinue).performClick();
        // Idling lets the reload after the delete reach the list before the checks below.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Device removed successfully!", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());
        // The list is rebuilt with only the remaining row, and the deleted address is gone from
        // the table as well.
        assertEquals(1, list.getChildCount());
        assertEquals("Watch", ((TextView) list.getChildAt(0).findViewById(R.id.trusted_name)).getText().toString());
        assertFalse(DeviceStore.isTrustedDevice(BUDS));
    }

    @Test
    public void cancellingTheRemoveDialogKeepsTheDevice() {
        remoteDevice(BUDS, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        storeTrusted("Buds", BUDS);
        MyTrustedDeviceActivity screen = Robolectric.buildActivity(MyTrustedDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = screen.findViewById(R.id.recyclerView);

        list.getChildAt(0).findViewById(R.id.trusted_container).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel only dismisses the dialog. The row and the stored device both remain.
        dialog.findViewById(R.id.btnCancel).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, list.getChildCount());
        assertTrue(DeviceStore.isTrustedDevice(BUDS));
    }

    @Test
    public void emptyTrustedListShowsTheEmptyTextAndBothAddEntriesOpenTheAddScreen() {
        // No trusted row is stored in this test, so the list loads empty.
        MyTrustedDeviceActivity screen = Robolectric.buildActivity(MyTrustedDeviceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) screen.findViewById(R.id.recyclerView)).getChildCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.statusText).getVisibility());

        // The parent view and the add menu item both start the add screen. getNextStartedActivity
        // consumes each intent, so each assertion checks its own tap.
        screen.findViewById(R.id.parent).performClick();
        assertEquals(AddMyTrustedDeviceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        shadowOf(screen).clickMenuItem(R.id.add);
        assertEquals(AddMyTrustedDeviceActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addScreenListsADiscoveredDeviceAndTappingItMakesItTrusted() {
        // With GPS on and the adapter enabled, the add screen starts discovery at once instead of
        // prompting.
        gps(true);
        AddMyTrustedDeviceActivity screen = Robolectric.buildActivity(AddMyTrustedDeviceActivity.class).setup().get();
        assertTrue(adapter.isDiscovering());

        BluetoothDevice found = remoteDevice(BUDS, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        shadowOf(found).setName("Buds");
        // The broadcast mimics the system reporting a found device. The idle delivers it to the
        // receiver the screen registered.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = screen.findViewById(R.id.device_list);
        assertEquals(1, list.getChildCount());
        // thumbnail_container is the clickable part of a row. Tapping it stores the device, shows
        // a toast and finishes the screen.
        View row = list.getChildAt(0).findViewById(R.id.thumbnail_container);
        row.performClick();

        assertEquals("Device added as trusted successfully!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(DeviceStore.isTrustedDevice(BUDS));
        // The stored device_name is the name set on the shadow device, read straight from the
        // table.
        try (Cursor c = DeviceStore.database.rawQuery("SELECT device_name FROM trusted_data", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Buds", c.getString(0));
        }
    }

    @Test
    public void addScreenRefreshListsBondedDevicesAndHidesThoseAlreadyTrusted() {
        gps(true);
        BluetoothDevice buds = remoteDevice(BUDS, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        // The padded name checks that the list trims names before showing them.
        shadowOf(buds).setName("  Buds ");
        BluetoothDevice watch = remoteDevice(WATCH, BluetoothClass.Device.WEARABLE_WRIST_WATCH);
        shadowOf(watch).setName("Watch");
        // A LinkedHashSet keeps the bonded order Buds then Watch, so the rows appear in that
        // order.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(buds, watch)));
        // Watch is already trusted. Its row still exists, which is why there are two children, but
        // its clickable part is hidden.
        storeTrusted("Watch", WATCH);

        AddMyTrustedDeviceActivity screen = Robolectric.buildActivity(AddMyTrustedDeviceActivity.class).setup().get();
        // Refresh lists the bonded devices. The idle lets the rows and the animation state settle.
        shadowOf(screen).clickMenuItem(R.id.refresh);
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup list = screen.findViewById(R.id.device_list);
        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        // The first rows are the bonded devices with trimmed names.
        assertEquals("Buds", ((TextView) first.findViewById(R.id.tv_address)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.thumbnail_container).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.thumbnail_container).getVisibility());
        // After a refresh, the scan animation is hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.scan_animation).getVisibility());
    }

    @Test
    public void addScreenAsksForBluetoothThenLocationBeforeDiscovering() {
        // Bluetooth and GPS are both off, so the screen has two prompts to make, and the order of
        // those prompts is what this test checks.
        shadowOf(adapter).setEnabled(false);
        gps(false);
        AddMyTrustedDeviceActivity screen = Robolectric.buildActivity(AddMyTrustedDeviceActivity.class).setup().get();
        Intent enable = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Discovery does not start while the enable request is still unanswered.
        assertFalse(adapter.isDiscovering());

        // The adapter is switched on before the OK result is delivered, as the system would do
        // after the user agreed.
        shadowOf(adapter).setEnabled(true);
        shadowOf(screen).receiveResult(enable, Activity.RESULT_OK, null);
        Intent location = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, location.getAction());

        // Discovery starts on this OK result even though the shadow GPS provider is still off.
        shadowOf(screen).receiveResult(location, Activity.RESULT_OK, null);
        assertTrue(adapter.isDiscovering());
        // A discovery that finishes with nothing found shows the nodevice view.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.nodevice).getVisibility());
    }

    @Test
    public void addScreenClosesWhenBluetoothIsDeclined() {
        shadowOf(adapter).setEnabled(false);
        gps(true);
        AddMyTrustedDeviceActivity screen = Robolectric.buildActivity(AddMyTrustedDeviceActivity.class).setup().get();
        Intent enable = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Declining Bluetooth shows the permissions toast and closes the screen without
        // discovering.
        shadowOf(screen).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertFalse(adapter.isDiscovering());
        assertEquals("Please accept all permissions to use this feature!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void leavingTheAddScreenStopsDiscoveryAndItsReceiver() {
        gps(true);
        ActivityController<AddMyTrustedDeviceActivity> controller = Robolectric.buildActivity(AddMyTrustedDeviceActivity.class).setup();
        AddMyTrustedDeviceActivity screen = controller.get();
        // A full teardown must cancel discovery.
        controller.pause().stop().destroy();
        assertFalse(adapter.isDiscovering());

        BluetoothDevice found = remoteDevice(BUDS, BluetoothClass.Device.AUDIO_VIDEO_HEADPHONES);
        shadowOf(found).setName("Buds");
        // This broadcast arrives after destroy. Because the receiver has been unregistered, the
        // screen's devices collection stays empty.
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, found));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.devices.isEmpty());
    }

    /**
     * Enables or disables only the GPS provider of the shadow LocationManager.
     */
    private void gps(boolean on) {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, on);
    }

    /**
     * Returns the adapter's device for the address and gives it a Bluetooth class. BluetoothClass
     * has no public int constructor, so ReflectionHelpers calls the hidden one with the class
     * constant.
     */
    private BluetoothDevice remoteDevice(String mac, int deviceClass) {
        BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, deviceClass)));
        return device;
    }

    /**
     * Opens the database through DeviceStore, which sets the static DeviceStore.database. It then
     * inserts a row directly, bypassing the add screen. Each call opens the database again before
     * inserting.
     */
    private void storeTrusted(String name, String mac) {
        new DeviceStore(app).openDatabase();
        ContentValues values = new ContentValues();
        values.put("device_name", name);
        values.put("device_mac", mac);
        DeviceStore.database.insert("trusted_data", null, values);
    }
}
