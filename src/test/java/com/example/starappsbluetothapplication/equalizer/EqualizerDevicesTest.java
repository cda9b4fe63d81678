/*
 * Tests MyBluetoothEqualizerActivity and MyBluetoothEqualizerReceiver under Robolectric, with an
 * enabled shadow adapter holding two bonded devices, JBL Flip and Pixel. Every screen is built
 * with setup() and the main looper is then drained, so posted work, including the async task
 * result, has landed before any assertion. The screen's switch registers and unregisters the
 * receiver. The receiver turns ACL connect and disconnect broadcasts into a notification and into
 * the static AppGlobals fields, and the settings and search buttons read those fields when tapped.
 * setUp resets the fields because they are static and outlive any single activity.
 */
package com.example.starappsbluetothapplication.equalizer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.FindMyDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothEqualizerReceiver;
import com.google.android.gms.internal.measurement.AppGlobals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.LinkedHashSet;

/**
 * The equalizer's device screen: the Bluetooth check, the paired list that opens a device's
 * equalizer, the settings and search buttons, and the receiver switch with its notification.
 */
@RunWith(RobolectricTestRunner.class)
public class EqualizerDevicesTest {
    /**
     * These are whole class values for BluetoothClass's int constructor in device(), not bare
     * major values.
     */
    private static final int HEADSET = 0x0404;   // major class AUDIO_VIDEO
    private static final int PHONE = 0x020C;     // major class PHONE

