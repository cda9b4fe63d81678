// Stands in for the Google Mobile Ads SDK's service holder (errors.report = report an exception).
package sdk;

import android.util.Log;

public final class SdkServices {
    public static final SdkServices instance = new SdkServices();
    public final Errors errors = new Errors();

    private SdkServices() {
    }

    public static final class Errors {
        public void report(String where, Throwable error) {
            Log.w("Ads", where, error);
        }
    }
}
