/*
 * Robolectric tests for the home screen, MyStartActivity. They cover where each button and drawer
 * item leads, the drawer and the exit dialog on back, the one-time location hint, the
 * location-settings prompt, the monitor switch that registers MyBluetoothBroadcastReceiver and
 * saves service_on_off, the Bluetooth switch's enable and disable flow, and interstitial gating.
 * The home, tap and target helpers build a fresh screen, click a view, drain the main looper and
 * read the next started intent. setUp turns GPS on so that location-gated items go straight
 * through. The @After method clears the static interstitial so a held ad cannot carry into the
 * next test.
 */
package com.example.starappsbluetothapplication.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.DeviceInfoActivity;
import com.example.starappsbluetothapplication.activities.MyAllBluetoothToolsActivity;
import com.example.starappsbluetothapplication.activities.MyBatteryIndicatorHomeActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothEqualizerActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothInformationActivity;
import com.example.starappsbluetothapplication.activities.MyBluetoothPermissionAppActivity;
import com.example.starappsbluetothapplication.activities.MyInfoActivity;
import com.example.starappsbluetothapplication.activities.MyLogActivity;
import com.example.starappsbluetothapplication.activities.MyNearByDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyPairedDeviceActivity;
import com.example.starappsbluetothapplication.activities.MyScanningDeviceActivity;
import com.example.starappsbluetothapplication.activities.MySettingActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;
import com.example.starappsbluetothapplication.bluetoothreceivers.MyBluetoothBroadcastReceiver;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import app.ads.LoadingDialog;
import app.ui3.InterstitialAds;