    private Application app;
    private BluetoothAdapter adapter;
    private BluetoothDevice jbl;
    private BluetoothDevice phone;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // BLUETOOTH_CONNECT is granted up front. The permission test denies it and grants it back
        // within its own run.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        jbl = device("00:11:22:33:44:55", "JBL Flip", HEADSET);
        phone = device("66:77:88:99:AA:BB", "Pixel", PHONE);
        // The LinkedHashSet keeps JBL Flip ahead of Pixel in iteration order, and the first test
        // relies on that when it reads row 0 as JBL Flip.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(jbl, phone)));
        // BluetoothAsyncTask runs on the calling thread; its result still goes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Without this reset, a connection recorded in one test would carry into the next test's
        // settings and search extras.
        AppGlobals.lastDeviceConnected = false;
        AppGlobals.lastDeviceName = null;
        AppGlobals.lastDeviceAddress = null;
    }

    // ---- job: pick a paired device, open its equalizer ----

    @Test
    public void tappingAPairedDeviceOpensItsEqualizer() {
        // Opening with Bluetooth on and no discovery gives the enabled toast and fills the list
        // from the bonded set, hiding both the empty text and the loading animation.
        MyBluetoothEqualizerActivity screen = start();
        assertEquals("Bluetooth is Enabled!", ShadowToast.getTextOfLatestToast());
        RecyclerView list = screen.findViewById(R.id.devicesList);
        assertEquals(2, list.getChildCount());
        assertEquals(View.GONE, screen.findViewById(R.id.noDataTextEqualizer).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_animation_view).getVisibility());
        View row = list.getChildAt(0);
        // The row's first line is the name, the second the address (the adapter fills them crosswise).
        assertEquals("JBL Flip", text(row, R.id.deviceMacAddress));
        assertEquals("00:11:22:33:44:55", text(row, R.id.deviceName));

        // A row tap starts MyEqualizerActivity with the name under "key" and the address under
        // "ids".
        row.findViewById(R.id.item_equalizer).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyEqualizerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("JBL Flip", next.getStringExtra("key"));
        assertEquals("00:11:22:33:44:55", next.getStringExtra("ids"));
    }

    @Test
    public void aPairedDeviceWithoutANameStillOpensItsEqualizer() {
        // A bonded device with a null name shows its address in the row. Its equalizer intent
        // carries a null "key" but still has the address under "ids".
        BluetoothDevice unnamed = device("12:34:56:78:9A:BC", null, HEADSET);
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(Arrays.asList(unnamed)));
        MyBluetoothEqualizerActivity screen = start();
        View row = ((RecyclerView) screen.findViewById(R.id.devicesList)).getChildAt(0);
        assertEquals("12:34:56:78:9A:BC", text(row, R.id.deviceName));

        row.findViewById(R.id.item_equalizer).performClick();

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyEqualizerActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getStringExtra("key"));
        assertEquals("12:34:56:78:9A:BC", next.getStringExtra("ids"));
    }

    // ---- job: the receiver switch and its "Tap to open Equalizer" notification ----

    @Test
    public void receiverSwitchPostsTheTapToOpenNotificationOnConnect() {
        ActivityController<MyBluetoothEqualizerActivity> controller = controller();
        MyBluetoothEqualizerActivity screen = controller.get();
        // Switching on registers the receiver with the application, which is why the broadcast
        // from send reaches it.
        screen.switchServiceOnOff.performClick();
        assertEquals(app.getString(R.string.receiver_on), text(screen, R.id.statusText));
        assertTrue(registered());

        send(BluetoothDevice.ACTION_ACL_CONNECTED, jbl);

        // The connect posts notification id 1 on channel ss12541. The channel description and the
        // title are both the device name, and tapping opens MySplashActivity rather than this
        // screen.
        Notification n = shadowOf(notifications()).getNotification(1);
        assertEquals("ss12541", n.getChannelId());
        assertEquals("JBL Flip", notifications().getNotificationChannel("ss12541").getDescription());
        assertEquals("JBL Flip", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Tap to open Equalizer...!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MySplashActivity.class.getName(), tap.getComponent().getClassName());

        // A second click flips the switch back, updates the status text and unregisters the
        // receiver.
        screen.switchServiceOnOff.performClick();
        assertEquals(app.getString(R.string.receiver_off), text(screen, R.id.statusText));
        assertFalse(registered());
    }

    // ---- the Bluetooth check on opening ----

    @Test
    public void bluetoothOffAsksToEnableAndChecksAgainOnTheAnswer() {
        shadowOf(adapter).setEnabled(false);
        MyBluetoothEqualizerActivity screen = start();
        // getNextStartedActivityForResult also returns the request code, and the screen asks with
        // 101.
        ShadowActivity.IntentForResult ask = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, ask.intent.getAction());
        assertEquals(101, ask.requestCode);

        shadowOf(adapter).setEnabled(true);
        // RESULT_OK with the adapter now on reruns the check, which ends in the same toast as
        // opening with Bluetooth already on.
        shadowOf(screen).receiveResult(ask.intent, android.app.Activity.RESULT_OK, null);
        assertEquals("Bluetooth is Enabled!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discoveryAndMissingBluetoothHaveTheirOwnToasts() {
        // Discovery that is already running when the screen opens gets its own toast. It is
        // cancelled so the second opening below is not affected by it.
        adapter.startDiscovery();
        start();
        assertEquals("Bluetooth is currently in device discovery process!", ShadowToast.getTextOfLatestToast());
        adapter.cancelDiscovery();

        // When Bluetooth is unsupported the screen toasts, hides the loading animation and lists
        // nothing, even though bonded devices are set.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MyBluetoothEqualizerActivity screen = start();
        assertEquals("Bluetooth not Supported!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.loading_animation_view).getVisibility());
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.devicesList)).getChildCount());
    }

    @Test
    public void noPairedDevicesShowsTheEmptyText() {
        // An empty bonded set leaves the list empty and shows the no-data text.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>());
        MyBluetoothEqualizerActivity screen = start();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataTextEqualizer).getVisibility());
    }

    // ---- settings, search and tool buttons ----

    @Test
    public void settingsOpenTheConnectedPairedDeviceElseTheDefault() {
        MyBluetoothEqualizerActivity screen = start();
        // With nothing connected, the settings button falls back to the name "Equalizer" and the
        // address "000".
        screen.findViewById(R.id.settingsButton).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyEqualizerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Equalizer", next.getStringExtra("key"));
        assertEquals("000", next.getStringExtra("ids"));

        // The headset connects (the switch's receiver hears it); back on this screen the
        // settings are for it, and the search sends it along too.
        screen.switchServiceOnOff.performClick();
        // The receiver stores JBL Flip in the static AppGlobals fields, so the screen started next
        // reads it from there.
        send(BluetoothDevice.ACTION_ACL_CONNECTED, jbl);
        MyBluetoothEqualizerActivity back = start();
        back.findViewById(R.id.settingsButton).performClick();
        next = shadowOf(back).getNextStartedActivity();
        assertEquals("JBL Flip", next.getStringExtra("key"));
        assertEquals("00:11:22:33:44:55", next.getStringExtra("ids"));

        // Search passes only the connected address under "ids". The current-tool button opens the
        // same activity with no extras at all.
        back.findViewById(R.id.action_search).performClick();
        next = shadowOf(back).getNextStartedActivity();
        assertEquals(FindMyDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("00:11:22:33:44:55", next.getStringExtra("ids"));

        back.findViewById(R.id.showCurrentTool).performClick();
        next = shadowOf(back).getNextStartedActivity();
        assertEquals(FindMyDeviceActivity.class.getName(), next.getComponent().getClassName());
        assertNull(next.getExtras());

        // Once it disconnects, the settings fall back to the default.
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, jbl);
        // The same screen now falls back to "000", which shows the button reads the connected
        // state at tap time, not when the screen was created.
        back.findViewById(R.id.settingsButton).performClick();
        assertEquals("000", shadowOf(back).getNextStartedActivity().getStringExtra("ids"));
    }

    @Test
    public void settingsWithBluetoothOffAskToEnableEveryOtherTap() {
        shadowOf(adapter).setEnabled(false);
        MyBluetoothEqualizerActivity screen = start();
        // The request made on opening is taken off the queue first, so the checks below see only
        // requests caused by the settings taps.
        shadowOf(screen).getNextStartedActivityForResult();     // the check on opening
        View settings = screen.findViewById(R.id.settingsButton);

        // With Bluetooth off the taps alternate: the first asks to enable with code 101, the
        // second asks nothing, and the third asks again.
        settings.performClick();
        assertEquals(101, shadowOf(screen).getNextStartedActivityForResult().requestCode);
        settings.performClick();
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        settings.performClick();
        assertEquals(101, shadowOf(screen).getNextStartedActivityForResult().requestCode);
    }

    // ---- the receiver's rules ----

    @Test
    public void receiverNeedsPermissionAndANameAndDisconnectCancels() {
        MyBluetoothEqualizerActivity screen = start();
        screen.switchServiceOnOff.performClick();

        // With BLUETOOTH_CONNECT denied, a connect on the current SDK level posts no notification.
        shadowOf(app).denyPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        send(BluetoothDevice.ACTION_ACL_CONNECTED, jbl);
        assertEquals(0, shadowOf(notifications()).size());
        // Android 11 and older have no such permission, so it is never granted there and not asked for
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is forced to 30 only around a direct onReceive call and is restored in finally,
        // so it cannot leak into later tests even if the call throws. At that level the denied
        // permission does not stop the notification.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 30);
        try {
            new MyBluetoothEqualizerReceiver().onReceive(app, new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                    .putExtra(BluetoothDevice.EXTRA_DEVICE, jbl));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        assertNotNull(shadowOf(notifications()).getNotification(1));
        // Notifications are cancelled and the permission is granted again, so the nameless and
        // padded cases start from zero notifications.
        notifications().cancelAll();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);

        // A device without a name is passed over (given straight to the receiver: the battery
        // receiver in the manifest does not take such a device).
        BluetoothDevice nameless = device("12:34:56:78:9A:BC", null, HEADSET);
        new MyBluetoothEqualizerReceiver().onReceive(app, new Intent(BluetoothDevice.ACTION_ACL_CONNECTED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, nameless));
        assertEquals(0, shadowOf(notifications()).size());

        // The name "  Car kit " reaches the notification trimmed, and the connect sets
        // AppGlobals.lastDeviceConnected.
        BluetoothDevice padded = device("12:34:56:78:9A:BD", "  Car kit ", HEADSET);
        send(BluetoothDevice.ACTION_ACL_CONNECTED, padded);
        assertEquals("Car kit", shadowOf(notifications()).getNotification(1).extras
                .getCharSequence(Notification.EXTRA_TITLE).toString());
        assertTrue(AppGlobals.lastDeviceConnected);

        // A disconnect for the same device cancels its notification and clears the connected flag.
        send(BluetoothDevice.ACTION_ACL_DISCONNECTED, padded);
        assertEquals(0, shadowOf(notifications()).size());
        assertFalse(AppGlobals.lastDeviceConnected);
    }

    @Test
    public void leavingTheScreenUnregistersTheReceiver() {
        ActivityController<MyBluetoothEqualizerActivity> controller = controller();
        controller.get().switchServiceOnOff.performClick();
        // Taking the activity to destroy with the switch still on must unregister the receiver, so
        // a later connect posts nothing.
        controller.pause().stop().destroy();
        assertFalse(registered());
        send(BluetoothDevice.ACTION_ACL_CONNECTED, jbl);
        assertEquals(0, shadowOf(notifications()).size());
    }

    // ---- helpers ----

    private ActivityController<MyBluetoothEqualizerActivity> controller() {
        // setup() runs the activity through create, start, resume and visible. idle() then runs
        // what is queued on the main looper before the controller is returned.
        ActivityController<MyBluetoothEqualizerActivity> c =
                Robolectric.buildActivity(MyBluetoothEqualizerActivity.class).setup();
        idle();
        return c;
    }

    /**
     * Keeps only the activity. Tests that need lifecycle steps use controller() directly.
     */
    private MyBluetoothEqualizerActivity start() {
        return controller().get();
    }

    private BluetoothDevice device(String address, String name, int majorClass) {
        // getRemoteDevice gives the adapter's device for the address. Its shadow then gets the
        // name, which may be null, and a BluetoothClass built by reflection from the int class
        // value.
        BluetoothDevice d = adapter.getRemoteDevice(address);
        shadowOf(d).setName(name);
        shadowOf(d).setBluetoothClass(ReflectionHelpers.callConstructor(BluetoothClass.class,
                ReflectionHelpers.ClassParameter.from(int.class, majorClass)));
        return d;
    }

    private void send(String action, BluetoothDevice d) {
        // Broadcasts to every receiver registered with the application, then drains the looper so
        // the receivers have run before the caller asserts.
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        idle();
    }

    private boolean registered() {
        // Any registered receiver that is a MyBluetoothEqualizerReceiver counts, so this reports
        // whether one is registered, not how many.
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof MyBluetoothEqualizerReceiver) {
                return true;
            }
        }
        return false;
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Both text overloads cast the found view to TextView, so the id must name a text view inside
     * the given root or activity.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
