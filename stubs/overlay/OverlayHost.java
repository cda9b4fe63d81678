// Stands in for the Google Mobile Ads SDK's ad overlay (its ad view).
package overlay;

import com.google.android.gms.internal.ads.Se;

public class OverlayHost {
    public Se adView;
}
