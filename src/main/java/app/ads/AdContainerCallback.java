package app.ads;

import I4.f_2;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.jd;

public final class AdContainerCallback extends AdListener {

    public final jd binding;

    public AdContainerCallback(jd binding) {
        this.binding = binding;
    }

    /**
     * Ad loaded, so the loading container is hidden and the ad container shown.
     */
    @Override
    public final void onAdLoaded() {
        FrameLayout loadingContainer = (FrameLayout) binding.w;
        if (loadingContainer == null) {
            // If this call returns, throw null still ends the method with a NullPointerException.
            f_2.h("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.v;
            if (adContainerView == null) {
                f_2.h("adContainerView");
                throw null;
            } else {
                adContainerView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Load failed, so both containers are hidden and no empty ad area stays visible.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        FrameLayout loadingContainer = (FrameLayout) binding.w;
        if (loadingContainer == null) {
            f_2.h("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.v;
            if (adContainerView == null) {
                f_2.h("adContainerView");
                throw null;
            } else {
                adContainerView.setVisibility(View.GONE);
            }
        }
    }
}
