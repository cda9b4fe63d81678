/*
 * Maps pager positions to onboarding fragments. isConnected is fixed at construction, so the page
 * count and the content of position 2 stay the same for the adapter's life.
 */
package I1;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.ui.click.OnBoardingFragmentOne;
import app.ui.click.OnBoardingFragmentTwo;
import onboarding.NativeAdFragment;
import onboarding.WelcomeFragment;

/**
 * The onboarding pages: two intro pages, the native-ad page when the device was online at start
 * (the ad was preloaded on the splash screen), and the "Get started" page last.
 */
public final class OnboardingPagerAdapter extends FragmentStateAdapter {
    public final boolean isConnected;

    public OnboardingPagerAdapter(FragmentActivity activity, boolean isConnected) {
        super(activity);
        this.isConnected = isConnected;
    }

    @Override
    public int getItemCount() {
        // Offline there are 3 pages: 0 and 1 are the intros and 2 is the welcome page.
        return isConnected ? 4 : 3;
    }

    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new OnBoardingFragmentOne();
            case 1:
                return new OnBoardingFragmentTwo();
            case 2:
                if (isConnected) {
                    return new NativeAdFragment();
                }
                return new WelcomeFragment();
            // Position 3 exists only when isConnected, and then it is the welcome page.
            default:
                return new WelcomeFragment();
        }
    }
}
