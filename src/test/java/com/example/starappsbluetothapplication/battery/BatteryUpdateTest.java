/*
 * Drives the battery widget, the "update" broadcast receiver, its ongoing notification and the
 * level service under Robolectric. It uses the two PhoneShadows so that GATT device lists and
 * provider-wide widget updates behave as they do on a phone. setUp grants Bluetooth connect, turns
 * the adapter on, places one widget, puts a BatteryMonitor in the home activity's static field and
 * stores "service" as true. Each test then changes one of these inputs and either broadcasts
 * "update" or fires the alarm. Results are read from the widget's views and from notification id
 * 1, after the main looper is idled so that queued receivers have run.
 */
package com.example.starappsbluetothapplication.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity;
import com.example.starappsbluetothapplication.allmywidgets.MyBluetoothUpdatingWidget;
import com.example.starappsbluetothapplication.mybluetoothservices.MyBluetoothBatteryLevelService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import battery.BatteryMonitor;

/** The battery widget, the "update" alarm receiver and its notification, and the level service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneShadows.GattListManager.class, PhoneShadows.ProviderWidgetManager.class})
public class BatteryUpdateTest {
    private Application app;
    private BluetoothAdapter adapter;
    private SharedPreferences prefs;
    private ShadowAppWidgetManager widgets;
    // Id of the single widget placed in setUp; assertWidget reads only this widget's views.
    private int widgetId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget is what schedules the repeating alarm and writes "widgetUpdate",
        // which the first test checks before anything else is broadcast.
        widgetId = widgets.createWidget(MyBluetoothUpdatingWidget.class, R.layout.my_bluetooth_widget);
        // the battery switch is on: monitor held and service stored
        MyBatteryIndicatorHomeActivity.batteryMonitor = new BatteryMonitor(app);
        prefs.edit().putBoolean("service", true).commit();
    }

    // Builds a remote device whose battery level the shadow reports; the tests pass -1 to get the
    // "?" result.
    private BluetoothDevice device(String address, String name, int level) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, 0x0404)));
        shadowOf(device).setBatteryLevel(level);
        return device;
    }

    // Also registers the device as GATT-connected, so it appears in
    // getDevicesMatchingConnectionStates, which the GattListManager shadow returns as a fresh
    // ArrayList.
    private BluetoothDevice gattConnected(String address, String name, int level) {
        BluetoothDevice device = device(address, name, level);
        shadowOf((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, device);
        return device;
    }

    // Broadcast delivery is queued on the main looper, so idling it is what makes the receiver run
    // before the assertions.
    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent update() {
        // Restricts the "update" action to this app's package; firing the alarm gives the same
        // results as this broadcast.
        return new Intent("update").setPackage(app.getPackageName());
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    // Compares the whole widget state at once: title text, description text and progress value,
    // for example "73%", "Buds" and 73 for a device at 73 percent.
    private void assertWidget(String title, String description, int progress) {
        View view = widgets.getViewFor(widgetId);
        assertEquals(title, ((TextView) view.findViewById(R.id.title)).getText().toString());
        assertEquals(description, ((TextView) view.findViewById(R.id.description)).getText().toString());
        assertEquals(progress, ((ProgressBar) view.findViewById(R.id.progress)).getProgress());
    }

    private Notification batteryNotification() {
        // The battery notification is posted under id 1; null here means nothing was posted.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
    }

    private String notificationText() {
        // Reads the notification's content text, for example "Headset Battery : 73%".
        return batteryNotification().extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    // ---- Job 6: the widget's alarm, the receiver, the notification ----

    @Test
    public void widgetAlarmFillsTheWidgetAndTheHeadsetBatteryNotification() {
        gattConnected("00:11:22:33:44:55", "Buds", 73);
        // adding the widget schedules the 2-minute "update" alarm and marks it as the widget's
        assertTrue(prefs.getBoolean("widgetUpdate", false));
        // Only one alarm exists at this point, the one that adding the widget scheduled.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().getScheduledAlarms().get(0);
        assertEquals(120000L, alarm.getIntervalMs());

        // Firing the alarm sends its pending broadcast; the looper is then idled by hand because
        // this path does not go through broadcast().
        alarms().fireAlarm(alarm);
        shadowOf(Looper.getMainLooper()).idle();
        assertWidget("73%", "Buds", 73);
        assertEquals("Headset Battery : 73%", notificationText());
        // Only the FLAG_NO_CLEAR bit is tested, so that other flags on the notification don't
        // affect the result.
        assertTrue((batteryNotification().flags & Notification.FLAG_NO_CLEAR) != 0);
    }

    @Test
    public void updateWithoutADeviceOrALevelShowsAQuestionMark() {
        // With no GATT device, the widget shows "?", "0 Connected" and 0, while the notification
        // says no device is connected.
        broadcast(update());
        assertWidget("?", "0 Connected", 0);
        assertEquals("Headset Battery : No device Connected", notificationText());

        // A connected device with level -1 still leaves the widget empty; only the notification
        // changes, from the no-device text to "?".
        gattConnected("00:11:22:33:44:55", "Buds", -1);
        broadcast(update());
        assertWidget("?", "0 Connected", 0);
        assertEquals("Headset Battery : ?", notificationText());
    }

    @Test
    public void connectReadsThatDeviceAndDisconnectResets() {
        BluetoothDevice buds = device("00:11:22:33:44:55", "Buds", 64);
        // An ACL connect names the device in its extra, so the receiver reads that device's level,
        // 64, without any GATT registration.
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_CONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        assertWidget("64%", "Buds", 64);
        assertEquals("Headset Battery : 64%", notificationText());

        // Disconnecting the same device puts the widget back to its empty state, and the
        // notification shows "?" rather than the no-device text.
        broadcast(new Intent(BluetoothDevice.ACTION_ACL_DISCONNECTED).putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        assertWidget("?", "0 Connected", 0);
        assertEquals("Headset Battery : ?", notificationText());
    }

    @Test
    public void noNotificationWithTheServiceOffOrNoMonitorAndNothingWithBluetoothOff() {
        gattConnected("00:11:22:33:44:55", "Buds", 73);
        // With "service" false the widget still updates but nothing is posted; each later step
        // restores one condition and breaks another.
        prefs.edit().putBoolean("service", false).commit();
        broadcast(update());
        assertWidget("73%", "Buds", 73);
        assertNull(batteryNotification());

        prefs.edit().putBoolean("service", true).commit();
        // The static monitor field is reassigned in setUp before every test; here it is nulled,
        // and the next step restores it.
        MyBatteryIndicatorHomeActivity.batteryMonitor = null;
        broadcast(update());
        assertNull(batteryNotification());

        MyBatteryIndicatorHomeActivity.batteryMonitor = new BatteryMonitor(app);
        shadowOf(adapter).setEnabled(false);
        broadcast(update());
        assertNull(batteryNotification());

        // nor on a phone without Bluetooth
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        broadcast(update());
        assertNull(batteryNotification());
    }

    @Test
    public void removingTheLastWidgetStopsItsAlarmUnlessTheServiceUsesIt() {
        Intent disabled = new Intent(AppWidgetManager.ACTION_APPWIDGET_DISABLED);
        // The provider's onReceive is called directly, so no idling is needed. The getBoolean
        // default of true means the false result proves "widgetUpdate" was written, while the
        // alarm stays because "service" is still true.
        new MyBluetoothUpdatingWidget().onReceive(app, disabled);
        assertFalse(prefs.getBoolean("widgetUpdate", true));
        assertEquals(1, alarms().getScheduledAlarms().size());

        prefs.edit().putBoolean("service", false).commit();
        // With both the widget flag and "service" false, the same broadcast cancels the alarm.
        new MyBluetoothUpdatingWidget().onReceive(app, disabled);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void levelServiceEndsNotStickyWithoutALevel() {
        // The first start carries a device and the "device.new" flag; the second start carries
        // nothing. Both must return START_NOT_STICKY.
        Intent start = new Intent(app, MyBluetoothBatteryLevelService.class)
                .putExtra("device.extra", device("00:11:22:33:44:55", "Buds", 73)).putExtra("device.new", true);
        // create() runs only onCreate; onStartCommand is then called by hand so that its return
        // value can be checked.
        MyBluetoothBatteryLevelService service = Robolectric.buildService(MyBluetoothBatteryLevelService.class, start).create().get();
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(start, 0, 1));
        assertEquals(Service.START_NOT_STICKY, service.onStartCommand(new Intent(), 0, 2));
        // Acquiring the write lock here shows that neither start left the lock held against it.
        assertTrue(service.lock.writeLock().tryLock());
    }
}
