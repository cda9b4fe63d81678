/*
 * Robolectric tests of the battery screens. Each test builds a Bluetooth world through shadows:
 * bonded devices, levels, profile proxies and GATT connections. It then drives a screen by clicks,
 * menu items and activity results, and checks what the screen shows, stores in preferences,
 * schedules with AlarmManager and broadcasts. setUp resets shared static state and runs background
 * tasks inline, so tests idle the main looper before reading results posted back to it.
 */
package com.example.starappsbluetothapplication.battery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.CheckBatteryLevelActivity;
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity;
import com.example.starappsbluetothapplication.activities.MyBatteryNotifyingActivity;
import com.example.starappsbluetothapplication.activities.MyBatterySettingActivity;
import com.example.starappsbluetothapplication.activities.MyBattetyPairedDeviceActivity;
import com.example.starappsbluetothapplication.allmywidgets.MyBluetoothUpdatingWidget;
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothAlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import config.RemoteConfig;

/** The battery screens: indicator home, level check, paired picker, notify level, audio settings. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {PhoneShadows.GattListManager.class, PhoneShadows.ProviderWidgetManager.class})
public class BatteryScreensTest {
    private static final int HEADSET = 0x0404; // major class AUDIO_VIDEO
    private static final int PHONE = 0x020C;   // major class PHONE
    private static final int AUDIO_ICON = 2131165490; // the app's icon for AUDIO_VIDEO devices

    private Application app;
    // Fresh for each test; this is the shadowed default adapter that every screen under test
    // reads.
    private BluetoothAdapter adapter;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Granting both runtime permissions up front lets the app's permission checks succeed, so
        // the screens reach their Bluetooth calls.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth starts on; the tests for the off case switch it off before opening a screen.
        shadowOf(adapter).setEnabled(true);
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // The monitor is a static field of the home activity; clearing it means the assertNull and
        // assertNotNull checks see only what the current test started.
        MyBatteryIndicatorHomeActivity.batteryMonitor = null;
        // BluetoothAsyncTask runs on the calling thread; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** A bonded device that reports itself connected, with a class, a name and a battery level. */
    private BluetoothDevice bondedConnected(String address, String name, int deviceClass, int level) {
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadow = shadowOf(device);
        shadow.setName(name);
        // BluetoothClass has no public constructor, so one is built by reflection from the raw
        // class int, such as HEADSET or PHONE above.
        shadow.setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, deviceClass)));
        shadow.setConnected(true);
        shadow.setBatteryLevel(level);
        shadow.setBondState(BluetoothDevice.BOND_BONDED);
        // This replaces the whole bonded set with this one device, so calling the helper twice
        // leaves only the last device bonded.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(device)));
        return device;
    }

    private void idle() {
        // Runs every task already due on the main looper without moving the clock; delayed work
        // needs idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int iconOf(ImageView view) {
        // Gives the drawable resource id the image was created from, which is compared with the
        // icon ids above.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private List<String> sentActions() {
        List<String> actions = new ArrayList<>();
        // Collects every broadcast the app has sent so far in this test, in order, keeping only
        // the actions.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) actions.add(intent.getAction());
        return actions;
    }

    private void assertUpdateAlarmScheduled() {
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
        // Exactly one alarm is allowed, so a second alarm from starting twice, or from another
        // source, fails here.
        assertEquals(1, scheduled.size());
        // 120000 ms is a repeat every two minutes.
        assertEquals(120000L, scheduled.get(0).getIntervalMs());
        // The saved intent of the alarm's PendingIntent shows what firing it delivers: the action
        // update, sent to MyBluetoothAlarmReceiver.
        Intent fired = shadowOf(scheduled.get(0).operation).getSavedIntent();
        assertEquals("update", fired.getAction());
        assertEquals(MyBluetoothAlarmReceiver.class.getName(), fired.getComponent().getClassName());
    }

    // ---- Job 1: battery indicator home ----

    @Test
    public void homeShowsConnectedDeviceAndSwitchRunsTheService() {
        // Level 73 is set, but the home screen is checked only for the icon, name and status.
        bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        MyBatteryIndicatorHomeActivity home = Robolectric.setupActivity(MyBatteryIndicatorHomeActivity.class);
        assertEquals(AUDIO_ICON, iconOf(home.findViewById(R.id.battery_device_icon)));
        assertEquals("Buds", text(home, R.id.battery_device_name));
        assertEquals("Bluetooth device connected", text(home, R.id.battery_device_status));

        Switch service = home.findViewById(R.id.battery_service_switch);
        // With no stored preference, the switch starts unchecked.
        assertFalse(service.isChecked());
        service.performClick();
        assertNotNull(MyBatteryIndicatorHomeActivity.batteryMonitor);
        assertUpdateAlarmScheduled();
        // Starting the service also sends an update broadcast straight away, without waiting for
        // the first alarm.
        assertTrue(sentActions().contains("update"));
        assertTrue(prefs.getBoolean("service", false));

        service.performClick();
        // Reading with the default true passes only if false was actually stored; a removed key
        // would read true.
        assertFalse(prefs.getBoolean("service", true));
        // Switching off cancels the update alarm again.
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void homeSwitchWithBluetoothOffAsksFirstAndStartsOnTheResult() {
        shadowOf(adapter).setEnabled(false);
        MyBatteryIndicatorHomeActivity home = Robolectric.setupActivity(MyBatteryIndicatorHomeActivity.class);
        Switch service = home.findViewById(R.id.battery_service_switch);
        service.performClick();
        // Takes the recorded request off the queue. With Bluetooth off, the switch only asks to
        // enable it and neither stores nor schedules anything yet.
        Intent ask = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.getAction());
        assertFalse(prefs.getBoolean("service", false));
        assertTrue(alarms().getScheduledAlarms().isEmpty());

        shadowOf(adapter).setEnabled(true);
        // The adapter is turned on first, as it would be after the user agreed; receiveResult then
        // hands RESULT_OK back to the home activity under the recorded request code.
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, null);
        // The result finishes what the click began: switch checked, preference stored and alarm
        // scheduled.
        assertTrue(service.isChecked());
        assertTrue(prefs.getBoolean("service", false));
        assertUpdateAlarmScheduled();
    }

    @Test
    public void homeRestartsAStoredServiceAndLeavesTheWidgetAlarmAlone() {
        // the widget holds the 2-minute alarm
        new MyBluetoothUpdatingWidget().onUpdate(app, AppWidgetManager.getInstance(app), new int[] {1});
        // The widget's alarm is in place before the home screen opens.
        assertEquals(1, alarms().getScheduledAlarms().size());
        prefs.edit().putBoolean("service", true).commit();
        MyBatteryIndicatorHomeActivity home = Robolectric.setupActivity(MyBatteryIndicatorHomeActivity.class);
        Switch service = home.findViewById(R.id.battery_service_switch);
        // the stored service starts again on create
        assertTrue(service.isChecked());
        assertNotNull(MyBatteryIndicatorHomeActivity.batteryMonitor);
        assertTrue(sentActions().contains("update"));

        service.performClick();
        assertFalse(prefs.getBoolean("service", true));
        // Stopping the service leaves the widget's alarm in place, so the count stays at one.
        assertEquals(1, alarms().getScheduledAlarms().size());
    }

    @Test
    public void homeCardsOpenLevelCheckPickerAndSettings() {
        BluetoothDevice buds = bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        MyBatteryIndicatorHomeActivity home = Robolectric.setupActivity(MyBatteryIndicatorHomeActivity.class);

        home.findViewById(R.id.battery_status_card).performClick();
        // Each getNextStartedActivity call removes the intent it returns, so the checks read the
        // launches in click order.
        Intent check = shadowOf(home).getNextStartedActivity();
        assertEquals(CheckBatteryLevelActivity.class.getName(), check.getComponent().getClassName());
        // The status card passes the connected device itself as the device extra.
        assertEquals(buds, check.getParcelableExtra("device"));

        home.findViewById(R.id.battery_paired_card).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MyBattetyPairedDeviceActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is started for a result with requestDevicePick, the code its answer comes
        // back under.
        assertEquals(MyBatteryIndicatorHomeActivity.requestDevicePick, pick.requestCode);

        home.findViewById(R.id.battery_settings_card).performClick();
        assertEquals(MyBatterySettingActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAConnectedDeviceTheScreensSayNoDevice() {
        // No device is bonded in this test, so nothing is connected.
        MyBatteryIndicatorHomeActivity home = Robolectric.setupActivity(MyBatteryIndicatorHomeActivity.class);
        assertEquals("No device connected", text(home, R.id.battery_device_status));
        assertEquals(View.GONE, home.findViewById(R.id.battery_device_name).getVisibility());

        CheckBatteryLevelActivity check = Robolectric.setupActivity(CheckBatteryLevelActivity.class);
        // Opened without a device extra, the level screen toasts as soon as it is created, and
        // again on refresh.
        assertEquals("No device connected!", ShadowToast.getTextOfLatestToast());
        assertEquals("No device connected", text(check, R.id.connectionStatusText));
        shadowOf(check).clickMenuItem(R.id.refresh);
        assertEquals("No device connected!", ShadowToast.getTextOfLatestToast());

        // The service has to be stored on; otherwise the notify screen shows the service toast
        // checked in a later test instead.
        prefs.edit().putBoolean("service", true).commit();
        MyBatteryNotifyingActivity notifying = Robolectric.setupActivity(MyBatteryNotifyingActivity.class);
        assertEquals("No device connected. So first connect any device!", ShadowToast.getTextOfLatestToast());
        assertEquals("No device connected", text(notifying, R.id.tvDeviceStatus));

        // a phone without Bluetooth has nothing connected either
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        notifying = Robolectric.setupActivity(MyBatteryNotifyingActivity.class);
        assertEquals("No device connected", text(notifying, R.id.tvDeviceStatus));
    }

    // ---- Job 2: level of the connected device ----

    @Test
    public void checkLevelShowsTheDeviceLevelAndRefreshReReadsIt() {
        BluetoothDevice buds = bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        // The device arrives as the device extra, the same way the home status card sends it.
        CheckBatteryLevelActivity check = Robolectric.buildActivity(CheckBatteryLevelActivity.class,
                new Intent().putExtra("device", buds)).setup().get();
        assertEquals("Buds", text(check, R.id.deviceNameText));
        assertEquals("Bluetooth device connected", text(check, R.id.connectionStatusText));
        assertEquals("73%", text(check, R.id.batteryLevelText));

        // The new level appears only once a refresh reads it.
        shadowOf(buds).setBatteryLevel(41);
        shadowOf(check).clickMenuItem(R.id.refresh);
        // Refresh shows 0% first and reads the level later; 500 ms of looper time is enough for
        // 41% to appear.
        assertEquals("0%", text(check, R.id.batteryLevelText));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("41%", text(check, R.id.batteryLevelText));
    }

    // ---- Job 3: paired devices with their level ----

    private MyBattetyPairedDeviceActivity pairedScreen() {
        MyBattetyPairedDeviceActivity paired = Robolectric.setupActivity(MyBattetyPairedDeviceActivity.class);
        // The list loads in a background task whose results are posted to the main looper; idling
        // delivers them before the screen is checked.
        idle();
        return paired;
    }

    @Test
    public void pairedListShowsLevelsAndARowOpensTheNotifyLevel() {
        // The name is given with spaces to show that the row trims it.
        bondedConnected("00:11:22:33:44:55", " Buds ", HEADSET, 73);
        MyBattetyPairedDeviceActivity paired = pairedScreen();
        RecyclerView list = paired.findViewById(R.id.devicesListRecyclerView);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("Buds", text(row, R.id.itemName));
        assertEquals("00:11:22:33:44:55", text(row, R.id.itemAddr));
        // The row label puts a space before the percent sign, unlike the level screen's 73%.
        assertEquals("73 %", text(row, R.id.size));
        assertEquals(73, ((ProgressBar) row.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.GONE, paired.findViewById(R.id.noDevicesText).getVisibility());
        // Once a device is listed, both the empty message and the loading animation are hidden.
        assertEquals(View.GONE, paired.findViewById(R.id.loading_animation_view).getVisibility());

        // Opened without a pick request, a row click starts the notify screen with the trimmed
        // name, the address and the icon for the device class.
        row.findViewById(R.id.rlContainer).performClick();
        Intent notify = shadowOf(paired).getNextStartedActivity();
        assertEquals(MyBatteryNotifyingActivity.class.getName(), notify.getComponent().getClassName());
        assertEquals("Buds", notify.getStringExtra("NAME"));
        assertEquals("00:11:22:33:44:55", notify.getStringExtra("MAC"));
        assertEquals(AUDIO_ICON, notify.getIntExtra("ICON", -1));
    }

    @Test
    public void thePickedDeviceComesBackToTheIndicatorHome() {
        BluetoothDevice buds = bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        MyBatteryIndicatorHomeActivity home = Robolectric.setupActivity(MyBatteryIndicatorHomeActivity.class);
        // bondedConnected left only Watch bonded, so the set is rebuilt to hold both Watch and
        // Buds.
        shadowOf(adapter).setBondedDevices(new HashSet<>(Arrays.asList(
                bondedConnected("66:77:88:99:AA:BB", "  Watch ", PHONE, 20), buds)));
        home.findViewById(R.id.battery_paired_card).performClick();
        Intent pickIntent = shadowOf(home).getNextStartedActivityForResult().intent;

        // The picker is built with the exact intent the home screen sent, so it runs as a picker
        // and returns a result.
        MyBattetyPairedDeviceActivity paired = Robolectric.buildActivity(MyBattetyPairedDeviceActivity.class, pickIntent).setup().get();
        idle();
        RecyclerView list = paired.findViewById(R.id.devicesListRecyclerView);
        View watchRow = null;
        // HashSet order is not fixed, so the Watch row is found by name; if it were missing, the
        // click below would throw.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.itemName).equals("Watch")) watchRow = list.getChildAt(i);
        }
        watchRow.findViewById(R.id.rlContainer).performClick();
        // finish makes the shadow record the result code and intent that the row click set.
        paired.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(paired).getResultCode());

        // The picker's result goes back to the home screen as the answer to the pick request.
        shadowOf(home).receiveResult(pickIntent, shadowOf(paired).getResultCode(), shadowOf(paired).getResultIntent());
        assertEquals("Watch", text(home, R.id.battery_device_name));
        assertEquals(2131165453, iconOf(home.findViewById(R.id.battery_device_icon))); // the phone icon

        // a device whose name is not known yet comes back without a name
        BluetoothDevice nameless = adapter.getRemoteDevice("12:34:56:78:9A:BC");
        shadowOf(nameless).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, HEADSET)));
        // A hand-made result carrying a device with a class but no name: the name view shows empty
        // text, while the icon still follows the class.
        shadowOf(home).receiveResult(pickIntent, Activity.RESULT_OK, new Intent().putExtra("device", nameless));
        assertEquals("", text(home, R.id.battery_device_name));
        assertEquals(AUDIO_ICON, iconOf(home.findViewById(R.id.battery_device_icon)));
    }

    @Test
    public void pairedBarReReadsTheLevelAndWarnsWhenUnsupported() {
        BluetoothDevice buds = bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        MyBattetyPairedDeviceActivity paired = pairedScreen();
        RecyclerView list = paired.findViewById(R.id.devicesListRecyclerView);
        View bar = list.getChildAt(0).findViewById(R.id.progressBar);

        // -1 is the level of a device that reports none.
        shadowOf(buds).setBatteryLevel(-1);
        // Tapping the bar re-reads that one device's level; with -1 it toasts that the battery
        // service is unsupported.
        bar.performClick();
        assertEquals("Battery service not supported!", ShadowToast.getTextOfLatestToast());
        // Three seconds of looper time lets the delayed row update run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // an unknown level hides the label
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.size).getVisibility());

        shadowOf(buds).setBatteryLevel(55);
        // The menu refresh reloads the whole list, so the first row is looked up again afterwards
        // instead of being kept.
        shadowOf(paired).clickMenuItem(R.id.menu_refresh);
        idle();
        assertEquals("55 %", text(list.getChildAt(0), R.id.size));

        // With an empty bonded set, a refresh leaves no rows and shows the empty message.
        shadowOf(adapter).setBondedDevices(new HashSet<>());
        shadowOf(paired).clickMenuItem(R.id.menu_refresh);
        idle();
        assertEquals(0, list.getChildCount());
        assertEquals(View.VISIBLE, paired.findViewById(R.id.noDevicesText).getVisibility());
    }

    @Test
    public void pairedListAndSettingsFollowAHeadsetConnection() {
        MyBattetyPairedDeviceActivity paired = pairedScreen();
        // Both screens stay open while the connection event arrives.
        MyBatterySettingActivity setting = Robolectric.setupActivity(MyBatterySettingActivity.class);
        assertEquals(View.VISIBLE, paired.findViewById(R.id.noDevicesText).getVisibility());
        assertEquals("No device connected", text(setting, R.id.status_text));

        BluetoothDevice buds = bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        // The broadcast carries the state and the device the way the platform's headset event
        // does; receivers run on the main looper, so the test idles before checking.
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
                .putExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, buds));
        idle();
        RecyclerView list = paired.findViewById(R.id.devicesListRecyclerView);
        // The paired list reloads, and the settings screen takes the device's name and status.
        assertEquals("Buds", text(list.getChildAt(0), R.id.itemName));
        assertEquals("Bluetooth device connected", text(setting, R.id.status_text));
        assertEquals("Buds", text(setting, R.id.device_name));
    }

    // ---- Job 4: notify level ----

    @Test
    public void notifyLevelIsStoredAndRestoredAndTheServiceStarts() {
        bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        prefs.edit().putBoolean("service", true).commit();
        // These are the extras the paired list sends; the icon is the audio drawable.
        Intent start = new Intent().putExtra("NAME", "Buds").putExtra("MAC", "00:11:22:33:44:55")
                .putExtra("ICON", R.drawable.ic_audio);
        MyBatteryNotifyingActivity notifying = Robolectric.buildActivity(MyBatteryNotifyingActivity.class, start).setup().get();
        assertEquals("Buds", text(notifying, R.id.tvDeviceName));
        assertEquals("00:11:22:33:44:55", text(notifying, R.id.tvDeviceMac));
        assertEquals("Bluetooth device connected", text(notifying, R.id.tvDeviceStatus));
        // With the service stored on and Bluetooth on, merely opening this screen starts the
        // monitor, the alarm and an update broadcast.
        assertNotNull(MyBatteryIndicatorHomeActivity.batteryMonitor);
        assertUpdateAlarmScheduled();
        assertTrue(sentActions().contains("update"));

        notifying.findViewById(R.id.rbNotifyLevel30).performClick();
        // The chosen level is kept in the RemoteConfig singleton as the string 30.
        assertEquals("30", RemoteConfig.getInstance().getNotifyLevel());
        // A second instance reads the level back and checks the matching radio button, and None is
        // no longer checked.
        MyBatteryNotifyingActivity again = Robolectric.buildActivity(MyBatteryNotifyingActivity.class, start).setup().get();
        assertTrue(((RadioButton) again.findViewById(R.id.rbNotifyLevel30)).isChecked());
        assertFalse(((RadioButton) again.findViewById(R.id.rbNotifyLevelNone)).isChecked());
    }

    @Test
    public void notifyLevelWithTheServiceOffOrBluetoothOffStartsNothing() {
        bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        // With the service preference not stored, the screen toasts and starts no monitor.
        Robolectric.setupActivity(MyBatteryNotifyingActivity.class);
        assertEquals("Please enable battery service first from previous page!", ShadowToast.getTextOfLatestToast());
        assertNull(MyBatteryIndicatorHomeActivity.batteryMonitor);

        prefs.edit().putBoolean("service", true).commit();
        // With the service on but Bluetooth off, the screen asks to enable Bluetooth and starts
        // nothing until then.
        shadowOf(adapter).setEnabled(false);
        MyBatteryNotifyingActivity notifying = Robolectric.setupActivity(MyBatteryNotifyingActivity.class);
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE,
                shadowOf(notifying).getNextStartedActivityForResult().intent.getAction());
        assertNull(MyBatteryIndicatorHomeActivity.batteryMonitor);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    // ---- Job 5: volume sliders and HSP / A2DP buttons ----

    @Test
    public void volumeSlidersSetTheStreamsAndFollowOutsideChanges() {
        MyBatterySettingActivity setting = Robolectric.setupActivity(MyBatterySettingActivity.class);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        SeekBar music = setting.findViewById(R.id.media_slider);
        SeekBar system = setting.findViewById(R.id.system_slider);

        // setProgress from code reports fromUser as false, yet the stream still changes, so the
        // slider's listener acts on changes not made by the user too.
        music.setProgress(9);
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        system.setProgress(4);

        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        // notifyChange on Settings.System.CONTENT_URI fires the screen's settings observer; after
        // idling, the sliders have re-read the stream volumes.
        app.getContentResolver().notifyChange(Settings.System.CONTENT_URI, null);
        idle();
        assertEquals(3, music.getProgress());
        // Robolectric keeps no stream 6 (Bluetooth SCO), so the call slider follows it back to 0
        assertEquals(0, system.getProgress());
    }

    /** A headset proxy that records the hidden connect/disconnect calls ProfileController makes. */
    public static class RecordingProfile implements BluetoothProfile {
        /**
         * The other proxy shares this list, so one list shows the call order across both profiles.
         */
        final List<String> calls;
        /**
         * This is the BluetoothProfile constant, so entries start with 1 for HEADSET and 2 for
         * A2DP.
         */
        final int profile;

        RecordingProfile(int profile, List<String> calls) {
            this.profile = profile;
            this.calls = calls;
        }

        /**
         * Not part of the BluetoothProfile interface; the method matches the platform's hidden one
         * by name and signature, records the call and reports success.
         */
        public boolean connect(BluetoothDevice device) {
            calls.add(profile + " connect " + device.getAddress());
            return true;
        }

        public boolean disconnect(BluetoothDevice device) {
            calls.add(profile + " disconnect " + device.getAddress());
            return true;
        }

        /** The phone serves a fresh proxy per request, so closing one does not end the next request. */
        @Override public boolean equals(Object other) { return false; }

        /**
         * Each profile keeps a fixed hash, but since equals is always false, no two proxies ever
         * match in a set or map.
         */
        @Override public int hashCode() { return profile; }

        @Override public List<BluetoothDevice> getConnectedDevices() { return new ArrayList<>(); }
        @Override public List<BluetoothDevice> getDevicesMatchingConnectionStates(int[] states) { return new ArrayList<>(); }
        /**
         * Every device reads as connected to this proxy, whatever calls were made before.
         */
        @Override public int getConnectionState(BluetoothDevice device) { return STATE_CONNECTED; }
        @Override public void onServiceConnected(IBinder service) { }
        @Override public void onServiceDisconnected() { }
        @Override public BluetoothAdapter getAdapter() { return BluetoothAdapter.getDefaultAdapter(); }
    }

    private List<String> recordProfiles() {
        List<String> calls = new ArrayList<>();
        // Each call installs a new pair of proxies and an empty list, so every button press is
        // checked only against its own calls.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.HEADSET, new RecordingProfile(BluetoothProfile.HEADSET, calls));
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, new RecordingProfile(BluetoothProfile.A2DP, calls));
        return calls;
    }

    @Test
    public void hspAndA2dpButtonsSwitchProfilesThroughTheController() {
        // a GATT-connected watch: not a headset, so the buttons act on it
        BluetoothDevice watch = adapter.getRemoteDevice("66:77:88:99:AA:BB");
        shadowOf(watch).setName("Watch");
        shadowOf(watch).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ClassParameter.from(int.class, PHONE)));
        // The watch is connected over GATT only and is not bonded, so the settings screen finds it
        // through BluetoothManager.
        shadowOf((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, watch);
        MyBatterySettingActivity setting = Robolectric.setupActivity(MyBatterySettingActivity.class);
        assertEquals("Watch", text(setting, R.id.device_name));
        String connect = setting.getString(R.string.connect);
        // Both profile buttons start out offering connect.
        assertEquals(connect, text(setting, R.id.status_hsp));
        assertEquals(connect, text(setting, R.id.status_other));

        List<String> calls = recordProfiles();
        // The HSP button disconnects and then reconnects the headset profile (1), in that order.
        setting.findViewById(R.id.slideButton).performClick();
        idle();
        assertEquals(Arrays.asList("1 disconnect 66:77:88:99:AA:BB", "1 connect 66:77:88:99:AA:BB"), calls);
        // hsp is stored false after this button and true after the A2DP button.
        assertFalse(prefs.getBoolean("hsp", true));
        assertEquals(setting.getString(R.string.disconnect), text(setting, R.id.status_hsp));
        assertEquals(connect, text(setting, R.id.status_other));

        calls = recordProfiles();
        setting.findViewById(R.id.otherButton).performClick();
        idle();
        // The A2DP button makes two calls; their order is not checked here.
        assertEquals(2, calls.size());
        assertTrue(prefs.getBoolean("hsp", false));
        // This label is the literal DisConnect, not the disconnect string resource the HSP label
        // uses.
        assertEquals("DisConnect", text(setting, R.id.status_other));
        assertEquals(connect, text(setting, R.id.status_hsp));

        // pressed again while connected: both profiles are dropped and both buttons offer connect
        calls = recordProfiles();
        setting.findViewById(R.id.otherButton).performClick();
        idle();
        // The A2DP profile (2) is dropped before the headset profile (1).
        assertEquals(Arrays.asList("2 disconnect 66:77:88:99:AA:BB", "1 disconnect 66:77:88:99:AA:BB"), calls);
        assertEquals(connect, text(setting, R.id.status_other));
        assertEquals(connect, text(setting, R.id.status_hsp));
    }

    @Test
    public void profileButtonsRefuseAHeadsetAndAMissingDevice() {
        MyBatterySettingActivity none = Robolectric.setupActivity(MyBatterySettingActivity.class);
        assertEquals("No device connected", text(none, R.id.status_text));
        // With nothing connected, the HSP button only toasts.
        none.findViewById(R.id.slideButton).performClick();
        assertEquals("Please first connect to any device!", ShadowToast.getTextOfLatestToast());

        bondedConnected("00:11:22:33:44:55", "Buds", HEADSET, 73);
        MyBatterySettingActivity setting = Robolectric.setupActivity(MyBatterySettingActivity.class);
        assertEquals("Buds", text(setting, R.id.device_name));
        List<String> calls = recordProfiles();
        // A headset is refused by the A2DP button: no proxy call is made and the hsp key is never
        // written.
        setting.findViewById(R.id.otherButton).performClick();
        assertEquals("Please disconnect A2DP first and try again!", ShadowToast.getTextOfLatestToast());
        assertTrue(calls.isEmpty());
        assertFalse(prefs.contains("hsp"));
    }
}
