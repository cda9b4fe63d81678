// Stand-in for Google Mobile Ads' FullScreenContentCallback (R8 name b2.r_2: a = onAdDismissedFullScreenContent).
package b2;

public abstract class r_2 {
    public void a() {
    }
}
