// Stands in for the Google Mobile Ads SDK's signal generator (reporter, attempt count, webview state).
package signals;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.google.android.gms.internal.ads.vl;

public class SignalGenerator {
    public vl reporter;
    public final AtomicInteger attempts = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();

    public void initializeWebView() {
    }
}