/** The home screen: its buttons and drawer, the two dialogs on the way, the monitor switch. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Application app;
    private SharedPreferences defaults;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        defaults = PreferenceManager.getDefaultSharedPreferences(app);
        // GPS is on by default, so Find Devices and the other location-gated items navigate
        // without asking. Tests that need the prompt switch the providers off.
        location(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void noAdHeld() {
        // interstitialAd is static and would otherwise outlive the test that set it.
        InterstitialAds.interstitialAd = null;
    }

    private void location(String provider, boolean on) {
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(provider, on);
    }

    private static MyStartActivity home() {
        // setup takes the screen through create, start and resume, so listeners and restored
        // switch states are in place.
        return Robolectric.buildActivity(MyStartActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * tap idles so that work posted by the click runs first. It returns null when nothing was
     * started. Reading the intent consumes it, so the next tap sees only its own start.
     */
    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        // Fails with a clear message when a tap started nothing, instead of a NullPointerException
        // on getComponent.
        assertNotNull("nothing started", intent);
        return intent.getComponent().getClassName();
    }

    @Test
    public void everyHomeItemOpensItsScreen() {
        // Marks the location hint as seen, so All Tools navigates directly instead of showing the
        // hint first.
        defaults.edit().putBoolean("LOCATION_DIALOG", true).commit();
        // view, screen it opens, whether it goes through the interstitial helper (which leaves home)
        Object[][] items = {
                {R.id.btnAllTools, MyAllBluetoothToolsActivity.class, false},
                {R.id.btnFindDevices, MyScanningDeviceActivity.class, true},
                {R.id.btnPairedDevices, MyPairedDeviceActivity.class, true},
                {R.id.btnNearbyDevices, MyNearByDeviceActivity.class, true},
                {R.id.btnEqualizer, MyBluetoothEqualizerActivity.class, true},
                {R.id.btnBatteryIndicator, MyBatteryIndicatorHomeActivity.class, true},
                {R.id.btnDeviceInfo, DeviceInfoActivity.class, false},
                {R.id.btnBluetoothInfo, MyBluetoothInformationActivity.class, true},
                {R.id.btnAppPermissions, MyBluetoothPermissionAppActivity.class, true},
                {R.id.btnHeaderPermissions, MyBluetoothPermissionAppActivity.class, true},
                {R.id.btnSettings, MySettingActivity.class, true},
                {R.id.btnInfo, MyInfoActivity.class, false},
                {R.id.navSettings, MySettingActivity.class, true},
                {R.id.navLog, MyLogActivity.class, false},
                {R.id.navPermissions, MyBluetoothPermissionAppActivity.class, true},
        };
        // Each item gets a fresh home screen, because items routed through the interstitial helper
        // finish the screen they leave.
        for (Object[] item : items) {
            MyStartActivity home = home();
            String name = ((Class<?>) item[1]).getSimpleName();
            assertEquals(name, ((Class<?>) item[1]).getName(), target(tap(home, (Integer) item[0])));
            // item[2] is the Boolean flag from the table. It must match whether home is finishing
            // after the tap.
            assertEquals(name, item[2], home.isFinishing());
        }

        // The privacy and more-apps entries open view intents to web pages. Only the action and
        // the start of the data string are checked.
        Intent privacy = tap(home(), R.id.navPrivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().startsWith("https://docs.google.com/document/"));
        Intent moreApps = tap(home(), R.id.navMoreApps);
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertTrue(moreApps.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void menuButtonOpensDrawerAndBackClosesIt() {
        MyStartActivity home = home();
        View drawer = home.findViewById(R.id.navDrawer);
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));

        // The menu button starts no screen. It only opens the drawer.
        assertNull(tap(home, R.id.btnMenu));
        assertTrue(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertEquals(View.VISIBLE, drawer.getVisibility());

        // With the drawer open, back closes the drawer and does nothing else.
        home.onBackPressed();
        assertFalse(home.drawerLayout.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());

        // With the drawer closed, back asks first: Cancel keeps home, Exit closes it.
        home.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel dismisses the exit dialog and leaves home running.
        ask.findViewById(R.id.cancelDialogExit).performClick();
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // Exit dismisses the dialog and finishes home.
        exit.findViewById(R.id.exitDialogExit).performClick();
        assertFalse(exit.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void backFromPairedDevicesLandsOnHome() {
        MyStartActivity home = home();
        Intent paired = tap(home, R.id.btnPairedDevices);
        assertTrue(home.isFinishing());
        // The paired list is built from the very intent that home started, so it sees the same
        // extras a real launch would.
        MyPairedDeviceActivity list = Robolectric.buildActivity(MyPairedDeviceActivity.class, paired).setup().get();
        // Back from the paired list starts home again and finishes the list, because home had
        // finished when the list was opened.
        list.onBackPressed();
        idle();
        assertEquals(MyStartActivity.class.getName(), target(shadowOf(list).getNextStartedActivity()));
        assertTrue(list.isFinishing());
    }

    @Test
    public void allToolsShowsTheLocationHintOnlyTheFirstTime() {
        MyStartActivity home = home();
        // The hint has not been seen yet, so the tap shows it instead of starting All Tools.
        assertNull(tap(home, R.id.btnAllTools));
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        assertEquals(home.getString(R.string.gps_Location_check),
                ((TextView) hint.findViewById(R.id.location_Dialog_Main_Text)).getText().toString());
        // This variant of the location dialog hides its cancel button, leaving only Okay.
        assertEquals(View.GONE, hint.findViewById(R.id.cancelDialogLocation).getVisibility());
        // Seen counts once shown, whether or not Okay is pressed.
        assertTrue(defaults.getBoolean("LOCATION_DIALOG", false));

        // Okay dismisses the hint and continues to All Tools.
        hint.findViewById(R.id.confirmDialogLocation).performClick();
        assertFalse(hint.isShowing());
        assertEquals(MyAllBluetoothToolsActivity.class.getName(), target(shadowOf(home).getNextStartedActivity()));

        // The seen flag is now stored, so a new home screen goes straight through. The latest
        // dialog is still the old hint, which shows no new dialog opened.
        MyStartActivity again = home();
        assertEquals(MyAllBluetoothToolsActivity.class.getName(), target(tap(again, R.id.btnAllTools)));
        assertSame(hint, ShadowDialog.getLatestDialog());
    }

    @Test
    public void findDevicesAsksForLocationSettingsWhileBothProvidersAreOff() {
        // With both providers off, location counts as off.
        location(LocationManager.GPS_PROVIDER, false);
        location(LocationManager.NETWORK_PROVIDER, false);
        MyStartActivity home = home();
        // The tap shows the location dialog instead of starting the scanner.
        assertNull(tap(home, R.id.btnFindDevices));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        // Cancel dismisses the dialog and starts nothing.
        ask.findViewById(R.id.cancelDialogLocation).performClick();
        assertFalse(ask.isShowing());
        assertNull(shadowOf(home).getNextStartedActivity());

        assertNull(tap(home, R.id.btnFindDevices));
        Dialog again = ShadowDialog.getLatestDialog();
        // The settings button opens the system location settings and dismisses the dialog.
        again.findViewById(R.id.location_Dialog_Settings).performClick();
        assertFalse(again.isShowing());
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // The network provider alone counts as location on.
        location(LocationManager.NETWORK_PROVIDER, true);
        // A new home screen with only the network provider on goes straight to the scanner.
        assertEquals(MyScanningDeviceActivity.class.getName(), target(tap(home(), R.id.btnFindDevices)));
    }

    /**
     * Reports whether any receiver recorded by the shadow application is a
     * MyBluetoothBroadcastReceiver, whichever way it was registered.
     */
    private static boolean monitorRegistered() {
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.getBroadcastReceiver() instanceof MyBluetoothBroadcastReceiver) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void monitorSwitchRegistersTheEventReceiverAndRemembersIt() {
        // The controller is kept so the test can drive pause, stop and destroy later.
        ActivityController<MyStartActivity> controller = Robolectric.buildActivity(MyStartActivity.class).setup();
        Switch monitor = controller.get().findViewById(R.id.serviceSwitch);
        // With no saved service_on_off, the switch starts off and no receiver is registered.
        assertFalse(monitor.isChecked());
        assertFalse(monitorRegistered());

        // Turning the switch on registers the receiver and saves true.
        monitor.performClick();
        assertTrue(monitorRegistered());
        assertTrue(defaults.getBoolean("service_on_off", false));

        // Turning it off unregisters the receiver. The default true in the check proves that false
        // was stored, not merely left unset.
        monitor.performClick();
        assertFalse(monitorRegistered());
        assertFalse(defaults.getBoolean("service_on_off", true));

        // Saved on: the next home screen starts with the switch on and the receiver registered,
        // and gives it back when it goes.
        monitor.performClick();
        // Destroying home unregisters the receiver even though the saved value is still on.
        controller.pause().stop().destroy();
        assertFalse(monitorRegistered());
        // The next home screen reads the saved on value, checks the switch and registers the
        // receiver again.
        ActivityController<MyStartActivity> next = Robolectric.buildActivity(MyStartActivity.class).setup();
        assertTrue(((Switch) next.get().findViewById(R.id.serviceSwitch)).isChecked());
        assertTrue(monitorRegistered());
        next.pause().stop().destroy();
        assertFalse(monitorRegistered());
    }

    @Test
    public void bluetoothSwitchAsksToEnableAndOffersSettingsToDisable() {
        android.bluetooth.BluetoothAdapter adapter = android.bluetooth.BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(false);
        // BLUETOOTH_CONNECT is granted so the on-click takes the enable-request path rather than
        // asking for the permission.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        MyStartActivity home = home();
        Switch bluetooth = home.findViewById(R.id.bluetoothSwitch);
        assertFalse(bluetooth.isChecked());

        // On while off: the switch waits off for the enable request's answer.
        bluetooth.performClick();
        idle();
        // The switch stays off until the enable request returns.
        assertFalse(bluetooth.isChecked());
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(home).getNextStartedActivityForResult();
        assertEquals(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE, request.intent.getAction());
        // The request uses the screen's bluetoothRequestCode, which its result handling matches
        // on.
        assertEquals(home.bluetoothRequestCode, request.requestCode);
        // The adapter is switched on before the OK result is delivered, so the switch ends up
        // checked.
        shadowOf(adapter).setEnabled(true);
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertTrue(bluetooth.isChecked());

        // Off while on, without BLUETOOTH_CONNECT: the permission is asked for, the switch stays on.
        shadowOf(app).denyPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        bluetooth.performClick();
        assertTrue(bluetooth.isChecked());
        // The permission request uses code 101, and the switch does not move.
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);

        // With it: the dialog's Yes opens the system Bluetooth settings and closes the dialog.
        shadowOf(app).grantPermissions(android.Manifest.permission.BLUETOOTH_CONNECT);
        bluetooth.performClick();
        assertTrue(bluetooth.isChecked());
        // With the permission granted, switching off opens a dialog instead of turning Bluetooth
        // off directly, and the switch stays on.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.bluetooth_yes).performClick();
        // The action string is the system Bluetooth settings screen.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bluetoothSwitchAsksForConnectBeforeTheEnableRequest() {
        // Nothing grants BLUETOOTH_CONNECT in this test, so the on-click asks for it with code 101
        // before any enable request.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        MyStartActivity home = home();
        Switch bluetooth = home.findViewById(R.id.bluetoothSwitch);

        // On while off, without BLUETOOTH_CONNECT: the permission is asked for, the switch stays off.
        bluetooth.performClick();
        idle();
        assertFalse(bluetooth.isChecked());
        assertEquals(101, shadowOf(home).getLastRequestedPermission().requestCode);
    }

    @Test
    public void interstitialNavigationFollowsEachItemsFlag() {
        // No ad is ever filled: the tap counts a skipped ad and goes straight on.
        MyStartActivity home = home();
        assertEquals(MySettingActivity.class.getName(), target(tap(home, R.id.btnSettings)));
        // The skipped ad is counted under appCounterValue in the preferences held in
        // mySharedPreferences.first, rising from 0 to 1.
        assertEquals(1, ((SharedPreferences) home.mySharedPreferences.first).getInt("appCounterValue", 0));

        // With an ad held and the cap reached, an item whose flag is on waits for the ad...
        InterstitialAds.interstitialAd = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
            }
        };
        // The process-lifecycle stand-in is static: let it attach to this test's application.
        ReflectionHelpers.setStaticField(ProcessLifecycleOwner.class, "instance", null);
        // A new home screen is built after the reset, so it attaches to this test's application.
        MyStartActivity withAd = home();
        // An item whose flag is on shows the LoadingDialog and starts nothing yet.
        assertNull(tap(withAd, R.id.btnEqualizer));
        assertTrue(ShadowDialog.getLatestDialog() instanceof LoadingDialog);

        // ...and one whose flag the prefs turn off goes straight on.
        ((SharedPreferences) withAd.mySharedPreferences.first).edit().putBoolean("btnEqualizerInterstitial", false).commit();
        // With the flag off, a new home screen goes straight to the equalizer even though an ad is
        // still held.
        assertEquals(MyBluetoothEqualizerActivity.class.getName(), target(tap(home(), R.id.btnEqualizer)));
    }
}
