// Stand-in for Google Mobile Ads' fallback ad loader: loads nothing.
package adsclient;

public final class FallbackAdLoader implements AdLoaderService {
    public FallbackAdLoader(FallbackAdLoaderDelegate delegate) {
    }

    @Override
    public void loadAd(Object request) {
    }
}
