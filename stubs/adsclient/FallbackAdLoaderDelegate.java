// Stand-in for Google Mobile Ads' empty ad-loader delegate (used when building the loader failed).
package adsclient;

public final class FallbackAdLoaderDelegate {
    public FallbackAdLoaderDelegate() {
    }
}
