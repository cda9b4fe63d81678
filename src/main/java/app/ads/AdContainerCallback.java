/*
 * Swaps the visibility of a banner's loading placeholder and ad container when an ad load
 * finishes. Both callbacks read the two FrameLayouts from the shared binding object and hide the
 * placeholder first. On success they then show the ad container; on failure they hide it too, so
 * neither outcome leaves the loading view visible.
 */
package app.ads;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.gms.internal.ads.BottomBannerHelper;

public final class AdContainerCallback extends AdListener {

    /**
     * Supplies the loadingContainer and adContainerView fields, which must be non-null by the time
     * either ad callback runs.
     */
    public final BottomBannerHelper binding;

    public AdContainerCallback(BottomBannerHelper binding) {
        this.binding = binding;
    }

    @Override
    public final void onAdLoaded() {
        FrameLayout loadingContainer = (FrameLayout) binding.loadingContainer;
        // A null field throws UninitializedPropertyAccessException naming the field, so the throw
        // null after it is never reached.
        if (loadingContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.adContainerView;
            if (adContainerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            } else {
                adContainerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        FrameLayout loadingContainer = (FrameLayout) binding.loadingContainer;
        if (loadingContainer == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        } else {
            loadingContainer.setVisibility(View.GONE);
            FrameLayout adContainerView = (FrameLayout) binding.adContainerView;
            if (adContainerView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adContainerView");
                throw null;
            } else {
                // On failure the ad container is hidden as well, so with GONE the banner area
                // takes no layout space.
                adContainerView.setVisibility(View.GONE);
            }
        }
    }
}
