/*
 * Walks the app's start path under Robolectric. It covers the Application's install-source check,
 * the splash screen's delayed start button and its branch to onboarding or the permission gate,
 * the onboarding pager and the permission gate. It also covers interstitial-driven navigation and
 * the rate, share and exit items of the home drawer. State shared between screens is the
 * My_Preference store, which holds counters and remote-config copies, plus the static interstitial
 * fields and the remote-config system properties. setUp and clearRemoteConfig reset those last two
 * around every test. Timed behaviour is checked by advancing the main looper clock with idleFor,
 * and navigation by popping started intents off the shadow with assertStarted.
 */
package com.example.starappsbluetothapplication.start;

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
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MySettingActivity;
import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.example.starappsbluetothapplication.activities.MyStartActivity;
import com.example.starappsbluetothapplication.activities.PermissionActivity;
import com.example.starappsbluetothapplication.myallclasses.MyFireBaseInitializeApp;
import com.example.starappsbluetothapplication.onboarding.OnBoardingActivity;
import com.google.android.gms.internal.measurement.PreferencesHolder;
import com.google.android.gms.tasks.Tasks;
import com.google.android.play.core.review.ReviewManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ui2.ActionDispatcher;
import app.ui3.InterstitialAds;

/**
 * The start path: Application, splash, onboarding, permission gate, interstitial navigation, and the
 * rate / share / exit items of the home drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    /**
     * The five permissions the gate asks for across its three buttons; granting all of them lets
     * the gate skip itself.
     */
    private static final String[] ALL_PERMISSIONS = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
            Manifest.permission.POST_NOTIFICATIONS};

    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The named store where the app keeps its counters and remote-config copies, read here to
        // check what the screens wrote.
        prefs = app.getSharedPreferences("My_Preference", Context.MODE_PRIVATE);
        // The loaded ad and the pending-request flag are static and outlive a test.
        InterstitialAds.interstitialAd = null;
        InterstitialAds.isRequesting = false;
    }

    @After
    public void clearRemoteConfig() {
        // Remote config values are fed in through these system properties, which belong to the JVM
        // and outlive a test unless cleared.
        System.clearProperty("remoteconfig.isOnBoardingEnable");
        System.clearProperty("remoteconfig.serverCounterValue");
    }

    // ---- Application

    @Test
    public void applicationRecordsWhetherThePlayStoreInstalledTheApp() {
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        // The app has already started once with no install source set, which leaves the flag false
        // in the default preferences.
        assertFalse(defaults.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true));

        // Reporting com.android.vending as installer and running onCreate again must set the flag
        // true.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(),
                "com.android.vending", "com.android.vending");
        ((MyFireBaseInitializeApp) app).onCreate();
        // Read through the static preferences held by config.RemoteConfig once onCreate has run.
        assertTrue(config.RemoteConfig.sharedPreferences.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", false));

        // Any other installer must turn the flag back to false on the next onCreate.
        shadowOf(app.getPackageManager()).setInstallSourceInfo(app.getPackageName(),
                "com.other.store", "com.other.store");
        ((MyFireBaseInitializeApp) app).onCreate();
        assertFalse(defaults.getBoolean("GOOGLE_PLAY_STORE_USER_ONLY", true));
    }

    // ---- Splash

    @Test
    public void splashStartButtonOpensPermissionGate() {
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        View open = splash.findViewById(R.id.open_btn);
        // The start button begins disabled and is enabled by a delayed task; five seconds of
        // looper time is enough for that.
        assertFalse(open.isEnabled());
        idleFor(5);
        assertTrue(open.isEnabled());

        // With onboarding not enabled in the preferences, the button leads to the permission gate.
        open.performClick();
        assertStarted(splash, PermissionActivity.class);
        assertTrue(splash.isFinishing());
        // Through the interstitial helper, which counts the skipped ad.
        assertEquals(1, prefs.getInt("appCounterValue", 0));
    }

    @Test
    public void splashCopiesRemoteConfigIntoPrefsAndOpensOnboarding() {
        // Set before the splash starts so its remote-config copy step sees them; the counter
        // string 3 is read back as an int.
        System.setProperty("remoteconfig.isOnBoardingEnable", "true");
        System.setProperty("remoteconfig.serverCounterValue", "3");
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        idleFor(5);

        assertTrue(prefs.getBoolean("isOnBoardingEnable", false));
        assertEquals(3, prefs.getInt("serverCounterValue", 0));
        // A key the config does not serve is written as false.
        assertTrue(prefs.contains("mainBanner"));
        assertFalse(prefs.getBoolean("mainBanner", true));

        // Onboarding enabled and never shown sends the button to onboarding.
        splash.findViewById(R.id.open_btn).performClick();
        assertStarted(splash, OnBoardingActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void splashSkipsOnboardingOnceShown() {
        System.setProperty("remoteconfig.isOnBoardingEnable", "true");
        // A recorded onboarding overrides the remote flag, so the button goes to the gate.
        prefs.edit().putBoolean("hasShownOnboarding", true).commit();
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        idleFor(5);

        splash.findViewById(R.id.open_btn).performClick();
        assertStarted(splash, PermissionActivity.class);
    }

    @Test
    public void splashStartButtonWaitsLongerOnline() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // Wi-Fi transport on the active network makes the splash treat the device as online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        View online = Robolectric.buildActivity(MySplashActivity.class).setup().get().findViewById(R.id.open_btn);
        idleFor(2);
        // Online, the button is still off after two seconds but on after five, so the online wait
        // is longer than two seconds and at most five.
        assertFalse(online.isEnabled());
        idleFor(3);
        assertTrue(online.isEnabled());

        // Clearing the network info and the default-network flag makes the next splash see the
        // device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        shadowOf(cm).setDefaultNetworkActive(false);
        View offline = Robolectric.buildActivity(MySplashActivity.class).setup().get().findViewById(R.id.open_btn);
        idleFor(2);
        // Offline, two seconds are enough.
        assertTrue(offline.isEnabled());
    }

    // ---- Onboarding

    @Test
    public void onboardingPagesLeadToHome() {
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        // Two Next taps move from page 0 to page 2, the ad page when online.
        onboarding.findViewById(R.id.btnNextOne).performClick();
        onboarding.findViewById(R.id.btnNextTwo).performClick();
        assertEquals(2, onboarding.onboardingViewPager.getCurrentItem());
        // No native ad arrived: the ad page moves on by itself.
        idleFor(2);
        assertEquals(3, onboarding.onboardingViewPager.getCurrentItem());

        // Get Started opens home, finishes onboarding and records that onboarding was shown, which
        // the splash reads on later starts.
        onboarding.findViewById(R.id.btnGetStarted).performClick();
        assertStarted(onboarding, MyStartActivity.class);
        assertTrue(onboarding.isFinishing());
        assertTrue(prefs.getBoolean("hasShownOnboarding", false));
    }

    @Test
    public void onboardingOfflineHasNoAdPage() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the pager is built with three pages and no ad page.
        shadowOf(cm).setActiveNetworkInfo(null);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        assertEquals(3, onboarding.onboardingViewPager.getAdapter().getItemCount());
        onboarding.findViewById(R.id.btnNextOne).performClick();
        onboarding.findViewById(R.id.btnNextTwo).performClick();
        // After two Next taps the last page, which holds Get Started, is present.
        assertNotNull(onboarding.findViewById(R.id.btnGetStarted));
    }

    @Test
    public void adPageDoesNotMoveOnWhileOnboardingIsPaused() {
        ActivityController<OnBoardingActivity> controller =
                Robolectric.buildActivity(OnBoardingActivity.class).setup();
        OnBoardingActivity onboarding = controller.get();
        // Jumping straight to the ad page starts its timer, which must hold while paused.
        onboarding.onboardingViewPager.setCurrentItem(2);
        controller.pause();
        // Three seconds while paused leave the page unchanged.
        idleFor(3);
        assertEquals(2, onboarding.onboardingViewPager.getCurrentItem());

        controller.resume();
        // After resuming, two seconds move it on, so the advance waits for the activity to be
        // resumed.
        idleFor(2);
        assertEquals(3, onboarding.onboardingViewPager.getCurrentItem());
    }

    // ---- Permission gate

    @Test
    public void permissionGateWithAllGrantedOpensHome() {
        // With all five granted, the gate opens home and finishes during setup, before any tap.
        shadowOf(app).grantPermissions(ALL_PERMISSIONS);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        assertStarted(gate, MyStartActivity.class);
        assertTrue(gate.isFinishing());
    }

    @Test
    public void permissionButtonsRequestTheirGroup() {
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(gate);
        // Without grants, nothing starts on its own.
        assertNull(shadow.getNextStartedActivity());

        // Each button's request is checked right after its own click, since only the latest
        // request is kept.
        gate.btnLocation.performClick();
        assertRequested(shadow, 100, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        gate.btnBluetooth.performClick();
        assertRequested(shadow, 101, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        gate.btnNotification.performClick();
        assertRequested(shadow, 102, Manifest.permission.POST_NOTIFICATIONS);
    }

    @Test
    public void permissionContinueWithMissingGrantsStaysAndMarksThem() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionActivity gate = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        // Only the notification permission is missing: still the gate.
        gate.btnContinue.performClick();
        // Continue starts nothing and shows a toast while any permission is missing, and it also
        // refreshes the rows to show which are granted.
        assertNull(shadowOf(gate).getNextStartedActivity());
        assertFalse(gate.isFinishing());
        assertEquals("Please grant all required permissions.", ShadowToast.getTextOfLatestToast());
        // A granted row reads Permission Granted and hides its icon; a missing one keeps its grant
        // label and icon.
        assertEquals("Permission Granted", gate.btnLocation.getText().toString());
        assertEquals(View.GONE, gate.iconLocation.getVisibility());
        assertEquals("Permission Granted", gate.btnBluetooth.getText().toString());
        assertEquals("Grant Notification Permission", gate.btnNotification.getText().toString());
        assertEquals(View.VISIBLE, gate.iconNotification.getVisibility());

        // A grant answered by the system refreshes the row; Continue then goes on.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Result 0 is PERMISSION_GRANTED; the shadow grant above makes the gate's own permission
        // check agree when the callback refreshes the row.
        gate.onRequestPermissionsResult(102, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{0});
        assertEquals("Permission Granted", gate.btnNotification.getText().toString());
        assertEquals(View.GONE, gate.iconNotification.getVisibility());
        gate.btnContinue.performClick();
        assertStarted(gate, MyStartActivity.class);
        assertTrue(gate.isFinishing());
    }

    // ---- Interstitial navigation

    @Test
    public void navigationWithoutAdStartsTargetAndCounts() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        prefs.edit().putInt("appCounterValue", 3).putInt("serverCounterValue", 3).commit();
        // The counter has reached the server's value and ads are allowed, but no ad was loaded.
        home.admobInterstitalAd.showInterstitialOrLaunch(new Intent(home, MySettingActivity.class), true);
        assertStarted(home, MySettingActivity.class);
        assertTrue(home.isFinishing());
        // The counter still moves from 3 to 4 although no ad was shown.
        assertEquals(4, prefs.getInt("appCounterValue", 0));
    }

    @Test
    public void interstitialLoadsOnlyWhenTheWholeAppFlagIsOn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the flag off, the constructor never starts a request.
        prefs.edit().putBoolean("wholeAppInterstitial", false).commit();
        new InterstitialAds(activity, new PreferencesHolder(activity, 10), false);
        assertFalse(InterstitialAds.isRequesting);

        prefs.edit().putBoolean("wholeAppInterstitial", true).commit();
        new InterstitialAds(activity, new PreferencesHolder(activity, 10), false);
        // With the flag on, isRequesting is set at once, before any looper work.
        assertTrue(InterstitialAds.isRequesting);
        // No fill: the request ends, nothing is kept, and the next screen may ask again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialAds.isRequesting);
        assertNull(InterstitialAds.interstitialAd);
    }

    // ---- Home drawer: rate, share, exit

    @Test
    public void rateWithThreeStarsRunsTheReviewFlow() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        Dialog dialog = openRateDialog(home);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(3f);
        dialog.findViewById(R.id.submit_rating).performClick();
        // Idle lets the review flow's task callbacks run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        // Reviewing marks app_rated in the default preferences, not in My_Preference.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("app_rated", false));
        assertFalse(dialog.isShowing());
        // The review flow completes without a card: no mail, no store page.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void rateBelowThreeStarsOpensMail() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        Dialog dialog = openRateDialog(home);
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(2f);
        dialog.findViewById(R.id.submit_rating).performClick();

        // A low rating opens a chooser that wraps a mailto SENDTO intent, and the dialog closes.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateDialogBackLeavesTheAppUnrated() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        Dialog dialog = openRateDialog(home);
        ((Button) dialog.findViewById(R.id.back_button)).performClick();
        assertFalse(dialog.isShowing());
        // Back dismisses the dialog without writing app_rated at all, so the key's presence is
        // checked, not its value.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("app_rated"));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void failedReviewRequestOpensTheStorePage() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // The dispatcher's completion handler is called directly with a failed task, which must
        // send the user to the store page.
        new ActionDispatcher(0, new ReviewManager(), home).onComplete(Tasks.forException(new RuntimeException("no Play Store")));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                store.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        home.findViewById(R.id.navShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share sends a text/plain SEND intent inside a chooser and leaves home open, unlike exit.
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void exitClosesHome() {
        MyStartActivity home = Robolectric.buildActivity(MyStartActivity.class).setup().get();
        // Exit finishes home without starting another screen.
        home.findViewById(R.id.navExit).performClick();
        assertTrue(home.isFinishing());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---- helpers

    private static void idleFor(int seconds) {
        // Moves the main looper clock forward by that many seconds and runs every task that falls
        // due, which is how the delayed button and page timers are reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static Dialog openRateDialog(MyStartActivity home) {
        home.findViewById(R.id.navRate).performClick();
        // getLatestDialog returns the most recently shown dialog, so the rate dialog must be the
        // last one the tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static void assertStarted(Activity from, Class<? extends Activity> expected) {
        // Consumes the oldest started intent, so two calls in a row check two different starts; if
        // nothing was started, the assertion fails with this message.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        // Only explicit intents carry a component; an implicit one here would throw.
        assertEquals(expected.getName(), next.getComponent().getClassName());
    }

    private static void assertRequested(ShadowActivity shadow, int code, String... permissions) {
        // Only the most recent request is kept, so this must run right after the click it checks.
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(code, request.requestCode);
        // The order of permissions within the request is part of the check.
        assertEquals(java.util.Arrays.asList(permissions), java.util.Arrays.asList(request.requestedPermissions));
    }
}
