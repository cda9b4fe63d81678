/*
 * Fills the bottom banner slot of whichever screen calls load. load finds the two frames by id and
 * stores them in the public fields, so the callback built with this helper can reach them. It
 * keeps the ad frame hidden until a banner arrives. The loading frame shows only while a request
 * is under way; with show false, nothing is requested.
 */
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.example.starappsbluetothapplication.R;

import adsclient.BannerLoader;
import app.ads.AdContainerCallback;

/**
 * The bottom-banner helper of a screen: the screen's ad container and its loading container.
 * With the banner off both stay hidden; with it on the loading area shows until the banner
 * request ends (AdContainerCallback then shows the ad, or hides both when there is none).
 * The same class is also built as a datatransport factory (the 5-argument constructor); no
 * screen reaches it and nothing reads its parts.
 */
public final class BottomBannerHelper {
    public Object adContainerView;
    public Object loadingContainer;

    public BottomBannerHelper(int kind, boolean flag) {
    }

    public BottomBannerHelper(Object first, Object second, Object third, Object fourth, int index) {
    }

    public void load(Activity activity, boolean show) {
        FrameLayout adContainerView = activity.findViewById(R.id.adContainerView);
        FrameLayout loadingContainer = activity.findViewById(R.id.loadingContainer);
        // The fields are stored before the null check, so on a screen without the banner frames
        // they hold null.
        this.adContainerView = adContainerView;
        this.loadingContainer = loadingContainer;
        // A screen without a banner area has nothing to fill.
        if (adContainerView == null || loadingContainer == null) {
            return;
        }
        adContainerView.setVisibility(View.GONE);
        if (!show) {
            loadingContainer.setVisibility(View.GONE);
            return;
        }
        loadingContainer.setVisibility(View.VISIBLE);
        // The callback gets this helper and reaches both frames through the fields set above.
        BannerLoader.load(activity, new AdContainerCallback(this));
    }
}
