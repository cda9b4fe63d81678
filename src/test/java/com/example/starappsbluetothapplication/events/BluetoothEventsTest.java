/*
 * Feeds Bluetooth intents straight into a new MyBluetoothBroadcastReceiver through receive(), then
 * checks the notifications it posted by id and the logs_data rows read back through DeviceStore.
 * The ids tie to events: 1002 Bluetooth on, 1003 connection, 1005 discovery started, 1006
 * discovery finished, 1007 pairing, 1008 name change and 1009 untrusted device. notify_*
 * preferences gate the notices but not the logging, and AppGlobals carries the last connected
 * device between calls. The start and log screens run as real activities.
 */
package com.example.starappsbluetothapplication.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MyLogActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothBroadcastReceiver;
import com.google.android.gms.internal.measurement.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.storage.DeviceStore;
import ui.AllowDenyActivity;

/**
 * Issue 7, second half: MyBluetoothBroadcastReceiver's notices and logs_data rows, the event log
 * screen, and the globals in AppGlobals the receiver and the unpair paths share.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothEventsTest {

    /**
     * The one address every test device uses, also written into trusted_data to make Buds trusted.
     */
    private static final String BUDS = "00:11:22:33:44:55";

    private Application app;
    private BluetoothAdapter adapter;
    private NotificationManager manager;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Grants the receiver's permissions up front; one test denies BLUETOOTH_CONNECT again to
        // see connections ignored.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.POST_NOTIFICATIONS);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        notifications = shadowOf(manager);
        // Any AsyncTask the code under test starts runs inline on the calling thread, so its work
        // is done before the assertions.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @Test
    public void monitorSwitchRegistersTheReceiverThatNotifiesAndLogsBluetoothTurningOn() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // Turning the monitor switch on registers the receiver with the application, so the
        // broadcast below reaches it.
        home.findViewById(R.id.serviceSwitch).performClick();

        app.sendBroadcast(stateChanged(BluetoothAdapter.STATE_TURNING_ON));
        // A sent broadcast is delivered only when the main looper idles.
        shadowOf(Looper.getMainLooper()).idle();

        Notification notice = notifications.getNotification(1002);
        assertNotNull(notice);
        // The notice uses custom RemoteViews, so it is inflated into a real view to read its title
        // and press its button.
        View shown = notice.contentView.apply(app, new FrameLayout(app));
        assertEquals(app.getString(R.string.bluetooth_on), ((TextView) shown.findViewById(R.id.title)).getText().toString());
        // button1 fires the notice's intent, which Robolectric records as a started activity with
        // the action "allow".
        shown.findViewById(R.id.button1).performClick();
        Intent allow = shadowOf(app).getNextStartedActivity();
        assertEquals(AllowDenyActivity.class.getName(), allow.getComponent().getClassName());
        assertEquals("allow", allow.getAction());

        List<String[]> rows = logRows();
        assertEquals(1, rows.size());
        assertEquals("Bluetooth Turning ON!", rows.get(0)[0]);
        assertEquals(new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault()).format(new Date()), rows.get(0)[1]);

        // Switched off, the receiver is gone: the next event is neither notified nor logged.
        home.findViewById(R.id.serviceSwitch).performClick();
        // Clearing the posted notices makes the null below prove that no new notice was posted.
        manager.cancelAll();
        app.sendBroadcast(stateChanged(BluetoothAdapter.STATE_TURNING_ON));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(notifications.getNotification(1002));
        assertEquals(1, logRows().size());
    }

    @Test
    public void eachEventPostsItsNoticeOnlyWhileItsSwitchIsOnButIsAlwaysLogged() {
        BluetoothDevice buds = device("Buds");
        Intent[] events = {
                new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED),
                new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED),
                new Intent(BluetoothDevice.ACTION_PAIRING_REQUEST),
                stateChanged(BluetoothAdapter.STATE_TURNING_ON),
                new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds)};
        // The three arrays line up by index: event i posts notice ids[i] while preference keys[i]
        // is on, so index 2, the pairing request, posts 1007 gated by notify_device_pairing.
        int[] ids = {1005, 1006, 1007, 1002, 1003};
        String[] keys = {"notify_device_discovery", "notify_device_discoverability", "notify_device_pairing",
                "notify_bluetooth_on_off", "notify_device_connection"};
        for (int i = 0; i < events.length; i++) {
            receive(events[i]);
            // With no preference stored, each notice is posted by default, and the key names the
            // event if one is missing.
            assertNotNull(keys[i], notifications.getNotification(ids[i]));
        }
        manager.cancelAll();
        // Turning off notify_device_trusted as well keeps the untrusted Buds from posting warning
        // 1009 in the second round.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notify_device_trusted", false).commit();
        for (int i = 0; i < events.length; i++) {
            // Each key is switched off just before its own event, so by the end all five are off.
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(keys[i], false).commit();
            receive(events[i]);
        }
        assertEquals(0, notifications.size());
        // Both rounds log every event whether or not a notice was posted: 2 rounds times 5 events
        // gives 10 rows.
        assertEquals(2 * events.length, logRows().size());
        // Turning off is logged only.
        receive(stateChanged(BluetoothAdapter.STATE_TURNING_OFF));
        // The turning-off row is the eleventh, at index 10.
        assertEquals("Bluetooth Turning OFF!", logRows().get(2 * events.length)[0]);
    }

    @Test
    public void anUntrustedDeviceConnectingIsWarnedATrustedOneIsNot() {
        BluetoothDevice buds = device("Buds");
        Intent connected = new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds);
        receive(connected);
        String warning = "Buds is Untrusted device. Please add this device as Trusted from app.";
        // For an untrusted device the same warning text appears in notice 1009, in notice 1003 and
        // in the log.
        assertEquals(warning, text(notifications.getNotification(1009)));
        assertEquals(warning, text(notifications.getNotification(1003)));
        assertEquals(warning, logRows().get(0)[0]);
        // The last connected device, read by the equalizer screen.
        assertTrue(AppGlobals.lastDeviceConnected);
        assertEquals("Buds", AppGlobals.lastDeviceName);
        assertEquals(BUDS, AppGlobals.lastDeviceAddress);

        manager.cancelAll();
        ContentValues values = new ContentValues();
        values.put("device_name", "Buds");
        values.put("device_mac", BUDS);
        // Storing Buds' name and address in trusted_data makes the next connection trusted.
        DeviceStore.database.insert("trusted_data", null, values);
        receive(connected);
        assertNull(notifications.getNotification(1009));
        assertEquals("Connected to : Buds", text(notifications.getNotification(1003)));
        assertEquals("Connected to : Buds", logRows().get(1)[0]);

        receive(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        // A disconnect clears the connected flag.
        assertFalse(AppGlobals.lastDeviceConnected);
    }

    @Test
    public void withoutBluetoothConnectPermissionConnectionsAreIgnored() {
        BluetoothDevice buds = device("Buds");
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        // AppGlobals is static, so it is reset to make the assertion depend only on this call.
        AppGlobals.lastDeviceConnected = false;
        receive(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        assertEquals(0, notifications.size());
        assertEquals(0, logRows().size());
        assertFalse(AppGlobals.lastDeviceConnected);
    }

    @Test
    public void aNameChangeIsReportedUntilAllowed() {
        adapter.setName("NewPhone");
        // The stored known name OldPhone differs from the adapter's NewPhone, which causes notice
        // 1008 and two log rows.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("device_name", "OldPhone").commit();
        receive(new Intent(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED));

        Notification notice = notifications.getNotification(1008);
        View shown = notice.contentView.apply(app, new FrameLayout(app));
        String message = "Device Name changed from OldPhone To NewPhone";
        assertEquals(message, ((TextView) shown.findViewById(R.id.description)).getText().toString());
        List<String[]> rows = logRows();
        assertEquals(2, rows.size());
        assertEquals(message, rows.get(0)[0]);
        assertEquals("Device Name Changed!", rows.get(1)[0]);

        // "Allow" makes the new name the known one, so the same name is not reported again.
        shown.findViewById(R.id.button1).performClick();
        Intent allow = shadowOf(app).getNextStartedActivity();
        // Creating AllowDenyActivity with the "allow" intent is enough for it to cancel notice
        // 1008 and store NewPhone as the known name.
        Robolectric.buildActivity(AllowDenyActivity.class, allow).create();
        assertNull(notifications.getNotification(1008));
        receive(new Intent(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED));
        assertNull(notifications.getNotification(1008));
        // The repeated change still logs a row, the third, but posts no notice.
        assertEquals(3, logRows().size());
    }

    @Test
    public void denyBeforeAnyAllowKeepsTheAdaptersName() {
        // No known name is stored before this change.
        adapter.setName("NewPhone");
        receive(new Intent(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED));
        View shown = notifications.getNotification(1008).contentView.apply(app, new FrameLayout(app));
        // button2 is the deny choice; denying cancels the notice and leaves the adapter's name as
        // it was.
        shown.findViewById(R.id.button2).performClick();
        Robolectric.buildActivity(AllowDenyActivity.class, shadowOf(app).getNextStartedActivity()).create();
        assertNull(notifications.getNotification(1008));
        assertEquals("NewPhone", adapter.getName());
    }

    @Test
    public void aCompletedBondIsNotifiedAndLoggedWhateverThePairingSwitch() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notify_device_pairing", false).commit();
        BluetoothDevice buds = device("Buds");
        // While the device is still bonding, nothing is logged; only a completed bond is reported.
        shadowOf(buds).setBondState(BluetoothDevice.BOND_BONDING);
        Intent bond = new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds);
        receive(bond);
        assertEquals(0, logRows().size());

        shadowOf(buds).setBondState(BluetoothDevice.BOND_BONDED);
        receive(bond);
        assertEquals("Paired with : Buds", text(notifications.getNotification(1007)));
        assertEquals("Paired with : Buds", logRows().get(0)[0]);
    }

    @Test
    public void aBondWithADeviceWithoutANameIsPassedOver() {
        // A device whose name is null is passed over: no notice and no log row.
        BluetoothDevice unnamed = device(null);
        shadowOf(unnamed).setBondState(BluetoothDevice.BOND_BONDED);
        receive(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED).putExtra(BluetoothDevice.EXTRA_DEVICE, unnamed));
        assertNull(notifications.getNotification(1007));
        assertEquals(0, logRows().size());
    }

    @Test
    public void logScreenListsEventsNewestFirstAndClearsOnConfirm() {
        // These two events log "Device discovery started!" and then "Device discoverable!".
        receive(new Intent(BluetoothAdapter.ACTION_DISCOVERY_STARTED));
        receive(new Intent(BluetoothAdapter.ACTION_DISCOVERY_FINISHED));

        MyLogActivity log = Robolectric.buildActivity(MyLogActivity.class).setup().get();
        // Lets the list load and lay out its rows before they are counted.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup list = log.findViewById(R.id.logRecyclerView);
        assertEquals(2, list.getChildCount());
        assertEquals("Device discoverable!", ((TextView) list.getChildAt(0).findViewById(R.id.itemAddr)).getText().toString());
        assertEquals("Device discovery started!", ((TextView) list.getChildAt(1).findViewById(R.id.itemAddr)).getText().toString());
        assertEquals(View.GONE, log.findViewById(R.id.noLogsText).getVisibility());

        log.findViewById(R.id.clearLogButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.clearLogYes).performClick();
        // Lets the clearing and the list refresh run before checking the empty state.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, log.findViewById(R.id.noLogsText).getVisibility());
        assertEquals(0, logRows().size());
    }

    @Test
    public void unpairHelperRemovesABondAndReportsWhenThereWasNone() throws Exception {
        BluetoothDevice buds = device("Buds");
        shadowOf(buds).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(buds).setCreatedBond(true);
        // Returns true when a bond was removed, leaving the state BOND_NONE; the second call finds
        // no bond and returns false.
        assertTrue(AppGlobals.removeBond(app, buds));
        assertEquals(BluetoothDevice.BOND_NONE, buds.getBondState());
        assertFalse(AppGlobals.removeBond(app, buds));
    }

    private void receive(Intent intent) {
        // A new receiver is made for each event, so any state carried between events lives in
        // AppGlobals, preferences or the database.
        new MyBluetoothBroadcastReceiver().onReceive(app, intent);
    }

    private static Intent stateChanged(int state) {
        return new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, state);
    }

    private BluetoothDevice device(String name) {
        // Every call returns a device for the same BUDS address, with the given name set on its
        // shadow.
        BluetoothDevice device = adapter.getRemoteDevice(BUDS);
        shadowOf(device).setName(name);
        return device;
    }

    private static String text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** logs_data rows in insertion order: event, date, time. */
    private List<String[]> logRows() {
        // Opening first ensures DeviceStore.database is open before the query runs.
        new DeviceStore(app).openDatabase();
        List<String[]> rows = new ArrayList<>();
        // Ordering by rowid returns the rows in the order they were inserted.
        try (Cursor c = DeviceStore.database.rawQuery("SELECT event, date, time FROM logs_data ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                rows.add(new String[]{c.getString(0), c.getString(1), c.getString(2)});
            }
        }
        return rows;
    }
}
