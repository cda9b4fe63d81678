// Stand-in for a Google Mobile Ads search-ad WebView host (ads SDK internal); no screen builds one.
package app.async;

import android.content.Context;
import android.webkit.WebView;

import java.util.concurrent.Future;

import adrequest.AdRequestOptions;
import com.google.android.gms.internal.ads.T4_2;

public class AdHost {
    public Context context;
    public WebView webView;
    public T4_2 adInfo;
    public Future<?> adInfoFuture;
    public AdRequestOptions requestOptions;

    public String getBaseUrl() {
        return "";
    }
}
