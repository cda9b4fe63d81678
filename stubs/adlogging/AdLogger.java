// Stand-in for Google Mobile Ads' internal logger.
package adlogging;

import android.util.Log;

public final class AdLogger {
    private AdLogger() {}

    public static void logError(String message, Throwable t) {
        Log.e("Ads", message, t);
    }
}
