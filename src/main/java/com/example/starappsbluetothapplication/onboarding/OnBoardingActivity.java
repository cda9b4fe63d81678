/*
 * An onboarding screen that inflates its layout and creates a preferences holder, then builds an
 * InterstitialAds controller bound to that holder. It fills the ViewPager2 with an
 * OnboardingPagerAdapter that is told whether the device was online when the screen was created.
 */
package com.example.starappsbluetothapplication.onboarding;

import I1.OnboardingPagerAdapter;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.viewpager2.widget.ViewPager2;

import com.example.starappsbluetothapplication.R;

import com.google.android.gms.internal.measurement.PreferencesHolder;

import androidx.appcompat.app.AppCompatActivity;

import app.ui3.InterstitialAds;

public final class OnBoardingActivity extends AppCompatActivity {
    public PreferencesHolder sharedPreference;
    public InterstitialAds onboardingController;
    public final int pageCount;
    public ViewPager2 onboardingViewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        this.sharedPreference = new PreferencesHolder(this, 10);
        this.onboardingViewPager = findViewById(R.id.onboardingViewPager);
        // The controller receives the holder created just above, so the holder has to exist before
        // this line runs.
        this.onboardingController = new InterstitialAds(this, this.sharedPreference, true);
        ViewPager2 pager = this.onboardingViewPager;
        // The instanceof check turns an unexpected
        // service into null instead of a ClassCastException.
        Object systemService = getSystemService(CONNECTIVITY_SERVICE);
        ConnectivityManager manager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
        NetworkInfo info = null;
        if (manager != null) {
            info = manager.getActiveNetworkInfo();
        }
        // False when there is no connectivity service, no active network, or an active network
        // that is not connected. The value is computed once in onCreate, so a later change in
        // connectivity is not passed to the adapter from here.
        boolean isConnected = info != null && info.isConnected();
        pager.setAdapter(new OnboardingPagerAdapter(this, isConnected));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public OnBoardingActivity() {
        this.pageCount = 5;
    }
}
