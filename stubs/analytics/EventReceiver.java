// Stands in for Crashlytics' analytics event receiver (logAppEvent).
package analytics;

import android.os.Bundle;

public interface EventReceiver {
    void logAppEvent(Bundle bundle);
}
