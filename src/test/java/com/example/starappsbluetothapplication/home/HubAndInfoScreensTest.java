/*
 * Drives the home hub screens and the information screens under Robolectric, checking which screen
 * each card opens and what text each information screen shows for a faked device state. Each test
 * builds an activity through start, acts on its views and runs the main looper with idle. Results
 * are read back through shadows: started intents through tapAll, and view text through text and
 * rows. setUp enables the default Bluetooth adapter and makes AsyncTask work run inline, so every
 * test begins with Bluetooth on. Tests that need another adapter or package state change it on the
 * shadows before starting the activity, because the screens read that state while they are being
 * set up.
 */
package com.example.starappsbluetothapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.os.ParcelUuid;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.DeviceInfoActivity;
import com.example.starappsbluetothapplication.activities.MyAllBluetoothToolsActivity;
import com.example.starappsbluetothapplication.activities.MyAllConnectionToolsActivity;
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity;
import com.example.starappsbluetothapplication.activities.MyBlueToothDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothInformationActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothPermissionAppActivity;
import com.example.starappsbluetothapplication.activities.MyInfoActivity;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyPrivacyPolicyActivity;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.bluetooth.model.AppEntry;

/** The three hubs and the information screens. */
@RunWith(RobolectricTestRunner.class)
public class HubAndInfoScreensTest {

    /**
     * The default adapter; changes made through its shadow are what the screens read, as the
     * information tests rely on.
     */
    private BluetoothAdapter adapter;

    @Before
    public void setUp() {
        adapter = BluetoothAdapter.getDefaultAdapter();
        // Enabled by default so screens that read the adapter state see it on; the one test that
        // needs it off changes this after setUp has run.
        shadowOf(adapter).setEnabled(true);
        // BluetoothAsyncTask runs on the calling thread; its results still go through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() takes the activity through create, start, resume and becoming visible, so views
        // exist and click listeners are set before a test touches them.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void idle() {
        // Runs every task already queued on the main looper without moving the clock, so delayed
        // tasks stay pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps each view in turn and returns the class names of the screens they started. */
    private static List<String> tapAll(Activity activity, int... ids) {
        // One entry per id, in tap order, so the test compares by position: a tap that starts
        // nothing adds null rather than being skipped.
        List<String> started = new ArrayList<>();
        for (int id : ids) {
            // findViewById returns null for an id missing from the layout, and performClick on it
            // then throws, failing the test.
            activity.findViewById(id).performClick();
            // Idles before reading because a click may post its navigation to the main looper
            // instead of starting the screen at once.
            idle();
            // getNextStartedActivity removes the oldest started intent from the shadow's queue, so
            // anything started earlier and not yet read would be picked up by the first tap
            // instead.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // An explicit intent reports its target class; an implicit one has no component and
            // reports its action, so a card that opens an outside screen can still be matched.
            started.add(next == null ? null : next.getComponent() == null ? next.getAction() : next.getComponent().getClassName());
        }
        return started;
    }

    private static String text(Activity activity, int id) {
        // Throws ClassCastException if the id is not a TextView, and NullPointerException if the
        // id is absent.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void allToolsCardsOpenTheirTools() {
        assertEquals(Arrays.asList(MyBlueToothDeviceActivity.class.getName(), MyAllConnectionToolsActivity.class.getName(),
                        MyBluetoothInformationActivity.class.getName()),
                tapAll(start(MyAllBluetoothToolsActivity.class), R.id.tools_card_first, R.id.tools_card_second, R.id.tools_card_third));
    }

    @Test
    public void connectionToolsCardsOpenTheirTools() {
        assertEquals(Arrays.asList(MyBluetoothEqualizerActivity.class.getName(), MyBatteryIndicatorHomeActivity.class.getName()),
                tapAll(start(MyAllConnectionToolsActivity.class), R.id.conn_card_first, R.id.conn_card_second));
    }

    @Test
    public void deviceToolsCardsOpenTheirTools() {
        // The expected screens follow tap order, not the id names: the first id opens scanning,
        // the second paired devices, the third nearby devices.
        assertEquals(Arrays.asList(MyScanningDeviceActivity.class.getName(), MyPairedDeviceActivity.class.getName(),
                        MyNearByDeviceActivity.class.getName()),
                tapAll(start(MyBlueToothDeviceActivity.class), R.id.pairedDeviceCard, R.id.equalizerCard, R.id.pairingDevicesCard));
    }

    /** Hands the adapter a Bluetooth service that reports these UUIDs (the shadow has no setter). */
    private Object serveUuids(String... uuids) throws Exception {
        // The interface is hidden from the public API, so it is found by name; false loads it
        // without running static initialisers, using the loader that holds the platform classes.
        Class<?> service = Class.forName("android.bluetooth.IBluetooth", false, BluetoothAdapter.class.getClassLoader());
        List<ParcelUuid> list = new ArrayList<>();
        for (String u : uuids) {
            list.add(ParcelUuid.fromString(u));
        }
        // The adapter's current service is kept and returned so the caller can put it back, as the
        // information test does in its finally block.
        Object previous = ReflectionHelpers.getField(adapter, "mService");
        // The proxy answers getUuids with the list and every other call with null, so only UUID
        // lookups on the adapter see this data while it is installed.
        ReflectionHelpers.setField(adapter, "mService", Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> method.getName().equals("getUuids") ? list : null));
        return previous;
    }

