// Stand-in for Google Mobile Ads' client provider (holds the ad-loader factory).
package adsclient;

public final class AdsProvider {
    public static final AdsProvider instance = new AdsProvider();
    public final Object adLoaderFactory = new Object();

    private AdsProvider() {}
}
