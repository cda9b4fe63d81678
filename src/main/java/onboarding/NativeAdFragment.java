/*
 * Onboarding page that shows the native ad preloaded in MySplashActivity.nativeAd and moves the
 * pager on by itself. onCreateView inflates the layout, stores the ad view and the activity's
 * ViewPager2, then fills the headline, body, call-to-action, icon and media slots before attaching
 * the ad. onResume schedules a PageAdvancer two seconds later; it reads the viewPager field, so
 * onCreateView must have run first. If no ad was preloaded, the page is returned without ad
 * content and an error is logged.
 */
package onboarding;

import admedia.MediaContentHolder;

import adlogging.AdLogger;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import kotlin.jvm.internal.Intrinsics;

import com.example.starappsbluetothapplication.activities.MySplashActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.Fb;

import androidx.fragment.app.Fragment;

import kotlin.Unit;

public final class NativeAdFragment extends Fragment {
    /**
     * Set in onCreateView; it is still null before the view exists, which the checks below turn
     * into an uninitialized-property exception.
     */
    public NativeAdView nativeAdView;
    /**
     * Read later by PageAdvancer to move to the next page.
     */
    public ViewPager2 viewPager;

    @java.lang.Override
    public final void onPause() {
        super.onPause();
        Log.d("iaminr", "onPause: ");
    }

    @java.lang.Override
    public final void onResume() {
        super.onResume();
        if (isAdded() && isResumed()) {
            if (getUserVisibleHint()) {
                // The delayed runnable checks isResumed again when it runs, so a pause within the
                // 2000 ms stops the page change.
                new Handler(Looper.getMainLooper()).postDelayed(new PageAdvancer(this, 0), 2000);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View inflate = inflater.inflate(2131492956, container, false);
        View findViewById = inflate.findViewById(2131296820);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        this.nativeAdView = (NativeAdView) findViewById;

        // Looked up on the hosting activity rather than this fragment's view, so the pager must be
        // in the activity layout; a null result fails the check below.
        View findViewById2 = requireActivity().findViewById(2131296876);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        this.viewPager = (ViewPager2) findViewById2;


        // Shared static ad; when it is null, no ad slot is filled and nativeAdView keeps its
        // layout default visibility.
        Fb nativeAd = MySplashActivity.nativeAd;
        if (nativeAd != null) {
            NativeAdView adView = nativeAdView;
            if (adView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeAdView");
                throw null;
            }

            TextView headlineView = adView.findViewById(2131296355);
            TextView bodyView = adView.findViewById(2131296352);
            MediaView mediaView = adView.findViewById(2131296357);
            Button ctaButton = adView.findViewById(2131296353);
            ImageView adIcon = adView.findViewById(2131296351);

            // Set the headline
            headlineView.setText(nativeAd.b());
            adView.setHeadlineView(headlineView);

            // Set the body text
            String body = nativeAd.a();
            bodyView.setText(body != null ? body : "");
            adView.setBodyView(bodyView);
            // The body is hidden when a() returns null, even though the empty string was set as
            // its text.
            bodyView.setVisibility(nativeAd.a() != null ? View.VISIBLE : View.GONE);

            // Set the CTA
            String cta = nativeAd.e();
            // When e() is null the button gets the label Install and is then hidden by the
            // visibility line below.
            ctaButton.setText(cta != null ? cta : "Install");
            adView.setCallToActionView(ctaButton);
            ctaButton.setVisibility(nativeAd.e() != null ? View.VISIBLE : View.GONE);

            // Set the icon
            Unit image = null;

            // image becomes non-null only when an icon drawable was set, and that alone decides
            // whether the icon stays visible.
            if (nativeAd.c != null) {
                adIcon.setImageDrawable((Drawable) nativeAd.c.w);
                adIcon.setVisibility(View.VISIBLE);
                image = Unit.INSTANCE;
            }

            if (image == null) {
                adIcon.setVisibility(View.GONE);
            }
            adView.setIconView(adIcon);

            // Media view
            MediaContentHolder mediaContent = null;
            try {
                // A RemoteException from the ad is logged and leaves mediaContent null, which
                // hides the media view like a missing image does.
                mediaContent = nativeAd.a.i() != null ? new MediaContentHolder(nativeAd.a.i()) : null;
            } catch (RemoteException e) {
                AdLogger.logError("", e);
            }
            // shown starts non-null and is cleared only when there is no media content.
            Unit shown = Unit.INSTANCE;
            if (mediaContent != null) {
                mediaView.setMediaContent(mediaContent);
                mediaView.setVisibility(View.VISIBLE);
            } else {
                shown = null;
            }
            // Hide if no media
            if (shown == null) {
                mediaView.setVisibility(View.GONE);
            }
            adView.setMediaView(mediaView);

            // Attach ad to the view
            adView.setNativeAd(nativeAd);
            if (nativeAdView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("nativeAdView");
                throw null;
            }
            // The ad view is made visible only after every slot and the ad itself are attached.
            nativeAdView.setVisibility(View.VISIBLE);
        } else {
            Log.e("NativeAd", "No preloaded ad available");
        }

        return inflate;
    }
}
