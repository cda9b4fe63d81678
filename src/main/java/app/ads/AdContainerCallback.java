package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import b2.c_2;
import b2.k_2;

import com.google.android.gms.internal.ads.jd;

public final class AdContainerCallback extends c_2 {

    public final jd binding;

    public AdContainerCallback(jd binding) {
        this.binding = binding;
    }

    /**
     * Ad loaded, so the loading container is hidden and the ad container shown.
     */
    @Override
    public final void j() {
        FrameLayout loadingContainer = (FrameLayout) binding.w;
        if (loadingContainer == null) {
            // If this call returns, throw null still ends the method with a NullPointerException.
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.v;
            if (adContainerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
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
        FrameLayout loadingContainer = (FrameLayout) binding.w;
        if (loadingContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.v;
            if (adContainerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            } else {
                adContainerView.setVisibility(View.GONE);
            }
        }
    }
}
