// Stands in for the Google Mobile Ads SDK's signal event reporter (logs the event name).
package events;

import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.ads.vl;

public final class EventReporter {
    private EventReporter() {
    }

    public static void report(vl reporter, String event, Pair... params) {
        Log.d("Ads", event);
    }
}
