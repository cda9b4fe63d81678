// Stand-in for Google Mobile Ads' AdRequest.
package adsclient;

import java.util.ArrayList;
import java.util.Collection;

public final class AdRequest {
    public final Collection<String> testDeviceIds;

    public AdRequest(AdRequestBuilder builder) {
        this.testDeviceIds = new ArrayList<>(builder.testDeviceIds);
    }
}
