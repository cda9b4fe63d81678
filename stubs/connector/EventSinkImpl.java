// Stands in for Firebase Analytics connector's event sink (logEvent); nothing is sent anywhere.
package connector;

import android.os.Bundle;
import android.util.Log;

public class EventSinkImpl {
    public void logEvent(String origin, String name, Bundle params) {
        Log.d("EventSink", origin + " " + name);
    }
}
