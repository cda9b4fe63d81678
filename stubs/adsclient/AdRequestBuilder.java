// Stand-in for Google Mobile Ads' AdRequest.Builder internals.
package adsclient;

import java.util.ArrayList;
import java.util.Collection;

public final class AdRequestBuilder {
    public final Collection<String> testDeviceIds = new ArrayList<>();

    public AdRequestBuilder() {
    }
}
