package app.ads;

import I4.f_2;

import android.view.View;
import android.widget.FrameLayout;

import b2.c_2;
import b2.k_2;

import com.google.android.gms.internal.ads.BottomBannerHelper;

public final class AdContainerCallback extends c_2 {

    public final BottomBannerHelper binding;

    public AdContainerCallback(BottomBannerHelper binding) {
        this.binding = binding;
    }

    /**
     * Ad loaded, so the loading container is hidden and the ad container shown.
     */
    @Override
    public final void j() {
        FrameLayout loadingContainer = (FrameLayout) binding.loadingContainer;
        if (loadingContainer == null) {
            // If this call returns, throw null still ends the method with a NullPointerException.
            f_2.h("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.adContainerView;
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
    public final void b(k_2 loadAdError) {
        FrameLayout loadingContainer = (FrameLayout) binding.loadingContainer;
        if (loadingContainer == null) {
            f_2.h("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.adContainerView;
            if (adContainerView == null) {
                f_2.h("adContainerView");
                throw null;
            } else {
                adContainerView.setVisibility(View.GONE);
            }
        }
    }
}
