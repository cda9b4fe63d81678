// Stands in for the Google Mobile Ads SDK's AdRequest as WrappedDelegate.loadAd reads it (params = its parcel).
package app.versions;

public class RequestData {
    public final Object params;

    public RequestData(Object params) {
        this.params = params;
    }
}