    @Test
    public void bluetoothInformationShowsAdapterFactsAndProfiles() throws Exception {
        // Name, address and scan mode are set before start because the screen fills its fields
        // while it is being set up.
        adapter.setName("My Phone");
        shadowOf(adapter).setAddress("AA:BB:CC:DD:EE:FF");
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE);
        Object previous = serveUuids("0000110a-0000-1000-8000-00805f9b34fb", "0000111f-0000-1000-8000-00805f9b34fb",
                "0000fe2c-0000-1000-8000-00805f9b34fb");
        try {
            MyBluetoothInformationActivity info = start(MyBluetoothInformationActivity.class);
            assertEquals("My Phone", text(info, R.id.txtName));
            assertEquals("AA:BB:CC:DD:EE:FF", text(info, R.id.txtAddress));
            // The shadow adapter is not discovering here, and the screen writes that boolean
            // capitalised.
            assertEquals("False", text(info, R.id.txtDiscovering));
            assertEquals("CONNECTABLE_DISCOVERABLE", text(info, R.id.txtScanMode));
            assertEquals("On", text(info, R.id.txtState));
            // Every UUID is listed; only the known short ids name a profile (lower-case hex too).
            assertEquals("\n0000110a-0000-1000-8000-00805f9b34fb\n0000111f-0000-1000-8000-00805f9b34fb"
                    + "\n0000fe2c-0000-1000-8000-00805f9b34fb", text(info, R.id.txtUuid));
            // Three UUIDs give two profile lines, each prefixed by a newline like the UUID list,
            // so one of them is listed without naming a profile.
            assertEquals("\nA2DP - SRC\nHFP - Audio Gateway", text(info, R.id.txtProfileSupported));
        } finally {
            // Runs even when an assertion fails, so the adapter never keeps the proxy after this
            // test.
            ReflectionHelpers.setField(adapter, "mService", previous);
        }
    }

    @Test
    public void bluetoothInformationTurnsBluetoothOnAndBackGoesHome() {
        // Starting with Bluetooth off checks that opening the screen turns the adapter on; the
        // next assert reads the adapter itself, not the screen.
        shadowOf(adapter).setEnabled(false);
        shadowOf(adapter).setScanMode(BluetoothAdapter.SCAN_MODE_CONNECTABLE);
        MyBluetoothInformationActivity info = start(MyBluetoothInformationActivity.class);
        assertTrue(adapter.isEnabled());
        assertEquals("CONNECTABLE", text(info, R.id.txtScanMode));

        // Back starts the start screen and finishes this one, rather than only leaving the stack.
        info.onBackPressed();
        assertEquals(MyStartActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertTrue(info.isFinishing());
    }

    @Test
    public void bluetoothInformationWithoutBluetoothShowsItOff() {
        // Reports Bluetooth as unsupported; the screen must still open and fall back to Off and
        // False.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        MyBluetoothInformationActivity info = start(MyBluetoothInformationActivity.class);
        assertEquals("Off", text(info, R.id.txtState));
        assertEquals("False", text(info, R.id.txtDiscovering));
    }

    /**
     * Reads every child of infoContainer as a TextView in layout order; the indexes the test uses
     * depend on that order.
     */
    private static List<String> rows(DeviceInfoActivity info) {
        LinearLayout container = info.findViewById(R.id.infoContainer);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            rows.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    @Test
    public void deviceInfoListsThePhonesFacts() {
        // Without a battery reading the level shows as -1%.
        assertEquals("🔋 Battery Level: -1%", rows(start(DeviceInfoActivity.class)).get(12));

        // The screen reads the sticky battery broadcast: level 45 out of scale 50 gives 45 * 100 /
        // 50 = 90, shown as 90%.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 45).putExtra(BatteryManager.EXTRA_SCALE, 50));
        // A second instance is started so the broadcast is read during its setup; the first
        // instance saw none.
        DeviceInfoActivity info = start(DeviceInfoActivity.class);
        List<String> rows = rows(info);
        // Thirteen rows, with the Android version at index 6 and the battery last at index 12.
        assertEquals(13, rows.size());
        assertEquals("🔹 Manufacturer: " + Build.MANUFACTURER, rows.get(0));
        // SDK 35 is the level this Robolectric run reports, appended to the release string.
        assertEquals("🛠 Android Version: " + Build.VERSION.RELEASE + " (SDK 35)", rows.get(6));
        assertEquals("🔋 Battery Level: 90%", rows.get(12));

        // The back button finishes the screen; no next screen is expected.
        info.findViewById(R.id.btnBack).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void infoScreenSharesRatesAndOpensThePrivacyPage() {
        MyInfoActivity info = start(MyInfoActivity.class);
        // The screen builds its store link from its own package name, so the expected value is
        // built the same way.
        String storeLink = "https://play.google.com/store/apps/details?id=" + info.getPackageName();

        info.findViewById(R.id.infoShare).performClick();
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT, and the shared text must end
        // with a newline followed by the store link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\n" + storeLink));

        info.findViewById(R.id.infoRate).performClick();
        Intent rate = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        // Rate opens the store link directly with ACTION_VIEW rather than through a chooser.
        assertEquals(storeLink, rate.getDataString());

        info.findViewById(R.id.infoPrivacy).performClick();
        Intent privacy = shadowOf(info).getNextStartedActivity();
        assertEquals(MyPrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());

        // The page loads under a "Fetching" dialog that goes once the page has finished.
        MyPrivacyPolicyActivity page = Robolectric.buildActivity(MyPrivacyPolicyActivity.class, privacy).setup().get();
        // The dialog is held statically on the activity's Companion, so it is read from there
        // rather than from the instance.
        Dialog fetching = MyPrivacyPolicyActivity.Companion.getPrivacyDialog();
        assertTrue(fetching.isShowing());
        WebView web = page.findViewById(R.id.web_view_privacy_policy);
        // Robolectric's WebView records the requested URL without loading anything.
        assertEquals("http://www.google.com", shadowOf(web).getLastLoadedUrl());
        // No page ever finishes loading here, so the client's onPageFinished is called by hand to
        // drive the dismissal.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.google.com");
        assertFalse(fetching.isShowing());
    }

    /**
     * Registers a fake package with the shadow package manager; every package gets version 1.2,
     * and the label is set as nonLocalizedLabel so no resources are needed.
     */
    private static void install(String packageName, String label, String... permissions) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.versionName = "1.2";
        // This is the list the permission screen filters on; passing no permissions leaves an
        // empty array.
        info.requestedPermissions = permissions;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void permissionAppsListsOnlyAppsAskingForBluetooth() {
        // The headset app asks for one non-Bluetooth and two Bluetooth permissions, so its row
        // must show only the Bluetooth pair.
        install("com.example.headset", "Headset App", Manifest.permission.CAMERA, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN);
        install("com.example.camera", "Camera App", Manifest.permission.CAMERA);
        MyBluetoothPermissionAppActivity apps = start(MyBluetoothPermissionAppActivity.class);
        // Idle delivers the loading task's results, which are posted to the main looper even
        // though the task ran inline.
        idle();

        RecyclerView list = apps.findViewById(R.id.recyclerView);
        View row = null;
        // Walks the laid-out rows: the camera app must never appear, and the headset row is kept
        // for the checks below.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            String name = ((TextView) child.findViewById(R.id.itemAddrId)).getText().toString();
            assertFalse(name.equals("com.example.camera"));
            if (name.equals("com.example.headset")) {
                row = child;
            }
        }
        assertNotNull(row);
        assertEquals("Headset App", ((TextView) row.findViewById(R.id.itemTypeId)).getText().toString());
        assertEquals("Version : 1.2", ((TextView) row.findViewById(R.id.itemSizeId)).getText().toString());
        // Permissions keep the order they were requested in, lose their android.permission prefix
        // and are joined by newlines.
        assertEquals("BLUETOOTH_CONNECT\nBLUETOOTH_SCAN", ((TextView) row.findViewById(R.id.tv_default)).getText().toString());
        // Once a matching app is shown, both the empty view and the loading animation are hidden.
        assertEquals(View.GONE, apps.emptyView.getVisibility());
        assertEquals(View.GONE, apps.loadingAnimation.getVisibility());
    }

    @Test
    public void permissionAppsRefreshShowsTheEmptyViewWhenNoAppAsks() throws Exception {
        install("com.example.camera", "Camera App", Manifest.permission.CAMERA);
        MyBluetoothPermissionAppActivity apps = start(MyBluetoothPermissionAppActivity.class);
        idle();
        // Left: one app asking for no Bluetooth permission, one asking for nothing at all.
        PackageInfo none = new PackageInfo();
        none.packageName = "com.example.none";
        // Setting installedPackages directly lets refresh run on a chosen list: the camera entry
        // is fetched with GET_PERMISSIONS so its requested permissions are filled in, while none
        // keeps a null array.
        apps.installedPackages = new ArrayList<>(Arrays.asList(
                apps.getPackageManager().getPackageInfo("com.example.camera", PackageManager.GET_PERMISSIONS), none));
        // Refresh filters the stored list again, and idle lets its posted results reach the views.
        shadowOf(apps).clickMenuItem(R.id.refresh);
        idle();
        // Neither app asks for Bluetooth, so the list ends empty and the empty view replaces the
        // spinner.
        assertEquals(0, apps.appList.size());
        assertEquals(View.VISIBLE, apps.emptyView.getVisibility());
        assertEquals(View.GONE, apps.loadingAnimation.getVisibility());
    }

    @Test
    public void permissionAppsRowShowsItsInstallTimeAgainAfterTheListChanges() {
        install("com.example.headset", "Headset App", Manifest.permission.BLUETOOTH_CONNECT);
        MyBluetoothPermissionAppActivity apps = start(MyBluetoothPermissionAppActivity.class);
        idle();
        // The single headset entry is edited in place, so each rebind must read installDate
        // afresh.
        AppEntry entry = (AppEntry) apps.appList.get(0);
        String installed = entry.installDate;
        // An empty install date must hide the install-time view.
        entry.installDate = "";
        apps.adapter.notifyDataSetChanged();
        // The same view object is checked after the second change, which holds only while the row
        // is rebound in place rather than replaced.
        View installTime = ((RecyclerView) apps.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.itemBondId);
        assertEquals(View.GONE, installTime.getVisibility());

        entry.installDate = installed;
        apps.adapter.notifyDataSetChanged();
        // Restoring the date shows the view again, so binding sets the visibility both ways
        // instead of only hiding it.
        assertEquals(View.VISIBLE, installTime.getVisibility());
    }
}
