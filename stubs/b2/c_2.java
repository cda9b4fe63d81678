// Stand-in for Google Mobile Ads' AdListener (R8 name b2.c_2: j = onAdLoaded, b = onAdFailedToLoad).
package b2;

public abstract class c_2 {
    public void j() {
    }

    public void b(k_2 loadAdError) {
    }
}
