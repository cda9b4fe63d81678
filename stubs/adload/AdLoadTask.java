// Stands in for the Google Mobile Ads SDK's background ad-load task (loads through Yb like the direct path).
package adload;

import android.content.Context;

import app.versions.RequestData;
import com.google.android.gms.internal.ads.Yb;
import loading.LoadCallback;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final RequestData request;
    public final LoadCallback callback;

    public AdLoadTask(Context context, RequestData request, LoadCallback callback, int kind, boolean flag) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new Yb(0, context, request.params).r(callback);
    }
}
