// Stand-in for Google Mobile Ads' InterstitialAdLoadCallback (R8 name n2.b_2: c = onAdLoaded, b = onAdFailedToLoad).
package n2;

import b2.k_2;

public abstract class b_2 {
    public void c(Object ad) {
    }

    public void b(k_2 loadAdError) {
    }
}
