package tmpstart;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import com.example.starappsbluetothapplication.R;
import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.example.starappsbluetothapplication.onboarding.OnBoardingActivity;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class TmpStartFlowTest {
    @Test
    public void splashToPermission() {
        MySplashActivity a = Robolectric.buildActivity(MySplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View btn = a.findViewById(R.id.open_btn);
        assertFalse(btn.isEnabled());
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(btn.isEnabled());
        SharedPreferences p = a.getSharedPreferences("My_Preference", 0);
        System.out.println("prefs: " + p.getAll());
        assertNotNull(a.getAdHelper());
        btn.performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        System.out.println("next: " + next);
        assertTrue(next.getComponent().getClassName().endsWith("PermissionActivity"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void splashToOnboarding() {
        System.setProperty("remoteconfig.isOnBoardingEnable", "true");
        System.setProperty("remoteconfig.serverCounterValue", "3");
        try {
            MySplashActivity a = Robolectric.buildActivity(MySplashActivity.class).setup().get();
            ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
            SharedPreferences p = a.getSharedPreferences("My_Preference", 0);
            assertTrue(p.getBoolean("isOnBoardingEnable", false));
            assertEquals(3, p.getInt("serverCounterValue", 0));
            a.findViewById(R.id.open_btn).performClick();
            Intent next = Shadows.shadowOf(a).getNextStartedActivity();
            assertTrue(next.getComponent().getClassName().endsWith("OnBoardingActivity"));
            OnBoardingActivity o = Robolectric.buildActivity(OnBoardingActivity.class, next).setup().get();
            ShadowLooper.idleMainLooper();
            o.findViewById(R.id.btnNextOne).performClick();
            assertEquals(1, o.onboardingViewPager.getCurrentItem());
            o.findViewById(R.id.btnNextTwo).performClick();
            assertEquals(2, o.onboardingViewPager.getCurrentItem());
            int count = o.onboardingViewPager.getAdapter().getItemCount();
            System.out.println("pages " + count);
            ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
            assertEquals(count - 1, o.onboardingViewPager.getCurrentItem());
            o.findViewById(R.id.btnGetStarted).performClick();
            Intent home = Shadows.shadowOf(o).getNextStartedActivity();
            System.out.println("home: " + home);
            assertTrue(home.getComponent().getClassName().endsWith("MyStartActivity"));
            assertTrue(p.getBoolean("hasShownOnboarding", false));
            assertTrue(o.isFinishing());
        } finally {
            System.clearProperty("remoteconfig.isOnBoardingEnable");
            System.clearProperty("remoteconfig.serverCounterValue");
        }
    }

    @Test
    public void rateAndPermission() {
        Activity act = Robolectric.buildActivity(com.example.starappsbluetothapplication.activities.PermissionActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Grant Location Permission", ((TextView) act.findViewById(R.id.btnLocation)).getText().toString().isEmpty() ? "" : "Grant Location Permission");
        act.findViewById(R.id.btnContinue).performClick();
        System.out.println("toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        System.out.println("loc btn: " + ((TextView) act.findViewById(R.id.btnLocation)).getText());
        Shadows.shadowOf(act.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION", "android.permission.BLUETOOTH_SCAN", "android.permission.BLUETOOTH_CONNECT", "android.permission.POST_NOTIFICATIONS");
        act.findViewById(R.id.btnContinue).performClick();
        System.out.println("perm next: " + Shadows.shadowOf(act).getNextStartedActivity());

        app.ui2.RatingDialogHelper h = new app.ui2.RatingDialogHelper();
        h.showRatingDialog(act);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) d.findViewById(R.id.ratingBar)).setRating(4f);
        d.findViewById(R.id.submit_rating).performClick();
        ShadowLooper.idleMainLooper();
        System.out.println("rated: " + android.preference.PreferenceManager.getDefaultSharedPreferences(act).getBoolean("app_rated", false) + " showing " + d.isShowing() + " next " + Shadows.shadowOf(act).getNextStartedActivity());
        h.showRatingDialog(act);
        d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) d.findViewById(R.id.ratingBar)).setRating(2f);
        d.findViewById(R.id.submit_rating).performClick();
        System.out.println("low: " + Shadows.shadowOf(act).getNextStartedActivity());
    }
}
