// Stands in for androidx.privacysandbox.ads' request converters: a platform GetTopicsRequest builder.
package app.requests;

import android.adservices.topics.GetTopicsRequest;

public final class RequestCompat {
    private RequestCompat() {
    }

    public static GetTopicsRequest.Builder newTopicsRequestBuilder() {
        return new GetTopicsRequest.Builder();
    }

    public static GetTopicsRequest.Builder configureTopicsRequest(GetTopicsRequest.Builder builder) {
        return builder;
    }
}
