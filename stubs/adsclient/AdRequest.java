// Stand-in for Google Mobile Ads' AdRequest.
package adsclient;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
